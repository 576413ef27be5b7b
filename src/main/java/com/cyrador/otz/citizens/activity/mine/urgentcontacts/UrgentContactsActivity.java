/*
 * Shows the user's urgent contacts in a list and opens the add/edit screen. initView attaches an
 * adapter that wraps the shared list, and initData fills that list from the server. The adapter
 * must exist before the first response arrives, which is why onCreate calls initView first.
 * Tapping a row opens the edit screen with that row's fields as extras, while the add button opens
 * it empty. A ResultEventBus posted after a save runs initData again so the list reloads.
 */
package com.cyrador.otz.citizens.activity.mine.urgentcontacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.adapter.UrgentContactsAdapter;
import com.cyrador.otz.citizens.bean.UrgentContactsBean;
import com.cyrador.otz.citizens.eventbus.ResultEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESC:    紧急联系人
 */
public class UrgentContactsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.list_view)
    ListView listView;

    UrgentContactsAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * rather than replaced.
     */
    List<UrgentContactsBean.DataBean.InfoBean> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_urgent_contacts);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        initView();
        initData();
    }

    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Requests page 1 with a limit of 1000 in a single call.
        params.put("page", "1");
        params.put("limit", "1000");
        params.put("type", "2");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(final int requestCode, final Object response) {
                // Clearing before adding makes each reload replace the list instead of appending
                // duplicates.
                list.clear();
                UrgentContactsBean urgentContactsBean = new Gson().fromJson(response + "", UrgentContactsBean.class);
                list.addAll(urgentContactsBean.getData().getInfo());
                adapter.notifyDataSetChanged();
            }
        }, context, true).execute(UrlIds.MailAndAidList, params, HttpConstantValue.TYPE_GET);
    }

    private void initView() {
        adapter = new UrgentContactsAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each value is passed as a string; the edit screen parses sex back to an int and
                // shows the other values as text.
                startActivity(new Intent(context, AddUrgentContactsActivity.class).putExtra("type", "modify").putExtra("id", list.get(i).getId() + "").putExtra("sex", list.get(i).getSex() + "")
                        .putExtra("relation_ship", list.get(i).getRelation() + "").putExtra("mobile", list.get(i).getMobile() + "").putExtra("name", list.get(i).getName() + ""));
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Sending type add with no other extras makes the edit screen start empty and require a
        // contact to be picked.
        startActivity(new Intent(context, AddUrgentContactsActivity.class).putExtra("type", "add"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThreadSort(ResultEventBus resultEventBus) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery once the screen is destroyed, so reload events no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);
    }
}
