package huawei.widget.hwcommon;

public final class R {
    public static final class attr {
        public static final int fromXDelta = 2130771989;
        public static final int fromYDelta = 2130771991;
        public static final int toXDelta = 2130771990;
        public static final int toYDelta = 2130771992;
    }

    public static final class styleable {
        public static final int TranslateAnimation_fromXDelta = 0;
        public static final int TranslateAnimation_fromYDelta = 2;
        public static final int TranslateAnimation_toXDelta = 1;
        public static final int TranslateAnimation_toYDelta = 3;
        public static final int[] TranslateAnimation = new int[]{R.attr.fromXDelta, R.attr.toXDelta, R.attr.fromYDelta, R.attr.toYDelta};
    }
}
