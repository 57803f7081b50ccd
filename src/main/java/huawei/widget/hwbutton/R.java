package huawei.widget.hwbutton;

public final class R {
    public static final class color {
        public static final int button_bg_color_disabled_emui_translucent = 2131427343;
        public static final int hwbutton_bg_color_disabled_emui_dark = 2131427405;
        public static final int hwbutton_bg_color_emui_translucent = 2131427406;
        public static final int hwbutton_bg_color_normal_emui_dark = 2131427407;
        public static final int hwbutton_bg_color_normal_emui_translucent = 2131427408;
        public static final int hwbutton_bg_color_pressed_emui_dark = 2131427409;
        public static final int hwbutton_bg_color_pressed_emui_translucent = 2131427410;
        public static final int hwbutton_borderless_text_color_honor = 2131427462;
        public static final int hwbutton_borderless_text_emui = 2131427463;
        public static final int hwbutton_borderless_text_tint_emui = 2131427464;
        public static final int hwbutton_control_text_tint_emui = 2131427465;
        public static final int hwbutton_notification_accent_text_hightlight_honor = 2131427411;
        public static final int hwbutton_notification_accent_text_honor = 2131427412;
        public static final int hwbutton_pressed = 2131427413;
        public static final int hwbutton_text_alert_emui = 2131427466;
        public static final int hwbutton_text_color = 2131427414;
        public static final int hwbutton_text_color_disabled_alert_emui = 2131427415;
        public static final int hwbutton_text_color_disabled_emphasize_emui_dark = 2131427416;
        public static final int hwbutton_text_color_disabled_normal_emui_dark = 2131427417;
        public static final int hwbutton_text_color_inverse = 2131427418;
        public static final int hwbutton_text_color_normal_alert_emui = 2131427419;
        public static final int hwbutton_text_color_normal_emphasize_emui_dark = 2131427420;
        public static final int hwbutton_text_color_normal_emui_dark = 2131427421;
        public static final int hwbutton_text_disabled = 2131427422;
        public static final int hwbutton_text_disabled_inverse = 2131427423;
        public static final int hwbutton_text_emphasize_color = 2131427424;
        public static final int hwbutton_text_emphasize_disabled = 2131427425;
        public static final int hwbutton_text_emphasize_emui = 2131427467;
        public static final int hwbutton_text_emphasize_emui_dark = 2131427468;
        public static final int hwbutton_text_emphasize_emui_translucent = 2131427469;
        public static final int hwbutton_text_emui = 2131427470;
        public static final int hwbutton_text_emui_dark = 2131427471;
        public static final int hwbutton_text_normal_emui = 2131427472;
        public static final int hwbutton_text_normal_emui_dark = 2131427473;
        public static final int hwbutton_text_normal_emui_translucent = 2131427474;
        public static final int hwbutton_text_pressed_inverse = 2131427426;
    }

    public static final class dimen {
        public static final int hwbutton_autosize_min_textsize = 2131296326;
        public static final int hwbutton_disabled_alpha_emui = 2131296327;
        public static final int hwbutton_emui_borderless_button_min_height = 2131296328;
        public static final int hwbutton_emui_min_height = 2131296329;
        public static final int hwbutton_emui_small_button_min_height = 2131296330;
    }

    public static final class drawable {
        public static final int hwbutton_big_bg_filled = 2130837589;
        public static final int hwbutton_big_bg_filled_disable = 2130837590;
        public static final int hwbutton_big_bg_filled_press = 2130837591;
        public static final int hwbutton_big_bg_stroked = 2130837592;
        public static final int hwbutton_big_bg_stroked_disable = 2130837593;
        public static final int hwbutton_big_bg_stroked_disable_translucent = 2130837594;
        public static final int hwbutton_big_bg_stroked_pressed = 2130837595;
        public static final int hwbutton_big_bg_stroked_pressed_translucent = 2130837596;
        public static final int hwbutton_big_bg_stroked_translucent = 2130837597;
        public static final int hwbutton_borderless_emui = 2130837598;
        public static final int hwbutton_default_disabled_emui = 2130837599;
        public static final int hwbutton_default_disabled_emui_dark = 2130837600;
        public static final int hwbutton_default_disabled_focused_emui = 2130837601;
        public static final int hwbutton_default_emui = 2130837602;
        public static final int hwbutton_default_emui_dark = 2130837603;
        public static final int hwbutton_default_emui_translucent = 2130837604;
        public static final int hwbutton_default_emui_translucent_alert = 2130837605;
        public static final int hwbutton_default_normal_emui = 2130837606;
        public static final int hwbutton_default_normal_emui_dark = 2130837607;
        public static final int hwbutton_default_pressed_emui = 2130837608;
        public static final int hwbutton_default_pressed_emui_dark = 2130837609;
        public static final int hwbutton_emphasis_disable_bg = 2130837610;
        public static final int hwbutton_emphasis_disable_boundary = 2130837611;
        public static final int hwbutton_emphasis_normal_bg = 2130837612;
        public static final int hwbutton_emphasis_normal_boundary = 2130837613;
        public static final int hwbutton_emphasis_press = 2130837614;
        public static final int hwbutton_emphasis_press_translucent = 2130837615;
        public static final int hwbutton_emphasize_emui = 2130837616;
        public static final int hwbutton_emphasize_emui_translucent = 2130837617;
        public static final int hwbutton_small_bg_filled = 2130837618;
        public static final int hwbutton_small_bg_filled_disable = 2130837619;
        public static final int hwbutton_small_bg_filled_press = 2130837620;
        public static final int hwbutton_small_bg_stroked = 2130837621;
        public static final int hwbutton_small_bg_stroked_disable = 2130837622;
        public static final int hwbutton_small_bg_stroked_disable_translucent = 2130837623;
        public static final int hwbutton_small_bg_stroked_pressed = 2130837624;
        public static final int hwbutton_small_bg_stroked_pressed_translucent = 2130837625;
        public static final int hwbutton_small_bg_stroked_translucent = 2130837626;
        public static final int hwbutton_small_disable_emui = 2130837627;
        public static final int hwbutton_small_disable_emui_dark = 2130837628;
        public static final int hwbutton_small_emphasis_disable_bg = 2130837629;
        public static final int hwbutton_small_emphasis_disable_boundary = 2130837630;
        public static final int hwbutton_small_emphasis_normal_bg = 2130837631;
        public static final int hwbutton_small_emphasis_normal_boundary = 2130837632;
        public static final int hwbutton_small_emphasis_pressed = 2130837633;
        public static final int hwbutton_small_emphasis_pressed_translucent = 2130837634;
        public static final int hwbutton_small_emphasize_emui = 2130837635;
        public static final int hwbutton_small_emphasize_emui_translucent = 2130837636;
        public static final int hwbutton_small_emui = 2130837637;
        public static final int hwbutton_small_emui_dark_emphasize = 2130837638;
        public static final int hwbutton_small_emui_translucent = 2130837639;
        public static final int hwbutton_small_emui_translucent_alert = 2130837640;
        public static final int hwbutton_small_normal_emui = 2130837641;
        public static final int hwbutton_small_normal_emui_dark = 2130837642;
        public static final int hwbutton_small_pressed_emui = 2130837643;
        public static final int hwbutton_small_pressed_emui_dark = 2130837644;
        public static final int hwbutton_text_btn_pressed = 2130837645;
    }

    public static final class string {
        public static final int app_name = 2131165466;
    }

    public static final class style {
        public static final int Widget_Emui_Dark_Emphasize_HwButton = 2131361821;
        public static final int Widget_Emui_Dark_Emphasize_HwButton_Alert = 2131361822;
        public static final int Widget_Emui_Dark_Emphasize_HwButton_Emphasize = 2131361823;
        public static final int Widget_Emui_Dark_Emphasize_HwButton_Small = 2131361824;
        public static final int Widget_Emui_Dark_Emphasize_HwButton_Small_Alert = 2131361825;
        public static final int Widget_Emui_Dark_Emphasize_HwButton_Small_Emphasize = 2131361826;
        public static final int Widget_Emui_Dark_HwButton = 2131361827;
        public static final int Widget_Emui_Dark_HwButton_Alert = 2131361828;
        public static final int Widget_Emui_Dark_HwButton_Small = 2131361829;
        public static final int Widget_Emui_Dark_HwButton_Small_Alert = 2131361830;
        public static final int Widget_Emui_Dialog_HwButton_Borderless = 2131361833;
        public static final int Widget_Emui_Dialog_HwButton_Borderless_Small = 2131361834;
        public static final int Widget_Emui_HwButton = 2131361836;
        public static final int Widget_Emui_HwButton_Alert = 2131361837;
        public static final int Widget_Emui_HwButton_Borderless = 2131361838;
        public static final int Widget_Emui_HwButton_Emphasize = 2131361839;
        public static final int Widget_Emui_HwButton_Small = 2131361840;
        public static final int Widget_Emui_HwButton_Small_Alert = 2131361841;
        public static final int Widget_Emui_HwButton_Small_Emphasize = 2131361842;
    }
}
