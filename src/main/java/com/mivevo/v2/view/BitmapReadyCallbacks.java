/*
 * Callback through which a finished Bitmap is handed to a listener.
 */
package com.mivevo.v2.view;

import android.graphics.Bitmap;

public interface BitmapReadyCallbacks {
    void onBitmapReady(Bitmap bitmap);
}
