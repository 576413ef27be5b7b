/*
 * Edits or deletes an existing contact that the list screen passes in through the "name", "phone"
 * and "id" extras. onCreate fills the two input fields from those extras. The modify and delete
 * buttons both arrive in onViewClicked, which switches on the clicked view's id. Each action asks
 * for confirmation in a sure/cancel dialog and sends a request only on confirm. On reply it shows
 * the server's message, sets a result and closes, which makes the list screen reload in
 * onActivityResult.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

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

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.AddContactsBean;
import com.cyrador.otz.citizens.bean.DeleteMailBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.HashMap;
import java.util.Map;

//通讯录
public class ModifyContactsActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;


    /**
     * These are set from the intent extras in onCreate. Later code reads only id, as the key of
     * both requests; name and phone only prefill the inputs.
     */
    String phone = "";
    String name = "";
    String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        // The list screen sends id as a String, so getStringExtra matches; reading it with
        // getIntExtra would return the default value instead.
        id = getIntent().getStringExtra("id");
        edtName.setText(name);
        edtPhone.setText(phone);


    }


    @OnClick({R.id.tv_delete, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:


                // The dialog's logo and title are hidden and its content is enlarged and centered,
                // so only the question and the two buttons remain.
                RxDialogSureCancel dialog = new RxDialogSureCancel(context);
                dialog.getLogoView().setVisibility(View.GONE);
                dialog.getTitleView().setVisibility(View.GONE);
                dialog.setContent("确认删除吗？");
                dialog.getContentView().setTextSize(20);
                dialog.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
                dialog.getContentView().setGravity(Gravity.CENTER);
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        // The id from the intent picks the contact to delete; the "type" value is
                        // the same one the list screen sends when it loads.
                        map.put("id", id);
                        map.put("type", "1");
                        new NetWorkTask(new INetWorkCallBack() {
                            @Override
                            public void onNetWorkResponse(int requestCode, Object response) {
                                DeleteMailBean bean = new Gson().fromJson("" + response, DeleteMailBean.class);
                                ToastUtil.showToast(context, bean.getMessage());
                                // Result code 1 differs from the 2 used after an edit, but the
                                // list screen ignores the code and reloads for either, since it
                                // checks only that data is present.
                                setResult(1, new Intent());
                                finish();

                            }
                        }, context, true).execute(UrlIds.DELETE_CONTACTS, map, HttpConstantValue.TYPE_GET);
                        // The dialog closes right after the request starts, without waiting for
                        // the reply; the reply's callback then finishes the activity.
                        dialog.cancel();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();


                break;
            case R.id.tv_modify:
                // These locals hide the fields of the same name, so the request below sends what
                // the user typed, trimmed, and not the values received in the intent.
                String name = edtName.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                // Blank input, or a number that fails the exact mobile check, stops here with a
                // toast before any dialog is shown.
                if (RxDataTool.isNullString(name) || RxDataTool.isNullString(phone)) {
                    ToastUtil.showToast(context, "以上均为必填项");
                    return;
                }
                if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(context, "您输入的手机号码不标准");
                    return;
                }

                RxDialogSureCancel dialog2 = new RxDialogSureCancel(context);
                dialog2.getLogoView().setVisibility(View.GONE);
                dialog2.getTitleView().setVisibility(View.GONE);
                dialog2.setContent("确认修改吗？");
                dialog2.getContentView().setTextSize(20);
                dialog2.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
                dialog2.getContentView().setGravity(Gravity.CENTER);
                // The listener uses the name and phone values read when the modify button was
                // pressed, not any values read when the user confirms.
                dialog2.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        // Here id is the contact id field.
                        map.put("id",id);
                        map.put("name",name);
                        map.put("mobile",phone);

                        // The update uses the same endpoint and POST method as the add screen; its
                        // map differs only by the id entry.
                        new NetWorkTask(new INetWorkCallBack() {
                            @Override
                            public void onNetWorkResponse(int requestCode, Object response) {
                                AddContactsBean bean = new Gson().fromJson("" + response, AddContactsBean.class);
                                ToastUtil.showToast(context, bean.getMessage());
                                // Result code 2 marks an edit; the list screen reloads for any
                                // result that carries data.
                                setResult(2, new Intent());
                                finish();

                            }
                        }, context, true).execute(UrlIds.ADD_MAIL, map, HttpConstantValue.TYPE_POST);

                        dialog2.cancel();
                    }
                });
                dialog2.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.cancel();
                    }
                });
                dialog2.show();


                break;
        }
    }
}
