/*
 * Adds a new address: the user picks province, city and district on three linked wheels in a
 * bottom sheet, enters a detail line, and the result is posted to the server. onCreate binds the
 * views and builds the sheet once; tapping the address field opens it and reloads the wheels. The
 * confirm button copies the current names from CityWheelUtil's static fields into the text field
 * and stores the matching codes in list. Tapping add checks both inputs, sends a POST, then shows
 * the server message, posts a ResultEventBus event and finishes.
 */
package com.cyrador.otz.citizens.activity.mine.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.AddAddress;
import com.cyrador.otz.citizens.eventbus.ResultEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.NoDoubleClickListener;
import com.cyrador.otz.citizens.util.CityWheelUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.view.widget.OnWheelChangedListener;
import com.cyrador.otz.citizens.view.widget.WheelView;
import com.cyrador.otz.citizens.view.widget.adapters.ArrayWheelAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity implements OnWheelChangedListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    /**
     * The dialog and the three wheels are created in bottomSheet() during onCreate and are null
     * before that call.
     */
    BottomSheetDialog bottomSheetDialog;
    WheelView mViewProvince;
    WheelView mViewCity;
    WheelView mViewDistrict;
    /**
     * Codes from CityWheelUtil.getCode for the last confirmed selection, read as province, city
     * and district at indexes 0, 1 and 2. Empty until the sheet's confirm button is pressed.
     */
    ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_save_address);
        // Binding must follow setContentView so that the views exist, and it must come before the
        // toolbar below is used.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sheet is built only once; each tap on the address field reuses it.
        bottomSheet();
    }

    @OnClick({R.id.edt_address, R.id.tv_add, R.id.edt_detail_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_address:
                bottomSheetDialog.show();
                // The wheels are refilled every time the sheet opens, with the province adapter
                // set before the dependent wheels are updated.
                setUpData(context);
                break;
            // No extra action; the EditText takes its own input.
            case R.id.edt_detail_address:
                break;
            case R.id.tv_add:
                // An empty list means confirm was never pressed, so a toast asks the user to pick
                // a location and no request is sent.
                if (list.size() == 0) {
                    ToastUtil.showToast(this.context, "选择位置");
                    return;
                }
                // trim makes an input of only spaces count as empty as well.
                if ("".equals(edtDetailAddress.getText().toString().trim())) {
                    ToastUtil.showToast(this.context, "请填写详细位置");
                    return;
                }
                // Request parameters for ADD_MY_ADDRESS; the three codes are taken from list by
                // position.
                Map map = new HashMap();
                map.put("provinceCode", list.get(0));
                map.put("cityCode", list.get(1));
                map.put("disCode", list.get(2));
                map.put("detail_address", edtDetailAddress.getText().toString().trim());
                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        Gson gson = new Gson();
                        // The response is turned into a string with + "" before Gson parses it
                        // into AddAddress.
                        AddAddress addAddress = gson.fromJson(response + "", AddAddress.class);
                        ToastUtil.showToast(context, addAddress.getMessage());
                        // Subscribers on the default EventBus are told that an address was added,
                        // and then this screen closes.
                        EventBus.getDefault().post(new ResultEventBus());
                        finish();
                    }
                }, context, true).execute(UrlIds.ADD_MY_ADDRESS, map, HttpConstantValue.TYPE_POST);
                break;
        }
    }

    private void setUpData(Context context) {
        // The province wheel gets the full province name array; the other wheels are filled
        // through CityWheelUtil below.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, CityWheelUtil.mProvinceDatas));

        // 设置可见条目数量
        mViewProvince.setVisibleItems(1);
        mViewCity.setVisibleItems(1);
        mViewDistrict.setVisibleItems(1);

        // The order follows the dependencies: cities after province, areas after city, zip code
        // after district.
        CityWheelUtil.updateCities(context, mViewProvince, mViewCity, mViewDistrict);
        CityWheelUtil.updateAreas(context, mViewCity, mViewDistrict);
        CityWheelUtil.updateZipCode( mViewDistrict);
    }

    private void bottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View contentView = View.inflate(this, R.layout.bottom_sheet_province_wheel, null);
        mViewProvince = contentView.findViewById(R.id.id_province);
        mViewCity = contentView.findViewById(R.id.id_city);
        mViewDistrict = contentView.findViewById(R.id.id_country);
        TextView sureTv = contentView.findViewById(R.id.sure);

        sureTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Shows the three names joined by single spaces, for example "P C D".
                edtAddress.setText(String.format("%s %s %s", CityWheelUtil.mCurrentProviceName, CityWheelUtil.mCurrentCityName, CityWheelUtil.mCurrentDistrictName));
                // This is the only place list is replaced.
                list = CityWheelUtil.getCode(CityWheelUtil.mCurrentProviceName, CityWheelUtil.mCurrentCityName, CityWheelUtil.mCurrentDistrictName);
                bottomSheetDialog.dismiss();
            }
        });
        // This activity receives change events from all three wheels in onChanged.
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);

        bottomSheetDialog.setContentView(contentView);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refreshes cities and then areas; a city change refreshes only the
        // areas; a district change refreshes only the zip code.
        if (wheel == mViewProvince) {
            CityWheelUtil.updateCities(context, mViewProvince, mViewCity);
            CityWheelUtil.updateAreas(context, mViewCity, mViewDistrict);
        } else if (wheel == mViewCity) {
            CityWheelUtil.updateAreas(context, mViewCity, mViewDistrict);
        } else if (wheel == mViewDistrict) {
            CityWheelUtil.updateZipCode( mViewDistrict);
        }
    }
}
