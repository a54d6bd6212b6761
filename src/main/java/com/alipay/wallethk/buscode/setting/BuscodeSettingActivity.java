/*
 * Shows the bus code settings screen and acts as the view half of a presenter pair. onCreate binds
 * the views, creates a SettingPresenter and starts it, and the presenter then drives the screen
 * through the ISettingView methods. A status string passed to refreshActivationState is mapped to
 * the code 0, 1 or 2, and that one number picks the card image, badge colour, action button and
 * ticket row visibility. Taps on the action button and dialog buttons, and dialog cancellation,
 * either call back into the presenter or finish the activity. Most methods first offer the call to
 * PatchProxy and run their own body only when no patch claims it.
 */
package com.alipay.wallethk.buscode.setting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickNegativeListener;
import com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickPositiveListener;
import com.alipay.mobile.antui.tablelist.AUSingleTitleListItem;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.commonbiz.error.ErrorInteractionUtil;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityStatusBarSupport;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings page for the bus code.
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeSettingActivity extends BaseActivity implements ISettingView, ActivityStatusBarSupport {

    /**
     * Hot-patch hook for the whole class. While it is null every method runs its own body;
     * otherwise PatchProxy.proxy is asked first with the method's string id, and the body is
     * skipped when the result reports isSupported. The anonymous and local classes below declare
     * their own separate hook fields.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Maps the status strings reported to refreshActivationState onto the codes used by the
     * refresh methods. It is filled once in the static block and only read afterwards, and any
     * string not in it is treated as code 2.
     */
    private static Map<String, Integer> statusCodes = new HashMap<String, Integer>();

    private AUTitleBar titleBar;
    private AUTextView statusText;
    private AUButton actionButton;
    private AUSingleTitleListItem settingItem;

    private AUImageView cardImage;

    /**
     * Set in onCreate and stopped in onDestroy; every listener null-checks it before use.
     */
    private ISettingPresenter presenter;

    static {
        statusCodes.put("normal", 0);
        statusCodes.put("pause", 1);
    }

    @Override
    public final MicroApplicationContext getMicroApplicationContext() {
        // Returns the context field inherited from the base activity, which ISettingView also
        // requires.
        return mMicroApplicationContext;
    }

    /**
     * interface inherited from ActivityStatusBarSupport
     */
    @Override
    public int getSupportType() {
        return 2;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * interface inherited from ISettingView.
     */
    @Override
    public final void showProgress() {
        // Uses only the title bar's own spinner, and does nothing if initViews has not yet bound
        // the title bar.
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, "381", new Class[0], Void.TYPE).isSupported) {
            if (titleBar != null) {
                titleBar.startProgressBar();
            }
        }
    }

    @Override
    public final void hideProgress() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, "382", new Class[0], Void.TYPE).isSupported) {
            if (titleBar != null) {
                titleBar.stopProgressBar();
            }
        }
    }

    @Override
    public final void showTicket(TicketType type) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{type}, this, changeRedirect, false, "383", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
            // A null type leaves text null, which clears the right-hand text of the ticket row.
            String text = null;

            if (type != null) {
                // Name and description are joined with no separator, e.g. "Adult" + "Monthly" gives
                // "AdultMonthly".
                text = type.getName() + type.getDesc();
            }

            updateTicketText(text);
        }
    }

    private void updateTicketText(String text) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{text}, this, changeRedirect, false, "384", new Class[]{String.class}, Void.TYPE).isSupported) {
            if (settingItem != null) {
                // Does nothing until initViews has bound the row.
                settingItem.setRightText(text);
            }
        }
    }

    @Override
    public final void showErrorDialog() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, "385", new Class[0], Void.TYPE).isSupported) {

            String message = getString(R.string.buscode_status_error);

            // Cancel just closes this screen. The listener returns early when Utilz.isFastClick()
            // reports true, so a rapid repeat tap does nothing.
            OnClickNegativeListener negativeListener = new OnClickNegativeListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick() {
                    if (changeRedirect != null && PatchProxy.proxy(new Object[0], this, changeRedirect, false, "402", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (Utilz.isFastClick()) {
                        return;
                    }
                    BuscodeSettingActivity.this.finish();
                }
            };

            OnClickPositiveListener positiveListener = new OnClickPositiveListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick() {
                    if (changeRedirect != null && PatchProxy.proxy(new Object[0], this, changeRedirect, false, "403", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (Utilz.isFastClick()) {
                        return;
                    }
                    // When presenter is null the tap does nothing more, and neither customer
                    // service nor finish is reached.
                    if (presenter != null) {

                        presenter.openCustomerService();

                        // Customer service is opened first, and finish is posted 500 ms later
                        // through a new Handler instead of running at once. The post is routed
                        // through DexAOPEntry rather than calling postDelayed directly.
                        DexAOPEntry.hanlerPostDelayedProxy(new Handler(), new Runnable() {
                            public static ChangeQuickRedirect changeRedirect;

                            @Override
                            public void run() {
                                if (changeRedirect == null || !PatchProxy.proxy(new Object[0], this, changeRedirect, false, "404", new Class[0], Void.TYPE).isSupported) {
                                    finish();
                                }
                            }
                        }, 500);
                    }
                }
            };

            // The FAQ label goes on the positive button and the cancel label on the negative one.
            showNoticeDialog(message, getString(R.string.go_to_faq), positiveListener, getString(R.string.alert_cancel), negativeListener);
        }
    }

    @Override
    public final void showOkErrorDialog() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, "386", new Class[0], Void.TYPE).isSupported) {

            String message = getString(R.string.buscode_status_error);
            String ok = getString(R.string.ok);

            OnClickPositiveListener positiveListener = new OnClickPositiveListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick() {
                    if (changeRedirect != null && PatchProxy.proxy(new Object[0], this, changeRedirect, false, "405", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (Utilz.isFastClick()) {
                        return;
                    }

                    finish();
                }
            };

            // Passing null for the negative label and listener leaves a single OK button, and
            // tapping it finishes the screen.
            showNoticeDialog(message, ok, positiveListener, null, null);
        }
    }

    /**
     * Builds each notice dialog on this screen. Touches outside the dialog are ignored, and
     * cancelling it without a button finishes the activity, so every way out of the dialog either
     * runs a listener or closes this screen.
     */
    private void showNoticeDialog(CharSequence message, String positiveBtn, OnClickPositiveListener positiveListener, String negativeBtn, OnClickNegativeListener negativeListener) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{message, positiveBtn, positiveListener, negativeBtn, negativeListener}, this, changeRedirect, false, "387", new Class[]{CharSequence.class, String.class, OnClickPositiveListener.class, String.class, OnClickNegativeListener.class}, Void.TYPE).isSupported) {

            // The title is left empty, so the message carries all the text.
            AUNoticeDialog dialog = new AUNoticeDialog(this, "", message, positiveBtn, negativeBtn, false);
            dialog.setPositiveListener(positiveListener);
            dialog.setNegativeListener(negativeListener);
            dialog.setCanceledOnTouchOutside(false);

            /**
             * handle cancel
             * 
             */
            @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
            class FinishOnCancelListener implements OnCancelListener {
                public static ChangeQuickRedirect changeRedirect;

                public void onCancel(DialogInterface dialog) {
                    if (changeRedirect == null || !PatchProxy.proxy(new Object[]{dialog}, this, changeRedirect, false, "406", new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        finish();
                    }
                }
            }

            dialog.setOnCancelListener(new FinishOnCancelListener());
            // The listeners above must be attached before this call so they are in place when the
            // dialog appears.
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        }
    }

    @Override
    public final void refreshActivationState(String status) {

        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{status}, this, changeRedirect, false, "388", new Class[]{String.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("BuscodeSettingActivity", "refreshUI, isActivated=" + status);

            // HashMap.get returns null for an unknown or null status, which falls back to 2. For
            // example "pause" gives 1, while any unmapped string such as "closed" gives 2.
            Integer type = statusCodes.get(status);
            int statusType = type == null ? 2 : type;

            // All three refreshes take the same code, so one call keeps image, button and row
            // consistent. Code 0 shows the using badge on blue, the suspend button and the ticket
            // row. Code 1 shows the suspended badge on black, the enable button and no row. Code 2
            // keeps the activated image on blue with empty badge text, and hides both button and
            // row.
            refreshCardImageAndStatus(statusType);
            refreshServiceButton(statusType);
            refreshSettingItem(statusType);
        }
    }

    private void refreshCardImageAndStatus(int statusType) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{statusType}, this, changeRedirect, false, "389", new Class[]{int.class}, Void.TYPE).isSupported) {
            if (statusText != null) {

                String status = null;

                if (statusType == 0) {
                    status = getString(R.string.buscode_status_using);

                    cardImage.setImageResource(R.drawable.activated_card);
                    // The badge background is cast to GradientDrawable and recoloured in place.
                    // The layout must therefore give card_status_content a shape drawable
                    // background, or this cast throws ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) statusText.getBackground();
                    drawable.setColor(ContextCompat.getColor(this, R.color.buscode_setting_image_test_bg_blue_color));
                } else if (statusType == 1) {
                    status = getString(R.string.buscode_status_suspended);

                    cardImage.setImageResource(R.drawable.suspended_card);
                    GradientDrawable drawable = (GradientDrawable) statusText.getBackground();
                    drawable.setColor(ContextCompat.getColor(this, R.color.buscode_setting_image_test_bg_black_color));
                } else {
                    cardImage.setImageResource(R.drawable.activated_card);
                    GradientDrawable drawable = (GradientDrawable) statusText.getBackground();
                    drawable.setColor(ContextCompat.getColor(this, R.color.buscode_setting_image_test_bg_blue_color));
                }

                statusText.setText(status);
            }
        }
    }

    private void refreshServiceButton(int statusType) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{statusType}, this, changeRedirect, false, "390", new Class[]{int.class}, Void.TYPE).isSupported) {
            if (actionButton != null) {
                // Code 0 offers suspension with blue text. Code 1 offers re-enabling with white
                // text on its own background selector.
                if (statusType == 0) {
                    int text = R.string.buscode_suspend_service;
                    int bg = R.drawable.setting_suspend_button_background_selector;
                    ColorStateList color = ContextCompat.getColorStateList(this, R.color.blue_text_color_selector);

                    actionButton.setVisibility(View.VISIBLE);
                    updateActionButton(text, bg, color);
                } else if (statusType == 1) {
                    int text = R.string.buscode_enable_service;
                    int bg = R.drawable.setting_enable_button_background_selector;
                    ColorStateList color = ContextCompat.getColorStateList(this, R.color.white_text_color_selector);

                    actionButton.setVisibility(View.VISIBLE);
                    updateActionButton(text, bg, color);
                } else {
                    // Any other code removes the button from the layout entirely, not just hides
                    // it.
                    actionButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets label, background selector and text colour together. It does not null-check
     * actionButton, so its callers do.
     */
    private void updateActionButton(@StringRes int text, @DrawableRes int bg, ColorStateList color) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{text, bg, color}, this, changeRedirect, false, "392", new Class[]{int.class, int.class, ColorStateList.class}, Void.TYPE).isSupported) {
            actionButton.setText(text);

            actionButton.setBackgroundResource(bg);

            actionButton.setTextColor(color);
        }
    }

    private void refreshSettingItem(int statusType) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{statusType}, this, changeRedirect, false, "391", new Class[]{int.class}, Void.TYPE).isSupported) {
            if (settingItem != null) {
                // The ticket row is visible for code 0 only; codes 1 and 2 hide it.
                if (statusType == 0) {
                    settingItem.setVisibility(View.VISIBLE);
                } else {
                    settingItem.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void showArrearDialog(String sum) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{sum}, this, changeRedirect, false, "393", new Class[]{String.class}, Void.TYPE).isSupported) {
            // The sum string is substituted into the title's format argument exactly as given,
            // with no formatting here.
            String title = getString(R.string.buscode_has_arrear_alert_title, sum);
            String message = getString(R.string.buscode_has_arrear_alert_msg);
            String cancel = getString(R.string.alert_cancel);
            String pay = getString(R.string.buscode_has_arrear_alert_pay_btn);

            /**
             * go to wait pay center
             * 
             */
            @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
            class ArrearsPayListener implements DialogInterface.OnClickListener {
                public static ChangeQuickRedirect changeRedirect;

                /**
                 * Only the pay button gets this listener; the cancel button gets none.
                 */
                public void onClick(DialogInterface dialog, int which) {
                    if (changeRedirect == null || !PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeRedirect, false, "407", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        if (presenter != null) {
                            presenter.jumpToWaitPay();
                        }
                    }
                }
            }

            showAlert(title, message, cancel, pay, new ArrearsPayListener());
        }
    }

    @Override
    public final void showSuspendDialog() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, "394", new Class[0], Void.TYPE).isSupported) {
            int titleRes = R.string.buscode_suspend_alert_title;
            int messageRes = R.string.buscode_suspend_alert_msg;
            int cancelRes = R.string.alert_cancel;
            int suspendRes = R.string.buscode_suspend_alert_suspend_btn;

            OnClickListener suspendListener = new OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (changeRedirect == null || !PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeRedirect, false, "408", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        if (presenter != null) {
                            presenter.pauseBus();
                        }
                    }
                }
            };
            // A second hook with its own id, which takes the four resource ids and the listener.
            // If a patch claims it, this code shows no alert.
            if (changeRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(titleRes), Integer.valueOf(messageRes), Integer.valueOf(cancelRes), Integer.valueOf(suspendRes), suspendListener}, this, changeRedirect, false, "396", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, OnClickListener.class}, Void.TYPE).isSupported) {
                showAlert(getString(titleRes), getString(messageRes), getString(cancelRes), getString(suspendRes), suspendListener);
            }
        }
    }

    @Override
    public final void handleError(ErrorInteractionModel model) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{model}, this, changeRedirect, false, "395", new Class[]{ErrorInteractionModel.class}, Void.TYPE).isSupported) {
            // process returns false when it did not handle the model. Only then is the generic
            // system error toast shown with the failure icon.
            if (!ErrorInteractionUtil.process(this, model)) {
                showToast(com.alipay.mobile.antui.R.drawable.toast_false, getString(R.string.error_tip_system));
            }
        }
    }

    private void showAlert(String title, String message, String negative, String positive, OnClickListener positiveListener) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{title, message, negative, positive, positiveListener}, this, changeRedirect, false, "397", new Class[]{String.class, String.class, String.class, String.class, OnClickListener.class}, Void.TYPE).isSupported) {
            // The positive label and its listener are passed before the negative label, the
            // reverse of this method's parameter order. The negative button is given no listener.
            mApp.getMicroApplicationContext().Alert(title, message, positive, positiveListener, negative, null);
        }
    }

    @Override
    public final void showToast(int icon, String text) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(icon), text}, this, changeRedirect, false, "398", new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // Every message uses Toast.LENGTH_LONG, and it is shown through DexAOPEntry rather
            // than by calling show() directly.
            Toast toast = AUToast.makeToast(this, icon, text, Toast.LENGTH_LONG);
            DexAOPEntry.android_widget_Toast_show_proxy(toast);
        }
    }

    @Override
    public final boolean isDestroyedOrFinishing() {
        // A patch may supply the answer. Otherwise the activity counts as gone once it is
        // finishing or destroyed.
        if (changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, "399", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return isFinishing() || isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Order matters here. The layout must be set before initViews looks up views, and views
        // are bound before the presenter starts so that view methods called from start() find
        // their fields set.
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, "377", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);

            // Create, resume and pause report the same page id; destroy passes only the activity.
            SpmHelper.onPageCreate(this, "a140.b6825");

            setContentView(R.layout.activity_buscode_setting);

            initViews();

            presenter = new SettingPresenter(this);
            presenter.start();
        }
    }

    private void initViews() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[0], this, changeRedirect, false, "380", new Class[0], Void.TYPE).isSupported) {
            titleBar = (AUTitleBar) findViewById(R.id.titleBar);

            statusText = (AUTextView) findViewById(R.id.card_status_content);

            actionButton = (AUButton) findViewById(R.id.action_button);
            // actionClickListener is a field initialiser, so it already exists before onCreate
            // runs and is non-null here.
            actionButton.setOnClickListener(actionClickListener);

            settingItem = (AUSingleTitleListItem) findViewById(R.id.buscode_ticket_setting);

            cardImage = (AUImageView) findViewById(R.id.card_iv);
        }
    }

    /**
     * Every tap not dropped by isFastClick goes to the presenter's handleSignClick, whichever
     * label the button shows.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public void onClick(View v) {
            if (changeRedirect == null || !PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, "401", new Class[]{View.class}, Void.TYPE).isSupported) {
                if (Utilz.isFastClick()) {
                    return;
                }

                if (presenter != null) {
                    presenter.handleSignClick();
                }
            }
        }
    };

    @Override
    public void onResume() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[0], this, changeRedirect, false, "378", new Class[0], Void.TYPE).isSupported) {
            super.onResume();

            SpmHelper.onPageResume(this, "a140.b6825");
        }
    }

    @Override
    public void onPause() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[0], this, changeRedirect, false, "379", new Class[0], Void.TYPE).isSupported) {
            super.onPause();

            SpmHelper.onPagePause(this, "a140.b6825");
        }
    }

    @Override
    public void onDestroy() {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[0], this, changeRedirect, false, "400", new Class[0], Void.TYPE).isSupported) {
            // super.onDestroy runs first, then the inherited dismissProgressDialog, and the
            // presenter is stopped last.
            super.onDestroy();

            SpmHelper.onPageDestroy(this);

            dismissProgressDialog();

            if (presenter != null) {
                presenter.stop();
            }
        }
    }

}
