/*
 * Runs a login screen with two panels: a landing panel (logo, texts, register entry) and a
 * phone-and-password panel, swapped by clickPhoneLogin and clickBarReturn. Every bound click goes
 * to onViewClicked, which validates input, toggles password visibility, or opens registration,
 * password recovery, policy pages or third-party authorization. Each credential login goes through
 * checkLogin, which posts the credentials, stores the returned profile and token, then opens
 * MainActivity and closes this screen. EventBus subscribers, registered in onCreate and removed in
 * onDestroy, advance the third-party authorization flow and call checkLogin after phone binding or
 * registration. Pressing back twice within two seconds exits the app.
 */
package com.cyrador.otz.citizens.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.LoginBean;
import com.cyrador.otz.citizens.eventbus.DefaultLoginEventBus;
import com.cyrador.otz.citizens.eventbus.EventBusBindPhone;
import com.cyrador.otz.citizens.eventbus.EventBusBindSuccess;
import com.cyrador.otz.citizens.eventbus.FinishDissmissDialog;
import com.cyrador.otz.citizens.eventbus.WxloginEvent;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.util.WxManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtool.RxActivityTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.lay_register)
    LinearLayout layRegister;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_login_other)
    Button btnLoginOther;
    @BindView(R.id.lay_login)
    LinearLayout layLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.tv_tip_agreement)
    TextView tvTipAgreement;
    @BindView(R.id.tv_tip_privacy)
    TextView tvTipPrivacy;
    @BindView(R.id.iv_wechart)
    ImageView ivWechart;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.coor)
    CoordinatorLayout coor;


    /**
     * A new dialog is created on each iv_wechart click. It is dismissed when the install check
     * fails, when FinishDissmissDialog arrives, or in onDestroy when non-null.
     */
    public QMUITipDialog progressDialog;

    /**
     * sendCode is the label that MyCountDownTimer rewrites on every tick. onDestroy cancels
     * myCountDownTimer only when it is non-null.
     */
    TextView sendCode;
    MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registration here is paired with the unregister in onDestroy. Without that pairing,
        // EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        // bind must follow setContentView because it searches the inflated layout. initEvent must
        // follow bind because it uses toolbar and edtPwd.
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * The ids listed here must match the nine clickable views the generated binder wires to this
     * method.
     */
    @OnClick({R.id.btn_login, R.id.btn_login_other, R.id.btn_register, R.id.iv_show_pwd, R.id.iv_wechart, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_tip_agreement, R.id.tv_tip_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // btn_login sends no request; it only reveals the account panel. The request is sent
            // from btn_login_other.
            case R.id.btn_login:
                clickPhoneLogin();
                break;
            case R.id.btn_login_other:
                // The trimmed phone number must pass RxRegTool.isMobileExact, and the trimmed
                // password must be non-empty. Those trimmed values are what checkLogin sends.
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                if ("".equals(edtPwd.getText().toString().trim())) {
                    ToastUtil.showToast(context, "请输入密码");
                    return;
                }
                checkLogin(edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim());
                break;
            case R.id.btn_register:
            case R.id.tv_register:
                //跳转到注册界面
                startActivity(RegisterActivity.class);
                break;

            case R.id.iv_show_pwd:  //可见
                // The check compares the exact inputType. The hidden state set below combines
                // TYPE_CLASS_TEXT and TYPE_TEXT_VARIATION_PASSWORD, so it never equals the visible
                // value alone, and each click flips between the two states.
                if (edtPwd.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) { //显示密码
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                } else {      //隐藏密码
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                }
                // After the type change, the cursor is moved to the end of the text so typing
                // continues after what is already there. This is skipped when the field is empty.
                String pwdText = edtPwd.getText().toString();
                if (!TextUtils.isEmpty(pwdText)) {
                    edtPwd.setSelection(pwdText.length());
                }
                break;

            case R.id.iv_wechart:
                // The loading dialog is shown before the install check, so it appears briefly even
                // when the check fails and the dialog is dismissed.
                progressDialog = new QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
                progressDialog.show();
                if (!isWeixinAvilible(context)) {
                    ToastUtil.showToast(context, "您的应用没有安装微信，请下载");
                    progressDialog.dismiss();
                    return;
                }
                // The flow then continues through the WxloginEvent and FinishDissmissDialog
                // subscribers below.
                WxManager.WxAuth();
                break;
            case R.id.tv_forget_pwd:  //忘记密码
                startActivity(new Intent(context, ForgetPwdActivity.class).putExtra("source", "forget"));
                break;
            case R.id.tv_tip_agreement:
                // The agreement and privacy entries differ only in the title and url extras passed
                // to WebViewActivity.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "用户注册协议").putExtra("url", "https://api.example:7032/api/v1/contact/agreement"));
                break;
            case R.id.tv_tip_privacy:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "隐私权政策").putExtra("url", "https://api.example:7032/api/v1/contact/privacy"));
                break;
        }
    }


    private void initEvent() {
        // Toolbar navigation returns to the landing panel instead of finishing the activity.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBarReturn();
            }
        });

        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is accepted so the user can clear the field.
                if (editable.toString().isEmpty()) return;
                //只能匹配数字与字母（大写与小写）
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    Toast.makeText(context, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    String temp = editable.toString();
                    //删除第一个非法字符
                    int bad = temp.split("[^A-Za-z0-9]", -1)[0].length();
                    // Editing the Editable fires this watcher again, so input with several illegal
                    // characters is cleaned one character per pass, with a toast each time.
                    editable.delete(bad, bad + 1);
                    edtPwd.setSelection(editable.length());

                }
            }
        });
    }

    //显示账号密码登陆界面
    private void clickPhoneLogin() {
        // clickPhoneLogin and clickBarReturn toggle the same six views in opposite directions, so
        // a view added to one must be added to the other.
        layLogin.setVisibility(View.VISIBLE);
        layRegister.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        tvTwo.setVisibility(View.GONE);
        tvOne.setVisibility(View.GONE);
        ivLogo.setVisibility(View.GONE);

    }


    private void clickBarReturn() {
        layLogin.setVisibility(View.GONE);
        layRegister.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.VISIBLE);
        tvTwo.setVisibility(View.VISIBLE);
        tvOne.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
    }


    /**
     * exitTime starts at 0, so the first back press always counts as more than 2000 ms since the
     * last one.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is handled, and it is consumed by returning true. A
        // press at 10000 ms records that time; a second at 11500 ms (gap 1500) exits; a second at
        // 12500 ms (gap 2500) just records the new time again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.showSnakeBar(coor, "再按一次退出程序");
            } else {
                RxActivityTool.AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //EventBus获取微信发送的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadWxLogin(WxloginEvent event) {
        // The authorization result arrives as an event, and the token request is started with this
        // activity.
        WxManager.getAcceccToken(LoginActivity.this);
    }


    //EventBus接收关闭加载框的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadDismissDialog(FinishDissmissDialog event) {
        progressDialog.dismiss();
    }


    //EventBus接收去绑定手机的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadBindPhone(EventBusBindPhone event) {
        startActivity(BindPhoneActivity.class);
    }


    //EventBus接收绑定手机号码之后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadBindSuccess(EventBusBindSuccess event) {
        // After phone binding, the event's phone and password feed the same login path as a manual
        // login.
        checkLogin(event.getPhone(), event.getPwd());
    }

    //EventBus接收注册之后直接登陆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadDefaultLogin(DefaultLoginEventBus event) {
        // After registration, the new account's mobile and password are logged in directly.
        checkLogin(event.getMobile(), event.getPwd());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and dialog are stopped before unregistering, so neither keeps running against
        // a destroyed activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }


    //账号密码登陆
    private void checkLogin(String phone, String password) {
        // The request body holds mobile, pwd and a fixed mark_id of "1", posted to UrlIds.LOGIN.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("pwd", password);  //密码
        map.put("mark_id", "1");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // A null response does nothing and the user stays on this screen. Otherwise, "" +
                // response turns the response into a String for Gson.
                if (response != null) {
                    LoginBean user = new Gson().fromJson("" + response, LoginBean.class);
                    // The profile fields and token are saved through SpUtil, and the login flag is
                    // set only after all of them are written.
                    SpUtil.setUserName(context, user.getData().getName());
                    SpUtil.setImageHead(context, user.getData().getImage());
                    SpUtil.setUserId(context, user.getData().getId() + "");
                    SpUtil.setMobile(context, user.getData().getMobile());
                    SpUtil.setSex(context, user.getData().getSex() + "");
                    SpUtil.setUserToken(context, user.getData().getAccess_token());
                    SpUtil.setIsLogin(context, true);
                    // The application also keeps the user id and token in memory through
                    // setAuthentication, and setSafe is reset to 0.
                    ELApplication.getInstance().setAuthentication(user.getData().getId() + "", user.getData().getAccess_token());
                    ELApplication.getInstance().setSafe(0);
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so back from MainActivity does not return to the
                    // login panel.
                    finish();
                }
            }
        }, context, true).execute(UrlIds.LOGIN, map, HttpConstantValue.TYPE_POST);
    }


    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //设置为不可点击
            sendCode.setClickable(false);
            // Integer division truncates, so 59500 ms remaining shows as 59. The label also stays
            // unclickable throughout the countdown.
            sendCode.setText(millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label text is restored and the label becomes clickable
            // again.
            sendCode.setText("重新获取验证码");
            //设置为可点击
            sendCode.setClickable(true);
        }
    }


    /**
     * Scans the installed packages, fetched with flags 0, and returns true on the first name
     * match. It returns false when the list is null or has no match.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * onStop, onPause and onBackPressed only delegate to the base implementations.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
