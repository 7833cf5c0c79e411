/*
 * Glide transformation used by the task detail screen that scales images to the screen width,
 * keeping their aspect ratio and ignoring the target size Glide requests.
 */
package com.cyrenex.stringer;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class ScaleToWidthTransformation extends BitmapTransformation {
    final TaskDetailActivity activity;

    ScaleToWidthTransformation(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getId() {
        // Glide uses this fixed id as the cache key for the transformed result.
        return "transformation" + " desiredWidth";
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // A 1000 x 500 source on a 720 px wide screen becomes 720 x 360; the cast truncates the
        // height.
        int desiredWidth = StringerApplication.getInstance().getScreenWidth();

        // Scale to the screen width, keeping the aspect ratio
        return Bitmap.createScaledBitmap(source, desiredWidth, (int) ((double) srcHeight / (double) srcWidth * (double) desiredWidth), false);
    }
}
