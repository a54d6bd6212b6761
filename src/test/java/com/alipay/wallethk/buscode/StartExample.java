/*
 * Drives one start of the bundle outside the test suite, steered by the system properties user,
 * signed, to_scene and source. RPC and background work run in place, and the main looper is
 * drained after the start and after each built activity, so each activity started in turn is
 * picked up. The last activity built is the screen reported. If a dialog is showing, it is the
 * view that gets drawn, and its texts print after the activity's.
 */
package com.alipay.wallethk.buscode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.iap.android.common.task.AsyncTaskExecutor;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.ext.security.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import walletserver.WalletServer;

/**
 * The host's part of a start, run by the README's start command (not part of the test run): it
 * loads the bundle into the framework stand-in, logs a user in, starts app 85200098 with the given
 * to_scene and source, builds each activity the app starts, then prints what was tracked and
 * routed and the screen's visible texts, and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "demo");
        // Only the exact value "true" gives a signed account; any other value, or no property at
        // all, leaves the account "unsigned".
        WalletServer.get().account(user).signStatus = System.getProperty("signed", "false").equals("true") ? "normal" : "unsigned";
        // Calls answer at once; their results still arrive through the main looper.
        RpcRunner.executor = Runnable::run;
        AsyncTaskExecutor.getInstance().setExecutor(Runnable::run);

        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        context.loadBundles();
        context.<AuthService>findServiceByInterface(AuthService.class.getName()).login(user);
        // The wallet's own page, on top of which the bundle starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Bundle params = new Bundle();
        // Missing properties become empty strings rather than nulls, so the bundle always receives
        // both keys.
        params.putString("to_scene", System.getProperty("to_scene", ""));
        params.putString("source", System.getProperty("source", ""));
        context.startApp(null, "85200098", params);
        // Draining the main looper lets results delivered there run, along with the activity
        // starts they trigger, before the loop reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each built activity may start another, so the loop ends only when no started intent is
        // left, and screen holds the last activity built.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started " + next.getComponent().getShortClassName());
            // The started intent is handed to the builder so the activity sees the extras it was
            // started with.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Tracking and routing write their events under these log tags, and they are printed tag
        // by tag in logging order.
        for (String tag : new String[]{"SpmTracker", "UrlRouter"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println(tag + ": " + item.msg);
            }
        }
        View root = screen.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to any screen, so it replaces the activity as root only
        // while it is showing.
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        // The activity's texts print first even when a dialog covers it, so both layers are
        // listed.
        printTexts(screen.getWindow().getDecorView());
        if (root != screen.getWindow().getDecorView()) {
            System.out.println("-- dialog --");
            printTexts(root);
        }
        // The bitmap takes root's laid-out size; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped along with its whole subtree, so hidden texts never
        // print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including buttons without a label, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion goes depth-first through children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
