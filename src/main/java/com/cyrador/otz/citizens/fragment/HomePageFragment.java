/*
 * Drives the app's home screen, which has a banner, shortcut tiles, a short list of pinned help
 * entries, a location title and an unread-notice dot. onCreateView binds the views, then sizes the
 * header from the screen width, loads banner images and the first page of pinned entries. onStart
 * starts banner autoplay and location updates, and onStop stops them; each usable location fix
 * sets the title and is copied into the application object. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy, and bus events refresh the notice dot or reload the
 * list.
 */
package com.cyrador.otz.citizens.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.RichTextActivity;
import com.cyrador.otz.citizens.activity.homepage.HoldAllActivity;
import com.cyrador.otz.citizens.activity.homepage.OneKeyHelpActivity;
import com.cyrador.otz.citizens.activity.homepage.aidcommon.AidCommonActivity;
import com.cyrador.otz.citizens.activity.homepage.maillist.MailListActivity;
import com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity;
import com.cyrador.otz.citizens.adapter.AidCommonAdapter;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.bean.BannerBean;
import com.cyrador.otz.citizens.eventbus.EventBusNotify;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshAidCommon;
import com.cyrador.otz.citizens.eventbus.EventBusRefreshNotice;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.GlideImageLoader;
import com.cyrador.otz.citizens.util.LocationService;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.view.NumImageView;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_message)
    NumImageView ivMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cardview_banner)
    CardView cardviewBanner;
    @BindView(R.id.iv_hold)
    ImageView ivHold;
    @BindView(R.id.tv_hold)
    TextView tvHold;
    @BindView(R.id.rel_hold_all)
    RelativeLayout relHoldAll;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rel_address)
    RelativeLayout relAddress;
    @BindView(R.id.iv_knowledge)
    ImageView ivKnowledge;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.rel_hold_knowledge)
    RelativeLayout relHoldKnowledge;
    @BindView(R.id.lay_launch_aid)
    LinearLayout layLaunchAid;
    @BindView(R.id.lay_see_more)
    LinearLayout laySeeMore;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_notice_dian)
    ImageView ivNoticeDian;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    Unbinder unbinder;


    /**
     * These two lists run in parallel, so index i in each comes from the same banner entry of the
     * last response.
     */
    List<String> listUrl = new ArrayList<>();
    List<String> listImage = new ArrayList<>();
    private AidCommonAdapter adapter;
    /**
     * The same list object is handed to the adapter and read by item clicks. initAidCommon
     * replaces it when pageNo is 1 and appends to it otherwise.
     */
    private List<AidCommonBean.DataBean.InfoBean> list = new ArrayList<>();
    private String locationStr = "";
    /**
     * Kept as strings and empty until the first accepted location fix.
     */
    private String latitude = "";//纬度
    private String longitude = "";//经度
    private LocationService locationService;
    private boolean isNotice = false;
    private String type = "";

    /**
     * The page number sent to the list request; at 1 the response replaces the list instead of
     * being added to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent, the layout params declared on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_homepage, null, false);
        // Binding has to come first because all three init steps use bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        // initView creates the adapter before this point, and the list callback started here calls
        // adapter.setListNotify.
        initData();
        return view;
    }

    @Override
    public void onStart() {

        super.onStart();
        banner.startAutoPlay();
        // A listener is registered on every onStart, which pairs with the unregister in onStop.
        location();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    private void initView() {
        // Run at creation so the dot shows the stored unread flags before any bus event arrives.
        setNotice();
        //广告位
        cardviewBanner.setVisibility(View.VISIBLE);
        int screenWidth = RxDeviceTool.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        param.width = screenWidth;
        // With a screen width of 1080 px, round is 90 and round2 is 450. The card becomes 990 by
        // 450 (11:5), and the background is 1080 wide and 450 minus 50 dp tall.
        int round = screenWidth / 12;
        int round2 = round * 5;
        param.height = round2 - RxImageTool.dp2px(50);
        ivBg.setLayoutParams(param);

        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) cardviewBanner.getLayoutParams();
        param2.width = round * 11;
        param2.height = round2;
        cardviewBanner.setLayoutParams(param2);

        // A single local placeholder is shown until the banner request returns.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.icon_wait);
        banner.setImageLoader(new GlideImageLoader());
        // Eight seconds between slides.
        banner.setDelayTime(8000);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // The adapter receives the list reference itself and the scroll view.
        adapter = new AidCommonAdapter(list, getActivity(), scrollView);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_location, R.id.iv_message, R.id.rel_hold_all, R.id.rel_address, R.id.rel_hold_knowledge, R.id.lay_launch_aid, R.id.lay_see_more})
    public void onViewClicked(View view) {
        // Only the seven ids bound for clicks reach this method, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_location:
                // Restarting the service asks for a fresh fix, which is delivered to the listener
                // registered in onStart.
                locationService.start();// 定位SDK
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.rel_hold_all:
                startActivity(new Intent(getActivity(), HoldAllActivity.class));
                break;
            case R.id.rel_address:
                startActivity(new Intent(getActivity(), MailListActivity.class)
                        .putExtra("source", 0));
                break;
            case R.id.rel_hold_knowledge:
                startActivity(new Intent(getActivity(), AidCommonActivity.class));
                break;
            case R.id.lay_launch_aid:
                startActivity(new Intent(getActivity(), OneKeyHelpActivity.class));
                break;
            // Both this tile and the knowledge tile open the same activity.
            case R.id.lay_see_more:
                startActivity(new Intent(getActivity(), AidCommonActivity.class));
                break;
        }
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes list directly. The id is passed as a String.
                startActivity(new Intent(getActivity(), RichTextActivity.class).putExtra("id", "" + list.get(position).getId()));
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // A null response leaves the placeholder banner and both lists untouched.
        new NetWorkTask((requestCode, response) -> {
            if (response != null) {
                listUrl.clear();
                listImage.clear();
                // Concatenating with an empty string turns the response object into the JSON text
                // that Gson parses.
                String json = "" + response;
                BannerBean bannerBean = new Gson().fromJson(json, BannerBean.class);
                List<BannerBean.DataBean> data = bannerBean.getData();
                for (BannerBean.DataBean d : data) {
                    listImage.add(d.getImage());
                    listUrl.add(d.getUrl());
                }
                banner.setOnBannerListener(position -> {
                });
                // Only the image URLs go to the banner, and listUrl is filled in the same order so
                // a banner position maps onto it.
                banner.update(listImage);
            }
        }, getActivity(), true).execute(UrlIds.BANNER, map, HttpConstantValue.TYPE_GET);

        initAidCommon();
    }

    /**
     * 求助介绍
     */
    private void initAidCommon() {
        Map<String, String> map = new HashMap<>();
        // Asks for pinned entries only, five per page, at the current pageNo, with every value
        // sent as a string.
        map.put("is_top", "1");
        map.put("page", "" + pageNo);
        map.put("limit", "5");
        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {

                String json = "" + response;
                AidCommonBean aidCommonBean = new Gson().fromJson(json, AidCommonBean.class);
                // Clearing on page 1 stops a refresh from duplicating the entries already shown.
                if (pageNo == 1) {
                    list.clear();
                }
                list.addAll(aidCommonBean.getData().getInfo());
                adapter.setListNotify(list);
            }
        }, getActivity()).execute(UrlIds.AID_COMMON_LIST, map, HttpConstantValue.TYPE_GET);
    }

    private void location() {
        // -----------location config ------------  初始化定位
        locationService = ELApplication.getInstance().locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        // The default client options are applied again on every start.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix missing any of these six fields is ignored, and the title keeps its earlier
            // text.
            if (!TextUtils.isEmpty(location.getCity()) &&
                    !TextUtils.isEmpty(location.getDistrict()) &&
                    !TextUtils.isEmpty(location.getStreet()) &&
                    !TextUtils.isEmpty(location.getCountry()) &&
                    !TextUtils.isEmpty(location.getProvince()) &&
                    !TextUtils.isEmpty(location.getAddrStr())) {
                // The first occurrence of the country and then of the province is removed, and
                // Pattern.quote makes both match literally. For example, "XYZ" with country "X"
                // and province "Y" becomes "Z".
                locationStr = location.getAddrStr().replaceFirst(Pattern.quote(location.getCountry()), "").replaceFirst(Pattern.quote(location.getProvince()), "");
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                title.setText(locationStr);
                // Only non-empty values are copied into the application object, so other screens
                // keep the last usable fix.
                if (!"".equals(locationStr))
                    ELApplication.getInstance().setLocationStr(locationStr);
                if (!"".equals(latitude))
                    ELApplication.getInstance().setLatitude(latitude);
                if (!"".equals(longitude))
                    ELApplication.getInstance().setLongitude(longitude);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber for the notify event is sticky, so the most recent one posted is
        // delivered as soon as this register runs.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainNotify(EventBusNotify msg) {
        try {
            // If the JSON is malformed, the exception is caught below and the stored flags stay as
            // they were.
            JSONObject jsonNotify = new JSONObject(msg.getJson());
            type = jsonNotify.optString("type");
            if (!"".equals(type)) {
                // Type "1" sets the platform flag, and type "2" sets the help flag and shows a
                // toast. Any other type only refreshes the dot.
                switch (type) {
                    case "1":
                        SpUtil.setNoticePlatform(getActivity(), "1");
                        break;
                    case "2":
                        SpUtil.setNoticeHelp(getActivity(), "1");
                        ToastUtil.showToast(getActivity(), "您有呼救消息未读");
                        break;
                }
            }
            isNotice = true;
            // The dot is recomputed from the stored flags just written.
            setNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainRefreshAid(EventBusRefreshAidCommon msg) {
        try {
            // Resetting to page 1 makes the reload replace the list instead of appending to it.
            pageNo = 1;
            initAidCommon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainRefreshNotive(EventBusRefreshNotice msg) {
        try {
            // Re-reads the stored flags, so the dot follows changes made to them elsewhere.
            setNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNotice() {
        // The dot is shown when either stored flag equals "1" and hidden otherwise, including when
        // a flag is unset.
        if ("1".equals(SpUtil.getNoticeHelp(getActivity())) || "1".equals(SpUtil.getNoticePlatform(getActivity()))) {
            ivNoticeDian.setVisibility(View.VISIBLE);
        } else {
            ivNoticeDian.setVisibility(View.GONE);
        }
    }

}
