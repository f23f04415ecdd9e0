package me.dm7.barcodescanner.zxing;

public final class R {

    public static final class attr {
        public static final int shouldScaleToFill = 2130903801;

        private attr() {
        }
    }

    public static final class color {
        public static final int viewfinder_border = 2131034354;
        public static final int viewfinder_laser = 2131034355;
        public static final int viewfinder_mask = 2131034356;

        private color() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361824;
        public static final int viewfinder_border_width = 2131361825;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int[] BarcodeScannerView = {R.attr.shouldScaleToFill};

        private styleable() {
        }
    }

    private R() {
    }
}
