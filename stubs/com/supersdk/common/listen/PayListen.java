// Stand-in for the game SDK's listener of the same name; the real SDK is not served by a registry.
package com.supersdk.common.listen;

public interface PayListen {

    void pay_success(String msg);

    void pay_defeat(String msg);

    void defeat(String msg);
}
