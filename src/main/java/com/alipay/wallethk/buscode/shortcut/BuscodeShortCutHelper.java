/*
 * Pins a home-screen shortcut for the bus code through the framework's ShortCutService, then shows
 * a notice dialog on the top activity whose two buttons are handled by ShortcutDialogSkipListener
 * and ShortcutDialogMoreListener. installShortcut loads the bundle's Resources, gets the shortcut
 * description from getSCInfo and passes it to the service with the static shortcutCallback. The
 * callback calls showShortcutDialog whatever the result value is. The description is kept in a
 * static cache shared across calls, and only its title is refreshed on later calls. Each method
 * first offers its call to PatchProxy through instantRunRedirect and skips its own body when the
 * proxy result is isSupported.
 */
package com.alipay.wallethk.buscode.shortcut;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.helper.BundleResourceHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.ShortCutService;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode",Level = "product",ExportJarName = "unknown",Product = ":android-phone-wallethk-buscode")
public class BuscodeShortCutHelper {

    /**
     * When non-null, each static method here first calls PatchProxy.proxy with its arguments and a
     * string key. If the result is isSupported, the method returns at once, or returns the proxy's
     * result, instead of running its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Filled by the first getSCInfo call and reused afterwards, so the icon bitmap is decoded only
     * once while this class stays loaded. It stays null until installShortcut gets past the
     * resources check.
     */
    private static ShortCutService.SCInfo cachedShortcutInfo = null;

    /**
     * Gives no result to its caller; the outcome reaches only shortcutCallback and the trace log.
     */
    public static void installShortcut() {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], null, instantRunRedirect, true, "438", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ShortCutService.SCCallback callback = shortcutCallback;
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{callback}, null, instantRunRedirect, true, "439", new Class[]{ShortCutService.SCCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The shortcut title and icon both come from this bundle's resources. Without them nothing
        // is installed and the callback never runs.
        Resources resources = BundleResourceHelper.getBundleResource("android-phone-wallethk-buscode");
        if (resources == null) {
            LoggerFactory.getTraceLogger().error("BuscodeShortCutHelper", "installShortcut: resources is null, return");
            return;
        }

        ShortCutService shortCutService;
        PatchProxyResult serviceResult;
        // The proxy may supply the ShortCutService; otherwise it is looked up by interface name in
        // the micro-application context.
        if (instantRunRedirect != null && (serviceResult = PatchProxy.proxy(new Object[0], null, instantRunRedirect, true, "437", new Class[0], ShortCutService.class)).isSupported) {
            shortCutService = (ShortCutService) serviceResult.result;
        } else {
            shortCutService = AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ShortCutService.class.getName());
        }

        ShortCutService.SCInfo scInfo = getSCInfo(resources);

        // Any exception from the service is logged at debug level and not rethrown, so the caller
        // cannot tell a failed install from a successful one.
        try {
            shortCutService.installShortcut(scInfo, callback);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("BuscodeShortCutHelper", "add buscode short cut exception " + e);
        }
    }

    /**
     * One static callback shared by all installs. It logs scResult.result and shows the notice
     * dialog for every result, success or not.
     */
    private static ShortCutService.SCCallback shortcutCallback = new ShortCutService.SCCallback() {
        public static ChangeQuickRedirect instantRunRedirect;

        @Override
        public final void onShortcutResult(ShortCutService.SCResult scResult) {
            if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{scResult}, this, instantRunRedirect, false, "445", new Class[]{ShortCutService.SCResult.class}, Void.TYPE).isSupported) {
                return;
            }
            LoggerFactory.getTraceLogger().debug("BuscodeShortCutHelper", "add buscode short cut result = " + scResult.result);
            showShortcutDialog();
        }
    };

    /**
     * Builds the SCInfo on first use and caches it; later calls return the same instance with only
     * title overwritten. Example: the first call decodes shortcut_transit into iconBitmap and
     * fixes the flags and params. A second call keeps that bitmap and those params but reads
     * buscode_title again from the resources passed in.
     */
    private static ShortCutService.SCInfo getSCInfo(Resources resources) {
        PatchProxyResult infoResult;
        if (instantRunRedirect != null && (infoResult = PatchProxy.proxy(new Object[]{resources}, null, instantRunRedirect, true, "442", new Class[]{Resources.class}, ShortCutService.SCInfo.class)).isSupported) {
            return (ShortCutService.SCInfo) infoResult.result;
        }

        if (cachedShortcutInfo == null) {
            ShortCutService.SCInfo scInfo;
            PatchProxyResult createResult;
            // A separate proxy key may supply the new SCInfo instead; whatever it returns is
            // cached just like a built one.
            if (instantRunRedirect != null && (createResult = PatchProxy.proxy(new Object[]{resources}, null, instantRunRedirect, true, "443", new Class[]{Resources.class}, ShortCutService.SCInfo.class)).isSupported) {
                scInfo = (ShortCutService.SCInfo) createResult.result;
            } else {
                String buscodeTitle = resources.getString(R.string.buscode_title);
                Bitmap iconBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(resources, R.drawable.shortcut_transit);
                scInfo = new ShortCutService.SCInfo();
                scInfo.appId = "85200098";
                scInfo.iconBitmap = iconBitmap;
                scInfo.title = buscodeTitle;
                scInfo.shortcutType = 1;
                scInfo.directly = true;
                scInfo.needTipToasts = true;
                // A confirm dialog is requested only when isRequestPinShortcutSupported reports
                // that pinning is not available.
                scInfo.needConfirmDialog = !isRequestPinShortcutSupported();
                scInfo.shortcutUniqueId = "bus_code_shortcut";
                scInfo.params = new HashMap<>(16);
                // From API 25 (N_MR1) up, a different source value is stored, so the two platform
                // paths can be told apart in params.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    scInfo.params.put("source", "nougat_shortcut_transit");
                } else {
                    scInfo.params.put("source", "shortcut_transit");
                }
                scInfo.params.put("chInfo", "ch_hkappshortcutby__chsub_hkdeskeasygoby");
            }
            cachedShortcutInfo = scInfo;
        } else {
            // Only the title follows the current resources; icon, flags, params and
            // needConfirmDialog keep their values from the first build.
            cachedShortcutInfo.title = resources.getString(R.string.buscode_title);
        }
        return cachedShortcutInfo;
    }

    /**
     * True only on API 26 (O) or later, and only when the system ShortcutManager exists and
     * reports pinning support. Every other case yields false, including a missing manager.
     */
    private static boolean isRequestPinShortcutSupported() {
        PatchProxyResult supportResult;
        if (instantRunRedirect != null && (supportResult = PatchProxy.proxy(new Object[0], null, instantRunRedirect, true, "444", new Class[0], Boolean.TYPE)).isSupported) {
            return (Boolean) supportResult.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = LauncherApplicationAgent.getInstance().getApplicationContext().getSystemService(ShortcutManager.class);
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from the shortcut callback and needs a live top activity to host the dialog. It logs
     * and returns when that activity is missing or finishing.
     */
    private static void showShortcutDialog() {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], null, instantRunRedirect, true, "440", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("BuscodeShortCutHelper", "showShortcutDialog() called");
        WeakReference<Activity> topActivityRef = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
        // The top activity is held through a WeakReference. A null reference and a cleared one are
        // treated the same way.
        Activity topActivity = (topActivityRef == null) ? null : topActivityRef.get();
        if (topActivity == null || topActivity.isFinishing()) {
            LoggerFactory.getTraceLogger().error("BuscodeShortCutHelper", "installShortcut: top activity is null, return");
            return;
        }

        // Resources are fetched again here because the callback receives only the SCResult.
        Resources resources = BundleResourceHelper.getBundleResource("android-phone-wallethk-buscode");
        if (resources == null) {
            LoggerFactory.getTraceLogger().error("BuscodeShortCutHelper", "installShortcut: resources is null, return");
            return;
        }

        String title = resources.getString(R.string.shortcut_permission_dialog_title);
        String message = resources.getString(R.string.shortcut_permission_dialog_msg);
        String moreText = resources.getString(R.string.shortcut_permission_dialog_more);
        String skipText = resources.getString(R.string.shortcut_permission_dialog_skip);
        // "Skip" is the positive button, which only dismisses; "More" is the negative one, which
        // opens the FAQ.
        final AUNoticeDialog noticeDialog = new AUNoticeDialog(topActivity, title, message, skipText, moreText);

        // Each listener keeps the activity for click tracking and the dialog so it can dismiss it.
        noticeDialog.setPositiveListener(new ShortcutDialogSkipListener(topActivity, noticeDialog));

        noticeDialog.setNegativeListener(new ShortcutDialogMoreListener(topActivity, noticeDialog));

        DexAOPEntry.android_app_Dialog_show_proxy(noticeDialog);
        // Exposure is recorded after show under the same spm prefix that both listeners extend for
        // their click events.
        SpmHelper.expose(topActivity, "a140.b6775.c28152");
    }

    /**
     * Package-private so ShortcutDialogMoreListener can call it. It picks one of two FAQ pages by
     * the current language code (4 versus any other value) and routes there with UrlRouterUtil.
     */
    static void jumpToShortcutFaq() {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[0], null, instantRunRedirect, true, "441", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url;
        if (LocaleHelper.getInstance().getCurrentLanguage() == 4) {
            url = "https://support.example/detailSolution.htm?knowledgeType=1&questionId=201602400798&stag=app_buscode_hk";
        } else {
            url = "https://support.example/detailSolution.htm?knowledgeType=1&questionId=201602400795&stag=app_buscode_hk";
        }
        LoggerFactory.getTraceLogger().debug("BuscodeShortCutHelper", "jump to shortcut faq page: " + url);
        UrlRouterUtil.jumpTo(url);
    }
}
