/*
 * Edits a single line of text for a caller and returns it as a result. onCreate reads three
 * extras: hint, pos and content. It sets the title for pos 1 or 2, fills in the hint and current
 * text, and on save returns the trimmed text with result code 1.
 */
package com.cyrador.otz.citizens.activity.mine.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * function:面板
 */
public class EditTextActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_text)
    EditText editText;

    private String hint;
    /**
     * -1 is the fallback when no pos extra is sent; neither switch case matches it, so the
     * layout's own title stays.
     */
    int pos = -1;
    String content = "";

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_edittext);
        ButterKnife.bind(this);
        hint = getIntent().getStringExtra("hint");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pos = getIntent().getIntExtra("pos", -1);
        content = getIntent().getStringExtra("content");
        switch (pos) {
            case 1:
                toolbar.setTitle("既往病史");
                break;
            case 2:
                toolbar.setTitle("过敏史");
                break;
        }
        if (hint != null) {
            editText.setHint(hint);
        }
        // If there is no content extra, content is null. The test is then true and setText(null)
        // shows an empty field.
        if (!"".equals(content)) {
            editText.setText(content);
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 is non-zero, so callers that test against RESULT_CANCELED (0)
                // treat it as a save. Surrounding spaces are trimmed, so " abc " comes back as
                // "abc".
                setResult(1, new Intent().putExtra("content", editText.getText().toString().trim()));
                finish();
            }
        });
    }

}
