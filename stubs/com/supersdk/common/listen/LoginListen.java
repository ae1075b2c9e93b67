// Stand-in for the game SDK's listener of the same name; the real SDK is not served by a registry.
package com.supersdk.common.listen;

public interface LoginListen {

    void login_success(String msg);

    void login_defeat(String msg);

    void defeat(String msg);
}
