// Stand-in for the 3733 channel's sign-in SDK, which no registry serves: it initialises for an
// activity and tells the kept listener about logouts; there is no server behind it.
package com.c3733.sdk;

import android.app.Activity;

public class GameSDK {

    private static final GameSDK SDK = new GameSDK();

    private Activity activity;
    private OnLogoutNotifyListener logoutListener;

    public static GameSDK defaultSDK() {
        return SDK;
    }

    public void init(Activity activity, InitListener listener) {
        this.activity = activity;
        listener.onInitFinished(activity != null);
    }

    public Activity getActivity() {
        return activity;
    }

    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
        logoutListener = listener;
    }

    /** The logout that the SDK's own logout button starts. */
    public void logout() {
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }
}
