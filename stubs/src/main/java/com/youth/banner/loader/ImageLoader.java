// Stand-in for the Banner view library: the app's way of filling each page's ImageView from an image path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The library's ImageLoader also offers createImageView(Context), which this stub lacks.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
