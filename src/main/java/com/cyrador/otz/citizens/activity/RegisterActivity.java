/*
 * Runs the registration screen. After binding views, it limits the password field to letters and
 * digits, and one onViewClicked handles every bound click by view id. Sending an SMS code starts a
 * 60-second countdown that disables the send button, then posts the phone number. Registering
 * checks the phone format and password length locally, then posts phone, password and code. On any
 * non-null reply it shows the server message, posts the credentials on EventBus and closes. The
 * countdown timer is created on first use, reused for later sends and cancelled in onDestroy.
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
import com.cyrador.otz.citizens.bean.RegisterBean;
import com.cyrador.otz.citizens.eventbus.DefaultLoginEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxui.view.RxCaptcha;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity
{

    @BindView(R.id.toolbar_title)
    TextView    toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.edt_phone)
    EditText    edtPhone;
    @BindView(R.id.edt_pwd)
    EditText    edtPwd;
    @BindView(R.id.edt_pic_code)
    EditText    edtPicCode;
    @BindView(R.id.iv_code)
    ImageView   ivCode;
    @BindView(R.id.iv_show_pwd)
    ImageView   ivShowPwd;
    @BindView(R.id.tv_tip_privacy)
    TextView    tvTipPrivacy;
    @BindView(R.id.tv_tip_agreement)
    TextView    tvTipAgreement;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.btn_register)
    Button      btnRegister;
    @BindView(R.id.send_code)
    TextView    sendCode;
    @BindView(R.id.edt_verification_code)
    EditText    edtVerificationCode;
    /**
     * Stays null until the first send-code click, and onDestroy relies on that null check.
     */
    MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView and come before initEvent and the toolbar listener,
        // because both read bound fields.
        ButterKnife.bind(this);
        initEvent();
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    /**
     * A single handler serves all six ids, and the switch on getId picks the action. An id with no
     * case does nothing.
     */
    @OnClick({R.id.iv_code, R.id.iv_show_pwd, R.id.tv_tip_privacy, R.id.tv_tip_agreement, R.id.btn_register, R.id.send_code})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_code:
                // Each tap draws a fresh 4-character captcha, 200 by 70 with 3 lines, into ivCode.
                RxCaptcha.build()
                        .backColor(0xffffff)
                        .codeLength(4)
                        .fontSize(50)
                        .lineNumber(3)
                        .size(200, 70)
                        .type(RxCaptcha.TYPE.CHARS)
                        .into(ivCode);
                break;
            case R.id.iv_show_pwd:
                // Only the exact VISIBLE_PASSWORD value counts as shown. Any other type, including
                // the layout's initial one, switches to visible, so the first tap reveals the
                // password and the second hides it again with CLASS_TEXT|VARIATION_PASSWORD.
                if (edtPwd.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD))
                {//显示密码
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //设置Drawable
                    ivShowPwd.setImageResource(R.drawable.pass_visuable);
                }
                else
                {//隐藏密码
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //设置Drawable
                    ivShowPwd.setImageResource(R.drawable.pass_gone);
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = edtPwd.getText().toString();
                if (!TextUtils.isEmpty(charSequence))
                {
                    edtPwd.setSelection(charSequence.length());
                }
                break;
            case R.id.tv_tip_privacy:
                // The privacy and agreement cases differ only in the title and url extras handed
                // to WebViewActivity.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "隐私权政策").putExtra("url", "https://app-server.example:7032/api/v1/contact/privacy"));
                break;
            case R.id.tv_tip_agreement:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "用户注册协议").putExtra("url", "https://app-server.example:7032/api/v1/contact/agreement"));
                break;
            case R.id.btn_register:
                // The checks stop at the first failure: phone format first, then a trimmed
                // password of at least 6 characters. For example, "abc12" has 5 characters and is
                // rejected. The verification code is not checked here; checkCode sends nothing
                // when it is empty.
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim()))
                {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                }
                else if (edtPwd.getText().toString().trim().length() < 6)
                {
                    ToastUtil.showToast(context, "密码长度需要大于等于6位");
                }
                else
                {
                    checkCode(edtVerificationCode.getText().toString().trim(), edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim());
                }
                break;
            case R.id.send_code:
                // The phone is trimmed but not validated before the request is sent and the
                // countdown starts.
                getCode(edtPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * @Description:获取短信验证码
     */
    private void getCode(String mobile)
    {
        // One timer of 60,000 ms total with 1,000 ms ticks is built and then reused for every
        // later send.
        if (myCountDownTimer == null)
        {
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
        }
        // The countdown starts before the request is made and does not depend on the request's
        // result.
        myCountDownTimer.start();
        Map<String, String> request = new HashMap<>();
        request.put("mobile", mobile);
        request.put("type", "5");
        request.put("mark_id", "1");
        new NetWorkTask(new INetWorkCallBack()
        {
            @Override
            public void onNetWorkResponse(int requestCode, Object response)
            {
                // The callback shows the sent message without inspecting response.
                ToastUtil.showToast(context, "验证码已发送到您的手机");
            }
        }, context).execute(UrlIds.GET_VERIFICATION_CODE, request, HttpConstantValue.TYPE_POST);
    }

    /**
     * @Description:提交验证码、手机号和密码进行注册
     */
    private void checkCode(String code, String mobile, String pwd)
    {
        // If any trimmed argument is empty, nothing is sent and no message is shown. The map
        // rereads the same trimmed field text, so its values equal the arguments.
        if (!code.isEmpty() && !mobile.isEmpty() && !pwd.isEmpty())
        {
            Map<String, String> request = new HashMap<>();
            request.put("mobile", edtPhone.getText().toString().trim());
            request.put("pwd", edtPwd.getText().toString().trim());
            request.put("code", edtVerificationCode.getText().toString().trim());
            new NetWorkTask(new INetWorkCallBack()
            {
                @Override
                public void onNetWorkResponse(int requestCode, Object response)
                {
                    // A null response does nothing and leaves the screen open.
                    if (response != null)
                    {
                        String json = response + "";
                        // This path never branches on the parsed content. Any non-null response
                        // shows the bean's message, posts the credentials and finishes.
                        RegisterBean mRegisterBean = new Gson().fromJson(json, RegisterBean.class);
                        ToastUtil.showToast(context, mRegisterBean.getMessage());
                        // 注册成功后把账户密码传给登录页面
                        EventBus.getDefault().post(new DefaultLoginEventBus(edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim(), "1"));

                        finish();
                    }
                }
            }, context, true).execute(UrlIds.REGISTER, request, HttpConstantValue.TYPE_POST);
        }
    }


    /**
     * @Description:设置密码只能为数字或字母
     */
    private void initEvent()
    {
        edtPwd.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Deleting below calls this watcher again. This early return stops that cycle once
                // the text becomes empty.
                if (s.toString().isEmpty())
                {
                    return;
                }
                // matches needs the whole string to be letters or digits, so a single other
                // character anywhere triggers the cleanup.
                if (!s.toString().matches("[A-Za-z0-9]+"))
                {
                    Toast.makeText(context, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    String temp = s.toString();
                    // 删除第一个非法字符
                    int bad = temp.split("[^A-Za-z0-9]", -1)[0].length();
                    // Deleting re-enters the watcher with the shorter text. Pasted text with
                    // several illegal characters is therefore cleaned one character per pass, with
                    // a toast each time, until it matches.
                    s.delete(bad, bad + 1);
                    edtPwd.setSelection(s.length());
                }
            }
        });

    }

    /**
     * @ClassName:MyCountDownTimer
     * @Description:设置验证码重发的倒计时
     */
    private class MyCountDownTimer extends CountDownTimer
    {

        /**
         * The subclass ticks update the sendCode label; the total time and interval come from
         * getCode.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Set on every tick and restored only in onFinish, so sendCode stays unclickable for
            // the whole countdown.
            sendCode.setClickable(false);
            // Integer division floors the remaining time, so 45,800 ms shows as 45.
            sendCode.setText(millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish()
        {
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The timer is null if no code was ever requested. Cancelling stops further ticks, and
        // onFinish, from touching sendCode after destroy.
        if (myCountDownTimer != null)
        {
            myCountDownTimer.cancel();
        }
    }

}
