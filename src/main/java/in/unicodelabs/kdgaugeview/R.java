package in.unicodelabs.kdgaugeview;

public final class R {

    public static final class attr {
        public static final int animationTime = 2130903088;
        public static final int dialActiveColor = 2130903323;
        public static final int dialInactiveColor = 2130903324;
        public static final int dialSpeedAlertColor = 2130903325;
        public static final int dialSpeedColor = 2130903326;
        public static final int divisionCircleColor = 2130903336;
        public static final int maxSpeed = 2130903665;
        public static final int minSpeed = 2130903674;
        public static final int speed = 2130903820;
        public static final int speedDialRingInnerPadding = 2130903821;
        public static final int speedDialRingWidth = 2130903822;
        public static final int speedLimitTextColor = 2130903823;
        public static final int speedLimitTextSize = 2130903824;
        public static final int speedTextColor = 2130903825;
        public static final int speedTextSize = 2130903826;
        public static final int speed_limit = 2130903827;
        public static final int subDivisionCircleColor = 2130903851;
        public static final int unitOfMeasurement = 2130903997;
        public static final int unitOfMeasurementTextColor = 2130903998;
        public static final int unitOfMeasurementTextSize = 2130903999;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int kdgaugeview_animationTime = 0;
        public static final int kdgaugeview_dialActiveColor = 1;
        public static final int kdgaugeview_dialInactiveColor = 2;
        public static final int kdgaugeview_dialSpeedAlertColor = 3;
        public static final int kdgaugeview_dialSpeedColor = 4;
        public static final int kdgaugeview_divisionCircleColor = 5;
        public static final int kdgaugeview_maxSpeed = 6;
        public static final int kdgaugeview_minSpeed = 7;
        public static final int kdgaugeview_speed = 8;
        public static final int kdgaugeview_speedDialRingInnerPadding = 9;
        public static final int kdgaugeview_speedDialRingWidth = 10;
        public static final int kdgaugeview_speedLimitTextColor = 11;
        public static final int kdgaugeview_speedLimitTextSize = 12;
        public static final int kdgaugeview_speedTextColor = 13;
        public static final int kdgaugeview_speedTextSize = 14;
        public static final int kdgaugeview_speed_limit = 15;
        public static final int kdgaugeview_subDivisionCircleColor = 16;
        public static final int kdgaugeview_unitOfMeasurement = 17;
        public static final int kdgaugeview_unitOfMeasurementTextColor = 18;
        public static final int kdgaugeview_unitOfMeasurementTextSize = 19;
        public static final int[] kdgaugeview = {R.attr.animationTime, R.attr.dialActiveColor, R.attr.dialInactiveColor, R.attr.dialSpeedAlertColor, R.attr.dialSpeedColor, R.attr.divisionCircleColor, R.attr.maxSpeed, R.attr.minSpeed, R.attr.speed, R.attr.speedDialRingInnerPadding, R.attr.speedDialRingWidth, R.attr.speedLimitTextColor, R.attr.speedLimitTextSize, R.attr.speedTextColor, R.attr.speedTextSize, R.attr.speed_limit, R.attr.subDivisionCircleColor, R.attr.unitOfMeasurement, R.attr.unitOfMeasurementTextColor, R.attr.unitOfMeasurementTextSize};

        private styleable() {
        }
    }

    private R() {
    }
}
