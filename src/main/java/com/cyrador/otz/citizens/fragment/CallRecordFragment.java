/*
 * Shows call records for one of two tabs chosen by the "position" argument. initView attaches an
 * adapter to the list and sends one GET to HELP_RECORD for page 1 with a limit of 1000, so no
 * paging is done. Position 0 requests type 1 and position 1 requests type 2; any other position
 * sends no request.
 */
package com.cyrador.otz.citizens.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.adapter.CallRecordAdapter;
import com.cyrador.otz.citizens.bean.CallRecordBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallRecordFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    Unbinder unbinder;

    /**
     * The value 0 or 1 selects the record type; it is set from the arguments in onCreateView.
     */
    private int position = 0;
    CallRecordAdapter adapter;
    List<CallRecordBean.DataBean.InfoBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_record, null, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments must be set by whoever creates the fragment, and position decides which
        // branch initView takes.
        position = getArguments().getInt("position");
        initView();
        return view;
    }

    private void initView() {
        // A new adapter over the same list is made each time the view is created, so it attaches
        // to the fresh listView.
        adapter = new CallRecordAdapter(list, getActivity());
        listView.setAdapter(adapter);
        switch (position) {
            case 0:
                Map<String, String> map0 = new HashMap<String, String>();
                map0.put("page", "1");
                // Page 1 with limit 1000 asks for at most 1000 rows in one call.
                map0.put("limit", "1000");
                map0.put("type", "1");
                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        CallRecordBean bean = new Gson().fromJson("" + response, CallRecordBean.class);
                        // Replaces the list, so a recreated view does not show the records twice.
                        list.clear();
                        list.addAll(bean.getData().getInfo());
                        adapter.notifyDataSetChanged();
                    }
                }, getActivity(), true)
                        .execute(UrlIds.HELP_RECORD, map0, HttpConstantValue.TYPE_GET);
                break;
            case 1:
                Map<String, String> map = new HashMap<String, String>();
                map.put("page", "1");
                map.put("limit", "1000");
                map.put("type", "2");
                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        CallRecordBean bean = new Gson().fromJson("" + response, CallRecordBean.class);
                        // Same replace-then-notify step as the type 1 branch.
                        list.clear();
                        list.addAll(bean.getData().getInfo());
                        // notifyDataSetChanged is enough because the adapter already holds this
                        // list object.
                        adapter.notifyDataSetChanged();
                    }
                }, getActivity(), true)
                        .execute(UrlIds.HELP_RECORD, map, HttpConstantValue.TYPE_GET);
                break;
        }

    }
}
