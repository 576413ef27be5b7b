/*
 * Shows aid-common categories as tabs over a swipeable pager, with one fragment per category, a
 * back arrow and a search field that opens the search screen. onCreate inflates the layout, binds
 * the views, then fires a GET request. Its callback builds the titles, fragments and adapter and
 * links the tab strip to the pager. The tabs appear only after that response arrives.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.adapter.AidCommonPagerAdapter;
import com.cyrador.otz.citizens.bean.AidCommonTitleBean;
import com.cyrador.otz.citizens.fragment.AidCommonFragment;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class AidCommonActivity extends BaseActivity {
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    AidCommonFragment aidCommonFragment;
    AidCommonPagerAdapter pageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before initView,
        // because the response callback writes to tabLayout and viewPager.
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_aid_common);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_left_arrow, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_arrow:
                finish();
                break;
            // The search field works as a button here: a tap opens the separate search screen
            // rather than taking input on this page.
            case R.id.edt_search:
                startActivity(SearchAidCommonActivity.class);
                break;
        }
    }

    private void initView() {
        // The request sends no parameters, so the map stays empty.
        Map<String, Object> map = new HashMap<>();
        NetWorkTask netWorkTask = new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // Concatenating with an empty string turns the response object into its text form
                // for Gson.
                AidCommonTitleBean targetResponse = new Gson().fromJson(response + "", AidCommonTitleBean.class);
                String[] titleNames = new String[targetResponse.getData().size()];
                Fragment[] fragments = new Fragment[targetResponse.getData().size()];
                for (int i = 0; i < targetResponse.getData().size(); i++) {
                    titleNames[i] = targetResponse.getData().get(i).getName();
                    Bundle bundle = new Bundle();
                    // Each fragment receives its category's id under the key "position", not its
                    // index. For data [{id 7, "A"}, {id 9, "B"}] the titles are ["A","B"] and the
                    // fragments get 7 and 9.
                    bundle.putInt("position", targetResponse.getData().get(i).getId());
                    aidCommonFragment = new AidCommonFragment();
                    aidCommonFragment.setArguments(bundle);
                    fragments[i] = aidCommonFragment;
                }
                pageAdapter = new AidCommonPagerAdapter(getSupportFragmentManager(), titleNames, fragments);
                for (int i = 0; i < titleNames.length; i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(titleNames[i]));
                }
                // Keeping as many offscreen pages as there are tabs holds every category fragment
                // in memory once it is created.
                viewPager.setOffscreenPageLimit(titleNames.length);
                viewPager.setAdapter(pageAdapter);
                // This is called after setAdapter so the tab strip follows the pager's pages and
                // selection.
                tabLayout.setupWithViewPager(viewPager);

            }
        }, context, true);
        netWorkTask.execute(UrlIds.AID_COMMON, map, HttpConstantValue.TYPE_GET);
    }
}
