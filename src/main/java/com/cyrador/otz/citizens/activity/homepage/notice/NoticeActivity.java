/*
 * Shows the user's message list and a preview row for the newest platform announcement, with a red
 * dot when the stored platform flag is "1". onCreate resets the notice-help flag and posts a
 * refresh event, then binds the views. It then starts two GET requests: one fills the preview row
 * and the other fills the list that NoticeAdapter shares. Tapping a message asks for the call
 * permission and then asks the user to confirm calling the sender. Tapping the preview row opens
 * PlatformAnnouncementActivity, and when that screen returns the stored flag is read again to
 * update the dot.
 */
package com.cyrador.otz.citizens.activity.homepage.notice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.adapter.NoticeAdapter;
import com.cyrador.otz.citizens.bean.NoticeBean;
import com.cyrador.otz.citizens.bean.PlatformBean;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshNotice;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;
import com.cyrador.otz.citizens.listener.OnItemClickLitener;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.rel_notice)
    RelativeLayout relNotice;
    @BindView(R.id.list_view)
    ListView listView;

    NoticeAdapter adapter;

    /**
     * This list is shared by reference with NoticeAdapter. initData appends to it and then
     * notifies the adapter, so it must stay the same instance that was passed to the adapter.
     */
    List<NoticeBean.DataBean.InfoBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // Sets the stored notice-help flag to "0" and posts EventBusRefreshNotice so that any
        // subscriber can re-read the flags.
        SpUtil.setNoticeHelp(context, "0");
        EventBus.getDefault().post(new EventBusRefreshNotice());
        // initView runs before either request starts, so the adapter already exists when a
        // response calls notifyDataSetChanged, and the dot already matches the stored flag.
        initView();
        initDataPlatform();
        initData();
    }

    private void initView() {
        setNotice();
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter = new NoticeAdapter(context, list);
        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is captured here and used again inside the dialog
                // listeners, so it indexes list as it stands when the user confirms.
                ApplyPermissons(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionsCallBack() {
                    @Override
                    public void ps_CallBack(String[] permission, int permisionValue) {
                        // Result values 0 and 1 both open the confirmation dialog; any other value
                        // shows a toast asking the user to grant the call permission.
                        switch (permisionValue) {
                            case 0:
                            case 1: {
                                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(context);
                                // The logo and title are hidden so the dialog shows only the
                                // centred question that names the sender.
                                rxDialogSure.getLogoView().setVisibility(View.GONE);
                                rxDialogSure.getTitleView().setVisibility(View.GONE);
                                rxDialogSure.setContent("确认拨打给" + list.get(position).getSendName() + "的电话吗？");
                                rxDialogSure.getContentView().setTextSize(20);
                                rxDialogSure.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
                                rxDialogSure.getContentView().setGravity(Gravity.CENTER);
                                rxDialogSure.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is closed before dialling so it is not left
                                        // open behind the call.
                                        rxDialogSure.cancel();
                                        RxDeviceTool.callPhone(context, list.get(position).getSendPhone());
                                    }
                                });
                                rxDialogSure.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rxDialogSure.cancel();
                                    }
                                });
                                rxDialogSure.show();
                            }

                            break;

                            default:
                                ToastUtil.showToast(context, "请给予APP拨打电话权限,否则该功能可能无法使用哦");
                                break;

                        }
                    }

                    @Override
                    public void p_CallBack(String permission, int permisionValue) {

                    }
                });

            }
        });
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.rel_notice)
    public void onViewClicked() {
        // Request code 1 lets onActivityResult recognise the return from the announcement screen
        // and refresh the dot.
        startActivityForResult(new Intent(context, PlatformAnnouncementActivity.class), 1);
    }

    private void initData() {
        //消息列表数据
        Map<String, String> parametersList = new HashMap<>();
        // Asks for page 1 with a limit of 1000 and type "2", so up to 1000 messages arrive in a
        // single page and no further pages are requested.
        parametersList.put("page", "1");
        parametersList.put("limit", "1000");
        parametersList.put("type", "2");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                if (response != null) {
                    // Joining the response to an empty string turns the response object into the
                    // JSON text that Gson parses.
                    String json = "" + response;
                    NoticeBean noticeBean = new Gson().fromJson(json, NoticeBean.class);
                    // Items are appended rather than replacing the list. initData runs only from
                    // onCreate, so the list is empty before this.
                    list.addAll(noticeBean.getData().getInfo());
                    adapter.notifyDataSetChanged();
                }
            }
        }, context, true).execute(UrlIds.NOTICE, parametersList, HttpConstantValue.TYPE_GET);
    }

    //设置红点
    private void setNotice() {
        // Putting the constant first means a null stored value hides the dot instead of throwing.
        if ("1".equals(SpUtil.getNoticePlatform(context))) {
            ivDot.setVisibility(View.VISIBLE);
        } else {
            ivDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; returning is enough reason to check the dot again.
        // PlatformAnnouncementActivity sets the flag to "0" when it opens, so the dot is hidden
        // after that screen has been visited.
        if (requestCode == 1) {
            setNotice();
        }
    }

    private void initDataPlatform() {
        //平台 消息列表数据
        Map<String, String> parametersList = new HashMap<>();
        parametersList.put("page", "1");
        // A limit of 1 fetches only the newest announcement, which is all the preview row shows.
        parametersList.put("limit", "1");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                if (response != null) {
                    String json = response + "";
                    PlatformBean platformBean = new Gson().fromJson(json, PlatformBean.class);
                    // The flag is read when the response arrives, not when the request was sent.
                    // If it is "1", the first item's content is shown; otherwise the row shows a
                    // placeholder saying there is no latest message.
                    if (SpUtil.getNoticePlatform(context).equals("1")) {
                        tvNotice.setText(platformBean.getData().getInfo().get(0).getContent());
                    } else {
                        tvNotice.setText("暂无最新消息");
                    }
                }
            }
        }, context, true).execute(UrlIds.PLATFORM_NOTICE, parametersList, HttpConstantValue.TYPE_GET);
    }

}
