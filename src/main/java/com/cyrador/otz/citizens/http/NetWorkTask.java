/*
 * Sends one form-encoded GET or POST through OkGo and routes the reply to an INetWorkCallBack.
 * execute unpacks the request code, parameter map and method type, looks up the URL in UrlStrings
 * and calls sendRequest. sendRequest tags the request with this task and adds the app's
 * authentication header. A body whose BaseBean code is missing or "200" reaches the callback as
 * the raw string; any other code goes to ELApplication.doErrorCode instead. The optional loading
 * dialog, a 10-second timeout with retry and a destroy hook share tipDialog, mhandler and the
 * request fields that execute stores.
 */
package com.cyrador.otz.citizens.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.bean.BaseBean;
import com.cyrador.otz.citizens.listener.OnSureClickLitener;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.view.ErrorDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class NetWorkTask {
    /**
     * Used to build dialogs and toasts and handed to doErrorCode on a non-200 code.
     */
    Context context;

    INetWorkCallBack iNetWorkCallBack;

    private boolean LoadingBar = false;

    /**
     * Stays null with the two-argument constructor, so failures then show only a toast. The
     * callbacks may replace it with a failure dialog, and delayed dismissals read whichever dialog
     * the field holds when they run.
     */
    QMUITipDialog tipDialog;

    /**
     * Together with requestCode, type and url, this is set by execute so the timeout retry can
     * resend the same request; these fields only hold a real request once execute has run.
     */
    Map<String, String> map;

    int requestCode;

    int type;

    String url;

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Leaves tipDialog null, so there is no loading dialog, no timeout and no destroy hook; an
     * empty body then shows a toast and a failed request shows nothing.
     */
    public NetWorkTask(INetWorkCallBack iNetWorkCallBack, Context context) {
        this.context = context;
        this.iNetWorkCallBack = iNetWorkCallBack;
    }

    /**
     * Builds the loading dialog whether or not loading is true, but shows it, arms the timeout and
     * hooks the lifecycle only when it is. A built but hidden dialog is still non-null, so an
     * empty success body later shows the failure dialog.
     */
    public NetWorkTask(INetWorkCallBack iNetWorkCallBack, Context context, final boolean loading) {
        this.context = context;
        try {
            //注意此处使用成员变量定义的Dialog
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(String.format("正在加载%s", ""))
                    .create();
            if (loading) {
                if (tipDialog != null) {
                    tipDialog.show();
                    //加载10秒仍未结束时提示超时，并可重新发起请求
                    mhandler.postDelayed(() -> {
                        // The success and error callbacks dismiss the loading dialog, so it is
                        // still showing after 10000 ms only if no reply has arrived yet.
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                            ErrorDialog.showTimeOut(context, new OnSureClickLitener() {
                                @Override
                                public void onItemClick() {
                                    //取消仍未结束的原请求，避免回调两次
                                    OkGo.getInstance().cancelTag(NetWorkTask.this);
                                    // Resends through sendRequest with the fields execute stored,
                                    // but without a new loading dialog or timer, so a second stall
                                    // brings no further timeout prompt.
                                    sendRequest(requestCode, type, url, map);
                                }
                            });
                        }
                    }, 10000);
                    //界面销毁时移除超时提示并取消未结束的请求
                    if (context instanceof LifecycleOwner) {
                        ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                            // Inside this lambda, this is the NetWorkTask, the same tag that
                            // sendRequest sets. Clearing the handler drops a pending timeout or
                            // dialog dismissal so neither runs after the screen is gone; only a
                            // LifecycleOwner context gets this hook.
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                mhandler.removeCallbacksAndMessages(null);
                                OkGo.getInstance().cancelTag(this);
                            }
                        });
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the callback is assigned even when building or showing the
            // dialog throws, which is only logged.
            this.iNetWorkCallBack = iNetWorkCallBack;
        }
    }

    public void execute(Object... params) {
        // Expects params as (Integer request code, HashMap<String,String> parameters, Integer
        // method type). A different type throws ClassCastException, and fewer than three elements
        // throws ArrayIndexOutOfBoundsException. Example: execute(UrlIds.LOGIN, params,
        // HttpConstantValue.TYPE_POST) resolves getUrl(1001) and sends a POST.
        this.requestCode = (int) params[0];
        map = (HashMap<String, String>) params[1];
        type = (int) params[2];
        url = UrlStrings.getUrl(requestCode);
        sendRequest(requestCode, type, url, map);

    }


    final void sendRequest(final int requestCode, int type, String url, Map<String, String> map) {
        // Only TYPE_GET (0) and TYPE_POST (1) have cases. Any other type, including GET_TYPE,
        // TYPE_PUT and TYPE_DELETE, sends nothing and never calls back.
        switch (type) {
            case HttpConstantValue.TYPE_GET:
                // The tag lets cancelTag(this) in the timeout retry and in the destroy hook cancel
                // this request. The authentication header is read on every send, so a retry uses
                // the current value.
                OkGo.<String>get(url).tag(this)
                        .params(map)
                        .headers("Content-Type", "application/x-www-form-urlencoded")
                        .headers("authentication", ELApplication.getInstance().getAuthentication()).execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null or empty body counts as failure, and the caller's callback is
                            // not invoked.
                            if (response.body() != null && !response.body().equals("")) {
                                String result = response.body();
                                if (tipDialog != null && tipDialog.isShowing()) {
                                    tipDialog.dismiss();
                                }
                                // Malformed JSON makes Gson throw, and the catch below turns that
                                // into the generic toast. The callback always receives the raw
                                // string rather than the BaseBean, so callers parse their own
                                // type.
                                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                                if (bean == null || null == bean.getCode()) {
                                    iNetWorkCallBack.onNetWorkResponse(requestCode, result);
                                } else {
                                    String code = bean.getCode();
                                    // The code is compared as a string, so only exactly "200"
                                    // counts as success. Every other code is handed to doErrorCode
                                    // and never reaches the callback.
                                    switch (code) {
                                        case "200":
                                            iNetWorkCallBack.onNetWorkResponse(requestCode, result);
                                            break;
                                        default:
                                            ELApplication.getInstance().doErrorCode(result, context);
                                            break;
                                    }
                                }
                            } else {
                                if (tipDialog == null) {
                                    ToastUtil.showToast(context, "请求异常,请重试");
                                } else {
                                    tipDialog.dismiss();
                                    // Swaps in a failure dialog for 1500 ms; the delayed lambda
                                    // dismisses whatever tipDialog holds at the moment it fires.
                                    tipDialog = new QMUITipDialog.Builder(context)
                                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                            .setTipWord("请求异常,请重试")
                                            .create();
                                    tipDialog.show();
                                    if (tipDialog.isShowing()) {
                                        mhandler.postDelayed(() -> tipDialog.dismiss(), 1500);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // This catch also traps exceptions thrown by the caller's
                            // onNetWorkResponse and reports them with the same retry toast.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求异常,请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            // A transport or HTTP failure never reaches the callback. The failure
                            // dialog appears only if the loading dialog was showing, so the
                            // two-argument constructor or a hidden dialog gives no visible
                            // message.
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                                tipDialog = new QMUITipDialog.Builder(context)
                                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                        .setTipWord("请求异常")
                                        .create();
                                tipDialog.show();
                            }
                            if (tipDialog != null && tipDialog.isShowing()) {
                                mhandler.postDelayed(() -> tipDialog.dismiss(), 1500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case HttpConstantValue.TYPE_POST:
                // Handles the reply exactly like the GET branch and differs only in the HTTP
                // method, so a change to one branch needs the same change in the other.
                OkGo.<String>post(url).tag(this)
                        .params(map)
                        .headers("Content-Type", "application/x-www-form-urlencoded")
                        .headers("authentication", ELApplication.getInstance().getAuthentication()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.body() != null && !response.body().equals("")) {
                                String result = response.body();
                                if (tipDialog != null && tipDialog.isShowing()) {
                                    tipDialog.dismiss();
                                }
                                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                                if (bean == null || null == bean.getCode()) {
                                    iNetWorkCallBack.onNetWorkResponse(requestCode, result);

                                } else {
                                    String code = bean.getCode();
                                    switch (code) {
                                        case "200":
                                            iNetWorkCallBack.onNetWorkResponse(requestCode, result);
                                            break;
                                        default:
                                            ELApplication.getInstance().doErrorCode(result, context);
                                            break;
                                    }
                                }
                            } else {
                                if (tipDialog == null) {
                                    ToastUtil.showToast(context, "请求异常,请重试");
                                } else {
                                    tipDialog.dismiss();
                                    tipDialog = new QMUITipDialog.Builder(context)
                                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                            .setTipWord("请求异常,请重试")
                                            .create();
                                    tipDialog.show();
                                    if (tipDialog.isShowing()) {
                                        mhandler.postDelayed(() -> tipDialog.dismiss(), 1500);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "请求异常,请重试");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                                tipDialog = new QMUITipDialog.Builder(context)
                                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                        .setTipWord("请求异常")
                                        .create();
                                tipDialog.show();
                            }
                            if (tipDialog != null && tipDialog.isShowing()) {
                                mhandler.postDelayed(() -> tipDialog.dismiss(), 1500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }
}
