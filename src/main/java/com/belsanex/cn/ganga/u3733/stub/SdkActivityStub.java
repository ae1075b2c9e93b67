/*
 * Starts the default GameSDK instance when the host activity is created and registers a logout
 * listener, passing this stub to both listeners. All other IActivityStub hooks do nothing.
 * isClassPresent reports whether the activity's class loader can load a class whose name is stored
 * as bytes.
 */
package com.belsanex.cn.ganga.u3733.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;

public final class SdkActivityStub implements IActivityStub {

    /**
     * IUtils.bytesToString turns these bytes into text, both for the lookup and for the warning,
     * so the two always name the same class.
     */
    private final static byte CLASS_NAME[] =
            {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110,
                    103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114};

    @Override
    public void onCreate(Activity activity) {
        GameSDK.defaultSDK().init(activity, new SdkInitListener(this, activity));

        GameSDK.defaultSDK().registerOnLogoutNotifyListener(new SdkLogoutListener(this));
    }

    @Override
    public void applicationInit(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void applicationDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    static boolean isClassPresent(Activity activity) {
        try {
            // ClassLoader.loadClass throws for a missing class rather than returning null, so a
            // missing class falls into the empty catch.
            return activity.getClassLoader().loadClass(IUtils.bytesToString(CLASS_NAME)) != null;
        } catch (Exception e) {
        }
        // Reached only after loading threw; this warning is the only trace left.
        Log.w("sfwaring", IUtils.bytesToString(CLASS_NAME) + " not found");
        return false;
    }
}
