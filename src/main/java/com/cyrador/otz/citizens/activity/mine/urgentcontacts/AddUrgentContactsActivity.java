/*
 * Lets the user add a new urgent contact or edit an existing one's sex and relationship, then
 * posts the form to the server. When adding, the contact's name and phone arrive from
 * MailListActivity as an AddContactsEventBus event, which also fills relationId. When editing, the
 * intent extras prefill the form instead. Menu dialogs set sexInt and relationshipStr, the save
 * click builds the request from these fields, and on a response the screen shows the server
 * message, posts a ResultEventBus so the list reloads, and finishes. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.cyrador.otz.citizens.activity.mine.urgentcontacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.activity.homepage.maillist.MailListActivity;
import com.cyrador.otz.citizens.bean.AddContactsBean;
import com.cyrador.otz.citizens.eventbus.AddContactsEventBus;
import com.cyrador.otz.citizens.eventbus.ResultEventBus;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESC:    添加紧急联系人
 */
public class AddUrgentContactsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lay_contacts)
    LinearLayout layContacts;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.relationship)
    TextView relationship;
    @BindView(R.id.rel_select_contacts)
    RelativeLayout relSelectContacts;
    @BindView(R.id.rel_sex)
    RelativeLayout relSex;
    @BindView(R.id.rel_relationship)
    RelativeLayout relRelationship;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_relationship)
    TextView tvRelationship;
    /**
     * Sex code sent to the server: 0 means nothing has been chosen yet, while 1 and 2 are the
     * itemSex indexes 0 and 1 plus one.
     */
    int sexInt = 0;
    /**
     * Holds the chosen relationship label itself rather than an index, and it is sent as-is in
     * relation_ship.
     */
    String relationshipStr = "";
    final String[] itemSex = {"男", "女"};
    final String[] itemRelationShip = {"父亲", "母亲", "儿子", "女儿", "伴侣", "哥哥", "姐姐", "弟弟", "妹妹", "亲戚", "朋友"};
    /**
     * Id of the contact picked from the address list, set only by the AddContactsEventBus handler;
     * while it stays -1, saving is blocked in add mode.
     */
    int relationId=-1;

    /**
     * The value "modify" switches the screen to edit mode; any other value, including null, means
     * add.
     */
    private String type = "";//是否是修改
    private String id = "";
    private String sexStr = "";
    private String mobile = "";
    private String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registering here, before the contact picker can be opened, lets this activity receive
        // the picked-contact event.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_urgent_contacts);
        ButterKnife.bind(this);

        // Only the list screen's edit path supplies the extras other than type, so in add mode
        // they are null.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        sexStr = getIntent().getStringExtra("sex");
        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        relationshipStr = getIntent().getStringExtra("relation_ship");
        toolbar.setNavigationOnClickListener(view -> finish());

        if ("modify".equals(type)) {
             //修改
            try {
                 sexInt = Integer.valueOf(sexStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code 1 shows itemSex[0] and code 2 shows itemSex[1], the same codes the sex dialog
            // produces.
            if (1 == sexInt) {
                tvSex.setText("男");
            } if (2 == sexInt) {
                tvSex.setText("女");
            }
            tvRelationship.setText(relationshipStr);
            // Edit mode shows the existing name and phone and hides the picker row, because save
            // sends only sex and relationship along with the id.
            layContacts.setVisibility(View.VISIBLE);
            relSelectContacts.setVisibility(View.GONE);
            tvName.setText(name);
            tvPhone.setText(mobile);
            toolbarTitle.setText("修改紧急联系人");
        }

    }

    @OnClick({R.id.rel_select_contacts, R.id.tv_save, R.id.rel_sex, R.id.rel_relationship})
    public void onViewClicked(View view) {
        // One handler serves all four clickable views, and the branch is chosen by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.rel_select_contacts:
                // The address list is opened with source=1, and the picked contact comes back
                // through the AddContactsEventBus subscriber below rather than as an activity
                // result.
                startActivity(new Intent(context, MailListActivity.class).putExtra("source", 1));
                break;
            case R.id.rel_sex:
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItems(itemSex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the menu index, so tapping the first item gives sexInt
                                // 1 and tapping the second gives 2.
                                sexInt = which + 1;
                                tvSex.setText(itemSex[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rel_relationship:
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItems(itemRelationShip, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores the text of the tapped item; for example, which 0 stores
                                // itemRelationShip[0].
                                relationshipStr = itemRelationShip[which];
                                tvRelationship.setText(relationshipStr);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_save:
                // The edit path sends id together with sex and relation_ship, and it skips the
                // add-mode checks below.
                if ("modify".equals(type)) {     //修改
                    Map<String, String> params = new HashMap<>();
                    params.put("sex", sexInt + "");
                    params.put("id", id + "");
                    params.put("relation_ship", relationshipStr);
                    new NetWorkTask(new INetWorkCallBack() {
                        @Override
                        public void onNetWorkResponse(final int requestCode, final Object response) {
                            // The response is turned into a string and parsed, the server's
                            // message is toasted, and the list screen is told to reload before
                            // this screen closes.
                            AddContactsBean addContactsBean = new Gson().fromJson(response + "", AddContactsBean.class);
                            ToastUtil.showToast(context, addContactsBean.getMessage());
                            EventBus.getDefault().post(new ResultEventBus());
                            finish();
                        }
                    }, context, true).execute(UrlIds.MODIFY_AID_MAN, params, HttpConstantValue.TYPE_POST);
                } else {      //添加


                    // The checks run in order and stop at the first failure: picked contact first,
                    // then sex, then relationship.
                    if (relationId == -1) {
                        ToastUtil.showToast(context, "请从通讯录中选择一位好友");
                        return;
                    } if (sexInt == 0) {
                        ToastUtil.showToast(context, "请选择性别");
                        return;
                    } if (relationshipStr == null || "".equals(relationshipStr)) {
                        ToastUtil.showToast(context, "请选择关系");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("sex", sexInt + "");
                    params.put("relation_ship", relationshipStr);
                    // relation_id carries the picked contact's id, not a relationship code.
                    params.put("relation_id", relationId + "");
                    new NetWorkTask(new INetWorkCallBack() {
                        @Override
                        public void onNetWorkResponse(final int requestCode, final Object response) {
                            // Handled the same way as an edit: toast the message, tell the list to
                            // reload, close the screen.
                            AddContactsBean addContactsBean = new Gson().fromJson(response + "", AddContactsBean.class);
                            ToastUtil.showToast(context, addContactsBean.getMessage());
                            EventBus.getDefault().post(new ResultEventBus());
                            finish();
                        }
                    }, context, true).execute(UrlIds.ADD_AID_CONTACTS, params, HttpConstantValue.TYPE_POST);


                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it updates views; it shows the picked contact's name
     * and phone and records the contact's id for the add request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThreadSort(AddContactsEventBus addContactsEventBus) {
        layContacts.setVisibility(View.VISIBLE);
        tvName.setText(addContactsEventBus.getName());
        tvPhone.setText(addContactsEventBus.getPhone());
        relationId = addContactsEventBus.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends EventBus's hold on this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
