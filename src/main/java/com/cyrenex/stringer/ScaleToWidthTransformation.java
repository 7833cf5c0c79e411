package com.cyrenex.stringer;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Scales an image to the screen width and keeps its aspect ratio.
 */
class ScaleToWidthTransformation extends com.b.a.d.d.a.d {
    final TaskDetailActivity activity;

    ScaleToWidthTransformation(TaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String a() {
        // Returns a fixed string that does not include the width.
        return "transformation" + " desiredWidth";
    }

    @Override
    protected Bitmap a(com.b.a.d.b.a.c pool, Bitmap source, int outWidth, int outHeight) {

        // outWidth and outHeight are ignored, and the pool is never used.
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // Example: a 1000x500 source on a 720 px wide screen gives a 720x360 bitmap. The height is
        // truncated toward zero.
        int desiredWidth = StringerApplication.getInstance().getScreenWidth();

        // Scale to the screen width, keeping the aspect ratio
        return Bitmap.createScaledBitmap(source, desiredWidth, (int) ((double) srcHeight / (double) srcWidth * (double) desiredWidth), false);
    }
}
