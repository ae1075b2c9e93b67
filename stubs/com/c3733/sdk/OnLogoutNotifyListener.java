// Stand-in for the 3733 channel SDK's logout listener; the real SDK is not served by a registry.
package com.c3733.sdk;

public interface OnLogoutNotifyListener {

    void onLogout();
}
