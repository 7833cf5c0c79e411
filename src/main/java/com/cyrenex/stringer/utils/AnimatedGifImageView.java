/*
 * Decodes a raw resource with ImageDecoder into a Drawable, shows it scaled down to fit the view
 * and starts it when it is animatable. setGifResource makes the same call, and setCustomDp
 * rescales the size caps already set by the screen density.
 */
package com.cyrenex.stringer.utils;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

/**
 * An ImageView that plays an animated GIF from a raw resource.
 */
public class AnimatedGifImageView extends ImageView {

    public enum ScaleType {
        /** The GIF's own size, shrunk only to fit the maximum width and height. */
        AS_IS
    }

    public AnimatedGifImageView(Context context) {
        super(context);
    }

    public AnimatedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedGif(int rawResourceId, ScaleType scaleType) {
        setAdjustViewBounds(true);
        // CENTER_INSIDE with adjustViewBounds shrinks an image larger than the view and never
        // enlarges a smaller one, keeping its aspect ratio.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), rawResourceId));
            setImageDrawable(gif);
            // An animated GIF decodes to an Animatable drawable that does not play until started;
            // a single-frame image is shown still.
            if (gif instanceof Animatable) {
                ((Animatable) gif).start();
            }
        } catch (IOException e) {
            // On a decode failure only the log entry is written, and the view keeps its previous
            // drawable.
            Log.e("AnimatedGifImageView", "" + e);
        }
    }

    public void setGifResource(int rawResourceId, ScaleType scaleType) {
        setAnimatedGif(rawResourceId, scaleType);
    }

    /**
     * True takes the maximum width and height set so far as dp rather than pixels.
     */
    public void setCustomDp(boolean customDp) {
        if (customDp) {
            // Each true call multiplies again: a maximum width of 100 at density 2.0 becomes 200,
            // and a second call makes it 400. An unset cap of Integer.MAX_VALUE saturates back to
            // Integer.MAX_VALUE in the int cast. False changes nothing and does not undo an
            // earlier call.
            float density = getResources().getDisplayMetrics().density;
            setMaxWidth((int) (getMaxWidth() * density));
            setMaxHeight((int) (getMaxHeight() * density));
        }
    }
}
