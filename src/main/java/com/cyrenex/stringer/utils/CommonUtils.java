/*
 * Static helpers shared by activities: string emptiness tests, navigation to three screens, file
 * encoding and hashing, a location string chosen from stored coordinates, and a formatted current
 * time. The location helper reads six keys from the application's settings store and picks between
 * two coordinate pairs by their stored times. The other helpers keep no state and depend only on
 * their arguments and the clock.
 */
package com.cyrenex.stringer.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.cyrenex.stringer.HomeActivity;
import com.cyrenex.stringer.PaymentDetailsActivity;
import com.cyrenex.stringer.SearchTaskActivity;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.SettingsStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonUtils {
    public static int retryLimit = 3;

    /**
     * Checks whether the string is null or has length zero.
     *
     * @param string The string to be validated.
     * @return True if string is null or its length is zero.
     */
    public static boolean isEmpty(String string) {
        // A null string counts as empty, so callers can pass unchecked values; a string of only
        // spaces is not empty.
        return !(string != null && string.length() != 0);
    }

    /**
     * Checks whether the string is non null and not empty.
     *
     * @param string The string to be validated.
     * @return True only if string is not null and its length is not zero.
     */
    public static boolean isNotEmpty(String string) {
        return (!isEmpty(string));
    }

    /**
     * Passing -1 adds no further flags; any other value is added alongside
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing HomeActivity in the
     * task, and the calling activity finishes right after the start.
     */
    public static void startHomeActivity(Activity activity, int extraIntentFlags) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extraIntentFlags != -1) {
            intent.addFlags(extraIntentFlags);
        }
        activity.startActivity(intent);
        activity.finish();

    }

    public static void startPaymentDetailsActivity(Activity activity) {
        Intent intent = new Intent(activity, PaymentDetailsActivity.class);
        activity.startActivity(intent);
    }

    public static void startSearchTaskActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchTaskActivity.class);
        activity.startActivity(intent);
    }

    public static String fileToBase64(String pathName) {
        File originalFile = new File(pathName);
        // A missing file reports length 0, and opening it then throws, so the method returns null.
        byte[] bytes = new byte[(int) originalFile.length()];
        try (BufferedInputStream buff = new BufferedInputStream(new FileInputStream(originalFile))) {
            buff.read(bytes, 0, bytes.length);
            // Base64.DEFAULT breaks long output into lines, so the result can contain newline
            // characters.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String sha256OfFile(String pathName) {
        StringBuffer buffer = new StringBuffer();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The file is streamed through the digest in 1024-byte chunks rather than loaded whole.
        try (FileInputStream originalFile = new FileInputStream(pathName)) {
            byte[] temp = new byte[1024];
            int read;
            while ((read = originalFile.read(temp)) != -1) {
                messageDigest.update(temp, 0, read);
            }

            byte[] output = messageDigest.digest();

            for (int i = 0; i < output.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed as ff; the
                // 32 digest bytes give a 64-character lowercase hex string. If the file cannot be
                // read, nothing is appended and an empty string is returned.
                buffer.append(String.format("%02x", 0xFF & output[i]));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    public static String getLocationString() {
        SettingsStore settingsStore = StringerApplication.getInstance().getDatabase().getSettingsStore();
        String gpsLatitude = settingsStore.getSetting("GPS_LATITUDE");
        String gpsLongitude = settingsStore.getSetting("GPS_LONGITUDE");
        String npLatitude = settingsStore.getSetting("NP_LATITUDE");
        String npLongitude = settingsStore.getSetting("NP_LONGITUDE");
        String gpsTime = settingsStore.getSetting("GPS_TIME");
        String npTime = settingsStore.getSetting("NP_TIME");
        String location;
        // With both times stored, the newer fix wins under the minute rounding below; with only
        // one, its pair is used; with neither, the result is null.
        if (isNotEmpty(gpsTime) && isNotEmpty(npTime)) {
            // Both times are parsed as millisecond values, so a stored time that is not a number
            // throws NumberFormatException.
            long diff = Long.valueOf(gpsTime) - Long.valueOf(npTime);
            // The gap in whole minutes keeps the sign of diff. NP newer by 30 s gives 0, so GPS
            // still wins; NP newer by 5 min gives -5 and picks NP.
            long diffMinutes = diff / (60 * 1000);
            if (diffMinutes >= 0) {
                location = gpsLatitude + "," + gpsLongitude;
            } else {
                location = npLatitude + "," + npLongitude;
            }
        } else if (isNotEmpty(gpsTime)) {
            location = gpsLatitude + "," + gpsLongitude;
        } else if (isNotEmpty(npTime)) {
            location = npLatitude + "," + npLongitude;
        } else {
            location = null;
        }
        return location;
    }

    public static String getCurrentTimestamp() {
        // Uses a 24-hour clock and the device's default time zone; a new formatter per call means
        // no instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(Calendar.getInstance().getTime());
    }
}
