/*
 * Click handler that launches the camera to photograph the current banner page into a file named
 * after the task.
 */
package com.cyrenex.stringer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cyrenex.stringer.utils.BitmapFileUtils;

import java.io.File;

class CaptureImageClickListener implements View.OnClickListener {
    final BannerUploadActivity activity;


    CaptureImageClickListener(BannerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName;
        // Page 0 gets the long shot and any other page the short shot; task 42 on page 1 gives
        // "42_short_shot".
        if (activity.viewPager.getCurrentItem() == 0) {
            fileName = activity.taskId + "_long_shot";
        } else {
            fileName = activity.taskId + "_short_shot";
        }
        File imageFile = BitmapFileUtils.getImageFile(activity.getApplicationContext(), fileName);
        // The camera writes to this file through EXTRA_OUTPUT instead of returning the image, so
        // its path is kept on the activity.
        activity.imagePath = imageFile.getAbsolutePath();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        activity.startActivityForResult(cameraIntent, 2);
    }
}
