package com.gallevia.bt.qipa;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
    }

    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
        public static final int ic_launcher1 = 0x7f020002;
        public static final int icon = 0x7f020003;
        public static final int login_close = 0x7f020004;
        public static final int qp_background_loading = 0x7f020005;
        public static final int toast_style = 0x7f020006;
        public static final int toast_warn = 0x7f020007;
        public static final int warn_style = 0x7f020008;
    }

    public static final class id {
        public static final int action_settings = 0x7f08000c;
        public static final int img_line = 0x7f08000a;
        public static final int qp_webview = 0x7f080000;
        public static final int super_login_btn = 0x7f080004;
        public static final int super_login_help = 0x7f080005;
        public static final int super_login_iv = 0x7f080001;
        public static final int super_login_password = 0x7f080003;
        public static final int super_login_user = 0x7f080002;
        public static final int super_toast_text = 0x7f080006;
        public static final int super_warn_dialog_cancle = 0x7f080009;
        public static final int super_warn_dialog_ok = 0x7f08000b;
        public static final int super_warn_dialog_text = 0x7f080008;
        public static final int super_warn_dialog_title = 0x7f080007;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int sdk_main = 0x7f030001;
        public static final int super_login = 0x7f030002;
        public static final int super_toast = 0x7f030003;
        public static final int super_warn_dialog = 0x7f030004;
    }

    public static final class menu {
        public static final int main = 0x7f070000;
    }

    public static final class string {
        public static final int action_settings = 0x7f050002;
        public static final int app_name = 0x7f050000;
        public static final int hello_world = 0x7f050001;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
