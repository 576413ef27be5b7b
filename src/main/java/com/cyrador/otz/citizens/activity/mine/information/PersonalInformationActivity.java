/*
 * Shows and edits the user's personal profile. On create it fetches the profile from the server
 * into the text views. Each row then opens a dialog, menu, date picker or child activity, and its
 * result updates the views and calls save. save rebuilds the whole profile from the text views and
 * the fields sexInt, bloodStr, allergy and medical, and posts it, so every edit sends all fields
 * at once. The avatar goes through a permission request, PictureSelector crop and compression,
 * then an OkGo upload whose reply updates the stored head URL and the image.
 */
package com.cyrador.otz.citizens.activity.mine.information;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyrador.otz.citizens.ELApplication;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.activity.mine.address.MyAddress;
import com.cyrador.otz.citizens.bean.ModifyInformationBean;
import com.cyrador.otz.citizens.bean.MyInformationBean;
import com.cyrador.otz.citizens.bean.UpImgHeadBean;
import com.cyrador.otz.citizens.eventbus.EventBusModifyPhone;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.listener.IPermissionsCallBack;
import com.cyrador.otz.citizens.util.GlideEngine;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.cyrador.otz.citizens.view.RxDialogWheelYearMonthDay;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rel_birthday)
    RelativeLayout relBirthday;
    @BindView(R.id.rel_height)
    RelativeLayout relHeight;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.rel_weight)
    RelativeLayout relWeight;
    @BindView(R.id.rel_blood_type)
    RelativeLayout relBloodType;
    @BindView(R.id.rel_medical)
    RelativeLayout relMedical;
    @BindView(R.id.rel_allergy)
    RelativeLayout relAllergy;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_blood_type)
    TextView tvBloodType;
    @BindView(R.id.tv_allergy)
    TextView tvAllergy;
    @BindView(R.id.tv_medical)
    TextView tvMedical;
    /**
     * Sex code used by save. 0 means unset and leaves the key out of the request. 1 and 2
     * correspond to itemSex[0] and itemSex[1], both when read from the server and when picked from
     * the menu.
     */
    int sexInt = 0;
    /**
     * Blood type code as a string from 1 to 4, where code n shows as itemBlood[n - 1]. An empty
     * value means unset, and save then omits the blood key.
     */
    String bloodStr = "";
    /**
     * Created on the first birthday-row click and reused afterwards, so the wheels keep their last
     * selection.
     */
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    /**
     * Set by the date picker. save reads the birthday from tvBirthday, not from this field.
     */
    String time = "";
    /**
     * Holds the full text because tvMedical only shows a fixed label. This field, not the view, is
     * what save sends and what is passed to EditTextActivity as content. allergy works the same
     * way with tvAllergy.
     */
    String medical = "";
    String allergy = "";
    /**
     * Order matters: index plus one is the code sent to and read from the server.
     */
    final String[] itemBlood = {"A型", "B型", "AB型", "O型"};
    final String[] itemSex = {"男", "女"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏浅色模式（深色字体）
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_personal_information);
        // Must run before initData and the toolbar listener, because both use the bound fields.
        // The returned Unbinder is not kept.
        ButterKnife.bind(this);

        // Only starts the request. The views are filled later, when the callback fires.
        initData();

        //返回按钮
        toolbar.setNavigationOnClickListener(view -> finish());

        initView();
    }

    /**
     * @describe 设置头像图片显示
     */
    private void initView() {
        // An empty stored head URL shows the bundled icon_head. Otherwise the stored URL is loaded
        // into ivHead.
        if ("".equals(SpUtil.getImageHead(context))) {
            //如果没有获取到头像URL
            Glide.with(context).load(R.mipmap.icon_head).into(ivHead);
        } else {
            Glide.with(context).load(SpUtil.getImageHead(context)).into(ivHead);
        }

    }

    /**
     * @describe 初始化显示身份信息
     */
    private void initData() {

        // The GET request sends no parameters.
        Map<String, String> map = new HashMap<>();

        INetWorkCallBack iNetWorkCallBack = new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                // Each block below writes to a view only when the server value is present. A
                // missing field keeps the layout's text and leaves the related field at its
                // default.
                MyInformationBean.DataBean dataBean = new Gson().fromJson(response + "", MyInformationBean.class).getData();
                //出生日期
                if (!TextUtils.isEmpty(dataBean.getBirthday()) && !"0000-00-00".equals(dataBean.getBirthday())) {
                    tvBirthday.setText(dataBean.getBirthday());

                    try {
                        // Age is the difference in years only. For a year part Y and a current
                        // year Y+30, tvAge shows 30 whether or not the birthday has passed this
                        // year. A year part that fails to parse is caught and leaves tvAge
                        // unchanged.
                        int year = Integer.valueOf(dataBean.getBirthday().split("-")[0]);
                        int yearNow = Integer.valueOf(RxTimeTool.getCurrentDateTime("yyyy"));
                        tvAge.setText(yearNow - year + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                //姓名
                if (!TextUtils.isEmpty(dataBean.getName())) {
                    tvName.setText(dataBean.getName());
                }
                //性别
                if (dataBean.getSex() == 1) {
                    tvSex.setText("男");
                    sexInt = 1;

                }
                if (dataBean.getSex() == 2) {
                    tvSex.setText("女");
                    sexInt = 2;
                }

                //身高
                if (dataBean.getHight() > 0) {
                    // The unit suffix added here is stripped again by save. For example, height
                    // 170 shows as 170cm and is sent back as 170.
                    tvHeight.setText(dataBean.getHight() + "cm");
                }

                //体重
                if (dataBean.getWeight() > 0) {
                    tvWeight.setText(dataBean.getWeight() + "kg");
                }

                //过敏原
                if (!TextUtils.isEmpty(dataBean.getAllergy())) {
                    // The full text goes into the field, while the view shows only a fixed label.
                    allergy = dataBean.getAllergy();
                    tvAllergy.setText("点击查看");
                }

                //慢病史
                if (!TextUtils.isEmpty(dataBean.getDisease())) {
                    medical = dataBean.getDisease();
                    tvMedical.setText("点击查看");
                }

                //血型
                if (!TextUtils.isEmpty(dataBean.getBlood()) && !"null".equals(dataBean.getBlood())) {
                    bloodStr = dataBean.getBlood();
                    // For example, blood code 3 shows itemBlood[2]. The raw string is kept in
                    // bloodStr so that save can send it unchanged.
                    tvBloodType.setText(itemBlood[Integer.valueOf(dataBean.getBlood()) - 1]);
                }
            }
        };

        NetWorkTask netWorkTask = new NetWorkTask(iNetWorkCallBack, context, true);
        // Sent as a GET to MY_INFORMATION. The callback above handles the response.
        netWorkTask.execute(UrlIds.MY_INFORMATION, map, HttpConstantValue.TYPE_GET);

    }


    @OnClick({R.id.iv_head, R.id.rel_birthday, R.id.rel_height, R.id.rel_sex,
            R.id.rel_blood_type, R.id.rel_weight, R.id.tv_name, R.id.rel_location, R.id.rel_medical, R.id.rel_allergy,
            R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_name:
                //姓名输入框
                RxDialogEditSureCancel nameDialog = new RxDialogEditSureCancel(context);
                nameDialog.getEditText().setHint("请输入姓名");
                nameDialog.getEditText().setFocusable(true);
                nameDialog.getEditText().setHintTextColor(Color.parseColor("#808080"));
                nameDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String trim = nameDialog.getEditText().getText().toString().trim();

                        // Input that is empty after trimming leaves the name unchanged and sends
                        // nothing. Non-empty input is shown and saved at once, and the dialog
                        // closes either way.
                        if (!"".equals(trim)) {
                                tvName.setText(trim);
                                save();

                        }
                        nameDialog.cancel();
                    }
                });
                nameDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameDialog.cancel();
                    }
                });
                nameDialog.show();
                break;

            case R.id.iv_head:
                // Only requests the permissions. The picture chooser opens later from callBack.
                ApplyPermissons(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.callBack);
                break;
            case R.id.rel_birthday:
                //选择出生年月日
                if (mRxDialogWheelYearMonthDay == null) {
                    initWheelYearMonthDayDialog();
                }
                mRxDialogWheelYearMonthDay.show();
                break;
            case R.id.rel_height:
                //身高输入框
                RxDialogEditSureCancel heightDialog = new RxDialogEditSureCancel(context);
                heightDialog.getEditText().setHint("请输入身高(单位cm)");
                // Height accepts digits only, while weight below also allows a decimal point.
                heightDialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                heightDialog.getEditText().setHintTextColor(Color.parseColor("#808080"));
                heightDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String trim = heightDialog.getEditText().getText().toString().trim();

                        if (!"".equals(trim)) {
                            tvHeight.setText(trim + "cm");
                            save();

                        }
                        heightDialog.cancel();
                    }
                });
                heightDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightDialog.cancel();
                    }
                });
                heightDialog.show();

                break;

            case R.id.rel_sex:
                //选择性别

                new QMUIDialog.MenuDialogBuilder(context)
                        .addItems(itemSex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // which is 0-based, so picking the second item stores code 2,
                                // matching the codes initData reads.
                                sexInt = which + 1;
                                tvSex.setText(itemSex[which]);
                                save();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rel_weight:
                //体重输入框
                RxDialogEditSureCancel weightDialog = new RxDialogEditSureCancel(context);
                weightDialog.getEditText().setHint("请输入体重(单位kg)");
                weightDialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                weightDialog.getEditText().setHintTextColor(Color.parseColor("#808080"));
                weightDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String trim = weightDialog.getEditText().getText().toString().trim();

                        if (!"".equals(trim)) {
                            tvWeight.setText(trim + "kg");
                            save();

                        }
                        weightDialog.cancel();
                    }
                });
                weightDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weightDialog.cancel();
                    }
                });
                weightDialog.show();
                break;
            case R.id.rel_blood_type:

                new QMUIDialog.MenuDialogBuilder(context)
                        .addItems(itemBlood, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Picking the first item stores "1", which initData maps back to
                                // itemBlood[0].
                                bloodStr = ((which + 1) + "");
                                tvBloodType.setText(itemBlood[which]);
                                save();
                                dialog.dismiss();

                            }
                        })
                        .show();
                break;
            case R.id.rel_medical:
                // pos 1 and the current medical text go to the editor. The result returns with
                // request code 1, which onActivityResult handles as medical.
                Intent medicalIntent = new Intent(context, EditTextActivity.class).putExtra("pos", 1).putExtra("content", medical);
                startActivityForResult(medicalIntent, 1);

                break;
            case R.id.rel_allergy:
                // pos 2 with a hint and the current allergy text. The result returns with request
                // code 2.
                Intent allergyIntent = new Intent(context, EditTextActivity.class).putExtra("pos", 2).putExtra("hint", "请填写对某些过敏原过敏的病史为医生的诊断提供参考，如食物，药物，及其他物质等").putExtra("content", allergy);
                startActivityForResult(allergyIntent, 2);
                break;
            case R.id.rel_location:
                startActivityForResult(new Intent(context, MyAddress.class), 3);
                break;
        }
    }

    /***
     * @describe 出生日期选择对话框
     */
    private void initWheelYearMonthDayDialog() {
        //自定义布局中，TimePicker年月日显示
        final int year = Integer.valueOf(RxTimeTool.getCurrentDateTime("yyyy"));
        // Years range from 1900 to the current year. The day checkbox and the type row are hidden.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(this,1900,year);
        mRxDialogWheelYearMonthDay.getCheckBoxDay().setVisibility(View.GONE);
        mRxDialogWheelYearMonthDay.goneLlType();
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time = String.format("%s-%s-%s", mRxDialogWheelYearMonthDay.getSelectorYear(), mRxDialogWheelYearMonthDay.getSelectorMonth(), mRxDialogWheelYearMonthDay.getSelectorDay());
                tvBirthday.setText(time);
                // This age is the current year minus the selected year, with a suffix that
                // initData's age text lacks. A selected year of Y-24 shows 24 plus the suffix.
                tvAge.setText(String.valueOf(year - mRxDialogWheelYearMonthDay.getSelectorYear()) + "周岁");
                // save reads tvBirthday, so the text must be set before this call.
                save();
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave everything unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                //修改慢性病史（点击查看）
                medical = "" + data.getStringExtra("content");
                // Non-empty content is stored, the fixed label shown and the profile saved. Empty
                // content still replaces medical but triggers no save.
                if (!"".equals(medical)) {
                    tvMedical.setText("点击查看");
                    save();
                }
                break;
            case 2:
                //修改对某些过敏原过敏的病史为医生的诊断提供参考，如食物，药物等
                allergy = "" + data.getStringExtra("content");
                if (!"".equals(allergy)) {
                    tvAllergy.setText("点击查看");
                    save();
                }
                break;
            //选择头像图片的结果
            case PictureConfig.CHOOSE_REQUEST:
                // The same list is passed back to the picker as selectionMedia the next time it
                // opens.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    // Only a cropped result is uploaded. Its compressed file is sent as head_img,
                    // with the stored authentication header.
                    if (localMedia.isCut()) {
                        OkGo.<String>post("https://server.example:7032" + "/api/v1/Personal/upload")
                                .tag(this)
                                .params("head_img", new File(localMedia.getCompressPath()))
                                .headers("Content-Type", "application/x-www-form-urlencoded")
                                .headers("authentication", ELApplication.getInstance().getAuthentication())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        UpImgHeadBean headBean = new Gson().fromJson(response.body() + "", UpImgHeadBean.class);
                                        // On code 200, the first returned URL, prefixed with the
                                        // server base, is cached in SpUtil and loaded into ivHead.
                                        // setResult(1) tells the calling screen that the head
                                        // image changed.
                                        if (headBean.getCode() == 200) {
                                            //需要修改个人信息页面的头像
                                            setResult(1,new Intent());
                                            SpUtil.setImageHead(context, "https://server.example:7032/" + headBean.getData().get(0).getUrl());
                                            Glide.with(context).load("https://server.example:7032/" + headBean.getData().get(0).getUrl()).into(ivHead);
                                        } else {
                                            // On any other code, the server message is shown and
                                            // the cached head URL stays unchanged.
                                            ToastUtil.showToast(context, headBean.getMessage() + "");
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }


    /**
     * Results 0 and 1 both open the picker, and any other result does nothing. The
     * single-permission callback p_CallBack is empty.
     */
    IPermissionsCallBack callBack = new IPermissionsCallBack() {
        @Override
        public void ps_CallBack(String[] permissions, int result) {
            switch (result) {
                case 0:
                case 1:
                    // Opens a single-image picker with camera, a 1:1 circular crop and compression
                    // into getPath(). The choice returns to onActivityResult under CHOOSE_REQUEST.
                    PictureSelector.create(PersonalInformationActivity.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_QQ)//风格
                            .maxSelectNum(1)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .imageFormat(".png")// 拍照保存图片的格式
                            .setOutputCameraPath("/heibao")// 自定义拍照保存路径
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .synOrAsy(true)//同步true或异步false 压缩
                            .compressSavePath(getPath())//压缩图片保存地址
                            .imageEngine(new GlideEngine())// the served PictureSelector opens only with an image loader
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                            .isGif(true)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .videoQuality(1)// 视频录制质量 0 or 1 int
                            .videoMaxSecond(120)// 显示多少秒以内的视频 or 音频也可适用 int
                            .videoMinSecond(1)// 显示多少秒以上的视频 or 音频也可适用 int
                            .recordVideoSecond(120)//视频秒数
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    break;
            }
        }

        @Override
        public void p_CallBack(String permission, int result) {

        }
    };
    /**
     * Holds the last picker selection. onActivityResult replaces it, and the next picker launch
     * reads it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Creates the folder under external storage if it is missing. The same path is returned either
     * way, since mkdirs returns false when the folder already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/heibao/otz/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Sends the whole profile from the current state. Birthday, height, weight and name come from
     * the text views with cm and kg stripped, and allergy and disease come from the fields. For
     * example, tvHeight showing 170cm sends hight=170.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", tvBirthday.getText().toString().trim());
        // Sex and blood are added only when set, so an unset value is left out of the request
        // instead of sent as 0 or an empty string.
        if (sexInt != 0) {
            map.put("sex", sexInt + "");
        }
        map.put("hight", tvHeight.getText().toString().replace("cm", "").trim());
        map.put("weight", tvWeight.getText().toString().replace("kg", "").trim());
        map.put("allergy", allergy);
        map.put("disease", medical);
        map.put("name", tvName.getText().toString().trim());
        if (!"".equals(bloodStr)) {
            map.put("blood", bloodStr);
        }
        INetWorkCallBack iNetWorkCallBack = new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                ModifyInformationBean modifyInformationBean = new Gson().fromJson(response + "", ModifyInformationBean.class);
                // The name is cached from tvName, and EventBusModifyPhone is posted so that
                // subscribers refresh. The server's message is then shown as a toast.
                SpUtil.setUserName(context, tvName.getText().toString().trim());
                //通知页面刷新
                EventBus.getDefault().post(new EventBusModifyPhone());
                ToastUtil.showToast(context, modifyInformationBean.getMessage());
            }
        };

        NetWorkTask netWorkTask = new NetWorkTask(iNetWorkCallBack, context, true);
        // Sent as a POST to MODIFY_INFORMATION, using the map built above.
        netWorkTask.execute(UrlIds.MODIFY_INFORMATION, map, HttpConstantValue.TYPE_POST);
    }
}
