/*
 * Downloads an ad image by URL on a background thread and decodes it. The bitmap is then posted to
 * the main looper, so the ImageView is only touched on the UI thread.
 */
package org.cocos2dx.javascript.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads ad images into views.
 */
public class UiHelper {
    private static final String TAG = "jsw-UiHelper";

    /**
     * Loads the image at the info's URL off the UI thread and sets it on the view on the UI
     * thread. A failed load leaves the view as it was.
     */
    public static void loadImg(final ImageInfo imageInfo, final ImageView imageView) {
        // Each call starts its own thread with no cancellation, so a bitmap that finishes late is
        // still set on the view it was given.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // try-with-resources closes the stream even when decoding throws. Any exception,
                // from a malformed URL to a network failure, is logged and ends the thread.
                try (InputStream in = new URL(imageInfo.getUrl()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.w(TAG, "loadImg failed: " + imageInfo.getUrl(), e);
                    return;
                }
                // decodeStream returns null rather than throwing when the bytes are not a
                // decodable image, and this check stops that null from being set.
                if (bitmap == null) {
                    Log.w(TAG, "loadImg: not an image: " + imageInfo.getUrl());
                    return;
                }
                // The download must stay off the main thread and the view may only be changed on
                // it, hence the hop back through a Handler on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
