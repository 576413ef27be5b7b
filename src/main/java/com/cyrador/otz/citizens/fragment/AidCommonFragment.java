/*
 * Shows a paged list of AidCommonBean.DataBean.InfoBean rows for one category, which comes from
 * the fragment's "position" argument. onCreateView binds the views, attaches the adapter to the
 * shared list and calls initView. initView requests one page and merges the reply into that list.
 * Pull-down refresh, load-more and a matching EventBusRefreshAidCommon each reset or advance
 * pageNo and then call initView again. The fragment stays registered on the default EventBus from
 * onCreate until onDestroy.
 */
package com.cyrador.otz.citizens.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.adapter.AidCommonAdapter;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshAidCommon;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AidCommonFragment extends BaseFragment {


    @BindView(R.id.refresh_view)
    MaterialRefreshLayout refreshView;
    @BindView(R.id.rel_tip)
    RelativeLayout relTip;
    @BindView(R.id.list_view)
    ListView listView;
    Unbinder unbinder;
    private AidCommonAdapter adapter;
    /**
     * Backs the adapter; a page 1 reply replaces its contents and later pages append to it.
     */
    private List<AidCommonBean.DataBean.InfoBean> list = new ArrayList<>();
    /**
     * Category id sent as cat_id and passed on to RichTextActivity; it stays -1 until onCreateView
     * reads the argument.
     */
    private int cardId=-1;
    private int pageNo=1;
    /**
     * pageNo counts from 1; with pageSize 8, a load-more after the first page asks for page 2 with
     * limit 8.
     */
    private int pageSize=8;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aid_common, null, false);
        unbinder = ButterKnife.bind(this, view);
        adapter=new AidCommonAdapter(list,getActivity());
        listView.setAdapter(adapter);
        cardId= getArguments().getInt("position");
        // A recreated view starts again from page 1, which replaces the kept list.
        pageNo=1;
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        Map<String, String> map = new HashMap<String, String>();
        // Values are sent as strings; for example, cardId 3 and pageNo 2 give cat_id "3", page "2"
        // and limit "8".
        map.put("cat_id", ""+cardId);
        map.put("page", ""+pageNo);
        map.put("limit", ""+pageSize);
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                AidCommonBean aidCommonBean = new Gson().fromJson("" + response, AidCommonBean.class);
                // pageNo is read when the reply arrives, not when the request was sent.
                if (pageNo==1){
                    list.clear();
                }
                list.addAll(aidCommonBean.getData().getInfo());
                adapter.setListNotify(list);
                // An empty combined list hides the refresh layout and shows the tip view instead;
                // rows bring the list back.
                if (list.size()==0){
                    refreshView.setVisibility(View.GONE);
                    relTip.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    relTip.setVisibility(View.GONE);
                }
                // Both finish calls run on every reply, so whichever indicator started it is
                // stopped.
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();

            }
        }, getActivity())
                .execute(UrlIds.AID_COMMON_LIST, map, HttpConstantValue.TYPE_GET);
        // The listener is set again on each load; it reads the list at click time, so the position
        // maps to the current rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), RichTextActivity.class)
                        .putExtra("id",""+list.get(position).getId())
                        .putExtra("card_id",cardId));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so the subscription lasts as long as the
        // fragment and not just its view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainNotify(EventBusRefreshAidCommon event) {
        try {
            // Matches by string: cardId 3 responds only to id "3", and null or empty ids are
            // ignored.
            if (event.getId() != null && !"".equals(event.getId()) &&
                    event.getId().equals(cardId + "")) {
                pageNo = 1;
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        // Enables the load-more gesture that onRefreshLoadMore below handles.
        refreshView.setLoadMore(true);
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo=1;
                initView();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // No upper bound is checked here; an empty later page just leaves the list as it
                // was.
                pageNo=pageNo+1;
                initView();
            }
        });
    }
}
