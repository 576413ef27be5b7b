/*
 * Counts down five seconds on screen, then posts the user's location as a help request. On a
 * success code it shows the success card and emits a help event over the shared socket carrying
 * the returned recipient and call id; any failure shows the error card. Cancel stops the countdown
 * and closes the screen. Send again stops the countdown, restores the countdown views and sends at
 * once. onDestroy disposes the countdown, cancels requests tagged with this activity and
 * disconnects the shared socket.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.OneKeyHelpBean;
import com.cyrador.otz.citizens.http.UrlStrings;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.SingleSocket;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OneKeyHelpActivity extends BaseActivity {

    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rel_number)
    RelativeLayout relNumber;
    @BindView(R.id.send_successful)
    CardView sendSuccessful;
    @BindView(R.id.send_again)
    Button sendAgain;
    @BindView(R.id.send_error)
    CardView sendError;
    /**
     * Holds the countdown subscription. Each stop path disposes it and sets it to null, and the
     * tick handler returns early once it is null.
     */
    Disposable timer;

    private Socket mSocket;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_one_key_help);
        ButterKnife.bind(this);

        // Loading dialog shown for each request and dismissed in both the success and error
        // callbacks.
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(String.format("正在加载%s", ""))
                .create();

        mSocket = SingleSocket.getInstance().getSocket();

        // Both run after the views are bound, because the first tick writes to tvNumber.
        initEvent();
        countDown();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.cancel, R.id.send_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Stopping the countdown first means no later tick can start a request while the
                // screen closes.
                if (timer != null && !timer.isDisposed()) {
                    timer.dispose();
                    timer = null;
                }
                finish();
                break;
            case R.id.send_again:
                // Without disposing here, a countdown still running would send a second request
                // when it reached zero.
                if (timer != null && !timer.isDisposed()) {
                    timer.dispose();
                    timer = null;
                }
                // Shows the countdown card and number again while the new request runs. The number
                // keeps its last value because the countdown is not restarted.
                cardView.setVisibility(View.VISIBLE);
                relNumber.setVisibility(View.VISIBLE);
                sendError.setVisibility(View.GONE);
                sendSuccessful.setVisibility(View.GONE);

                initData();
                break;
        }
    }


    private void initEvent() {
        // The connect listener has an empty body, so connecting triggers no action here.
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        });
    }


    private void initData() {
        tipDialog.show();

        // The location text and coordinates come from the application object and are sent as form
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("address", ELApplication.getInstance().getLocationStr());
        map.put("accuracy", ELApplication.getInstance().getLongitude());
        map.put("latitude", ELApplication.getInstance().getLatitude());
        // Tagging with the activity lets onDestroy cancel the request through cancelTag.
        OkGo.<String>post(UrlStrings.getUrl(UrlIds.ONE_KEY_HELP))
                .tag(this)
                .params(map)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("authentication", ELApplication.getInstance().getAuthentication())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            tipDialog.dismiss();
                            // A null body becomes the text "null", which Gson parses to a null
                            // bean. The NullPointerException that follows is caught below, which
                            // shows the error card.
                            OneKeyHelpBean bean = new Gson().fromJson("" + response.body(), OneKeyHelpBean.class);
                            // Only code 200 counts as success. Any other code shows the error card
                            // along with the server's message.
                            if (bean.getCode() == 200) {
                                cardView.setVisibility(View.GONE);
                                relNumber.setVisibility(View.GONE);
                                sendError.setVisibility(View.GONE);
                                sendSuccessful.setVisibility(View.VISIBLE);

                                ToastUtil.showToast(context, bean.getMessage());

                                // The socket payload uses the returned data. If data is null, the
                                // NullPointerException is caught below and the error card is
                                // shown.
                                JSONObject object = new JSONObject();
                                object.put("reciveUser", bean.getData().getReciveUser());
                                object.put("callId", bean.getData().getCallId());
                                mSocket.emit("help", object.toString());

                            } else {
                                showSendError();
                                ToastUtil.showToast(context, bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Parse failures, a null bean and JSON building errors all end here.
                            e.printStackTrace();
                            showSendError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        showSendError();
                    }
                });
    }

    // The error card, which offers send_again, in place of the others.
    private void showSendError() {
        cardView.setVisibility(View.GONE);
        relNumber.setVisibility(View.GONE);
        sendError.setVisibility(View.VISIBLE);
        sendSuccessful.setVisibility(View.GONE);
    }

    // Counts down from 5 once per second and sends the help request when it reaches zero.
    private void countDown() {
        // interval(0, 1s) emits 0 at once and then 1 to 5 a second apart, and take(6) ends it
        // after 5. Ticks 0 to 4 show 5 down to 1, and tick 5, about five seconds in, sends the
        // request. observeOn moves each tick to the main thread so views can be updated.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long num) throws Exception {
                        // Ticks are posted to the main thread. The first one therefore runs after
                        // onCreate has assigned timer, and ticks still queued after a dispose find
                        // timer null and stop here.
                        if (timer == null) {
                            return;
                        }
                        if (num < 5 && !timer.isDisposed()) {
                            tvNumber.setText("" + (5 - num));
                        }
                        if (num == 5) {
                            initData();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a countdown still running when the screen closes by any path other
        // than cancel.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        OkGo.getInstance().cancelTag(this);
        SingleSocket.getInstance().disConnect();
    }
}
