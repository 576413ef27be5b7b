/*
 * Implements the shared base screen that the app's activities extend, holding a permission request
 * helper, a keyboard hider and common lifecycle setup. ApplyPermissons stores the caller's
 * IPermissionsCallBack in ps_callback, asks the system only for permissions not yet granted, and
 * onRequestPermissionsResult later reports the outcome through that same field. onCreate marks the
 * application state, registers the activity with RxActivityTool, makes the status bar translucent,
 * and sets context and a MediaPlayer that onDestroy releases. Subclasses must call super.onCreate
 * before using context.
 */
package com.cyrador.otz.citizens.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity
 */

public class BaseActivity extends AppCompatActivity {


    /**
     * Loaded from R.raw.warning in onCreate and released in onDestroy; it stays null if creation
     * fails.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Shared between ApplyPermissons and onRequestPermissionsResult; each new request replaces it,
     * so only the most recent caller receives results.
     */
    IPermissionsCallBack ps_callback;
    /**
     * Set to this in onCreate, so it is null before that call.
     */
    public Context context;
    /**
     * 系统状态权限
     */
    public static final String P_STATUS = Manifest.permission.READ_PHONE_STATE;
    /**
     * 存储权限
     *
     */
    public static final String P_SD = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 相机权限
     */
    public static final String P_CAMERA = Manifest.permission.CAMERA;
    /**
     * GPS权限
     */
    public static final String P_GPS = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * 打电话权限
     */
    public static final String P_CALL = Manifest.permission.CALL_PHONE;

    /**
     * 录音
     */
    public static final  String P_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    /**
     * 已经授权
     */
    public static final int U_ALLOW = PackageManager.PERMISSION_GRANTED;
    /**
     * 拒绝授权
     */
    public static final int U_DENIED = PackageManager.PERMISSION_DENIED;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code selects single or multiple permission handling; codes other than 100
        // and 200 are ignored.
        switch (requestCode) {
            case 100:
                //单个权限拒绝或者授权
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted result is passed as U_ALLOW and a denied one as U_DENIED.
                    ps_callback.p_CallBack(permissions[0], U_ALLOW);
                } else {
                    ps_callback.p_CallBack(permissions[0], U_DENIED);
                }
                break;
            // Code 200 is the one ApplyPermissons uses, so results of its requests arrive here.
            case 200:
                //用于多个权限同时申请    注意不要一次性申请过多权限
                List<String> allow = new ArrayList<>(); // 同意权限
                // Results are matched to permissions by index, e.g. [CAMERA, GPS] with [GRANTED,
                // DENIED] gives allow [CAMERA] and deny [GPS].
                List<String> deny = new ArrayList<>(); //拒绝权限
                // 选择 同意拒绝
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allow.add(permissions[i]);
                    } else {
                        deny.add(permissions[i]);
                    }
                }
                //回调结果
                if (allow.size() == permissions.length) {
                    //全部同意后回调此方法
                    ps_callback.ps_CallBack(permissions, U_ALLOW);
                } else {
                    //未全部同意后回调此方法
                    String[] deny_array = new String[deny.size()];
                    // Only the refused permissions are passed back; in the example above the
                    // callback gets [GPS] with U_DENIED and never hears that CAMERA was granted.
                    ps_callback.ps_CallBack(deny.toArray(deny_array), U_DENIED);

                }
                break;
        }
    }


    /**
     * desc:权限申请    注意不要一次性申请过多权限
     */
    public void ApplyPermissons(String[] permissions, IPermissionsCallBack ps_callback) {
        // Stored before the request so the asynchronous result handler can reach it.
        this.ps_callback = ps_callback;
        try {

            List<String> deny = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // Already granted permissions are filtered out so the user is only asked for
                // missing ones.
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                    deny.add(permissions[i]);
                }
            }
            if (deny.size() > 0) {
                String[] deny_array = new String[deny.size()];
                deny.toArray(deny_array);
                // The result comes back later through onRequestPermissionsResult with code 200.
                ActivityCompat.requestPermissions(this, deny_array, 200);

            } else {
                //权限已经全部同意 回调此方法
                ps_callback.ps_CallBack(permissions, U_ALLOW);
            }
        } catch (Exception e) {
            // If anything throws here, the error is printed and no result is reported to the
            // callback.
            e.printStackTrace();
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hintKb() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs a focused view's window token; with nothing focused the call does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard the user explicitly forced open.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before the setup below, which depends on the activity being created.
        super.onCreate(savedInstanceState);

        // 安全模式
        ELApplication.getInstance().setSafe(1);
        //添加Activity
        RxActivityTool.addActivity(this);
        //修改状态栏为透明
        QMUIStatusBarHelper.translucent(this);
        context = this;
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why
        // onDestroy checks for null.
        mediaPlayer = MediaPlayer.create(context, R.raw.warning);
    }

    /**
     * 启动界面
     *
     * @param activityClass 要启动的Activity类
     */
    public void startActivity(Class activityClass) {
        // Builds an explicit intent with no extras; callers needing extras build their own Intent.
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * 按键事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ELApplication.getInstance().getSafe();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player; nulling prevents use after release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
