/*
 * Opens BuscodeActivity for user u1 with offline transit codes on a fixed clock, then reads back
 * what the page shows. The QR image is decoded and its signature is checked against the user's
 * certificate key, panels and dialogs are matched against string resources, and routes are read
 * from the UrlRouter log. Each test sets the account on WalletServer before the page opens.
 * tearDown then drives the page through pause, stop and destroy before the fixture's after step
 * idles the looper.
 */
package com.alipay.wallethk.buscode.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.onsitepaystatic.ConfigUtilBiz;
import com.alipay.mobile.onsitepaystatic.OspPayChannelHKModel;
import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.transitcode.TransitCodeBizState;
import com.alipay.wallethk.buscode.transitcode.TransitCodeFlowTest;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import walletserver.Account;
import walletserver.TransitCertificateRpcFacadeImpl;
import walletserver.WalletServer;

/** The transit-code page as a signed user meets it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.alipay.plus.android.transit", "walletserver"})
public class BuscodeActivityTest {
    @Rule public final BundleFixture fixture = new BundleFixture();
    private TransitCertificateRpcFacadeImpl certServer;
    private ActivityController<? extends Activity> page;

    @Before
    public void setUp() {
        // A fixed clock and no network make each code come from the certificate alone, with no
        // silent certificate update between codes.
        certServer = fixture.offlineCodes();
        // An automatic interval of 300 seconds lies far beyond the few seconds that any test moves
        // the clock.
        certServer.autoRefreshSeconds = 300;
        certServer.manualRefreshSeconds = 1;
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().loadBundles();
        // Every test starts logged out, and user() then logs in afresh.
        fixture.auth().logout();
        // The transit-code state is a singleton that outlives each test, so it is reset here.
        TransitCodeBizState.getInstance().reset();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        if (page != null) {
            // JUnit runs this before the rule's after step, so the page's lifecycle ends before
            // the fixture drains the looper and logs out.
            page.pause().stop().destroy();
        }
        // ConfigUtilBiz keeps pay channels in static fields that tests fill, so they are reset.
        ConfigUtilBiz.reset();
    }

    private Account user(String signStatus) {
        Account account = WalletServer.get().account("u1");
        account.signStatus = signStatus;
        fixture.auth().login("u1");
        // Lets the login's work, delivered on the main looper, finish before any page opens.
        fixture.idle();
        return account;
    }

    private Activity open() {
        // setup runs create, start, post-create, resume and visible, and the idle then lets the
        // RPC answers update the page.
        page = Robolectric.buildActivity(BuscodeActivity.class, new Intent()).setup();
        fixture.idle();
        return page.get();
    }

    private static void later(long millis) {
        // Advances the main looper's clock by millis and runs what falls due, which is how the
        // refresh throttle sees time pass.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Decodes the page's QR image back to the bytes it carries. */
    private static byte[] shownCode(Activity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.iv_qrcode);
        // Copies the pixels into an ARGB array for ZXing, and the ISO-8859-1 hint maps each byte
        // to one character.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "ISO-8859-1"));
        @SuppressWarnings("unchecked")
        List<byte[]> segments = (List<byte[]>) result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
        return segments.get(0);
    }

    /** The code starts with one of the user's certificates and ends with a signature that its key verifies. */
    private static void assertSignedByUser(Account account, byte[] code) throws Exception {
        String hex = Hex.toHexString(code);
        // The code must begin with the hex of one of the user's certificates, or the test fails
        // with an AssertionError.
        String cert = account.transitCerts.stream().filter(hex::startsWith).findFirst().orElseThrow(AssertionError::new);
        int sigAt = code.length - 1;
        // Scans back from the end for a byte 0x30 whose preceding byte equals the number of bytes
        // from there to the end. For a 100-byte code with a 70-byte signature, sigAt stops at 30,
        // where code[29] is 70.
        while (sigAt > 0 && !((code[sigAt - 1] & 0xff) == code.length - sigAt && code[sigAt] == 0x30)) {
            sigAt--;
        }
        // The signed part ends before that length byte, so neither the length byte nor the
        // signature is part of it.
        byte[] signed = Arrays.copyOfRange(code, 0, sigAt - 1);
        byte[] signature = Arrays.copyOfRange(code, sigAt, code.length);
        TransitCodeFlowTest.assertSignedWithCertificateKey(cert, signed, signature);
    }

    private static String routed() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UrlRouter");
        // Returns the last logged route, or null when nothing was routed.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void signedUserSeesSignedCodeAndGetsNewOneOnTapAfterThrottle() throws Exception {
        Account account = user("normal");
        Activity activity = open();
        byte[] first = shownCode(activity);
        assertSignedByUser(account, first);

        // One second after opening, a tap still falls within the throttle, so the code must stay
        // the same byte for byte.
        later(1000);
        activity.findViewById(R.id.iv_qrcode).performClick();
        fixture.idle();
        assertTrue("refreshed within the throttle", Arrays.areEqual(first, shownCode(activity)));

        // Four seconds after opening, a tap gives a new code that is again signed by the user's
        // certificate.
        later(3000);
        activity.findViewById(R.id.iv_qrcode).performClick();
        fixture.idle();
        byte[] second = shownCode(activity);
        assertNotEquals(Hex.toHexString(first), Hex.toHexString(second));
        assertSignedByUser(account, second);
    }

    @Test
    public void channelToBindIsOfferedOnceAfterGuideAndCode() {
        // A binding channel selected as current makes the page show the add-card label instead of
        // a channel name.
        OspPayChannelHKModel card = new OspPayChannelHKModel();
        card.showTitle = "Add a card";
        card.isBindingChannel = true;
        card.bindChannelUrl = "https://wallet.example/bindcard";
        ConfigUtilBiz.channels.add(card);
        ConfigUtilBiz.selected = card;
        user("normal");
        Activity activity = open();
        assertEquals(activity.getString(R.string.select_add_card),
                ((TextView) activity.findViewById(R.id.tv_pay_channel_name)).getText().toString());
        // The guide bubble points at the ticket row; the chooser waits for it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The guide bubble is added as the last child of the content view.
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertEquals(activity.getString(R.string.guide_ticket_and_seat_type_title),
                ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        // No dialog yet, since the chooser waits until the guide is clicked.
        assertNull(ShadowDialog.getLatestDialog());
        guide.performClick();
        fixture.idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.cancel();
        fixture.idle();

        // After a cancel, a pause and resume must not offer the chooser again, so the latest
        // dialog stays the same object.
        page.pause().resume();
        fixture.idle();
        assertEquals(chooser, ShadowDialog.getLatestDialog());
    }

    @Test
    public void arrearsShowPanelWhoseButtonOpensPayPage() {
        // Two unpaid trips replace the code with the arrear panel, which shows the count as "2".
        user("normal").arrearNum = 2;
        Activity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_state_layout).getVisibility());
        assertEquals(activity.getString(R.string.transit_error_in_arrear, "2"),
                ((TextView) activity.findViewById(R.id.tv_transit_code_error_info)).getText().toString());
        View button = activity.findViewById(R.id.button_process_error);
        assertEquals(activity.getString(R.string.go_to_pay), ((TextView) button).getText().toString());
        button.performClick();
        fixture.idle();
        // The route itself is the failure message, so a wrong destination shows where it went.
        assertTrue(routed(), routed().endsWith("#/misc/waitpay"));
    }

    @Test
    public void notAffordableAlertShowsOnceAndItsButtonClosesThePage() {
        // An account that cannot afford the fare gets an alert instead of a code.
        user("normal").affordable = false;
        Activity activity = open();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.transit_error_not_affordable), shadowOf(alert).getMessage().toString());
        // Tapping the code area while the alert is up brings up no new dialog.
        activity.findViewById(R.id.iv_qrcode).performClick();
        fixture.idle();
        assertEquals(alert, ShadowDialog.getLatestDialog());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        fixture.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void suspendedUserSeesPanelWhoseButtonOpensSettings() {
        // Status "pause" gives the suspended panel, and its button starts the settings activity at
        // once, with no idle needed.
        user("pause");
        Activity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_state_layout).getVisibility());
        assertEquals(activity.getString(R.string.transit_error_service_suspend),
                ((TextView) activity.findViewById(R.id.tv_transit_code_error_info)).getText().toString());
        activity.findViewById(R.id.button_process_error).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.alipay.wallethk.buscode.setting.BuscodeSettingActivity", started.getComponent().getClassName());
    }

    @Test
    public void tripStatusShowsTappedInOnceServerReportsIt() {
        // Trip status shows only with this switch on; the release makes the trip manager start
        // over, so it picks up the server's tapped-in trip before the page opens.
        fixture.config("hk_mtr_enter_switch", "true");
        Account account = user("normal");
        account.tripStatus = "TAPPED_IN";
        account.tripTime = System.currentTimeMillis();
        TripManager.getInstance().release();
        fixture.idle();
        Activity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_trip_status).getVisibility());
    }

    @Test
    public void serviceSettingTabOpensSettings() {
        user("normal");
        Activity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.buscodeTabLayout);
        // The third tab routes to the bundle's own setting scene, and that route starts the
        // settings activity.
        tabs.getChildAt(2).findViewById(R.id.layout_item).performClick();
        assertEquals("open alipayhk://platformapi/startApp?appId=85200098&to_scene=setting", routed());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alipay.wallethk.buscode.setting.BuscodeSettingActivity", started.getComponent().getClassName());
    }

    @Test
    public void moreMenuOffersTheFaqAndTheShortcut() {
        user("normal");
        Activity activity = open();
        ((AUTitleBar) activity.findViewById(R.id.title_bar)).getRightButton().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        assertEquals(2, items.getCount());
        // Clicks the second of the two items at position 1, which closes the menu and routes to
        // the shortcut scene, whose dialog then shows.
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertFalse(menu.isShowing());
        assertEquals("open alipayhk://platformapi/startApp?appId=85200098&to_scene=shortcut", routed());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
