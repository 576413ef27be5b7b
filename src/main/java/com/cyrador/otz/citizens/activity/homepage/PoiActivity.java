/*
 * Shows a map of nearby places of one kind around the user and offers Baidu Map navigation to one
 * of them. onCreate binds the views and enables web fallbacks for navigation, routing and place
 * search, then initView picks the marker icon, search keyword and zoom from the "source" intent
 * extra. Each onStart asks the shared location service for one fix, and the listener centres the
 * map and searches within 3000 metres, drawing a marker and a text label for each result. Tapping
 * a marker asks for confirmation, then opens a driving route from the last fix to that point and
 * closes the activity; onStop unregisters the listener and stops the service.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.MarkerBean;
import com.cyrador.otz.citizens.util.LocationService;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.List;

/**
 * Registered as the map's marker click listener each time search results are drawn, and removed
 * again in onStop.
 */
public class PoiActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {
    @BindView(R.id.baidu_map)
    MapView baiduMap;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Drawable id used for every result marker, chosen from source in initView.
     */
    private int marker;
    /**
     * Latest fix from the location listener, used as the start point of every navigation, so it
     * stays null until the first fix arrives.
     */
    private LatLng location;
    private LatLng startLatLng;
    /**
     * Destination of navigation, copied from the tapped marker's MarkerBean before the route is
     * opened.
     */
    private LatLng endLatLng;
    /**
     * Map controller from baiduMap.getMap(), kept for overlays, listeners and the my-location
     * layer.
     */
    private BaiduMap baiduMapUtil;
    /**
     * Nearby-search keyword; stays empty unless source matches one of the cases in initView.
     */
    private String key = "";
    private LocationService locationService;
    /**
     * Zoom level applied on each fix.
     */
    private int scale = 0;
    private String source;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_poi);
        // Must follow setContentView so the annotated fields can be found; toolbar is used on the
        // next line.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 开启网页导航
        BaiduMapNavigation.setSupportWebNavi(true);
        // 开启网络路线
        BaiduMapRoutePlan.setSupportWebRoute(true);
        // 开启网络poi查询
        BaiduMapPoiSearch.setSupportWebPoi(true);
        initView();
    }

    private void initView() {
        // Switching on a String compares with equals, so only the exact values "hospital" and
        // "ambulance" change marker, key and scale. Example: "hospital" searches for hospitals at
        // zoom 16, while "ambulance" searches for pharmacies at the closer zoom 18.
        source = getIntent().getStringExtra("source");
        switch (source) {
            case "hospital":
                marker = R.mipmap.icon_location_marker;
                key = "医院";
                scale = 16;
                break;
            case "ambulance":
                marker = R.mipmap.icon_location_marker;
                key = "药房";
                scale = 18;
                break;
        }
        baiduMapUtil = baiduMap.getMap();
        // Enables the my-location layer that the listener fills through setMyLocationData.
        baiduMapUtil.setMyLocationEnabled(true);
        baiduMap.setPadding(0, 0, 0, 40);
        // Lets the user ask for a fresh fix, which registers the listener and starts the service
        // again.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
    }

    /**
     * Called from onStart and from the location button. locationService is fetched here, so onStop
     * depends on onStart having run this first. A scan span of 0 requests a single fix rather than
     * periodic updates.
     */
    private void location() {
        //获取locationservice实例
        locationService = ELApplication.getInstance().locationService;
        //注册监听
        locationService.registerListener(mListener);
        LocationClientOption option = locationService.getDefaultLocationClientOption();
        option.setScanSpan(0);
        locationService.setLocationOption(option);
        //开始定位
        locationService.start();
        // FOLLOWING mode keeps the map centred on the user's point; false turns off the direction
        // display, and the same icon as the result markers marks the user.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, false,
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_marker));
        baiduMapUtil.setMyLocationConfiguration(config);

    }

    /**
     * Runs for each fix: updates the title, stores the position, moves the map and starts a new
     * nearby search, so each fix redraws the results around the new point.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The title changes only when all six address parts are non-empty, since country and
            // province are cut out of the full address string. Example: an address that starts
            // with country then province keeps only the city, district and street part; otherwise
            // the previous title stays.
            if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict()) && !TextUtils.isEmpty(location.getStreet())
                    && !TextUtils.isEmpty(location.getCountry()) && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getAddrStr())) {
                title.setText(location.getAddrStr()
                        .replace(location.getCountry(), "")
                        .replace(location.getProvince(), "")
                );
            }
            // Stored before the search so a later marker tap navigates from this fix.
            PoiActivity.this.location = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Zooms to the level chosen in initView, e.g. 16 for hospitals.
            baiduMap.getMap().animateMapStatus(MapStatusUpdateFactory.zoomTo(scale));
            baiduMap.getMap().setMyLocationData(locData);
            // Search radius is fixed at 3000 metres around the fix, using the keyword chosen for
            // the source.
            POI(PoiActivity.this.location, 3000, key);
        }
    };

    /**
     * 根据中心点获取附近POI(兴趣点、标注点)
     *
     * @param center       搜索地图地标
     * @param circleRadius 搜索半径单位（米）
     * @param keyword      搜索关键词
     */
    private void POI(LatLng center, int circleRadius, String keyword) {
        /**
         * poi搜索服务
         */
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        /**
         * 设置 poi 检索监听者；异步函数。
         */
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            // Called asynchronously with the nearby results; this is the only place the overlays
            // are redrawn.
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result, a not-found error or a null list shows a toast and stops; the
                // overlays of the previous search stay on the map.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                        || poiResult.getAllPoi() == null) {
                    Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
                    // POI creates a new search object per call, so each callback destroys its own
                    // once done.
                    mPoiSearch.destroy();
                    return;
                }
                //在地图上清除原有的图层
                baiduMapUtil.clear();

                //设置marker点击事件监听
                baiduMapUtil.setOnMarkerClickListener(PoiActivity.this);

                List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                // A null entry is skipped but still uses up its index, so each bean id equals the
                // entry's list position.
                for (int i = 0; i < poiInfoList.size(); i++) {
                    PoiInfo poiInfo = poiInfoList.get(i);
                    if (poiInfo != null) {
                        LatLng latLng = new LatLng(poiInfo.getLocation().latitude, poiInfo.getLocation().longitude);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(marker);//覆盖物图片
                        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);//设置覆盖物
                        Bundle bundle = new Bundle();  //覆盖物的自定义传值
                        MarkerBean markerBean = new MarkerBean();
                        markerBean.setId(i);
                        markerBean.setLatLng(latLng);
                        markerBean.setName(poiInfo.getName() + ": " + poiInfo.getAddress());
                        // The marker and its text label both carry the same MarkerBean under key
                        // "id", which onMarkerClick reads back.
                        bundle.putSerializable("id", markerBean);
                        baiduMapUtil.addOverlay(option).setExtraInfo(bundle);//添加覆盖物
                        // The leading line break puts the place name on a second line of the
                        // label, drawn at size 36 in black at the same point as the marker.
                        TextOptions overlayOptions = new TextOptions().text("\n" + poiInfo.getName()).fontSize(36).fontColor(Color.parseColor("#000000")).position(latLng);
                        baiduMapUtil.addOverlay(overlayOptions).setExtraInfo(bundle);
                    }

                }
                //释放poi检索对象
                mPoiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                // Detail results only lead to a toast on error or on an empty list; a successful
                // result draws nothing.
                if (poiDetailSearchResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                } else {// 正常返回结果
                    List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
                    if (null == poiDetailInfoList || poiDetailInfoList.isEmpty()) {
                        Toast.makeText(context, "抱歉，检索结果为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        /**
         * 发起周边检索请求
         */
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(center)  //检索中心点坐标
                .radius(circleRadius)  //设置检索半径单位（米）
                .keyword(keyword)  //检索关键字
        );
    }

    /**
     * 对地图状态的监听
     */

    private void mapChangeState() {
        // Records in startLatLng the map centre at the moment a change starts; the other callbacks
        // do nothing.
        BaiduMap.OnMapStatusChangeListener mMapListener = new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                startLatLng = status.target;

            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
            }

            /**
             * 地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }
        };
        baiduMapUtil.setOnMapStatusChangeListener(mMapListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start requests a fresh fix, so coming back to the activity redraws the results
        // around the current position.
        location();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes what location() and the search callback registered and stops locating while the
        // activity is hidden.
        baiduMapUtil.removeMarkerClickListener(this);
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the location layer before the map view releases its resources.
        baiduMapUtil.setMyLocationEnabled(false);
        baiduMap.onDestroy();
    }

    /**
     * Shows a button at latLng as an info window; tapping it opens a menu offering driving or
     * walking navigation, and either choice also finishes the activity.
     */
    private void showWindow(String name, LatLng latLng) {
        final String[] item = new String[]{
                "使用百度地图驾车导航",
                "使用百度地图步行导航",
        };
        Button button = new Button(context);
        button.setBackgroundResource(R.drawable.popup);
        button.setText("点击前往：" + name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new QMUIDialog.MenuDialogBuilder(context)
                        .addItems(item, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        startBaiduMapNavigation(location, endLatLng);
                                        finish();
                                        break;
                                    case 1:
                                        startWalkingNavi(location, endLatLng);
                                        finish();
                                        break;
                                }
                                PoiActivity.this.endLatLng = latLng;
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        InfoWindow mInfoWindow = new InfoWindow(button, latLng, -100);
        baiduMapUtil.showInfoWindow(mInfoWindow);
    }

    /**
     * 启动百度地图驾车导航
     */
    private void startBaiduMapNavigation(LatLng startLatLng, LatLng endLatLng) {
        // Builds a route request from start to end with the recommended bus strategy set as well.
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            // Opens the driving route in the Baidu Map app or, with web routing enabled in
            // onCreate, on a web page; any exception is printed and ignored, so the caller still
            // finishes.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the route-plan module's resources for this context.
        BaiduMapRoutePlan.finish(context);
    }

    /**
     * 启动百度步行导航-GPS导航
     */
    public void startWalkingNavi(LatLng startLatLng, LatLng endLatLng) {
        // Walking navigation from start to end; an unsupported-app exception is only printed, and
        // the caller finishes the activity either way.
        NaviParaOption para = new NaviParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng);
        try {
            BaiduMapNavigation.openBaiduMapWalkNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }
        BaiduMapRoutePlan.finish(context);
    }

    /**
     * 启动百度地图驾车导航-GPS导航
     */
    public void startNavi(LatLng startLatLng, LatLng endLatLng) {
        // Same request as walking navigation but for driving, and without releasing the route-plan
        // module afterwards.
        NaviParaOption para = new NaviParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng);
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Reads the MarkerBean that the search callback stored under "id" on every marker it
        // added.
        final MarkerBean bean = (MarkerBean) marker.getExtraInfo().getSerializable("id");
        final RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(context);
        // Logo and title views are hidden, so only the centred content question shows in the
        // dialog.
        rxDialogSure.getLogoView().setVisibility(View.GONE);
        rxDialogSure.getTitleView().setVisibility(View.GONE);
        rxDialogSure.setTitle("提示");
        rxDialogSure.setContent("确定使用百度地图进行导航吗?");
        rxDialogSure.getContentView().setTextSize(20);
        rxDialogSure.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
        rxDialogSure.getContentView().setGravity(Gravity.CENTER);
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sets the destination, opens the driving route from the last fix and
                // closes the activity before the dialog is cancelled.
                endLatLng = bean.getLatLng();
                startBaiduMapNavigation(location, endLatLng);
                finish();
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
        // Returning false does not mark the click as consumed, so the map keeps its default marker
        // handling.
        return false;
    }
}
