// Stand-in for the Banner library (com.youth.banner): the page animations a banner can use.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * How the banner's pages move while it changes image.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /**
     * The plain slide: pages keep their place in the pager and move with it.
     */
    public static final Transformer Default = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0f);
            page.setAlpha(1f);
        }
    };
}
