/*
 * Edits or deletes an existing address that the launching screen passes in as Intent extras.
 * onCreate reads the id and the region and detail text, builds the same three-wheel bottom-sheet
 * picker as the add screen, and prefills both fields. Modify sends a POST with user_address_id;
 * the region codes are filled only if the picker was confirmed. Delete first asks for confirmation
 * in a dialog, then sends a GET with the id. After either response the screen sets result code 1
 * and finishes.
 */
package com.cyrador.otz.citizens.activity.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.DeleAddressBean;
import com.cyrador.otz.citizens.bean.ModifyAddressBean;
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
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModifyAddressActivity extends BaseActivity implements OnWheelChangedListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    BottomSheetDialog bottomSheetDialog;
    WheelView mViewProvince;
    WheelView mViewCity;
    WheelView mViewDistrict;
    /**
     * The empty defaults are replaced in onCreate by getStringExtra, which returns null for a
     * missing extra.
     */
    private String id = "", province = "", city = "", dis = "", detail = "";
    /**
     * Stays empty unless the picker's confirm button is pressed; tv_modify then sends empty codes.
     */
    ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extras are read before the fields are prefilled below; id is used again by both
        // modify and delete.
        id = getIntent().getStringExtra("id");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        dis = getIntent().getStringExtra("dis");
        detail = getIntent().getStringExtra("detail");
        bottomSheet();
        // For example, province "P", city "C" and dis "D" show as "P C D"; a missing extra is
        // printed as "null".
        edtAddress.setText(String.format("%s %s %s", province, city, dis));
        edtDetailAddress.setText(detail);
    }

    /**
     * Builds the picker once. Confirm writes the chosen names into edtAddress, replaces list with
     * their codes and closes the sheet.
     */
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
                edtAddress.setText(String.format("%s %s %s", CityWheelUtil.mCurrentProviceName, CityWheelUtil.mCurrentCityName, CityWheelUtil.mCurrentDistrictName));
                list = CityWheelUtil.getCode(CityWheelUtil.mCurrentProviceName, CityWheelUtil.mCurrentCityName, CityWheelUtil.mCurrentDistrictName);
                bottomSheetDialog.dismiss();
            }
        });
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);

        bottomSheetDialog.setContentView(contentView);

    }

    /**
     * Reloads the province adapter and then updates cities, areas and zip code in dependency order
     * each time the sheet opens.
     */
    private void setUpData(Context context) {
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, CityWheelUtil.mProvinceDatas));

        // 设置可见条目数量
        mViewProvince.setVisibleItems(1);
        mViewCity.setVisibleItems(1);
        mViewDistrict.setVisibleItems(1);

        CityWheelUtil.updateCities(context, mViewProvince, mViewCity, mViewDistrict);
        CityWheelUtil.updateAreas(context, mViewCity, mViewDistrict);
        CityWheelUtil.updateZipCode( mViewDistrict);
    }

    @OnClick({R.id.tv_modify, R.id.tv_delete, R.id.edt_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Nothing is sent until the user taps the dialog's confirm button.
            case R.id.tv_delete:
                RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(this.context);
                // Hiding the logo and title leaves only the centred question in the dialog.
                rxDialogSure.getLogoView().setVisibility(View.GONE);
                rxDialogSure.getTitleView().setVisibility(View.GONE);
                rxDialogSure.setContent("确认删除吗？");
                rxDialogSure.getContentView().setTextSize(20);
                rxDialogSure.getContentView().setTextColor(ContextCompat.getColor(this.context, R.color.black));
                rxDialogSure.getContentView().setGravity(Gravity.CENTER);
                rxDialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion needs only the address id, which is sent as a GET parameter.
                        Map deleMap = new HashMap();
                        deleMap.put("id", id);
                        new NetWorkTask(new INetWorkCallBack() {
                            @Override
                            public void onNetWorkResponse(int requestCode, Object response) {
                                Gson gson = new Gson();
                                DeleAddressBean deleAddressBean = gson.fromJson(response + "", DeleAddressBean.class);
                                ToastUtil.showToast(context, deleAddressBean.getMessage());
                                // Result code 1 is set before finish so the launching activity
                                // receives it.
                                setResult(1, new Intent());
                                finish();
                            }
                        }, context, true).execute(UrlIds.DELETE_MY_ADDRESS, deleMap, HttpConstantValue.TYPE_GET);
                        // The dialog closes right after the request starts, not when the response
                        // arrives.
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
                break;
            case R.id.edt_address:
                bottomSheetDialog.show();
                setUpData(context);
                break;
            case R.id.tv_modify:
                // The detail line is required, but a new region is optional here.
                if ("".equals(edtDetailAddress.getText().toString().trim())) {
                    ToastUtil.showToast(this.context, "请填写详细位置");
                    return;
                }
                Map map = new HashMap();
                map.put("user_address_id", id);
                // Codes are sent only if the picker was confirmed. For example, if only the detail
                // is edited, provinceCode, cityCode and disCode are all sent as "".
                if (list.size() != 0) {
                    map.put("provinceCode", list.get(0));
                    map.put("cityCode", list.get(1));
                    map.put("disCode", list.get(2));
                } else {
                    map.put("provinceCode", "");
                    map.put("cityCode", "");
                    map.put("disCode", "");
                }
                map.put("detail_address", edtDetailAddress.getText().toString().trim());
                new NetWorkTask(new INetWorkCallBack() {
                    @Override
                    public void onNetWorkResponse(int requestCode, Object response) {
                        Gson gson = new Gson();
                        // The response is made into a string with + "" and parsed into
                        // ModifyAddressBean to get the message shown to the user.
                        ModifyAddressBean modifyAddressBean = gson.fromJson(response + "", ModifyAddressBean.class);
                        ToastUtil.showToast(context, modifyAddressBean.getMessage());
                        setResult(1, new Intent());
                        finish();
                    }
                }, context, true).execute(UrlIds.MODIFY_MY_ADDRESS, map, HttpConstantValue.TYPE_POST);
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refreshes cities and then areas, a city change refreshes areas, and a
        // district change refreshes the zip code.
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
