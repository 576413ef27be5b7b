/*
 * Lets the user type a search term and keeps past terms in shared preferences as one
 * comma-separated string. Those terms are shown as wrapping chips, next to a second chip list for
 * recommendations. Tapping search prepends the trimmed term to the stored string and rebuilds the
 * history list from it. Tapping clear asks for confirmation, then empties the string and hides the
 * history section. Each refresh reads the stored string back rather than reusing the in-memory
 * list.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.adapter.SearchHistoryAdapter;
import com.cyrador.otz.citizens.util.SpUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：搜索资源
 */
public class SearchAidCommonActivity extends BaseActivity {
    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.rel_history)
    RelativeLayout relHistory;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    String[] historyStr;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SearchHistoryAdapter mSearchRecommendAdapter;

    String history = "";
    /**
     * This list is replaced, not modified, on every history refresh.
     */
    List<String> listHistory = new ArrayList<>();
    List<String> listRecommend = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_search_aidcommon);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills both chip lists when the screen opens: history comes from preferences, and
     * recommendations come from listRecommend.
     */
    private void initView() {
        upDataHistoryAdapter();
        upDataRecommendAdapter();
    }


    @OnClick({R.id.tv_search, R.id.tv_clear, R.id.iv_left_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The stored value is read before writing so the new term can be placed in front
                // of it.
                String history = RxSPTool.getString(context, SpUtil.HISTORYSEARCH);
                String search = edtSearch.getText().toString().trim();
                // An empty term is not stored.
                if ("".equals(search)) {
                    break;
                }
                // With nothing stored yet, the term becomes the whole string. Otherwise it is
                // prepended, newest first, so "b,a" plus "c" becomes "c,b,a". A term already in
                // the list is added again rather than moved.
                if ("" .equals(history)) {
                    RxSPTool.putString(context, SpUtil.HISTORYSEARCH, search);
                    upDataHistoryAdapter();
                } else {
                    RxSPTool.putString(context, SpUtil.HISTORYSEARCH, String.format("%s,%s", search, history));
                    upDataHistoryAdapter();
                }
                break;
            case R.id.tv_clear:
                // Cancel only closes the dialog, and only the sure button erases the history.
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(context);
                rxDialogSure.getLogoView().setVisibility(View.GONE);
                rxDialogSure.getTitleView().setVisibility(View.GONE);
                rxDialogSure.setContent("确认清除缓存吗？");
                rxDialogSure.getContentView().setTextSize(20);
                rxDialogSure.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
                rxDialogSure.getContentView().setGravity(Gravity.CENTER);
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.cancel();
                        // Writing an empty string makes the refresh below build an empty list. The
                        // section is hidden here because the refresh itself only ever makes it
                        // visible.
                        RxSPTool.putString(context, SpUtil.HISTORYSEARCH, "");
                        upDataHistoryAdapter();
                        relHistory.setVisibility(View.GONE);
                    }
                });
                rxDialogSure.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.cancel();
                    }
                });
                rxDialogSure.show();
                break;
            case R.id.iv_left_arrow:
                finish();
                break;
        }
    }

    /**
     * Rebuilds the history chips from preferences each time it runs. A new flex layout manager is
     * attached so chips flow left to right and wrap onto new rows, and the stored string is split
     * on commas.
     */
    private void upDataHistoryAdapter() {
        //列表布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子项在主轴上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewHistory.setLayoutManager(layoutManager);
        String history = RxSPTool.getString(context, SpUtil.HISTORYSEARCH);
        if ("" .equals(history)) {
            listHistory = new ArrayList<>();
        } else {
            // Splitting "c,b,a" gives three chips in stored order, newest first, and a non-empty
            // store also reveals the history section.
            listHistory = Arrays.asList(history.split(","));
            relHistory.setVisibility(View.VISIBLE);
        }
        // The first call creates and attaches the adapter. Later calls pass the new list to
        // setListNotify instead of replacing the adapter.
        if (mSearchHistoryAdapter == null) {
            mSearchHistoryAdapter = new SearchHistoryAdapter(this, listHistory);
            recyclerViewHistory.setAdapter(mSearchHistoryAdapter);
            recyclerViewHistory.setSelected(true);
        } else {
            mSearchHistoryAdapter.setListNotify(listHistory);
        }
    }

    /**
     * Unlike the history list, this creates a fresh adapter over listRecommend on each call, using
     * the same wrapping flex layout.
     */
    private void upDataRecommendAdapter() {
        //列表布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子项在主轴上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewRecommend.setLayoutManager(layoutManager);
        mSearchRecommendAdapter = new SearchHistoryAdapter(this, listRecommend);
        recyclerViewRecommend.setAdapter(mSearchRecommendAdapter);
        recyclerViewRecommend.setSelected(true);
    }
}
