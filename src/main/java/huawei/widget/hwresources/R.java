package huawei.widget.hwresources;

public final class R {
    public static final class color {
        public static final int emui_accent = 2131427347;
        public static final int emui_black = 2131427348;
        public static final int emui_color_1 = 2131427349;
        public static final int emui_color_10 = 2131427350;
        public static final int emui_color_11 = 2131427351;
        public static final int emui_color_2 = 2131427352;
        public static final int emui_color_3 = 2131427353;
        public static final int emui_color_4 = 2131427354;
        public static final int emui_color_5 = 2131427355;
        public static final int emui_color_6 = 2131427356;
        public static final int emui_color_7 = 2131427357;
        public static final int emui_color_8 = 2131427358;
        public static final int emui_color_9 = 2131427359;
        public static final int emui_color_gray_1 = 2131427360;
        public static final int emui_color_gray_10 = 2131427361;
        public static final int emui_color_gray_2 = 2131427362;
        public static final int emui_color_gray_3 = 2131427363;
        public static final int emui_color_gray_4 = 2131427364;
        public static final int emui_color_gray_5 = 2131427365;
        public static final int emui_color_gray_6 = 2131427366;
        public static final int emui_color_gray_7 = 2131427367;
        public static final int emui_color_gray_8 = 2131427368;
        public static final int emui_color_gray_9 = 2131427369;
        public static final int emui_functional_blue = 2131427371;
        public static final int emui_functional_green = 2131427372;
        public static final int emui_functional_red = 2131427373;
        public static final int emui_primary = 2131427374;
        public static final int emui_white = 2131427375;
    }

    public static final class dimen {
        public static final int download_bar_height = 2131296301;
        public static final int download_bar_item_icon_size = 2131296302;
        public static final int download_bar_item_min_text = 2131296303;
        public static final int download_bar_item_text = 2131296304;
        public static final int emui_master_body_1 = 2131296305;
        public static final int emui_master_body_2 = 2131296306;
        public static final int emui_master_caption_1 = 2131296307;
        public static final int emui_master_caption_2 = 2131296308;
        public static final int emui_master_display_1 = 2131296309;
        public static final int emui_master_display_2 = 2131296310;
        public static final int emui_master_display_3 = 2131296311;
        public static final int emui_master_display_4 = 2131296312;
        public static final int emui_master_display_5 = 2131296313;
        public static final int emui_master_subtitle = 2131296314;
        public static final int emui_master_title_1 = 2131296315;
        public static final int emui_master_title_2 = 2131296316;
        public static final int linespacing_l = 2131296335;
        public static final int linespacing_m = 2131296336;
        public static final int linespacing_s = 2131296337;
        public static final int margin_l = 2131296339;
        public static final int margin_m = 2131296340;
        public static final int margin_s = 2131296341;
        public static final int margin_xl = 2131296342;
        public static final int margin_xs = 2131296343;
        public static final int padding_l = 2131296371;
        public static final int padding_m = 2131296372;
        public static final int padding_s = 2131296373;
        public static final int padding_xl = 2131296374;
        public static final int padding_xs = 2131296375;
        public static final int radius_l = 2131296385;
        public static final int radius_m = 2131296386;
        public static final int radius_s = 2131296387;
    }
}
