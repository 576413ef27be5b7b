/*
 * Lets the user type a name and a mobile number and submit them as a new contact. onCreate sets
 * the layout, binds the views and makes the toolbar's back arrow close the screen. The add button
 * runs onViewClicked, which checks both fields and posts them to the add-contact endpoint. On
 * reply it shows the server's message, posts a ResultEventBus so that subscribed screens reload,
 * and closes.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.bean.AddMailBean;
import com.cyrador.otz.citizens.eventbus.ResultEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.RxRegTool;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxDataTool;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//通讯录
public class AddContactsActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_add_contacts);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated; the toolbar line below depends on it.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());


    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        String name=edtName.getText().toString().trim();
        String phone=edtPhone.getText().toString().trim();
        // Empty input stops here with a toast and sends no request; input made only of whitespace
        // also counts as empty, because both values were trimmed above.
        if (RxDataTool.isNullString(name)||RxDataTool.isNullString(phone)){
            ToastUtil.showToast(context,"以上均为必填项");
            return;
        }
        // A number that fails RxRegTool's exact mobile check is rejected with a toast before any
        // request is built.
        if (!RxRegTool.isMobileExact(edtPhone.getText().toString().trim())) {
            ToastUtil.showToast(context, "您输入的手机号码不标准");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name",name);
        map.put("mobile",phone);

        new NetWorkTask(new INetWorkCallBack() {
            @Override
            public void onNetWorkResponse(int requestCode, Object response) {
                AddMailBean bean = new Gson().fromJson("" + response, AddMailBean.class);
                ToastUtil.showToast(context, bean.getMessage());
                // The event is posted before finish, so a subscriber such as the contact list
                // reloads while this screen closes.
                EventBus.getDefault().post(new ResultEventBus());
                finish();

            }
        }, context, true).execute(UrlIds.ADD_MAIL, map, HttpConstantValue.TYPE_POST);
    }
}
