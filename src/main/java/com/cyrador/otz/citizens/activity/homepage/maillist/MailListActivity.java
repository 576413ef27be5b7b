/*
 * Shows the contact list fetched from the server and, depending on the "source" extra, either
 * opens a contact for editing or hands it back to the caller. onCreate registers with EventBus,
 * binds the views, builds the adapter over the shared list and then loads the data. initData runs
 * again when a ResultEventBus arrives or when the edit screen returns data. The list belongs to
 * this activity and is shared with the adapter, so each load refills it in place.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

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
import com.cyrador.otz.citizens.adapter.MailListAdapter;
import com.cyrador.otz.citizens.bean.MailListBean;
import com.cyrador.otz.citizens.eventbus.AddContactsEventBus;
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

//通讯录
public class MailListActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListView listView;
    MailListAdapter adapter;
    List<MailListBean.DataBean.InfoBean> list = new ArrayList<>();
    /**
     * onCreate overwrites this with the "source" intent extra. When the extra is missing it
     * becomes -1, which matches no case in the item-click switch, so tapping an item does nothing.
     */
    int source = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered before the first load, so an event posted while this screen is alive triggers
        // a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        source = getIntent().getIntExtra("source", -1);
        initView();
        // initView must run before initData, because the response callback calls
        // notifyDataSetChanged on the adapter created there.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The whole list is asked for as page 1 with a limit of 1000, and no later pages are
        // requested.
        map.put("page", "1");
        map.put("limit", "1000");
        map.put("type", "1");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // Clearing and refilling the same list object keeps the adapter pointing at it;
                // assigning a new list here would leave the adapter showing the old one.
                list.clear();
                MailListBean bean = new Gson().fromJson("" + response, MailListBean.class);
                list.addAll(bean.getData().getInfo());
                adapter.notifyDataSetChanged();

            }
        }, context, true).execute(UrlIds.MailAndAidList, map, HttpConstantValue.TYPE_GET);
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(AddContactsActivity.class);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(view -> finish());
        adapter = new MailListAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Source 0 opens the tapped contact for editing with request code 1. Source 1
                // posts the contact as an AddContactsEventBus and closes, handing the choice to
                // any subscribed screen.
                switch (source) {
                    case 0:
                        startActivityForResult(new Intent(context, ModifyContactsActivity.class)
                                .putExtra("name", list.get(position).getName())
                                .putExtra("phone", list.get(position).getMobile())
                                .putExtra("id", list.get(position).getId() + ""), 1);

                        break;
                    case 1:
                        EventBus.getDefault().post(new AddContactsEventBus(list.get(position).getName(),
                                list.get(position).getMobile(), list.get(position).getId()));

                        finish();
                        break;

                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onEventMainThreadSort(ResultEventBus eventBus) {
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results set by ModifyContactsActivity carry a new Intent, so a null data means the
        // user left without saving or deleting, and no reload is needed.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                initData();
                break;

        }

    }
}
