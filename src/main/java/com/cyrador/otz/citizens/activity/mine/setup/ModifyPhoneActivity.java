/*
 * Lets a signed-in user replace the stored phone number in two rounds on one screen. In the first
 * round the user enters the current number and an SMS code. send_code requests the code and starts
 * a 60-second countdown on its label, and btn_next_go saves the number in phone and checks the
 * code with the server. On success the form is cleared for a new number and btnGo takes the place
 * of btnNextGo. btnGo then submits old_mobile from phone together with the new number and code,
 * stores the new number and finishes with result 1.
 */
package com.cyrador.otz.citizens.activity.mine.setup;

import android.content.Intent;
import android.os.Bundle;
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
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.CheckCodeBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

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
    @BindView(R.id.btn_Go)
    Button btnGo;
    /**
     * Holds the number verified in the first round, which becomes old_mobile in the second. It
     * stays empty until btn_next_go passes the format check.
     */
    String phone = "";
    /**
     * The countdown subscription, shared by countDown, checkCode and onDestroy; each of them may
     * stop it.
     */
    Disposable timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏字体设置为灰色
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @OnClick({R.id.btn_next_go, R.id.btn_Go, R.id.send_code})
    public void onViewClicked(View view) {
        // Every branch first rejects a number that fails RxRegTool.isMobileExact, showing a toast
        // and sending no request.
        switch (view.getId()) {
            case R.id.btn_next_go:
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim()))
                {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                // phone is captured before the check request because a successful check clears
                // edtPhone for the new number.
                phone = edtPhone.getText().toString().trim();
                checkCode(edtVerificationCode.getText().toString().trim(), edtPhone.getText().toString().trim());

                break;
            case R.id.btn_Go:
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim()))
                {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                // By now edtPhone holds the new number, while phone holds the old one saved in the
                // first round.
                Map<String, Object> params = new HashMap<>();
                params.put("old_mobile", phone);
                params.put("code", edtVerificationCode.getText().toString().trim());
                params.put("mobile", edtPhone.getText().toString().trim());

                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        CheckCodeBean checkCodeBean = new Gson().fromJson(response + "", CheckCodeBean.class);

                        ToastUtil.showToast(context, checkCodeBean.getMessage());
                        // The new number is written to SpUtil before finishing, because the caller
                        // reloads its display from SpUtil when it receives the result.
                        SpUtil.setMobile(context, edtPhone.getText().toString().trim());
                        // A non-null Intent is returned because SetUpActivity ignores any result
                        // whose data is null.
                        setResult(1, new Intent());
                        finish();
                    }
                }, context, true).execute(UrlIds.MODIFY_PHONE, params, HttpConstantValue.TYPE_POST);
                break;
            case R.id.send_code:
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim()))
                {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }
                getCode(edtPhone.getText().toString().trim());
                break;
        }
    }

    private void checkCode(String code, String phone) {
        // The arguments serve only this emptiness check; the request below reads the same values
        // straight from the two fields.
        if (code.isEmpty() || phone.isEmpty())
        {
            ToastUtil.showToast(context, "缺少参数");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", edtPhone.getText().toString().trim());
        params.put("code", edtVerificationCode.getText().toString().trim());

        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                CheckCodeBean checkCodeBean = new Gson().fromJson(response + "", CheckCodeBean.class);

                // The countdown is stopped and the button reset, so a code for the new number can
                // be requested at once.
                if (timer != null && !timer.isDisposed())
                {
                    timer.dispose();
                    timer = null;
                }
                sendCode.setText("获取验证码");
                sendCode.setClickable(true);
                edtPhone.setText("");
                edtPhone.setHint("输入新的手机号");
                edtVerificationCode.setText("");
                // Swapping the buttons moves the screen into the second round, where btn_Go
                // submits the change.
                btnNextGo.setVisibility(View.GONE);
                btnGo.setVisibility(View.VISIBLE);
            }
        }, context, true).execute(UrlIds.CHECK_VERIFICATION_CODE, params, HttpConstantValue.TYPE_POST);
    }

    private void getCode(String phone) {
        // The countdown starts before the request is sent, so the button is locked even while the
        // request is pending.
        countDown();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", "2");
        params.put("mark_id", "1");

        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                ToastUtil.showToast(context, "验证码已发送到您的手机");
            }
        }, context, true).execute(UrlIds.GET_VERIFICATION_CODE, params, HttpConstantValue.TYPE_POST);
    }

    private void countDown() {
        // An interval with zero initial delay emits ticks 0 to 59, one second apart, with take(60)
        // ending it. Ticks are observed on the main thread so the TextView can be updated.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Returns early once checkCode or onDestroy has cleared timer.
                        if (timer == null) return;
                        if (tick < 60 && !timer.isDisposed())
                        {
                            sendCode.setClickable(false);
                            // The label shows the seconds left. Tick 0 shows 60秒, tick 1 shows
                            // 59秒, and tick 59 shows 1秒.
                            sendCode.setText((60 - tick) + "秒");
                        }
                        // On the last tick, 59, this block overwrites the 1秒 just set and
                        // re-enables the button, so 1秒 never stays visible for a full second.
                        if (tick == 59)
                        {
                            sendCode.setText("重新获取验证码");
                            sendCode.setClickable(true);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops ticks from reaching the views of a destroyed activity.
        if (null != timer && !timer.isDisposed())
        {
            timer.dispose();
            timer = null;
        }
    }
}
