/*
 * Runs the first step of resetting or changing a password: the user enters a phone number,
 * requests an SMS code, types the code in and continues. onCreate reads the "source" extra, which
 * picks the title and, in getCode, the request's type value. Both buttons go through
 * onViewClicked, which rejects a malformed number before getCode or checkCode posts to the server
 * through NetWorkTask and handles the reply in a callback. A shared MyCountDownTimer locks the
 * send-code view for sixty seconds and is cancelled in onDestroy.
 */
package com.cyrador.otz.citizens.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.CheckCodeBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.btn_next_go)
    Button btnNextGo;
    /**
     * Created lazily by whichever of getCode or checkCode runs first, then reused; onDestroy
     * cancels it if it exists.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * getStringExtra returns null when the extra is absent, so later comparisons put the literal
     * first or check for null.
     */
    private String source = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_forgetpwd);
        // Must follow setContentView, because binding looks views up in the content just set; the
        // fields used below are null until it runs.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // Any value other than "forget", including a missing extra, selects the second title.
        if ("forget".equals(source)) {
            tvTwo.setText("忘记密码");
        } else {
            tvTwo.setText("修改密码");
        }


    }

    @OnClick({R.id.btn_next_go, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_go:
                // The trimmed number is checked, and the same trimmed text is sent, so surrounding
                // spaces never reach the server.
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                // The code is passed first and the phone second, matching checkCode's parameter
                // order.
                checkCode(edtVerificationCode.getText().toString().trim(), edtPhone.getText().toString().trim());

                break;
            case R.id.send_code:
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                getCode(edtPhone.getText().toString().trim());
                break;
        }
    }


    private void getCode(String phone) {
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
        }
        // The timer starts before the request is sent, so the countdown runs whether or not the
        // request succeeds; its first tick makes sendCode unclickable.
        myCountDownTimer.start();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        // "forget" sends type "6"; any other source, null included, sends "4".
        if (source != null && "forget".equals(source)) {
            params.put("type", "6");
        } else {
            params.put("type", "4");
        }
        params.put("mark_id", "1");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {

                try {
                    // Prefixing "" turns the response into a string; a null response becomes
                    // "null", which JSONObject rejects into the catch.
                    JSONObject jsonObject = new JSONObject("" + response);
                    JSONObject data = jsonObject.optJSONObject("data");

                    String access_token = data.optString("access_token");
                    String id = data.optString("id");
                    // Saves the id and token from the response's data object in the application;
                    // whether parsing succeeds or fails, the toast below is still shown.
                    ELApplication.getInstance().setAuthentication(id, access_token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(context, "验证码已发送到您的手机");
            }
        }, context, true).execute(UrlIds.GET_VERIFICATION_CODE, params, HttpConstantValue.TYPE_POST);
    }


    private void checkCode(String code, String mobile) {

        // Either value being empty after trimming stops here with a toast, before any request or
        // timer.
        if (code.isEmpty() || mobile.isEmpty()) {
            ToastUtil.showToast(context, "缺少参数");
            return;
        }
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(60000, 1000);
            myCountDownTimer.start();
        }
        Map<String, String> params = new HashMap<String, String>();
        // Reads the fields again instead of using the arguments; both are trimmed the same way, so
        // the values sent match the ones checked.
        params.put("mobile", edtPhone.getText().toString().trim());
        params.put("code", edtVerificationCode.getText().toString().trim());

        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                CheckCodeBean codeBean = new Gson().fromJson("" + response, CheckCodeBean.class);
                // The next screen receives the trimmed phone as the "phone" extra, and finish
                // removes this screen so Back does not return to it.
                startActivity(new Intent(context, SetUpNewPwdActivity.class).putExtra("phone", edtPhone.getText().toString().trim()));
                finish();
            }
        }, context, true).execute(UrlIds.CHECK_VERIFICATION_CODE, params, HttpConstantValue.TYPE_POST);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update sendCode after the activity
        // is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * A non-static inner class, so that its callbacks can reach the activity's sendCode view.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            // Integer division drops the remainder: 45300 ms left shows 45 in front of the suffix
            // text, with a tick about every 1000 ms.
            sendCode.setText(millisUntilFinished / 1000 + "秒后获取");
        }

        @Override
        public void onFinish() {
            // After the full sixty seconds the view gets its retry text back and accepts clicks
            // again.
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);

        }
    }


}
