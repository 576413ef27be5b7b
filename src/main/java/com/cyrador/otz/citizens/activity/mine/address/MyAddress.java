/*
 * Shows the user's saved addresses in a list loaded from the server, and reloads that list after
 * addresses change. onCreate binds the views, attaches an AddressAdapter to the shared list and
 * calls initData. initData sends a GET request and parses the JSON reply with Gson. It then
 * replaces the list's contents in place and tells the adapter to redraw. A reload also happens on
 * any ResultEventBus event, and when ModifyAddressActivity (request code 1) returns a non-zero
 * result with data. The EventBus register call in onCreate is matched by the unregister call in
 * onDestroy.
 */
package com.cyrador.otz.citizens.activity.mine.address;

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
import com.cyrador.otz.citizens.adapter.AddressAdapter;
import com.cyrador.otz.citizens.bean.MyAddressBean;
import com.cyrador.otz.citizens.eventbus.ResultEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function:我的地址界面
 */
public class MyAddress extends BaseActivity {


    /**
     * The adapter holds this same list instance, so code should change its contents in place and
     * not assign a new list, or the adapter would keep showing the old data.
     */
    List<MyAddressBean.DataBean> list = new ArrayList<>();

    String region = "";

    AddressAdapter adapter;

    String address = "";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_myaddress);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AddressAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected row's fields go out as extras, and the id becomes a String with a
                // space appended. Request code 1 is the only code that onActivityResult acts on.
                startActivityForResult(new Intent(context, ModifyAddressActivity.class).putExtra("id", list.get(i).getId() + " ").putExtra("province", list.get(i).getProvince()).putExtra("city", list.get(i).getCity())
                        .putExtra("dis", list.get(i).getDis()).putExtra("detail", list.get(i).getDetailAddress()), 1);
            }
        });
        initData();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // The add screen is not started for a result, so onActivityResult does not react to it;
        // the ResultEventBus subscriber is the shown path that can refresh the list after it.
        startActivity(AddAddressActivity.class);
    }

    /**
     * function:更新地址列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadSort(ResultEventBus bus) {
        // Every ResultEventBus post starts a full reload, whatever the event contains.
        initData();
    }

    /**
     * function:初始化数据
     */
    private void initData() {
        // The parameter map stays empty, so the request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // The list is cleared before parsing, so if parsing fails the list stays empty.
                list.clear();
                // Adding "" turns the response Object into a String; a null response becomes the
                // text "null".
                MyAddressBean myAddressBean = new Gson().fromJson(response + "", MyAddressBean.class);
                list.addAll(myAddressBean.getData());
                adapter.notifyDataSetChanged();
            }
        }, context, true).execute(UrlIds.MY_ADDRESS, map, HttpConstantValue.TYPE_GET);
    }

    /**
     * function:销毁绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * function:更新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据返回码判断是否需要进行操作
        if (resultCode == 0) {
            return;
        }
        if (data == null) {
            return;
        }
        //进行相应处理
        switch (requestCode) {
            // A reload happens only when the edit screen, started with code 1, returns a non-zero
            // result together with an Intent.
            case 1:
                initData();
                break;
        }
    }

}
