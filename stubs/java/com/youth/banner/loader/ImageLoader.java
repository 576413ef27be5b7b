// Stand-in for the Banner library (com.youth.banner): how a banner puts one image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner entry (whatever the caller put in the image list) into an ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
