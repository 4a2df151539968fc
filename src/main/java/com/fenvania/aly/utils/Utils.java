/*
 * Static device and package helpers: Android id, screen size, model, SDK level, time in seconds,
 * the debuggable flag and app-presence checks. setBuyFbState stores the buy flag, then asks
 * FbAdMgr to load ads only when isFacebookExist, through isAppExist, finds neither the Facebook
 * app nor its Lite version installed.
 */
package com.fenvania.aly.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.fenvania.aly.ad.facebook.FbAdMgr;

import org.cocos2dx.javascript.MyApplication;

public class Utils
{
    public static final String PACKAGE_NAME_FACEBOOK = "com.facebook.katana";
    public static final String PACKAGE_NAME_FACEBOOK_LITE = "com.facebook.lite";

    public static boolean isBuyFb = false;

    public static String getAndroidId(Context context)
    {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    public static int[] getWindow(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        // Returns the default display's {width, height} in pixels, with width at index 0.
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    public static String getModel()
    {
        Log.e("tag", Build.MODEL);
        return Build.MODEL;
    }

    public static int getVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    public static long getCurrentTimes()
    {
        // Integer division truncates to whole seconds since the epoch; for example, 1999 ms gives
        // 1.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isApkInDebug(Context context)
    {
        try
        {
            ApplicationInfo info = context.getApplicationInfo();
            // The flag is tested by bit mask, so any other bits set in flags do not affect the
            // result.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 判断是否已安装fb
     */
    public static boolean isFacebookExist(Context context)
    {
        boolean isExist = isAppExist(context, Utils.PACKAGE_NAME_FACEBOOK);
        if (!isExist)
        {
            // The Lite package is queried only when the main Facebook package is not found.
            isExist = isAppExist(context, Utils.PACKAGE_NAME_FACEBOOK_LITE);
        }
        return isExist;
    }

    public static void setBuyFbState(boolean isBuy)
    {
        isBuyFb = isBuy;

        //还未安装fb
        if (!isFacebookExist(MyApplication.app.getApplicationContext()))
        {
            FbAdMgr.tryLoad();
        }
    }

    /**
     * 判断对应包名的app是否在手机上存在
     */
    public static boolean isAppExist(Context context, String packageName)
    {
        // A null context or an empty package name returns false without querying the package
        // manager.
        if (context == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(packageName))
        {
            return false;
        }

        Log.d("isAppExist", "begin");

        PackageInfo packageInfo;
        try
        {
            // getPackageInfo throws when the package is not installed; the catch turns that into
            // null, which this method reports as false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
        } catch (Exception e)
        {
            packageInfo = null;
        }

        Log.d("isAppExist", "ended");
        if (packageInfo == null)
        {
            return false;
        }
        return true;
    }

}
