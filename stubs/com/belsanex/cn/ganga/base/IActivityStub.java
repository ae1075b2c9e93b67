// Stand-in for the aggregator framework's channel adapter interface; no registry serves it.
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityStub {

    void onCreate(Activity activity);

    void applicationInit(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void applicationDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
