/*
 * Shows the settings screen. On creation it fills in the app version name and the phone number
 * kept in SpUtil, and onViewClicked routes each row by view id. Changing the phone opens
 * ModifyPhoneActivity for a result with request code 1. onActivityResult then reloads the number
 * from SpUtil and posts an EventBusModifyPhone event. Logout clears SpUtil, logs out the chat
 * client and moves to LogoActivity.
 */
package com.cyrador.otz.citizens.activity.mine.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.activity.ForgetPwdActivity;
import com.cyrador.otz.citizens.activity.LogoActivity;
import com.cyrador.otz.citizens.eventbus.EventBusModifyPhone;
import com.cyrador.otz.citizens.util.SpUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SetUpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rel_modify_pwd)
    RelativeLayout relModifyPwd;
    @BindView(R.id.right_one)
    ImageView rightOne;
    @BindView(R.id.rel_modify_phone)
    RelativeLayout relModifyPhone;
    @BindView(R.id.right_two)
    ImageView rightTwo;
    @BindView(R.id.rel_about_we)
    RelativeLayout relAboutWe;
    @BindView(R.id.rel_clear)
    RelativeLayout relClear;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_about_we)
    TextView tvAboutWe;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏字体设置为灰色

        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());

        //设置版本号
        tvAboutWe.setText(String.format("版本号：%s", RxAppTool.getAppVersionName(context)));

        //设置手机号
        tvPhone.setText(SpUtil.getMobile(context));
    }

    @OnClick({R.id.rel_modify_pwd, R.id.rel_modify_phone, R.id.rel_about_we, R.id.rel_clear, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_modify_pwd:
                // Opens ForgetPwdActivity with the extra source set to "no". No result is
                // requested, so onActivityResult plays no part here.
                startActivity(new Intent(context, ForgetPwdActivity.class).putExtra("source", "no"));
                break;
            case R.id.rel_modify_phone:
                // Request code 1 is the value onActivityResult checks before reloading the
                // displayed number.
                startActivityForResult(new Intent(context, ModifyPhoneActivity.class), 1);
                break;
            case R.id.rel_about_we:
                startActivity(AboutWeActivity.class);
                break;
            case R.id.rel_clear:
                // The confirmation dialog hides its logo and title and shows a centered 20sp black
                // prompt. Both its confirm and cancel listeners call cancel on it.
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
            case R.id.tv_logout:
                // Stored data is cleared first, then the RTM client is logged out, and finally
                // RxActivityTool.skipActivityAndFinishAll moves to LogoActivity.
                SpUtil.clear(context);
                // A null callback is passed, so the outcome of the logout is not observed here.
                ELApplication.getInstance().getChatManager().getRtmClient().logout(null);
                RxActivityTool.skipActivityAndFinishAll(context, LogoActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ModifyPhoneActivity returns a non-null Intent only on success, so a return without data,
        // as after a back press, changes nothing.
        if (data == null) return;
        if (requestCode == 1) tvPhone.setText(SpUtil.getMobile(context));
        // The event is posted for any result that carries data, whatever its request code.
        EventBus.getDefault().post(new EventBusModifyPhone());
    }

}
