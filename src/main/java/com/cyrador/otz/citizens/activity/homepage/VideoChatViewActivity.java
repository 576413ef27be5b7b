/*
 * Places an outgoing audio or video call. It repeatedly sends a JSON invitation to one peer over
 * the Agora RTM client, while it joins an Agora RTC channel and plays a ringtone locally. onCreate
 * reads the channel, callee and mode from the Intent and registers an RTM listener. initUI then
 * starts a five-second invitation timer, creates the engine, joins the channel and starts a
 * looping ringtone. Plain-text replies from the peer drive the rest: "1" stops the ringing and the
 * timer and marks the call answered, and "2" ends the call. Ending goes through leaveChannel,
 * whose onLeaveChannel callback calls finish; onDestroy then releases the engine and the player.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.util.ChatManager;
import com.cyrador.otz.citizens.util.SpUtil;
import com.vondear.rxtool.RxTimeTool;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatViewActivity extends BaseActivity {

    /**
     * Created in initializeEngine; leaveChannel checks it for null to decide whether to wait for a
     * callback or finish at once.
     */
    private RtcEngine mRtcEngine;

    /**
     * Holds the renderer surface that setupLocalVideo binds to the local user (uid 0);
     * removeRemoteVideo detaches it from the container.
     */
    private SurfaceView mRemoteView;

    private RtmClient mRtmClient;

    private ChatManager mChatManager;

    private RelativeLayout mRemoteContainer;

    private ImageView mCallBtn;

    private ImageView mSwitchCameraBtn;

    /**
     * onCreate overwrites these defaults with Intent extras, and getStringExtra returns null for
     * any extra the starter did not put.
     */
    private String channel = "";
    /**
     * A value of "1" selects the video branch in initEngineAndJoinChannel; any other value runs
     * audio only.
     */
    private String mediaType = "0";
    private String helpMode = "";
    private String callId = "";
    /**
     * The RTM peer id that every invitation and hang-up message is sent to.
     */
    private String callNumber = "";

    private RtmClientListener mClientListener;

    private MediaPlayer mMediaPlayer;

    /**
     * Holds the most recently sent payload, which is rebuilt on each send.
     */
    private JSONObject jsonObject;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_listener_tip)
    TextView tvListenerTip;
    @BindView(R.id.rel_show_before)
    RelativeLayout relShowBefore;
    @BindView(R.id.icon_padding)
    RelativeLayout iconPadding;
    @BindView(R.id.btn_end_call)
    ImageView btnEndCall;
    @BindView(R.id.rel_btn_end_call)
    RelativeLayout relBtnEndCall;
    @BindView(R.id.rel_btn_call)
    RelativeLayout relBtnCall;
    @BindView(R.id.tv_switc_camera)
    TextView tvSwitcCamera;
    @BindView(R.id.rel_switch_camera)
    RelativeLayout relSwitchCamera;
    @BindView(R.id.control_panel)
    RelativeLayout controlPanel;
    @BindView(R.id.activity_video_chat_view)
    RelativeLayout activityVideoChatView;

    /**
     * Subscription of the repeating invitation timer. It is disposed when the peer answers or
     * hangs up, and in finish.
     */
    private Disposable call;
    /**
     * Checked on each timer tick; while it is true, each tick sends a message with callState "0".
     */
    private boolean isCall = true;

    /**
     * endCall passes this to setResult. It stays 1001 unless a "1" reply arrives first, which sets
     * it to 1002, so a result of 1002 marks a call the peer accepted.
     */
    private int resultCode = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_view);
        ButterKnife.bind(this);
        channel = getIntent().getStringExtra("call_channel");
        callId = getIntent().getStringExtra("callId");
        callNumber = getIntent().getStringExtra("callNumber");
        mediaType = getIntent().getStringExtra("mediaTYpe");
        helpMode = getIntent().getStringExtra("helpMode");
        relShowBefore.setVisibility(View.VISIBLE);
        tvUserName.setText("");
        tvListenerTip.setText("正在等待对方接受邀请...");
        // The RTM client comes from the application-wide ChatManager; the listener registered here
        // is removed again in onDestroy.
        mChatManager = ELApplication.getInstance().getChatManager();
        mRtmClient = mChatManager.getRtmClient();

        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);

        // Runs after the listener is registered, so a reply to the first invitation already has a
        // receiver.
        initUI();
    }

    private void initUI() {
        mRemoteContainer = findViewById(R.id.remote_video_view_container);
        mCallBtn = findViewById(R.id.btn_call);
        mSwitchCameraBtn = findViewById(R.id.btn_switch_camera);

        // Re-send the call invitation every 5 seconds until the peer answers
        call = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Runs on the main thread. Tick 0 fires at once and later ticks follow every 5
                    // s, so by 12 s three invitations (ticks 0, 1 and 2) have been sent.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isCall) {
                            sendJsonMessage(mediaType, callId, channel, SpUtil.getUserName(context), ELApplication.getInstance().getLocationStr(),
                                    SpUtil.getMobile(context), helpMode, "0", RxTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                });

        // The engine is created and joins the channel straight away, without waiting for the peer
        // to accept.
        initEngineAndJoinChannel();

        // The ringtone starts last; a "1" reply or finish stops it.
        PlaySound(context);
    }

    /**
     * The engine must exist before enableVideo or enableAudio, and the render view must be
     * attached before joining. For "1" the container and the camera switch are shown and the call
     * button is hidden. Otherwise the container is gone and only audio is enabled, though the
     * encoder config and the local canvas are still set up.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        if (mediaType.equals("1")) {
            mRemoteContainer.setVisibility(View.VISIBLE);
            mRtcEngine.enableVideo();
            relSwitchCamera.setVisibility(View.VISIBLE);
            relBtnCall.setVisibility(View.INVISIBLE);
        } else {
            mRemoteContainer.setVisibility(View.GONE);
            mRtcEngine.enableAudio();
        }
        setupVideoConfig();
        setupLocalVideo();
        joinChannel();
        // The waiting panel shown in onCreate is hidden as soon as joinChannel returns.
        relShowBefore.setVisibility(View.GONE);
    }

    private void joinChannel() {
        // No token is passed, and uid 0 leaves the engine to assign this user's id.
        mRtcEngine.joinChannel(null, channel, "Extra Optional Data", 0);
    }

    private void setupVideoConfig() {
        // Encodes at 640x360 and 15 fps, locked to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    private void setupLocalVideo() {
        // Clears any earlier view, so repeated setup does not stack surfaces in the container.
        if (mRemoteContainer.getChildCount() > 0)
            mRemoteContainer.removeAllViews();
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        // Media-overlay Z order together with a translucent holder lets this surface draw above
        // other surfaces in the window.
        mRemoteView.setZOrderMediaOverlay(true);
        mRemoteView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mRemoteContainer.addView(mRemoteView);
        // uid 0 in the canvas refers to the local user; RENDER_MODE_HIDDEN fills the view and
        // crops whatever does not fit.
        mRtcEngine.setupLocalVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void initializeEngine() {
        try {
            // Any creation failure is rethrown as a RuntimeException carrying the stack trace, so
            // the activity stops instead of going on with a null engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // Completes the hang-up path: leaveChannel triggers this callback, and finish then stops
        // the ringtone and the timer.
        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            finish();
        }
    };

    /**
     * Accepts a null view; the field is cleared either way, so later calls do nothing.
     */
    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    @Override
    protected void onDestroy() {
        // Releases the engine through the static destroy. It also detaches the listener from the
        // shared ChatManager, so replies no longer reach this activity, and releases the player
        // that finish only stopped.
        super.onDestroy();

        RtcEngine.destroy();
        EventBus.getDefault().unregister(this);
        mChatManager.unregisterListener(mClientListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * With an engine present, closing waits for the onLeaveChannel callback instead of calling
     * finish here.
     */
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        } else {
            finish();//如果引擎是空的，说明没有初始化，直接关闭activity
        }
    }

    /**
     * Referenced from the layout by name; does nothing before the engine exists.
     */
    public void onSwitchCameraClicked(View view) {
        if (mRtcEngine != null) {
            mRtcEngine.switchCamera();
        }
    }

    /**
     * The hang-up message (callState "2") is sent before endCall, so the peer is told even though
     * this screen then closes.
     */
    public void onCallClicked(View view) {
        sendJsonMessage(mediaType, callId, channel, SpUtil.getUserName(context), ELApplication.getInstance().getLocationStr(),
                SpUtil.getMobile(context), helpMode, "2", RxTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
        endCall();
    }

    private void endCall() {
        // The result is set before leaving, so it is already in place when finish runs.
        setResult(resultCode);
        removeRemoteVideo();
        leaveChannel();
    }

    private void sendMessageToPeer(String peerId, String message) {
        // The RTM body is plain text; the JSON string goes in as text and is sent with the
        // ChatManager's shared send options.
        RtmMessage rtmMessage = mRtmClient.createMessage();
        rtmMessage.setText(message);

        mRtmClient.sendMessageToPeer(peerId, rtmMessage, mChatManager.getSendMessageOptions(),

                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        final int errorCode = errorInfo.getErrorCode();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (errorCode) {
                                }
                            }
                        });
                    }
                });
    }


    private void sendJsonMessage(String mediaType, String calleeId, String channelId, String username, String locationName,
                                 String phone, String helpMode, String callState, String callTime) {
        // Each send builds a fresh object, so each tick carries a new callTime. A null argument,
        // such as a missing extra, removes that key rather than throwing, and the remaining keys
        // are still sent.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("mediaType", mediaType);
            jsonObject.put("calleeID", calleeId);
            jsonObject.put("channelID", channelId);
            jsonObject.put("username", username);
            jsonObject.put("locationName", locationName);
            jsonObject.put("phone", phone);
            jsonObject.put("helpMode", helpMode);
            jsonObject.put("callState", callState);////------0呼叫   1拨打成功 2挂断
            jsonObject.put("callTime", callTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Addressed to callNumber; calleeId travels only inside the payload.
        sendMessageToPeer(callNumber, jsonObject.toString());
    }

    public void PlaySound(Context context) {
        // Uses the device's default ringtone, which loops until stop is called.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // An existing player is reused rather than replaced.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.setDataSource(context, notification);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        if (call != null && !call.isDisposed()) {
            call.dispose();
        }
        super.finish();
    }

    /**
     * Receives peer replies through the shared ChatManager. Each callback is moved to the UI
     * thread because it touches views and the player.
     */
    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (state) {

                    }
                }
            });
        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String messagePeerId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = rtmMessage.getText();
                        // Replies are bare strings rather than JSON; text other than "1" or "2" is
                        // ignored.
                        if (!"".equals(text)) {
                            if (text.equals("1")) {//拨打成功
                                if (mMediaPlayer != null)
                                    mMediaPlayer.stop();
                                // Switching to 1002 here changes what a later endCall passes to
                                // setResult.
                                resultCode = 1002;
                                relShowBefore.setVisibility(View.GONE);
                                tvListenerTip.setVisibility(View.GONE);
                                if (call != null && !call.isDisposed()) {
                                    call.dispose();
                                }
                            }
                            if (text.equals("2")) {//挂断
                                // endCall only starts leaving the channel, so the timer is also
                                // disposed here to stop invitations before finish runs.
                                endCall();
                                if (call != null && !call.isDisposed()) {
                                    call.dispose();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onTokenExpired() {

        }
    }


}
