package huawei.widget.hwprogressbar;

public final class R {
    public static final class attr {
        public static final int fillColor = 2130771986;
        public static final int hwProgressBarStyle = 2130771968;
    }

    public static final class dimen {
        public static final int hwprogressbar_default_min_width_height = 2131296332;
        public static final int hwprogressbar_max_height = 2131296333;
        public static final int hwprogressbar_min_height = 2131296334;
    }

    public static final class drawable {
        public static final int hwprogressbar_bg_emui = 2130837703;
        public static final int hwprogressbar_horizontal_emui = 2130837704;
        public static final int hwprogressbar_primary_emui = 2130837705;
        public static final int hwprogressbar_secondary_emui = 2130837706;
    }

    public static final class style {
        public static final int Widget_Emui_ProgressBar = 2131361848;
        public static final int Widget_Emui_ProgressBar_Horizontal = 2131361849;
        public static final int Widget_Emui_ProgressBar_Large = 2131361850;
        public static final int Widget_Emui_ProgressBar_Small = 2131361851;
    }

    public static final class styleable {
        public static final int HwProgressBar_fillColor = 0;
        public static final int[] HwProgressBar = new int[]{R.attr.fillColor};
    }
}
