package com.huawei.hvi.request.extend;

public final class R {

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f0b0020;
        public static final int emui_color_gray_10 = 0x7f0b0021;
        public static final int emui_color_gray_7 = 0x7f0b0027;
        public static final int upsdk_blue_text_007dff = 0x7f0b0082;
        public static final int upsdk_category_button_select_pressed = 0x7f0b0083;
        public static final int upsdk_white = 0x7f0b0084;
    }


    public static final class layout {
        public static final int hms_download_progress = 0x7f040028;
        public static final int upsdk_app_dl_progress_dialog = 0x7f040039;
        public static final int upsdk_ota_update_view = 0x7f04003a;
    }


    public static final class id {
        public static final int action = 0x7f0d00c7;
        public static final int allsize_textview = 0x7f0d00d4;
        public static final int appsize_textview = 0x7f0d00d3;
        public static final int cancel_bg = 0x7f0d00ca;
        public static final int cancel_imageview = 0x7f0d00cb;
        public static final int content_layout = 0x7f0d003f;
        public static final int content_textview = 0x7f0d00d5;
        public static final int divider = 0x7f0d00ce;
        public static final int download_info_progress = 0x7f0d00b2;
        public static final int hms_message_text = 0x7f0d00af;
        public static final int hms_progress_bar = 0x7f0d00b1;
        public static final int hms_progress_text = 0x7f0d00b0;
        public static final int icon = 0x7f0d00c1;
        public static final int line1 = 0x7f0d0001;
        public static final int line3 = 0x7f0d0002;
        public static final int name_layout = 0x7f0d00cf;
        public static final int name_textview = 0x7f0d00d0;
        public static final int scroll_layout = 0x7f0d00cd;
        public static final int size_layout = 0x7f0d00d2;
        public static final int status_bar_latest_event_content = 0x7f0d00b8;
        public static final int text = 0x7f0d0004;
        public static final int third_app_dl_progress_text = 0x7f0d00c8;
        public static final int third_app_dl_progressbar = 0x7f0d00cc;
        public static final int third_app_warn_text = 0x7f0d00c9;
        public static final int title = 0x7f0d0006;
        public static final int version_layout = 0x7f0d0014;
        public static final int version_textview = 0x7f0d00d1;
    }


    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f0200f4;
        public static final int upsdk_cancel_bg = 0x7f0200f5;
        public static final int upsdk_cancel_normal = 0x7f0200f6;
        public static final int upsdk_cancel_pressed_bg = 0x7f0200f7;
        public static final int upsdk_third_download_bg = 0x7f0200f8;
        public static final int upsdk_update_all_button = 0x7f0200f9;
    }


    public static final class dimen {
        public static final int big_poster_gradient_height = 0x7f090019;
        public static final int big_poster_height = 0x7f09001a;
        public static final int emui_master_body_2 = 0x7f090032;
        public static final int emui_master_subtitle = 0x7f09003a;
        public static final int margin_l = 0x7f090053;
        public static final int margin_m = 0x7f090054;
        public static final int margin_xs = 0x7f090057;
    }

    public static final class string {
        public static final int app_name = 0x7f07011a;
        public static final int hms_abort = 0x7f070054;
        public static final int hms_abort_message = 0x7f070055;
        public static final int hms_bindfaildlg_message = 0x7f070056;
        public static final int hms_bindfaildlg_title = 0x7f070120;
        public static final int hms_cancel = 0x7f070057;
        public static final int hms_check_failure = 0x7f070058;
        public static final int hms_check_no_update = 0x7f070059;
        public static final int hms_checking = 0x7f07005a;
        public static final int hms_confirm = 0x7f07005b;
        public static final int hms_download_failure = 0x7f07005c;
        public static final int hms_download_no_space = 0x7f07005d;
        public static final int hms_download_retry = 0x7f07005e;
        public static final int hms_downloading = 0x7f07005f;
        public static final int hms_downloading_loading = 0x7f070060;
        public static final int hms_downloading_new = 0x7f070061;
        public static final int hms_gamebox_name = 0x7f070062;
        public static final int hms_install = 0x7f070063;
        public static final int hms_install_message = 0x7f070064;
        public static final int hms_retry = 0x7f070065;
        public static final int hms_update = 0x7f070066;
        public static final int hms_update_message = 0x7f070067;
        public static final int hms_update_message_new = 0x7f070068;
        public static final int hms_update_title = 0x7f070069;
        public static final int upsdk_app_dl_installing = 0x7f07006a;
        public static final int upsdk_app_download_info_new = 0x7f07006b;
        public static final int upsdk_app_size = 0x7f07006c;
        public static final int upsdk_app_version = 0x7f07006d;
        public static final int upsdk_cancel = 0x7f07006e;
        public static final int upsdk_checking_update_prompt = 0x7f07006f;
        public static final int upsdk_choice_update = 0x7f070070;
        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f070071;
        public static final int upsdk_detail = 0x7f070072;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f070073;
        public static final int upsdk_install = 0x7f070074;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f070075;
        public static final int upsdk_ota_app_name = 0x7f070076;
        public static final int upsdk_ota_cancel = 0x7f070077;
        public static final int upsdk_ota_force_cancel_new = 0x7f070078;
        public static final int upsdk_ota_notify_updatebtn = 0x7f070079;
        public static final int upsdk_ota_title = 0x7f07007a;
        public static final int upsdk_storage_utils = 0x7f07007b;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f07007c;
        public static final int upsdk_third_app_dl_install_failed = 0x7f07007d;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f07007e;
        public static final int upsdk_update_check_no_new_version = 0x7f07007f;
        public static final int upsdk_updating = 0x7f070080;
    }


    public static final class array {
        public static final int random = 0x7f0c0001;
    }

    public static final class style {
        public static final int upsdkDlDialog = 0x7f0a0046;
    }
}
