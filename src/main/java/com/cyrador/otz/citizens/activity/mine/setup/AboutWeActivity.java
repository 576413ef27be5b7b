package com.cyrador.otz.citizens.activity.mine.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.cyrador.otz.citizens.activity.WebViewActivity;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vondear.rxtool.RxAppTool;

public class AboutWeActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rel_score)
    RelativeLayout relScore;
    @BindView(R.id.rel_copyright)
    RelativeLayout relCopyright;
    @BindView(R.id.rel_agreement)
    RelativeLayout relAgreement;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_about_we);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label shows the installed app's version name after a fixed prefix, read through
        // RxAppTool when the screen opens.
        tvVersionName.setText(String.format("版本号：%s", RxAppTool.getAppVersionName(context)));
    }

    @OnClick({R.id.rel_score, R.id.rel_copyright, R.id.rel_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_score:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK opens the store in its own task, apart from this
                    // screen's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(context, "您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.rel_copyright:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "版权").putExtra("url", "https://app.example:7032/api/v1/contact/privacy"));
                break;
            case R.id.rel_agreement:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "服务协议").putExtra("url", "https://app.example:7032/api/v1/contact/agreement"));
                break;
        }
    }
}
