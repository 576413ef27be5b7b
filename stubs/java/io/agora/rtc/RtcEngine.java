// Stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc): a plain stand-in for a media engine (no audio or video flows); joining and leaving answer on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;
    private static int nextUid = 1000;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Makes the engine; it replaces (and destroys) any earlier one.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        destroy();
        instance = new RtcEngine(handler);
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Destroys the engine made last; its callbacks still pending are dropped.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            instance = null;
        }
    }

    /**
     * Always returns 0 and turns nothing on in this stub, whereas in the SDK this call enables the
     * video module.
     */
    public int enableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    /**
     * The configuration is ignored here; the SDK applies it to the video encoder.
     */
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    /**
     * Answers onJoinChannelSuccess(channel, uid, elapsed) on the main thread; uid 0 gets a new id.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        // In this stub, ids given for uid 0 count up from 1000, while the SDK assigns the id
        // itself.
        final int uid = optionalUid != 0 ? optionalUid : nextUid++;
        final long joinedAt = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    handler.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - joinedAt));
                }
            }
        });
        return 0;
    }

    /**
     * Answers onLeaveChannel(RtcStats) on the main thread.
     */
    public int leaveChannel() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            }
        });
        return 0;
    }

    /**
     * Always 0 with no camera in use in this stub, where the SDK switches between the front and
     * rear camera.
     */
    public int switchCamera() {
        return 0;
    }
}
