/*
 * Glide transformation that scales the loaded long-shot image to the screen width while keeping
 * its aspect ratio, and writes the scaled bitmap to a file named after the fragment's task id.
 */
package com.cyrenex.stringer.fragments;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.utils.BitmapFileUtils;

class LongShotTransformation extends BitmapTransformation {

    final BannerLongShotFragment fragment;

    LongShotTransformation(BannerLongShotFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getId() {
        // A fixed string, so every instance reports the same id whatever task it serves.
        return "transformation_long desiredWidth";
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        int desiredWidth = StringerApplication.getInstance().getScreenWidth();
        // The height keeps the source ratio and is truncated by the cast; for example, an 800x600
        // source on a 1080-wide screen gives 600/800*1080 = 810.
        int desiredHeight = (int) (((double) toTransform.getHeight() / toTransform.getWidth()) * desiredWidth);
        // The requested outWidth and outHeight are ignored; the size comes only from the screen
        // width and the source ratio.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, desiredWidth, desiredHeight, false);
        // Also saves the result as "<taskId>_long_shot", through the application context, which
        // stays set after the fragment detaches.
        BitmapFileUtils.saveBitmap(StringerApplication.getInstance(), scaledBitmap, (fragment.taskId + "_long_shot"));
        return scaledBitmap;
    }
}
