// Stand-in for youth Banner's com.youth.banner.loader.ImageLoader (banner 1.4.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app's way of putting one banner image (path: URL, resource, file) into its ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
