/*
 * Shows the signed-in user's profile header (avatar, name, phone) and a menu whose entries open
 * other screens or share a link. Views are bound in onCreateView, and initView then fills them
 * from values read through SpUtil. initView runs again whenever an EventBusModifyPhone event is
 * posted, because the fragment is registered on the default EventBus from onCreate until
 * onDestroy. All bound clicks reach onViewClicked, which switches on the view id. The head and
 * name entries start their screen with request code 1, and onActivityResult reloads the avatar
 * when that code comes back with data.
 */
package com.cyrador.otz.citizens.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.WebViewActivity;
import com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity;
import com.cyrador.otz.citizens.activity.mine.CallRecordActivity;
import com.cyrador.otz.citizens.activity.mine.MyCollectionActivity;
import com.cyrador.otz.citizens.activity.mine.information.PersonalInformationActivity;
import com.cyrador.otz.citizens.activity.mine.setup.SetUpActivity;
import com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity;
import com.cyrador.otz.citizens.eventbus.EventBusModifyPhone;
import com.cyrador.otz.citizens.util.SpUtil;
import com.cyrador.otz.citizens.util.WxManager;
import com.cyrador.otz.citizens.view.NumImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_message)
    NumImageView ivMessage;
    @BindView(R.id.iv_set_up)
    ImageView ivSetUp;
    @BindView(R.id.iv_one)
    QMUIRadiusImageView ivOne;
    @BindView(R.id.rel_urgent)
    RelativeLayout relUrgent;
    @BindView(R.id.iv_two)
    QMUIRadiusImageView ivTwo;
    @BindView(R.id.rel_call_record)
    RelativeLayout relCallRecord;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.iv_instruction)
    ImageView ivInstruction;
    @BindView(R.id.rl_instruction)
    RelativeLayout rlInstruction;
    @BindView(R.id.iv_wx_share)
    ImageView ivWxShare;
    @BindView(R.id.rel_share)
    RelativeLayout relShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Set by ButterKnife.bind; holds what is needed to null the view fields and detach their click
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so the subscription covers the whole
        // fragment lifetime and pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null, false);
        // Binding has to come before initView, which writes into the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();

        return view;
    }

    private void initData() {

    }

    private void initView() {

        // The error image is shown when the stored avatar cannot be loaded.
        Glide.with(getActivity()).load(SpUtil.getImageHead(getActivity())).error(R.mipmap.icon_head).into(ivHead);

        // Calling equals on the literal keeps a null name from throwing here. An empty name sets
        // only the hint and leaves the current text as it is.
        if ("".equals(SpUtil.getUserName(getActivity()))) {
            tvName.setHint("");
        } else {
            tvName.setText(SpUtil.getUserName(getActivity()));
        }
        tvPhone.setText(SpUtil.getMobile(getActivity()));

    }

    /**
     * These ids match the listeners installed by MineFragment$$ViewBinder; a view missing from
     * this list never reaches this method.
     */
    @OnClick({R.id.iv_head, R.id.iv_message, R.id.iv_set_up, R.id.rel_urgent, R.id.rel_call_record, R.id.rl_collect, R.id.iv_instruction, R.id.rl_instruction, R.id.iv_wx_share, R.id.rel_share, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Head and name share one action, using request code 1, which onActivityResult checks
            // for.
            case R.id.iv_head:
            case R.id.tv_name:
                startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class),1);
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.iv_set_up:
                startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
            case R.id.rel_urgent:
                startActivity(new Intent(getActivity(), UrgentContactsActivity.class));
                break;
            case R.id.rel_call_record:
                startActivity(new Intent(getActivity(), CallRecordActivity.class));
                break;
            case R.id.rl_collect:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            // The icon and its row trigger the same action, as do the two share views below.
            case R.id.iv_instruction:
            case R.id.rl_instruction:
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "https://service.example:7032/api/v1/Contact/citizen"));
                break;
            case R.id.iv_wx_share:
            case R.id.rel_share:
                // Passes a link, a title, a description and the logo decoded from resources to
                // WxManager.
                WxManager.shareUrl2Wx(getActivity(),"https://sj.qq.com/myapp/detail.htm?apkName=com.cyrador.otz.citizens"
                        ,"智慧120","一起使用沈阳智慧120", BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadModifyPhone(EventBusModifyPhone phone){
        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, whatever its code, leaves the avatar unchanged.
        if (data == null){
            return;
        }
        // Reload the avatar after returning from the personal information screen
        if(requestCode==1){
            Glide.with(getActivity()).load(SpUtil.getImageHead(getActivity())).into(ivHead);
        }
    }
}
