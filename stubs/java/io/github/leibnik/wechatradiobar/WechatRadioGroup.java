// Stand-in for WechatRadioBar (io.github.leibnik.wechatradiobar): the bottom bar tied to a ViewPager.
package io.github.leibnik.wechatradiobar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the WechatRadioButton tabs; the n-th button stands for the n-th page of the pager.
 */
public class WechatRadioGroup extends RadioGroup {

    private ViewPager mViewPager;

    public WechatRadioGroup(Context context) {
        super(context);
    }

    public WechatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ties the buttons to the pager both ways: checking a button shows its page, and a page
     * shown by swiping checks its button.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<WechatRadioButton> buttons = getButtons();
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getId() == checkedId) {
                        if (mViewPager.getCurrentItem() != i) {
                            mViewPager.setCurrentItem(i, false);
                        }
                        return;
                    }
                }
            }
        });
        // This stub only checks the button once a page is selected and draws no colour fade
        // between tabs while swiping, which the library's bar does as the pager scrolls.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<WechatRadioButton> buttons = getButtons();
                if (position >= 0 && position < buttons.size()) {
                    buttons.get(position).setRadioButtonChecked(true);
                }
            }
        });
        List<WechatRadioButton> buttons = getButtons();
        int current = mViewPager.getCurrentItem();
        if (current >= 0 && current < buttons.size()) {
            buttons.get(current).setRadioButtonChecked(true);
        }
    }

    private List<WechatRadioButton> getButtons() {
        List<WechatRadioButton> buttons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WechatRadioButton) {
                buttons.add((WechatRadioButton) child);
            }
        }
        return buttons;
    }
}
