// Stand-in for the Banner library (com.youth.banner): the listener of taps on a banner page.
package com.youth.banner.listener;

/**
 * Told the position of the tapped image.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
