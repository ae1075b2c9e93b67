package com.belsanex.cn.ganga.u3733.stub;

import android.util.Log;

import com.c3733.sdk.OnLogoutNotifyListener;

/**
 * The 3733 SDK's logout listener: logs the SDK's logout notice.
 */
final class SdkLogoutListener implements OnLogoutNotifyListener {

    SdkLogoutListener(SdkActivityStub stub) {
    }

    @Override
    public void onLogout() {
        // MainActivityTest expects this to be the second log under the tag once a logout is
        // notified.
        Log.i("SdkActivityStub", "logout notified by the SDK");
    }
}
