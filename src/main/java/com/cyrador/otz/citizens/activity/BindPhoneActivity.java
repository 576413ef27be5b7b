/*
 * Runs the screen that binds a phone number and password to the current login, using a
 * verification code sent by SMS. Taps on the send-code text validate the number, start a 60 second
 * countdown that disables the button, and post a code request. Taps on the register button
 * validate the number and password length, then bind posts the phone, password, code and the
 * open_id and union_id from Constants. On a non-null reply it shows the server message, publishes
 * an EventBusBindSuccess with the phone and password, and closes the screen. The two tip texts
 * open WebViewActivity pages, and the toolbar's back icon closes the screen.
 */
package com.cyrador.otz.citizens.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.BindPhoneBean;
import com.cyrador.otz.citizens.eventbus.EventBusBindSuccess;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.Constants;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号界面
 */


public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edt_pic_code)
    EditText edtPicCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.tv_tip_privacy)
    TextView tvTipPrivacy;
    @BindView(R.id.tv_tip_agreement)
    TextView tvTipAgreement;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    /**
     * Created lazily on the first code request and reused; onDestroy cancels it.
     */
    MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, which has already made the status bar translucent.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_bind_phone);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The id list must match the clickable views wired in the binder; anything else falls to the
     * default branch.
     */
    @OnClick({R.id.iv_code, R.id.iv_show_pwd, R.id.send_code, R.id.btn_register, R.id.tv_tip_privacy, R.id.tv_tip_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                //注册
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                // The trimmed length is checked, so leading and trailing spaces don't count toward
                // the minimum of 6.
                if (edtPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.showToast(context, "密码长度需要大于等于6位");
                    return;
                }

                // An empty verification code is not reported here; bind returns without a message.
                bind(edtVerificationCode.getText().toString().trim(), edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim());
                break;
            case R.id.iv_show_pwd:
                //显示密码
                if (edtPwd.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    // Switching input type changes how the text is shown and which icon reflects
                    // the state.
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                } else {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                }

                String pwd = edtPwd.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    // Places the cursor after the last character so the toggle leaves it at the
                    // end.
                    edtPwd.setSelection(pwd.length());
                }
                break;
            case R.id.send_code:
                //获取验证码

                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                // The number is checked first, so an invalid number neither starts the countdown
                // nor sends a request.
                getCode(edtPhone.getText().toString().trim());
                break;
            case R.id.tv_tip_privacy:
                // Passes the page title and address as the extras "title" and "url".
                startActivity(new Intent(context,WebViewActivity.class).putExtra("title","隐私权政策")
                        .putExtra("url","https://service.example:7032/api/v1/contact/privacy"));
                break;
            case R.id.tv_tip_agreement:
                startActivity(new Intent(context,WebViewActivity.class).putExtra("title","用户注册协议")
                        .putExtra("url","https://service.example:7032/api/v1/contact/agreement"));
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     */
    private void getCode(String phoneNum) {

        if (myCountDownTimer == null) {
            // The countdown is 60 s in 1 s ticks, e.g. 45 000 ms left shows "45秒后获取". It is
            // created once and started again on every request.
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
        }
        // Started before the request is sent and regardless of its outcome; restarting a running
        // timer begins a new full 60 seconds.
        myCountDownTimer.start();
        Map<String, String> map = new HashMap<>();
        // 手机号
        map.put("mobile", phoneNum);
        //type 验证方式
        map.put("type", "1");

        // The request fields are fixed strings apart from the mobile number.
        map.put("mark_id", "1");

        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // Any response is taken as success, and the response is not read.
                ToastUtil.showToast(context, "验证码已发送到您的手机");
            }
        }, context)
                .execute(UrlIds.GET_VERIFICATION_CODE, map, HttpConstantValue.TYPE_POST);
    }

    private void bind(String code, String phone, String pwd) {
        // Any empty value ends the attempt silently, with no request and no toast.
        if (code.isEmpty() || phone.isEmpty() || pwd.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Re-reads the same fields with the same trimming, so the values match the arguments.
        map.put("mobile", edtPhone.getText().toString().trim());
        map.put("pwd", edtPwd.getText().toString().trim());
        map.put("code", edtVerificationCode.getText().toString().trim());
        map.put("open_id", Constants.openId);
        map.put("union_id", Constants.wxUnionId);
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // A null reply leaves the screen open with no message.
                if (response == null) {
                    return;
                }
                String result = response + "";
                Gson gson = new Gson();
                // The reply text is parsed as JSON into BindPhoneBean to read its message.
                BindPhoneBean bindPhoneBean = gson.fromJson(result, BindPhoneBean.class);

                // The message is shown whatever it says, and the steps below run regardless of its
                // content.
                ToastUtil.showToast(context, bindPhoneBean.getMessage());

                // Subscribers of EventBusBindSuccess receive the phone and password before the
                // screen closes.
                EventBus.getDefault().post(new EventBusBindSuccess(edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim()));
                finish();

            }
        }, context, true)
                .execute(UrlIds.BIND_PHONE, map, HttpConstantValue.TYPE_POST);
    }

    /**
     * 获取验证码定时器
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so taps during the countdown are ignored.
            sendCode.setClickable(false);
            // Integer division drops the fraction, e.g. 59 999 ms left shows "59秒后获取".
            sendCode.setText((millisUntilFinished / 1000) + "秒后获取");
        }

        @Override
        public void onFinish() {
            sendCode.setText("重新获取验证码");
            // Re-enabled only when the countdown ends.
            sendCode.setClickable(true);
        }
    }

    /**
     * Keeps the password to letters and digits by removing other characters as they are typed.
     */
    private void initEvent() {
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Needed because the pattern requires at least one character, so empty text would
                // be treated as invalid.
                if (editable.toString().isEmpty())
                    return;
                //禁止输入特殊字符
                if (!editable.toString().matches("[A-Za-z0-9]+")) {
                    Toast.makeText(context, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    String temp = editable.toString();
                    // The first piece before a bad character gives its index, e.g. "ab#c" splits
                    // to "ab" and "c", so bad is 2.
                    int bad = temp.split("[^A-Za-z0-9]", -1)[0].length();
                    // Removes one character per pass; editing here triggers afterTextChanged
                    // again, so pasted text with two bad characters takes two passes and two
                    // toasts.
                    editable.delete(bad, bad + 1);
                    edtPwd.setSelection(editable.length());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            // Stops pending ticks so the timer no longer updates sendCode after the screen is
            // destroyed.
            myCountDownTimer.cancel();
        }
    }
}
