/*
 * Lists the user's collected articles. onCreate binds the views, and initView attaches an adapter
 * over the shared list plus a row click handler. initData sends one GET whose callback parses the
 * reply with Gson and refills that list. A tapped row opens RichTextActivity with the article's id
 * as a String extra under "id".
 */
package com.cyrador.otz.citizens.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.adapter.MyCollectAdapter;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DESC:    我的收藏
 * The user's collected articles (1018); a row opens the article.
 */
public class MyCollectionActivity extends BaseActivity {

    Toolbar toolbar;
    ListView listView;

    MyCollectAdapter adapter;
    /**
     * The adapter holds this same list; a load clears it and fills it again.
     */
    List<AidCommonBean.DataBean.InfoBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_my_collection);
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.list_view);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The adapter must exist before the response callback fills the list.
        initView();
        initData();
    }

    private void initView() {
        adapter = new MyCollectAdapter(list, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ListView position indexes the same list the adapter shows. The int id is
                // turned into text, so 42 becomes "42".
                startActivity(new Intent(context, RichTextActivity.class).putExtra("id", "" + list.get(i).getId()));
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with a limit of 1000, so up to 1000 items arrive in one reply and this
        // screen does no paging.
        map.put("page", "1");
        map.put("limit", "1000");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // The response object is turned into text by string concatenation before Gson
                // parses it.
                AidCommonBean aidCommonBean = new Gson().fromJson("" + response, AidCommonBean.class);
                list.clear();
                list.addAll(aidCommonBean.getData().getInfo());
                adapter.setListNotify(list);
            }
        }, context, true).execute(UrlIds.MY_COLLECT, map, HttpConstantValue.TYPE_GET);
    }
}
