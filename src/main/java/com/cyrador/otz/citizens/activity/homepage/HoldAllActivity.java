/*
 * Shows two cards that each open PoiActivity, differing only in the source extra. onCreate sets
 * the layout, binds the fields and makes the toolbar's navigation icon close the screen.
 * onViewClicked uses the clicked card's id to choose the extra.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 就医一条龙
 *
 */

public class HoldAllActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pharmacy)
    ImageView ivPharmacy;
    @BindView(R.id.cd_pharmacy)
    CardView cdPharmacy;
    @BindView(R.id.iv_hospital)
    ImageView ivHospital;
    @BindView(R.id.cd_hospital)
    CardView cdHospital;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_hold_all);
        // bind must follow setContentView so the toolbar field is set before its listener is
        // attached.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both cases launch the same activity; only the value under the key source differs: "hospital"
     * for cd_hospital and "ambulance" for cd_pharmacy.
     */
    @OnClick({R.id.cd_hospital,R.id.cd_pharmacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cd_hospital:
                startActivity(new Intent(context, PoiActivity.class).putExtra("source", "hospital"));
                break;
            case R.id.cd_pharmacy:
                startActivity(new Intent(context, PoiActivity.class).putExtra("source", "ambulance"));
                break;
        }
    }
}
