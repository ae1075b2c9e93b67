/*
 * Answers the 3733 SDK's init callback by writing one info line under the tag SdkActivityStub that
 * records whether init succeeded and what SdkActivityStub.isClassPresent returns for the kept
 * activity.
 */
package com.belsanex.cn.ganga.u3733.stub;

import android.app.Activity;
import android.util.Log;

import com.c3733.sdk.InitListener;

/**
 * The 3733 SDK's init listener: logs the init result once the SDK answers.
 */
final class SdkInitListener implements InitListener {

    private final Activity activity;

    SdkInitListener(SdkActivityStub stub, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(boolean success) {
        boolean present = SdkActivityStub.isClassPresent(activity);
        Log.i("SdkActivityStub", "init " + (success ? "succeeded" : "failed") + ", class present: " + present);
    }
}
