/*
 * Static helpers for the ad code: screen metrics and a tall-screen offset, resource ids looked up
 * by name, and manifest meta-data read as a string or an int, with defaults on failure. It also
 * decodes bitmaps at their own density and passes a device directory check on to GetDeviceId.
 */
package com.dortetix.adtools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.urlCheck.unityplugin.GetDeviceId;

public class Utils {
    /**
     * Returns how many pixels of height exceed a capped height-to-width ratio. The cap is 2.08 for
     * screens taller than 2.15 and 2.05 otherwise. For example, 1080x2340 has ratio 2.167, so the
     * cap is 2.08 and the result is 2340 - 2246 = 94. A 1080x1920 screen has ratio 1.78, below
     * 2.05, so the result is 0.
     */
    public static int getOffsetY(Context context) {
        DisplayMetrics dm = GetScreenSize(context);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int off_y = 0;
        float MAX_ROTE = 2.05f;
        float rote = (float) height / width;
        MAX_ROTE = rote > 2.15f ? 2.08f : 2.05f;
        if (rote >= MAX_ROTE) {
            off_y = height - (int) (width * MAX_ROTE);
        }
        return off_y;
    }

    public static DisplayMetrics GetScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Resolves a resource by name and type in the app's own package. Resources.getIdentifier
     * returns 0 when nothing matches, so callers get 0 rather than an exception.
     */
    public static int GetIdentifier(Context mContext, String name, String def_type) {
        return mContext.getResources().getIdentifier(name, def_type, mContext.getApplicationInfo().packageName);
    }

    public static int GetdrawableIdentifier(Context mContext, String name) { return GetIdentifier(mContext, name, "drawable");}

    public static int GetidIdentifier(Context mContext, String name) {
        return GetIdentifier(mContext, name, "id");
    }

    public static int GetlayoutIdentifier(Context mContext, String name) {
        return GetIdentifier(mContext, name, "layout");
    }

    /**
     * Returns a string meta-data value as is. If the value is not a string, Bundle.getString
     * yields null and the value is read as an int, so integer 1234 becomes "1234" and a missing
     * key becomes "0". Any exception, such as an app with no meta-data at all, is printed and the
     * default "0" is returned.
     */
    public static String getApplicationMetaData(Context context, String key) {
        String code = "0";
        try {
            ApplicationInfo info = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            String msg = info.metaData.getString(key);
            if (msg != null) {
                code = msg;
            } else {
                code = "" + info.metaData.getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }


    /**
     * Returns the int under key: 0 when the key is missing or holds another type, and 0 if the
     * lookup throws.
     */
    public static int getApplicationMetaDataInt(Context context, String key) {
        int code = 0;
        try {
            ApplicationInfo info = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);

            code = info.metaData.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * Given a context and a drawable resource ID, return a Bitmap
     * decoded at the resource's own density, without scaling.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Read the density of the resource.
        TypedValue value = new TypedValue();
        context.getResources().getValue(drawableId, value, true);

        options.inTargetDensity = value.density;
        // With inScaled false the decoder does not scale to the screen density, so the bitmap
        // keeps the drawable's own pixel size.
        options.inScaled = false;

        Bitmap bitmaps = BitmapFactory.decodeResource(context.getResources(),
                drawableId, options);
        return bitmaps;
    }


    public static boolean IsDevicesDirExist(Context context) {
        return GetDeviceId.IsDevicesDirExist(context);
    }



}
