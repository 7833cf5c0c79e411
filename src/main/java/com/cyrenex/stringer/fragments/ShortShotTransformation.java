/*
 * Glide transformation that scales the loaded short-shot image to the screen width while keeping
 * its aspect ratio, and writes the scaled bitmap to a file named after the fragment's task id.
 */
package com.cyrenex.stringer.fragments;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.utils.BitmapFileUtils;

class ShortShotTransformation extends BitmapTransformation {

    final ShortShotFragment fragment;

    ShortShotTransformation(ShortShotFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getId() {
        // A fixed string, so every instance reports the same id whatever task it serves.
        return "transformation_short desiredWidth";
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        int desiredWidth = StringerApplication.getInstance().getScreenWidth();
        // The height keeps the source ratio and is truncated by the cast; for example, a 1200x500
        // source on a 720-wide screen gives 500/1200*720 = 300.
        int desiredHeight = (int) (((double) toTransform.getHeight() / toTransform.getWidth()) * desiredWidth);
        // The outWidth and outHeight Glide passes in are ignored; the size comes from the screen
        // width and source ratio alone.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, desiredWidth, desiredHeight, false);
        // Also saves the result as "<taskId>_short_shot", through the application context, which
        // stays set after the fragment detaches.
        BitmapFileUtils.saveBitmap(StringerApplication.getInstance(), scaledBitmap, (fragment.taskId + "_short_shot"));
        return scaledBitmap;
    }
}
