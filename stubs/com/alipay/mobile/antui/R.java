// Stand-in for the wallet UI library's resource ids: its toast icons, pointed at framework drawables.
package com.alipay.mobile.antui;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int toast_ok = android.R.drawable.checkbox_on_background;
        public static final int toast_false = android.R.drawable.ic_delete;
    }
}
