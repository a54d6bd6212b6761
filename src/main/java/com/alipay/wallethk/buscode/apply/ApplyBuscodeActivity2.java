/*
 * Screen for applying for the bus code. onCreate inflates the layout, attaches listeners to the
 * FAQ, line-instruction, checkbox and apply views, loads a locale-specific guide image from
 * config, then applies the default check carried in the intent. The checkbox image's selected
 * state is the agreement state, which the listeners read and flip through isAgreeChecked and
 * setAgreementSelected. Tapping apply with the box checked calls verifyPassword; its callback
 * calls signBuscode, and the sign callback either navigates on success or calls handleSignError.
 */
package com.alipay.wallethk.buscode.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.imobilewallet.common.facade.result.transit.TransitSignGuideView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.error.ErrorInteractionModel;
import com.alipay.mobile.commonbiz.error.ErrorInteractionUtil;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.verifyidentity.VerifyIdentityHelper;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.TicketSettingActivity;
import com.alipay.wallethk.buscode.util.BuscodeRpcHelper;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.LanguageUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;
import com.alipay.wallethk.buscode.util.UrlJumpUtil;

/**
 * 申请巴士码Activity
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ApplyBuscodeActivity2 extends BaseActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub,
        Activity_onNewIntent_androidcontentIntent_stub, Activity_onPause__stub, Activity_onResume__stub {
    private static final String TAG = "ApplyBuscodeActivity";
    /**
     * Page code passed to SpmHelper on lifecycle events and used as the prefix of every click and
     * link code built in this class.
     */
    private static final String PAGE_ID = "a140.b12004";

    /**
     * When non-null, each guarded method first asks PatchProxy whether to handle the call. A
     * supported result skips the method body; for getters, it returns the proxy's result instead.
     */
    public static ChangeQuickRedirect redirect;

    //是否默认勾选协议，取自TransitSignGuideView
    private boolean agreementAutoCheck = false;
    private AUImageView instructionImage;
    /**
     * Package-visible so the listeners can reach it. Its selected state holds whether the
     * agreement is accepted. While it is null, isAgreeChecked returns false and
     * setAgreementSelected does nothing.
     */
    AUImageView privacyCheckboxImage;
    private AUTextView privacyCheckboxText;
    private AUButton applyNowButton;
    /**
     * Created lazily by getPrivacyPopup and then reused. It stays null until the first attempt to
     * show the popup, and dismissPrivacyPopup allows for that.
     */
    PrivacyNoticePopupWindow privacyPopup;
    /**
     * Assigned in onCreate after the views are wired. ApplyNowClickListener reads it to ignore
     * taps while a verification is running, and verifyPassword does nothing while it is null.
     */
    VerifyIdentityHelper verifyHelper;

    private void __onCreate_stub_private(Bundle bundle) {
        if (redirect != null && PatchProxy.proxy(new Object[]{bundle}, this, redirect, false, "105", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onCreate must run before setContentView and the SpmHelper page-create call that
        // follow.
        super.onCreate(bundle);
        SpmHelper.onPageCreate(this, PAGE_ID);
        setContentView(R.layout.activity_apply_buscode2);
        // Must follow setContentView, or every findViewById inside would return null.
        afterViews();

        verifyHelper = new VerifyIdentityHelper(mMicroApplicationContext);

        // Runs after afterViews so that syncAgreementCheck finds privacyCheckboxImage assigned.
        // Otherwise the default check would have no view to apply to.
        handleTransitGuide(getIntent());
    }

    /**
     * Looks up the views and attaches listeners that each hold this activity. The three view
     * fields must be assigned before loadInstructionImg, initPrivacy and initApplyButton run,
     * because those methods read them.
     */
    private void afterViews() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "108", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.tv_faq).setOnClickListener(new UsageTipClickListener(this));
        findViewById(R.id.tv_line_instruction).setOnClickListener(new LineInstructionClickListener(this));
        instructionImage = (AUImageView) findViewById(R.id.iv_instruction_img);

        privacyCheckboxImage = (AUImageView) findViewById(R.id.privacy_checkbox_iv);
        privacyCheckboxText = (AUTextView) findViewById(R.id.privacy_checkbox_tv);
        applyNowButton = (AUButton) findViewById(R.id.apply_now_button);
        loadInstructionImg();
        initPrivacy();
        initApplyButton();
    }

    /**
     * 加载用户指引图片
     */
    private void loadInstructionImg() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "109", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stays null if the config service is missing, the config is empty, parsing throws, or the
        // JSON has no entry for the current locale key. In any of those cases no remote image is
        // requested.
        String applyPictureUrl = null;
        ConfigService configSrv = (ConfigService) mMicroApplicationContext.findServiceByInterface(ConfigService.class.getName());
        if (configSrv != null) {
            // The config is a JSON object keyed by locale. If LanguageUtil.getLocaleKey() returns
            // some key K, the URL used is the string stored under K.
            String config = configSrv.getConfig("HK_BUSCODE_APPLY_PICTURE");
            if (!TextUtils.isEmpty(config)) {
                // Any Throwable from parsing is logged and swallowed, which leaves applyPictureUrl
                // null.
                try {
                    JSONObject configJson = JSON.parseObject(config);
                    applyPictureUrl = configJson != null ? configJson.getString(LanguageUtil.getLocaleKey()) : null;
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(TAG, "loadInstructionImg: get applyPictureUrl error:", e);
                }
            }
        }

        LoggerFactory.getTraceLogger().debug(TAG, "loadInstructionImg: applyPictureUrl=" + applyPictureUrl);

        if (!TextUtils.isEmpty(applyPictureUrl)) {
            MultimediaImageService imgLoadService = (MultimediaImageService) mMicroApplicationContext.findServiceByInterface(MultimediaImageService.class.getName());
            if (imgLoadService != null) {
                // Keeps the image's aspect ratio and shows the bundled introduction drawable while
                // the remote image is loading.
                DisplayImageOptions option = new DisplayImageOptions.Builder()
                        .imageScaleType(CutScaleType.KEEP_RATIO)
                        .showImageOnLoading(ContextCompat.getDrawable(this, R.drawable.buscode_apply_instroduction))
                        .build();

                imgLoadService.loadImage(applyPictureUrl, instructionImage, option, null, "buscode_apply");
            }
        }
    }

    /**
     * 初始化隐私声明相关区块
     */
    private void initPrivacy() {
        // The method has two halves, each with its own PatchProxy guard: one for the checkbox
        // listener and one for the agreement text. Either half can be skipped without the other.
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "113", new Class[0], Void.TYPE).isSupported) {
            //初始化勾选框点击事件
            if (privacyCheckboxImage != null) {
                privacyCheckboxImage.setOnClickListener(new PrivacyCheckboxClickListener(this));
            }
        }

        //初始化协议条款文本内容
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "112", new Class[0], Void.TYPE).isSupported) {
            if (privacyCheckboxText != null) {
                final int employeeEndIndex;
                final int privacyEndIndex;
                int normalColor;

                String employeeAgreementString = getString(R.string.apply_buscode_privacy_part1);
                String privacyNoticeString = getString(R.string.apply_buscode_privacy_part2);

                // The text is the two strings joined end to end. For example, with part1 of length
                // 10 and part2 of length 6, employeeEndIndex is 10 and privacyEndIndex is 16, the
                // full length.
                employeeEndIndex = employeeAgreementString.length();
                privacyEndIndex = employeeEndIndex + privacyNoticeString.length();
                SpannableString ss = new SpannableString(employeeAgreementString + privacyNoticeString);

                normalColor = ContextCompat.getColor(this, R.color.apply_buscode_privacy_normal_color);
                // The first part gets an empty URL, the normal color, and
                // AgreementTextClickListener, so a tap on it flips the checkbox.
                H5ServiceUrlSpan normalSpan = new H5ServiceUrlSpan("", normalColor);
                normalSpan.clickListener = new AgreementTextClickListener(this);
                ss.setSpan(normalSpan, 0, employeeEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int linkColor = ContextCompat.getColor(this, R.color.apply_buscode_privacy_link_color);
                // The second part gets the link color, a URL, and this activity plus a click code
                // for SpmHelper. No click listener is set on it here.
                H5ServiceUrlSpan linkSpan = new H5ServiceUrlSpan("https://render.wallet.example/p/s/hkwallet/agreement/bus/agree", linkColor);
                linkSpan.spmObject = this;
                linkSpan.spmCode = PAGE_ID + ".c28765.d54943";
                ss.setSpan(linkSpan, employeeEndIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Long presses on the text are consumed by this listener, which always returns
                // true.
                privacyCheckboxText.setOnLongClickListener(new AgreementTextLongClickListener(this));
                privacyCheckboxText.setText(ss);
                // LinkMovementMethod dispatches taps on the text to its clickable spans. Both
                // parts depend on it to respond to taps.
                privacyCheckboxText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 初始化“马上领取”按钮控件
     */
    private void initApplyButton() {
        // Precondition: afterViews has already assigned applyNowButton, which is used here without
        // a null check.
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "114", new Class[0], Void.TYPE).isSupported) {
            applyNowButton.setOnClickListener(new ApplyNowClickListener(this));
        }
    }

    /**
     * Called from LineInstructionClickListener. Opens the URL from ConfigHelper.getLineUrl through
     * the URL router.
     */
    void jumpToLine() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "104", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        String url = ConfigHelper.getLineUrl();
        LoggerFactory.getTraceLogger().debug(TAG, "jump to bus line page: " + url);
        UrlRouterUtil.jumpTo(url);
    }

    /**
     * Called from UsageTipClickListener. Unlike jumpToLine, it opens the configured URL through
     * UrlJumpUtil with the application context.
     */
    void jumpToUsageTip() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "103", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        String url = ConfigHelper.getUsageTipUrl();
        LoggerFactory.getTraceLogger().debug(TAG, "jump to bus usage tip page: " + url);
        UrlJumpUtil.jumpToUrl(getApplicationContext(), url);
    }

    /**
     * Shared by the checkbox-image and agreement-text listeners, so both kinds of tap log the same
     * click code.
     */
    void spmClickPrivacyCheckbox() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "125", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        SpmHelper.click(this, PAGE_ID + ".c28765.d54939");
    }

    /**
     * Called by UserSignCallback after a successful sign when TicketManager reports its tickets as
     * loaded.
     */
    void jumpToTicketSetting() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "116", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        TicketSettingActivity.start(this);
    }

    /**
     * Called from both onCreate and onNewIntent, so each new intent reapplies its own default
     * check state.
     */
    private void handleTransitGuide(Intent intent) {
        if (redirect != null && PatchProxy.proxy(new Object[]{intent}, this, redirect, false, "110", new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (intent == null) {
            return;
        }

        //解析TransitSignGuideView
        String guideJson = intent.getStringExtra("transit_sign_guide_view");
        // A missing or empty extra leaves the stored flag and the checkbox unchanged. A parse
        // failure is logged and also changes nothing.
        if (!TextUtils.isEmpty(guideJson)) {
            try {
                TransitSignGuideView guideObject = JSONObject.parseObject(guideJson, TransitSignGuideView.class);
                if (guideObject != null) {
                    // A parsed guide overwrites the stored flag and pushes it to the checkbox
                    // right away. If the flag is false, this unchecks a box the user had already
                    // ticked.
                    agreementAutoCheck = guideObject.agreementAutoCheck;
                    syncAgreementCheck();
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn(TAG,
                        "Error at parse TransitSignGuideView, json=" + guideJson, e);
            }
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "TransitSignGuideView is null");
        }
    }

    /**
     * Pushes agreementAutoCheck to the checkbox. A true value also dismisses the privacy popup
     * through setAgreementSelected.
     */
    private void syncAgreementCheck() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "111", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setAgreementSelected(agreementAutoCheck);
    }

    /**
     * Posts through runOnUiThread, so it can be called from the sign callback on any thread. On
     * the UI thread, runOnUiThread runs the runnable immediately.
     */
    final public void showToast(@StringRes final int toastStrId) {
        if (redirect != null && PatchProxy.proxy(new Object[]{toastStrId}, this, redirect, false, "119", new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        runOnUiThread(new ToastRunnable(this, toastStrId));
    }

    /**
     * 在UI线程展示成功提示
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    static class ToastRunnable implements Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect redirect;

        private final ApplyBuscodeActivity2 activity;
        /**
         * String resource shown in the toast, fixed at construction.
         */
        private final int toastStrId;

        ToastRunnable(ApplyBuscodeActivity2 activity, @StringRes int toastStrId) {
            this.activity = activity;
            this.toastStrId = toastStrId;
        }

        private void __run_stub_private() {
            if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "139", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Builds a long-duration toast with the ok drawable and shows it through the
            // DexAOPEntry toast proxy.
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(activity,
                    com.alipay.mobile.antui.R.drawable.toast_ok, toastStrId, Toast.LENGTH_LONG));
        }

        public void __run_stub() {
            __run_stub_private();
        }

        @Override
        public void run() {
            // When bit 2 of DexAOPCenter.sFlag is set and the class is exactly ToastRunnable, the
            // call goes through DexAOPEntry. Otherwise, including for any subclass, the body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ToastRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ToastRunnable.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    /**
     * Called when the box gets checked, before verification starts, and in onDestroy. It does
     * nothing if the popup was never created or is not showing.
     */
    final void dismissPrivacyPopup() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "121", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (privacyPopup != null) {
            PrivacyNoticePopupWindow popup = privacyPopup;
            // The popup's own quickRedirect guard can skip the dismiss. Only after that guard
            // passes is isShowing checked.
            if ((PrivacyNoticePopupWindow.quickRedirect == null || !PatchProxy.proxy(new Object[0], popup, PrivacyNoticePopupWindow.quickRedirect,
                    false, "145", new Class[0], Void.TYPE).isSupported) && popup.isShowing()) {
                popup.popupWindow.dismiss();
            }
        }
    }

    /**
     * Requires the checkbox image. Creates the popup on first use, then shows it only when neither
     * the wrapper nor its PopupWindow reports that it is already showing.
     */
    void showPrivacyPopup() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "120", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        if (privacyCheckboxImage != null) {
            PrivacyNoticePopupWindow popup = getPrivacyPopup();
            if (popup != null && !popup.isShowing()) {
                View anchor = findViewById(R.id.privacy_checkbox_layout);

                if ((PrivacyNoticePopupWindow.quickRedirect == null || !PatchProxy.proxy(new Object[]{anchor}, popup,
                        PrivacyNoticePopupWindow.quickRedirect, false, "143", new Class[]{View.class}, Void.TYPE).isSupported)
                        && popup.popupWindow != null && !popup.popupWindow.isShowing()) {
                    int x = 0;
                    // showAsDropDown places the popup below the anchor's bottom edge. Shifting it
                    // up by the anchor height plus the content's measured height puts the popup's
                    // bottom at the anchor's top. For example, an anchor of 40px and content of
                    // 120px gives y = -160.
                    int y = -anchor.getHeight() - popup.contentView.getMeasuredHeight();
                    DexAOPEntry.android_widget_PopupWindow_showAsDropDown_proxy(popup.popupWindow, anchor, x, y);
                }
            }
        }
    }

    /**
     * Lazily creates and caches the popup. With a redirect, PatchProxy can return its own
     * instance, which is returned without being cached.
     */
    private PrivacyNoticePopupWindow getPrivacyPopup() {
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, "124", new Class[0], PrivacyNoticePopupWindow.class);
            if (proxyResult.isSupported) {
                return (PrivacyNoticePopupWindow) proxyResult.result;
            }
        }

        if (privacyPopup == null) {
            privacyPopup = new PrivacyNoticePopupWindow(this);
        }
        return privacyPopup;
    }

    /**
     * The checkbox's selected state is the agreement state. Returns false when the view is
     * missing.
     */
    boolean isAgreeChecked() {
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, "123", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        if (privacyCheckboxImage != null) {
            return privacyCheckboxImage.isSelected();
        } else {
            return false;
        }
    }

    /**
     * The boolean reaches PatchProxy as a Byte of 1 or 0. Checking the box hides any visible
     * privacy popup; unchecking it does not show the popup.
     */
    void setAgreementSelected(boolean isSelected) {
        if (redirect != null && PatchProxy.proxy(new Object[]{Byte.valueOf(isSelected ? (byte)1 : (byte)0)}, this, redirect, false, "122", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (privacyCheckboxImage != null) {
            privacyCheckboxImage.setSelected(isSelected);
            if (isSelected) {
                dismissPrivacyPopup();
            }
        }
    }

    /**
     * Starts identity verification with fixed scene strings. On success,
     * ApplyVerifyIdentityCallback passes the verify id to signBuscode. Nothing happens while
     * verifyHelper is null.
     */
    void verifyPassword() {
        if (redirect != null && PatchProxy.proxy(new Object[0], this, redirect, false, "115", new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        if (verifyHelper != null) {
            verifyHelper.verify("imobilewallet_hk_bus_code_hk_bus_code_signing_mobileClient", "hk_buscode_apply", null,
                    new ApplyVerifyIdentityCallback(this));
        }
    }

    /**
     * Shows a progress dialog that UserSignCallback.onFinish dismisses, and that onDestroy also
     * dismisses if the activity goes away first. Then it sends the sign RPC with the verify id.
     */
    void signBuscode(String verifyId) {
        if (redirect != null && PatchProxy.proxy(new Object[]{verifyId}, this, redirect, false, "117", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showProgressDialog("", false, null);

        BuscodeRpcHelper.userSign(verifyId, "01", new UserSignCallback(this));
    }

    /**
     * ErrorInteractionUtil.process handles the error first. Only when it returns false is a
     * generic system error toast shown.
     */
    void handleSignError(ErrorInteractionModel errorModel) {
        if (redirect != null && PatchProxy.proxy(new Object[]{errorModel}, this, redirect, false, "118", new Class[]{ErrorInteractionModel.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!ErrorInteractionUtil.process(this, errorModel)) {
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(this,
                    com.alipay.mobile.antui.R.drawable.toast_false, R.string.error_tip_system, Toast.LENGTH_LONG));
        }
    }

    private void __onNewIntent_stub_private(Intent intent) {
        if (redirect != null && PatchProxy.proxy(new Object[]{intent}, this, redirect, false, "127", new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // getIntent() keeps returning the original intent because setIntent is not called. The new
        // intent is therefore passed to handleTransitGuide directly.
        super.onNewIntent(intent);
        handleTransitGuide(intent);
    }

    private void __onResume_stub_private() {
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "106", new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Page tracking resumes only after super.onResume has run.
            SpmHelper.onPageResume(this, PAGE_ID);
        }
    }

    private void __onPause_stub_private() {
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "107", new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // Page tracking pauses after super.onPause, mirroring the resume order.
            SpmHelper.onPagePause(this, PAGE_ID);
        }
    }

    private void __onDestroy_stub_private() {
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "128", new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            SpmHelper.onPageDestroy(this);
            // Dismisses the popup and the progress dialog so that neither stays attached to the
            // destroyed window.
            dismissPrivacyPopup();
            dismissProgressDialog();
        }
    }

    private void __onBackPressed_stub_private() {
        if (redirect == null || !PatchProxy.proxy(new Object[0], this, redirect, false, "126", new Class[0], Void.TYPE).isSupported) {
            // Logs the back click before delegating to super.
            SpmHelper.click(this, PAGE_ID + ".c28767.d54944");
            super.onBackPressed();
        }
    }

    /**
     * These public stub methods forward to the private bodies to satisfy the stub interfaces
     * declared on the class.
     */
    public void __onBackPressed_stub() {
        __onBackPressed_stub_private();
    }

    public void __onCreate_stub(Bundle bundle) {
        __onCreate_stub_private(bundle);
    }

    public void __onDestroy_stub() {
        __onDestroy_stub_private();
    }

    public void __onNewIntent_stub(Intent intent) {
        __onNewIntent_stub_private(intent);
    }

    public void __onPause_stub() {
        __onPause_stub_private();
    }

    public void __onResume_stub() {
        __onResume_stub_private();
    }

    @Override
    public void onBackPressed() {
        // For any subclass, the private body runs directly. For this exact class, every lifecycle
        // override hands the call, with the class and instance, to DexAOPEntry.
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onBackPressed_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(ApplyBuscodeActivity2.class, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onCreate_stub_private(bundle);
            return;
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(ApplyBuscodeActivity2.class, this, bundle);
    }

    @Override
    public void onDestroy() {
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onDestroy_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(ApplyBuscodeActivity2.class, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onNewIntent_stub_private(intent);
            return;
        }
        DexAOPEntry.android_app_Activity_onNewIntent_proxy(ApplyBuscodeActivity2.class, this, intent);
    }

    @Override
    public void onPause() {
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onPause_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onPause_proxy(ApplyBuscodeActivity2.class, this);
    }

    @Override
    public void onResume() {
        if (getClass() != ApplyBuscodeActivity2.class) {
            __onResume_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onResume_proxy(ApplyBuscodeActivity2.class, this);
    }
}
