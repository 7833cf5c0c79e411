package com.cyrenex.stringer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.cyrenex.stringer.StringerApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public class BitmapFileUtils {

    /**
     * Returns the image file where the image should or has been saved.
     *
     * @param context  The apps context
     * @param fileName The name of the file
     * @return the File object. The File object may not have been written to yet.
     */
    public static File getImageFile(Context context, String fileName) {
        // App-specific external pictures directory. This can be null when external storage is
        // unavailable, and File(null, child) then yields a relative path.
        File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imagesDir = new File(rootDir, "ProofOfPerformance");
        File imageFile = buildImageFile(imagesDir, fileName);

        return imageFile;
    }


    /**
     * Builds a file handler which should represent a location under which the image file
     * is to be saved.
     *
     * @param imagesDir - the dir location under which the image would be saved
     * @param fileName  - the name of the file
     * @return file handler object, its purely a handler, not necessarily a 'file'
     */
    private static File buildImageFile(File imagesDir, String fileName) {
        // Creates the folder and any missing parents so the file can be written directly
        // afterwards.
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }

        // ".jpg" is always appended, so pass fileName without an extension: "abc" becomes
        // ProofOfPerformance/abc.jpg.
        return new File(imagesDir.getPath() +
                File.separator + fileName + ".jpg");
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        File file = getImageFile(context, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // JPEG quality for Bitmap.compress, expected in 0 to 100; the remote long is narrowed
            // to int.
            int quality = (int) StringerApplication.getInstance().getRemoteConfig().getLong("image_quality_set1");
            String data = StringerApplication.getInstance().getRemoteConfig().getString("set2");

            // Device models listed here use the alternative image quality
            StringTokenizer stringAltTokenizer = new StringTokenizer(data, ",");
            while (stringAltTokenizer.hasMoreTokens()) {
                String currentValue = stringAltTokenizer.nextToken();
                // The match ignores case but tokens are not trimmed, so the list must have no
                // spaces around commas.
                if (currentValue.equalsIgnoreCase(Build.MODEL)) {
                    quality = (int) StringerApplication.getInstance().getRemoteConfig().getLong("image_quality_set2");
                }
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            byte[] byteArray = stream.toByteArray();

            // FileOutputStream truncates, so an image with the same name is replaced. IO errors
            // are only printed and callers get no signal.
            fos = new FileOutputStream(file);
            try {
                fos.write(byteArray);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
