/*
 * Main screen after login: a two-tab pager with a bottom radio group, a first-aid button that
 * opens the call screen, and a double-back-to-exit rule. onCreate takes the RTM client from the
 * application's chat manager and registers for push, reporting the device token to the server. It
 * then logs in to RTM with the stored user token, builds the pager, downloads or reloads the
 * province data file, and checks notification permission. The RTM client must be assigned before
 * doLogin runs, and finish logs it out again.
 */
package com.cyrador.otz.citizens.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.onetwozero.OneTwoZeroCallActivity;
import com.cyrador.otz.citizens.bean.AreaBean;
import com.cyrador.otz.citizens.fragment.HomePageFragment;
import com.cyrador.otz.citizens.fragment.MineFragment;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.ChatManager;
import com.cyrador.otz.citizens.util.CityWheelUtil;
import com.cyrador.otz.citizens.util.NotificationUtil;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.vondear.rxtool.RxActivityTool;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.github.leibnik.wechatradiobar.WechatRadioButton;
import io.github.leibnik.wechatradiobar.WechatRadioGroup;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built in initMainView from a fixed list; position 0 is the home page and position 1 the mine
     * page.
     */
    FragmentPagerAdapter fragmentAdapter;
    @BindView(R.id.homepage)
    WechatRadioButton homepage;
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    @BindView(R.id.mine)
    WechatRadioButton mine;
    @BindView(R.id.dibudaohanglan)
    WechatRadioGroup dibudaohanglan;
    @BindView(R.id.iv_first_aid)
    Button ivFirstAid;

    //=========================================================================================获取首页Fragment============================================================
    HomePageFragment homePageFragment;

    MineFragment mineFragment;
    //=========================================================================================获取首页Fragment============================================================

    private long exitTime = 0;
    // RTM Client
    private RtmClient mRtmClient;
    private ChatManager mChatManager;
    // Socket
    private Socket mSocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The chat manager and its RTM client are fetched before doLogin, which calls into
        // mRtmClient.
        mChatManager = ELApplication.getInstance().getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        //设置信鸽推送token
        initXGToken();
        doLogin(SpUtil.getUserToken(this));
        initMainView();
        initData();
        initEvent();

    }

    @OnClick({R.id.iv_first_aid})
    public void onViewClicked() {
        // Called from the click listener the view binder attaches to iv_first_aid.
        startActivity(OneTwoZeroCallActivity.class);
    }

    private void initMainView() {
        homePageFragment = new HomePageFragment();
        mineFragment = new MineFragment();
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homePageFragment);
        fragmentList.add(mineFragment);
        fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the page count, here 2, keeps both fragments alive while the
        // user switches tabs, instead of recreating them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Marks the home tab as checked so the bar starts in step with the pager's first page.
        homepage.setRadioButtonChecked(true);
        //设置绑定关系
        dibudaohanglan.setViewPager(viewPager);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; other keys and the up event go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit needs two presses within 2000 ms. With exitTime 0, a press at 10000 ms shows
            // the snackbar and records 10000. A second press at 11500 ms (gap 1500) exits the app,
            // but one at 12500 ms (gap 2500) only shows the snackbar again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.showSnakeBar(coor, "再按一次退出程序");
            } else {
                RxActivityTool.AppExit(this);
            }
            // Returning true consumes the back key, so the base class's back handling does not run
            // on this path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /*获取城市数据*/
    private void initData() {
        // The area request carries no parameters.
        final Map<String, String> map = new HashMap<>();
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                final AreaBean bean = new Gson().fromJson("" + response, AreaBean.class);
                if (response != null) {
                    // The province file sits in a fixed folder on external storage under the name
                    // province, and both downloads below write to that same folder and name.
                    final String path = Environment.getExternalStorageDirectory() + File.separator + "heibao" + File.separator + "otz" + File.separator + "province" + File.separator;
                    File file = new File(path + "province");
                    if (file.exists()) {
                        // A cached file is reused only when the version saved in SpUtil equals the
                        // server's version; otherwise it is fetched again into the same path.
                        if (SpUtil.getCityVersionCode(context).equals(bean.getData().getVersion())) {
                            CityWheelUtil.initProvinceDatas(context, path + "province");
                        } else {
                            OkGo.<File>get(bean.getData().getUrl())
                                    .tag(this)
                                    .headers("Content-Type", "application/x-www-form-urlencoded")
                                    .headers("authentication", ELApplication.getInstance().getAuthentication())
                                    .execute(new FileCallback(path, "province") {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            // The version is saved only after a successful
                                            // download, so after a failed one the stored version
                                            // still differs and the next run downloads again.
                                            SpUtil.setCityVersionCode(context, bean.getData().getVersion());
                                            // The body is the downloaded File; its string form is
                                            // the path handed to CityWheelUtil.
                                            CityWheelUtil.initProvinceDatas(context, response.body() + "");
                                        }
                                    });
                        }
                    } else {
                        // With no file on disk the data is always downloaded, whatever version is
                        // stored.
                        OkGo.<File>get(bean.getData().getUrl())
                                .tag(this)
                                .headers("Content-Type", "application/x-www-form-urlencoded")
                                .headers("authentication", ELApplication.getInstance().getAuthentication())
                                .execute(new FileCallback(path, "province") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        SpUtil.setCityVersionCode(context, bean.getData().getVersion());
                                        CityWheelUtil.initProvinceDatas(context, response.body() + "");
                                    }
                                });
                    }
                }
            }
        }, context).execute(UrlIds.GET_AREA, map, HttpConstantValue.TYPE_GET);
    }


    private void initXGToken() {
        // Registration reports back asynchronously; only on success is the token sent to the
        // server, and a failure is ignored.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                bindXGDevice(data.toString());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    /**
     * @param token token
     *              设备标识
     */
    private void bindXGDevice(String token) {
        final Map<String, String> map = new HashMap<>();
        // The token is posted under deviceToken to BIND_XG_DEVICE, and the response is not used.
        map.put("deviceToken", token);
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {

            }
        }, context).execute(UrlIds.BIND_XG_DEVICE, map, HttpConstantValue.TYPE_POST);
    }


    /*初始化事件*/
    private void initEvent() {
        /*尝试开启系统通知权限*/
        NotificationUtil.checkNotificationEnable(context);
    }


    private void initSocket() {
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mSocket.emit("moblie_leader_gps_first");
            }
        });
        mSocket.on("moblie_leader_gps_first_return", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

            }
        });
    }


    private void doLogin(final String token) {
        // Both outcomes post an empty runnable to the UI thread, so a login success or failure
        // changes nothing on screen.
        mRtmClient.login(null, token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish also logs the RTM client out, passing no callback for the result.
        ELApplication.getInstance().getChatManager().getRtmClient().logout(null);
    }
    /**
     * The remaining overrides only delegate to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
