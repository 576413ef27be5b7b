// Stand-in for WechatRadioBar (io.github.leibnik.wechatradiobar): a radio button of the bottom bar.
package io.github.leibnik.wechatradiobar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One tab button of a WechatRadioGroup.
 */
public class WechatRadioButton extends RadioButton {

    public WechatRadioButton(Context context) {
        super(context);
    }

    public WechatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks or unchecks the button; a checked button unchecks the others of its group.
     */
    public void setRadioButtonChecked(boolean checked) {
        setChecked(checked);
    }
}
