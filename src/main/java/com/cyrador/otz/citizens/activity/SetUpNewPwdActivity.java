/*
 * Lets the user type a new password twice and submit it for the phone number passed in the
 * starting intent. onCreate binds the layout views, reads that number, and sets up the toolbar
 * back action and two text watchers that keep each field to letters and digits. onViewClicked
 * either toggles the visibility of one field or, for the next button, checks length and equality
 * before calling modifyPwd. The request's callback shows the server message and hands control to
 * LogoActivity through skipActivityAndFinishAll.
 */
package com.cyrador.otz.citizens.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.ModifyPwdBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxActivityTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置新密码界面-设置新密码界面
 *
 */

public class SetUpNewPwdActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.iv_new_show_pwd)
    ImageView ivNewShowPwd;
    @BindView(R.id.btn_next_go)
    Button btnNextGo;
    /**
     * Sent as mobile in the request; onCreate replaces it with the intent's phone extra, which is
     * null when that extra is absent.
     */
    String phone="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_setup_new_pwd);
        // bind looks up every @BindView id in the content view, so it must follow setContentView.
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        // initEvent uses the toolbar and both edit texts, so it must run after bind.
        initEvent();
    }

    /**
     * One handler serves the three ids; the view binder routes each click here.
     */
    @OnClick({R.id.iv_show_pwd, R.id.iv_new_show_pwd, R.id.btn_next_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd:
                // Any input type other than exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD takes the
                // reveal branch, while the hide branch sets the text class and password flags
                // together, so the next tap reveals again.
                if (edtPwd.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_visuable); //让眼睛变色
                } else {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.pass_gone); //让眼睛变色
                }
                // After the input type changes, the caret is put back at the end of the text; an
                // empty field is skipped.
                String pwdStr = edtPwd.getText().toString();
                if (!TextUtils.isEmpty(pwdStr))
                    edtPwd.setSelection(pwdStr.length());
                break;
            case R.id.iv_new_show_pwd:
                if (edtNewPwd.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    edtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivNewShowPwd.setImageResource(R.drawable.pass_visuable); //让眼睛变色
                } else {
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivNewShowPwd.setImageResource(R.drawable.pass_gone); //让眼睛变色
                }
                // Same caret handling for the confirmation field.
                String newPwdStr = edtNewPwd.getText().toString();
                if (!TextUtils.isEmpty(newPwdStr))
                    edtNewPwd.setSelection(newPwdStr.length());
                break;
            case R.id.btn_next_go:
                // Both trimmed values must be at least six characters: "abc12" (5) is rejected and
                // "abc123" (6) passes. Only then are the two values compared for equality.
                if (edtPwd.getText().toString().trim().length() < 6
                        || edtNewPwd.getText().toString().trim().length() < 6)
                    Toast.makeText(context, "新密码长度需要大于六位", Toast.LENGTH_SHORT).show();
                else if (!edtPwd.getText().toString().trim().equals(edtNewPwd.getText().toString().trim()))
                    Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                else {
                    // The values are equal at this point; both trimmed strings go to the request
                    // as pwd and newPwd.
                    modifyPwd(edtPwd.getText().toString().trim(),
                            edtNewPwd.getText().toString().trim());
                }
                break;
        }
    }

    private void initEvent() {
        // The navigation icon closes this screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置输入框只能输入数字或字母，不能输入符号
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取EditText的文本
                if (s.toString().isEmpty()) {
                    // The pattern needs at least one character, so an empty field would fail it
                    // and the delete below would run past its end.
                    return;
                }
                String str = s.toString();

                // 判断字符串中是否有非法字符
                if (!str.matches("[A-Za-z0-9]+")) {
                    // 禁止输入非法字符
                    Toast.makeText(context, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    // 清除这次输入的非法字符
                    String temp = s.toString();
                    // Removes the first character that is not a letter or digit, then puts the
                    // cursor at the end. The delete fires this watcher again, so the check repeats
                    // until the text matches or is empty.
                    int bad = temp.split("[^A-Za-z0-9]", -1)[0].length();
                    // For "ab#c", the text before the first '#' is "ab", so bad is 2 and the '#'
                    // at index 2 is removed, leaving "abc".
                    s.delete(bad, bad + 1);
                    edtPwd.setSelection(s.length());
                }
            }
        });

        // 设置输入框只能输入数字或字母，不能输入符号
        edtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取EditText的文本
                if (s.toString().isEmpty()) {
                    return;
                }
                String str = s.toString();

                // 判断字符串中是否有非法字符
                if (!str.matches("[A-Za-z0-9]+")) {
                    // 禁止输入非法字符
                    Toast.makeText(context, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    // 清除这次输入的非法字符
                    String temp = s.toString();
                    // Same filtering as the first field. One such character is removed on each
                    // pass.
                    int bad = temp.split("[^A-Za-z0-9]", -1)[0].length();
                    // Pasting "1 2!" first removes the space, giving "12!". The delete's own
                    // callback then removes the '!', showing the toast on each pass.
                    s.delete(bad, bad + 1);
                    edtNewPwd.setSelection(s.length());
                }
            }
        });
    }

    /**
     * Builds the POST parameters from the two password values and the stored phone, then runs them
     * through NetWorkTask under the MODIFY_PASSWORD id.
     */
    private void modifyPwd(String pwd, String newPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("pwd", pwd);
        params.put("newPwd", newPwd);
        params.put("mobile", phone);
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // The response is turned into a string and parsed as a ModifyPwdBean. Its message
                // is shown, and LogoActivity is opened for every response this callback receives.
                ModifyPwdBean modifyPwdBean = new Gson().fromJson(response + "", ModifyPwdBean.class);
                ToastUtil.showToast(context, modifyPwdBean.getMessage());
                RxActivityTool.skipActivityAndFinishAll(context, LogoActivity.class);
            }
        }, context, true).execute(UrlIds.MODIFY_PASSWORD, params, HttpConstantValue.TYPE_POST);
    }
}
