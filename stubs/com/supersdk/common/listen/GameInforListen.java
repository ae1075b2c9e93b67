// Stand-in for the game SDK's listener of the same name; the real SDK is not served by a registry.
package com.supersdk.common.listen;

public interface GameInforListen {

    void game_info_success(String msg);

    void game_info_defeat(String msg);

    void defeat(String msg);
}
