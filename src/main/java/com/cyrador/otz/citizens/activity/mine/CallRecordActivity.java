/*
 * Builds a two-page tabbed screen of call records. initView creates one CallRecordFragment per
 * entry in titles, each told its index, and a pager adapter serves those prebuilt fragments along
 * with their titles. TabLayout takes its labels from that adapter, so titles alone decides how
 * many tabs and fragments there are.
 */
package com.cyrador.otz.citizens.activity.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.fragment.CallRecordFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC:    通话记录
 * Two tabs: the 120 calls (CallRecordFragment position 0) and the help requests (position 1).
 */
public class CallRecordActivity extends BaseActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Index i here is both tab i's label and the position handed to fragment i, so reordering this
     * array reorders both.
     */
    private final String[] titles = new String[]{"120呼叫", "一键求助"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_call_record);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        toolbar.setNavigationOnClickListener(view -> finish());
        initView();
    }

    private void initView() {
        final List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // CallRecordFragment asks for type 1 at position 0 and type 2 at position 1.
            bundle.putInt("position", i);
            CallRecordFragment fragment = new CallRecordFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // getItem hands back the prebuilt fragment for a position instead of creating a new one.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the page count (2 here) keeps both fragments alive, so switching tabs
        // does not rebuild a page.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // This is called after setAdapter, so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
