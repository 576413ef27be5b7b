/*
 * Screen for placing a voice or video help call. The two tabs set type and swap their backgrounds.
 * iv_call and iv_video request storage, camera and microphone permissions, then POST location plus
 * call flags to the CALL_TO_SERVER endpoint. The parsed CallToServerBean in bean is shared with
 * the hang-up paths. If the server reports isHave 0, the wait panel appears and a socket listener
 * on "call:" plus the call id starts VideoChatViewActivity once that event arrives; otherwise the
 * chat starts at once. Ending the call, or a 1001/1002 result from the chat, emits hang_up with
 * the call id over the shared socket, which onDestroy disconnects.
 */
package com.cyrador.otz.citizens.activity.onetwozero;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.cyrador.otz.citizens.activity.homepage.VideoChatViewActivity;
import com.cyrador.otz.citizens.bean.CallToServerBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;
import com.cyrador.otz.citizens.util.SingleSocket;
import com.cyrador.otz.citizens.util.ToastUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneTwoZeroCallActivity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_call_me)
    TextView tvCallMe;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.tv_call_he)
    TextView tvCallHe;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.btn_end_call)
    ImageView btnEndCall;
    @BindView(R.id.rel_bg)
    RelativeLayout relBg;
    @BindView(R.id.rel_wait)
    RelativeLayout relWait;
    /**
     * Socket shared through SingleSocket; the hang-up emits and the per-call listener all go
     * through it.
     */
    private Socket mSocket;
    /**
     * 0 while tv_call_me is selected (the default) and 1 for tv_call_he. It is sent as isMe
     * "1"/"2" and passed on as helpMode.
     */
    int type = 0;
    /**
     * Stays null until a call request gets a non-null response, and each later response replaces
     * it. Hang-up code reads callId from it.
     */
    CallToServerBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onetwozero_call);
        ButterKnife.bind(this);
        mSocket = SingleSocket.getInstance().getSocket();
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    @OnClick({R.id.tv_call_me, R.id.tv_call_he, R.id.iv_call, R.id.iv_video, R.id.iv_return, R.id.btn_end_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_me:
                // The selected tab gets the pink frame and the other tab reverts to gray, so the
                // highlight always matches type.
                type = 0;
                tvCallMe.setBackgroundResource(R.drawable.ripple_pink_frame);
                tvCallHe.setBackgroundResource(R.drawable.ripple_gray_no_frame);
                break;
            case R.id.tv_call_he:
                type = 1;
                tvCallHe.setBackgroundResource(R.drawable.ripple_pink_frame);
                tvCallMe.setBackgroundResource(R.drawable.ripple_gray_no_frame);
                break;
            case R.id.iv_call:
                // iv_call sends isVideo "2" with mediaType "0". iv_video sends "1" with "1".
                call("2", type == 0 ? "1" : "2", "0");
                break;
            case R.id.iv_video:
                // Example: after tapping tv_call_he (type 1), iv_video calls call("1", "2", "1").
                call("1", type == 0 ? "1" : "2", "1");
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_end_call:
                // If no call response has arrived yet, bean is null. The resulting exception is
                // caught here, so finish still runs.
                try {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("callId", bean.getData().getCallId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("hang_up", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    /**
     * isVideo and isMe go to the server. mediaType is only forwarded to VideoChatViewActivity.
     */
    private void call(final String isVideo, final String isMe, final String mediaType) {
        // All three permissions are requested together before any network request is made.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        ApplyPermissons(permissions, new IPermissionsCallBack() {
            @Override
            public void p_CallBack(String unAllowPermission, int requestCode) {

            }

            @Override
            public void ps_CallBack(String[] unAllowPermission, int requestCode) {
                // Request codes 0 and 1 go on to place the call; any other code only shows a
                // toast.
                switch (requestCode) {
                    case 0:
                    case 1:
                        Map map = new HashMap();
                        map.put("address", ELApplication.getInstance().getLocationStr());
                        map.put("accuracy", ELApplication.getInstance().getLongitude());
                        map.put("latitude", ELApplication.getInstance().getLatitude());
                        map.put("isVideo", isVideo);
                        map.put("isMe", isMe);
                        // NetWorkTask posts the map to UrlIds.CALL_TO_SERVER and reports back
                        // through onNetWorkResponse.
                        new NetWorkTask(new INetWorkCallBack() {
                            @Override
                            public void onNetWorkResponse(int requestCode, Object response) {
                                // A null response is ignored, so the screen stays as it was and no
                                // chat starts.
                                if (response != null) {
                                    // The response is stringified and parsed by Gson. The result
                                    // replaces any earlier bean, so later hang-ups use the newest
                                    // callId.
                                    bean = new Gson().fromJson(response + "", CallToServerBean.class);
                                    // isHave 0 selects the waiting path; any other value starts
                                    // the chat straight away.
                                    if (bean.getData().getIsHave() == 0) {
                                        relBg.setVisibility(View.GONE);
                                        relWait.setVisibility(View.VISIBLE);
                                        /** 监控是否有客服回应 */
                                        mSocket.on("call:" + bean.getData().getCallId(), new Emitter.Listener() {
                                            @Override
                                            public void call(Object... args) {
                                                // The callNumber extra comes from the first socket
                                                // event argument rather than from bean.
                                                if (bean != null) {
                                                    Intent intent = new Intent(context, VideoChatViewActivity.class)
                                                            .putExtra("mediaTYpe", mediaType).putExtra("helpMode", type + "")
                                                            .putExtra("call_channel", bean.getData().getCall_channel())
                                                            .putExtra("callId", bean.getData().getCallId())
                                                            .putExtra("callNumber", args[0] + "");
                                                    // This path finishes the screen right after starting
                                                    // the chat, so 1001/1002 results never return here.
                                                    // The direct path below stays open and receives
                                                    // them.
                                                    startActivityForResult(intent, 1);
                                                    finish();
                                                }
                                            }
                                        });
                                        // The toast is shown right after the listener is
                                        // registered, while the wait panel is visible.
                                        ToastUtil.showToast(context, "所有话务员繁忙，请等待");
                                    } else {
                                        // On this path callNumber comes from the server response,
                                        // and the screen stays open under request code 1.
                                        Intent intent = new Intent(context, VideoChatViewActivity.class).putExtra("mediaTYpe", mediaType).
                                                putExtra("helpMode", type + "").putExtra("call_channel", bean.getData().getCall_channel())
                                                .putExtra("callId", bean.getData().getCallId())
                                                .putExtra("callNumber", bean.getData().getCallNumber());
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            }
                        }, context, true).execute(UrlIds.CALL_TO_SERVER, map, HttpConstantValue.TYPE_POST);
                        break;
                    default:
                        // Permissions are not retried here; the user has to tap again.
                        ToastUtil.showToast(context, "请给予APP权限,否则该功能可能无法使用");
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes emit hang_up with the current callId, and requestCode is not checked.
        // Only the 1002 branch skips the emit when mSocket is null.
        if (resultCode == 1001) {
            JSONObject object = new JSONObject();
            try {
                object.put("callId", bean.getData().getCallId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("hang_up", object.toString());
        }
        if (resultCode == 1002) {
            JSONObject object = new JSONObject();
            try {
                object.put("callId", bean.getData().getCallId());
                if (mSocket != null) {
                    mSocket.emit("hang_up", object.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the shared socket whenever this screen is destroyed, including right after
        // the waiting path hands off to the chat.
        SingleSocket.getInstance().disConnect();
    }
}
