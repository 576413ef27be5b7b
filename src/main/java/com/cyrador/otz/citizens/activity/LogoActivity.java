/*
 * Splash screen that decides where the app goes on launch. onCreate binds the views and posts
 * goMain, which reads the stored login flag and asks for six runtime permissions. After the
 * permission result, a logged-out user is sent to LoginActivity, while a logged-in user causes a
 * message to be sent to handler. handler fetches that user's profile by the stored uid, saves the
 * returned fields into SpUtil and the application, and opens MainActivity. Each route that starts
 * a next screen also finishes this one.
 */
package com.cyrador.otz.citizens.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.LoginBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

import java.util.HashMap;
import java.util.Map;

public class LogoActivity extends BaseActivity {

    @BindView(R.id.vertical_text)
    QMUIVerticalTextView verticalText;

    /**
     * Created while the activity is constructed on the main thread, so goMain runs on the main
     * looper.
     */
    private Handler goHandler = new Handler();

    Runnable goMain = new Runnable() {
        @Override
        public void run() {
            try {
                // Read once, before the permission request, so routing uses the flag as it stood
                // when goMain started.
                final boolean isLogin = SpUtil.getIsLogin(context);
                ApplyPermissons(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO}, new IPermissionsCallBack() {
                    @Override
                    public void ps_CallBack(String[] permissions, int result) {
                        // Results 0 and 1 route silently; any other result first shows a toast
                        // asking for the permissions and then routes exactly the same way, so
                        // refusing permissions does not stop startup.
                        switch (result) {
                            case 0:
                            case 1:
                                if (isLogin) {
                                    // The profile refresh is handed to handler instead of being
                                    // done here; what 1 is the only value handler acts on.
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    // The safe flag is reset to 0 before leaving for the login
                                    // screen, as the logged-in path does in handler.
                                    ELApplication.getInstance().setSafe(0);
                                    startActivity(LoginActivity.class);
                                    finish();
                                }
                                break;
                            default:
                                ToastUtil.showToast(LogoActivity.this, "请给予120市民急救APP对应权限,否则某些功能可能无法使用");
                                if (isLogin) {
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    ELApplication.getInstance().setSafe(0);
                                    startActivity(LoginActivity.class);
                                    finish();
                                }
                                break;
                        }
                    }

                    @Override
                    public void p_CallBack(String permission, int result) {
                        // Per-permission results are only logged; routing depends only on
                        // ps_CallBack.
                        if (result == U_ALLOW) {
                            Log.e("1", "1");
                        }
                    }
                });


            } catch (Exception e) {
                // An exception thrown while reading the flag or starting the request is only
                // printed, and no navigation happens.
                e.printStackTrace();
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                final Map<String, String> map = new HashMap<>();
                // The uid saved at an earlier login picks whose profile UPDATE_USER returns.
                map.put("uid", SpUtil.getUserId(context));
                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        // Only a non-null response is parsed, from its string form, into LoginBean
                        // and stored.
                        if (response != null) {
                            LoginBean bean = new Gson().fromJson(response + "", LoginBean.class);
                            SpUtil.setUserName(context, bean.getData().getName());
                            // Numeric id and sex are stored as strings by concatenating them with
                            // an empty string.
                            SpUtil.setUserId(context, bean.getData().getId() + "");
                            SpUtil.setImageHead(context, bean.getData().getImage());
                            SpUtil.setMobile(context, bean.getData().getMobile());
                            SpUtil.setSex(context, bean.getData().getSex() + "");
                            SpUtil.setUserToken(context, bean.getData().getAccess_token());
                            // The id and token are also handed to the application as its
                            // authentication values.
                            ELApplication.getInstance().setAuthentication(bean.getData().getId() + "", bean.getData().getAccess_token());
                            ELApplication.getInstance().setSafe(0);
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, context, true).execute(UrlIds.UPDATE_USER, map, HttpConstantValue.TYPE_GET);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);
        // A zero delay still defers goMain until onCreate has returned and the layout is set,
        // because it is queued on the main looper.
        goHandler.postDelayed(goMain, 0L);
    }


    /**
     * This override and the three below only call through to the base class and add no behavior.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
