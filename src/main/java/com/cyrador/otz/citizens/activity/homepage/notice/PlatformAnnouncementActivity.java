/*
 * Lists all platform announcements. Before any view is shown, onCreate sets the stored platform
 * flag to "0" and posts EventBusRefreshNotice. Opening this screen is therefore what clears the
 * red dot that NoticeActivity checks when this screen returns through onActivityResult. onCreate
 * then binds the views, attaches an adapter over a shared list, and sends one GET request whose
 * parsed items are appended to that list.
 */
package com.cyrador.otz.citizens.activity.homepage.notice;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.adapter.PlatformAnnouncementAdapter;
import com.cyrador.otz.citizens.bean.PlatformBean;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshNotice;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.SpUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 平台公告
 */
public class PlatformAnnouncementActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListView listView;

    PlatformAnnouncementAdapter adapter;
    /**
     * This list is shared with the adapter by reference; appending to it and then calling
     * notifyDataSetChanged is how results reach the screen.
     */
    private List<PlatformBean.DataBean.InfoBean> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The flag is cleared in onCreate, before the request is sent, so it is reset even if the
        // request later fails.
        SpUtil.setNoticePlatform(context, "0");
        EventBus.getDefault().post(new EventBusRefreshNotice());
        setContentView(R.layout.activity_platform_announcement);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter = new PlatformAnnouncementAdapter(context, list);
        listView.setAdapter(adapter);
    }

    private void initData() {
        //平台公告列表数据
        Map<String, String> parametersList = new HashMap<>();
        // Page 1 with a limit of 1000 loads up to 1000 announcements in one request; no later
        // pages are fetched.
        parametersList.put("page", "1");
        parametersList.put("limit", "1000");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                if (response != null) {
                    // Joining the response to an empty string gives the JSON text that Gson
                    // parses.
                    String json = "" + response;
                    PlatformBean platformBean = new Gson().fromJson(json, PlatformBean.class);
                    // Items are appended to the shared list. initData runs only from onCreate, so
                    // the list starts out empty.
                    list.addAll(platformBean.getData().getInfo());
                    adapter.notifyDataSetChanged();
                }
            }
        }, context, true).execute(UrlIds.PLATFORM_NOTICE, parametersList, HttpConstantValue.TYPE_GET);
    }
}
