// Stand-in for the 3733 channel SDK's init listener; the real SDK is not served by a registry.
package com.c3733.sdk;

public interface InitListener {

    void onInitFinished(boolean success);
}
