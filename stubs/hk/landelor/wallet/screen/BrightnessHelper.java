// Stand-in for the wallet's screen brightness helper: raises the window to full brightness and puts the previous value back.
package hk.landelor.wallet.screen;

import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {
    private final Window window;
    private final String bizName;
    private float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    private boolean increased;

    public BrightnessHelper(Window window, String bizName) {
        this.window = window;
        this.bizName = bizName;
    }

    public void increaseBrightness() {
        if (window == null || increased) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        savedBrightness = params.screenBrightness;
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(params);
        increased = true;
    }

    public void restoreBrightness() {
        if (window == null || !increased) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = savedBrightness;
        window.setAttributes(params);
        increased = false;
    }
}
