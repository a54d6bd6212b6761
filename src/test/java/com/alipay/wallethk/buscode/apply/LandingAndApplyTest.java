/*
 * Walks the landing page and the apply page for the user "rider" against WalletServer. The landing
 * page reads the sign status from the server and forwards to the apply page or the code page, or
 * to nothing when the server fails. The apply page signs only once the agreement box is ticked,
 * and it routes by the multi-ticket switch. Each test asserts on started intents, toasts, the
 * UrlRouter log and the account fields on the server.
 */
package com.alipay.wallethk.buscode.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.alipay.wallethk.buscode.BundleFixture;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.BuscodeActivity;
import com.alipay.wallethk.buscode.main.BuscodeLandingActivity;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.TicketSettingActivity;
import com.alipay.wallethk.buscode.util.BuscodeBizUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import walletserver.Account;
import walletserver.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class LandingAndApplyTest {
    /**
     * The rule runs RPCs in place and resets the server, so every test begins with a fresh
     * account, which the first test sees as unsigned.
     */
    @Rule public final BundleFixture fixture = new BundleFixture();
    private Account account;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only logs in; tests set account fields before opening a page, because the landing page
        // reads them from the server as it starts.
        fixture.auth().login("rider");
        account = WalletServer.get().account("rider");
    }

    @After
    public void tearDown() {
        // The sign status is cached in BuscodeBizUtil outside the activities, so it is cleared to
        // keep one test's result out of the next.
        BuscodeBizUtil.clearSigned();
    }

    /**
     * Advances the main looper's clock as well as running due tasks, and the fast-click guard
     * measures time by that clock.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the landing page and answers the started intent (null when none). */
    private Intent land(BuscodeLandingActivity[] landing) {
        // The one-element array hands the activity back to the caller while the method returns the
        // intent; the idle delivers the landing page's RPC answer, which decides where to go.
        landing[0] = Robolectric.buildActivity(BuscodeLandingActivity.class).setup().get();
        fixture.idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private ApplyBuscodeActivity2 openApply(Intent intent) {
        return Robolectric.buildActivity(ApplyBuscodeActivity2.class, intent).setup().get();
    }

    private void clickApply(ApplyBuscodeActivity2 apply) {
        apply.findViewById(R.id.apply_now_button).performClick();
        // Identity check, then the sign call, both answered on the main thread.
        fixture.idle();
        fixture.idle();
    }

    @Test
    public void unsignedUserLandsOnApplyPageWithTheServersGuide() {
        BuscodeLandingActivity[] landing = new BuscodeLandingActivity[1];
        Intent next = land(landing);

        // The guide travels as an intent extra, and only its presence is checked here.
        assertEquals(ApplyBuscodeActivity2.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("transit_sign_guide_view"));
        assertEquals("unsigned", BuscodeBizUtil.getSigned());
        assertTrue(landing[0].isFinishing());
        // The guide does not pre-check the agreement for this user.
        assertFalse(openApply(next).findViewById(R.id.privacy_checkbox_iv).isSelected());
    }

    @Test
    public void signedUserLandsOnCodePage() {
        // Set before landing, since the landing page fetches the status when it is created.
        account.signStatus = "normal";
        BuscodeLandingActivity[] landing = new BuscodeLandingActivity[1];
        Intent next = land(landing);

        assertEquals(BuscodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("normal", BuscodeBizUtil.getSigned());
        assertTrue(landing[0].isFinishing());
    }

    @Test
    public void landingServerFailureShowsErrorAndOpensNothing() {
        // With the server failing, land returns null because nothing was started, yet the landing
        // page still finishes and shows the general system error toast.
        WalletServer.get().failure = "SYSTEM_BUSY";
        BuscodeLandingActivity[] landing = new BuscodeLandingActivity[1];

        assertNull(land(landing));
        assertEquals(app.getString(R.string.error_tip_system), ShadowToast.getTextOfLatestToast());
        assertTrue(landing[0].isFinishing());
    }

    @Test
    public void applyWithoutAgreeingShowsPopupAndSignsNothing() {
        // The intent from land is the apply page's, so it carries the guide extra.
        ApplyBuscodeActivity2 apply = openApply(land(new BuscodeLandingActivity[1]));

        clickApply(apply);

        // With the box unticked, the reminder popup shows and no sign call reaches the server, as
        // the unchanged "unsigned" status proves.
        assertTrue(apply.privacyPopup.isShowing());
        assertEquals("unsigned", account.signStatus);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Ticking the box hides the reminder.
        apply.findViewById(R.id.privacy_checkbox_iv).performClick();
        assertFalse(apply.privacyPopup.isShowing());
    }

    @Test
    public void agreedApplySignsUserAndOpensTicketChooserInSignScene() {
        // release follows the switch so the ticket manager starts over under the new setting, as
        // ticketUser in the fixture also does.
        fixture.config("hk_BuscodeMultiTicketSwitch", "true");
        TicketManager.getInstance().release();
        ApplyBuscodeActivity2 apply = openApply(land(new BuscodeLandingActivity[1]));
        apply.findViewById(R.id.privacy_checkbox_iv).performClick();

        clickApply(apply);

        assertEquals("normal", account.signStatus);
        // Signing with multi-ticket on stores ticket type "01" on the server's account.
        assertEquals("01", account.ticketType);
        assertEquals("normal", BuscodeBizUtil.getSigned());
        assertEquals(app.getString(R.string.apply_success_for_ticket), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketSettingActivity.class.getName(), next.getComponent().getClassName());
        // The SET_TICKET_TYPE_SCENE extra tells the chooser it was opened from signing, and the
        // apply page finishes behind it.
        assertEquals("SCENE_SIGN", next.getStringExtra("SET_TICKET_TYPE_SCENE"));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void autoCheckedAgreementSignsAtOnceAndOpensCodePageWithoutTicketChoice() {
        // Set before the apply page opens, since the box's first state comes from the guide the
        // landing page fetched.
        account.agreementAutoCheck = true;
        ApplyBuscodeActivity2 apply = openApply(land(new BuscodeLandingActivity[1]));
        assertTrue(apply.findViewById(R.id.privacy_checkbox_iv).isSelected());

        clickApply(apply);

        assertEquals("normal", account.signStatus);
        assertEquals(app.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
        // Without the multi-ticket switch set in this test, success shows the plain toast and goes
        // straight to the code page.
        assertEquals(BuscodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signFailureShowsErrorAndKeepsPage() {
        account.agreementAutoCheck = true;
        ApplyBuscodeActivity2 apply = openApply(land(new BuscodeLandingActivity[1]));
        // Changed after the page is open: landing saw an unsigned user, but the sign call then
        // meets a disabled one and fails.
        account.signStatus = "disabled";

        clickApply(apply);

        assertEquals("disabled", account.signStatus);
        assertEquals(app.getString(R.string.error_tip_system), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // On failure nothing is started and the apply page does not finish.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void agreementTextTogglesBoxOrOpensTermsAndLinksIgnoreFastClicks() {
        ApplyBuscodeActivity2 apply = openApply(land(new BuscodeLandingActivity[1]));
        TextView text = apply.findViewById(R.id.privacy_checkbox_tv);
        // The agreement text holds clickable spans: the first ticks the box, and the second opens
        // the terms through the router.
        H5ServiceUrlSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), H5ServiceUrlSpan.class);
        // Clears earlier logs so the UrlRouter counts below start from zero.
        ShadowLog.clear();

        spans[0].onClick(text);
        assertTrue(apply.findViewById(R.id.privacy_checkbox_iv).isSelected());
        spans[1].onClick(text);
        assertEquals(1, ShadowLog.getLogsForTag("UrlRouter").size());
        assertEquals("open https://render.wallet.example/p/s/hkwallet/agreement/bus/agree",
                ShadowLog.getLogsForTag("UrlRouter").get(0).msg);

        // Moving 600 ms ahead takes the clock past the fast-click window, so of the two
        // back-to-back clicks only the first routes (count 1 to 2); after another 600 ms the third
        // click routes again (count 3).
        idleFor(600);
        apply.findViewById(R.id.tv_line_instruction).performClick();
        apply.findViewById(R.id.tv_line_instruction).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("UrlRouter").size());
        idleFor(600);
        apply.findViewById(R.id.tv_line_instruction).performClick();
        assertEquals(3, ShadowLog.getLogsForTag("UrlRouter").size());
    }

    @Test
    public void instructionPictureIsTheConfiguredOneForTheLanguage() {
        // The config maps a locale to an image URL, and the test's default en_US locale picks the
        // first entry.
        fixture.config("HK_BUSCODE_APPLY_PICTURE", "{\"en_US\":\"https://img.example/en.png\",\"zh_HK\":\"https://img.example/hk.png\"}");
        ShadowLog.clear();

        // A bare intent is enough, because the picture comes from config and not from the landing
        // guide.
        openApply(new Intent());

        assertEquals("load https://img.example/en.png for buscode_apply", ShadowLog.getLogsForTag("MultimediaImageService").get(0).msg);
    }
}
