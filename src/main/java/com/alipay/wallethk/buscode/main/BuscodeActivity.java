/*
 * Runs the transit QR code screen. onCreate builds the views, creates a BuscodePresenter, starts
 * it and hands it the intent extras or the saved state. From then on the presenter calls back into
 * showQrCode, showPayChannel, updateTripStatus, hideLoading and addCdpView, which switch between
 * the loading, QR and error layouts. User taps pass a fast-click guard and usually an SPM click
 * log before they reach the presenter or a URL route. Lifecycle callbacks are forwarded to the
 * presenter, and onResume rebuilds the onboarding guide when guides are enabled. The pay-channel
 * chooser opens after a QR code is shown or when the guide is removed, but only through
 * showChannelChooserIfNeeded.
 */
package com.alipay.wallethk.buscode.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.android.phone.wallethk.cdpwrapper.bean.HKCdpSpaceInfo;
import com.alipay.android.phone.wallethk.cdpwrapper.ui.view.HKCdpBaseView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.commonbiz.router.RenderUrlUtil;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.onsitepaystatic.OspCommonUtils;
import com.alipay.mobile.onsitepaystatic.OspPayChannelHKModel;
import com.alipay.plus.android.render.RenderManager;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.apply.H5ServiceUrlSpan;
import com.alipay.wallethk.buscode.main.model.GuideData;
import com.alipay.wallethk.buscode.main.widget.BuscodeFloatMenu;
import com.alipay.wallethk.buscode.main.widget.BuscodeGuideHelper;
import com.alipay.wallethk.buscode.main.widget.BuscodeTabLayout;
import com.alipay.wallethk.buscode.main.widget.GuideViewModel;
import com.alipay.wallethk.buscode.main.widget.ViewConfigUtil;
import com.alipay.wallethk.buscode.setting.BuscodeSettingActivity;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.transitcode.TransitCodeBizState;
import com.alipay.wallethk.buscode.trip.TripInfo;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.util.ConfigHelper;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.PayChannelAlertTool;
import com.alipay.wallethk.buscode.util.SpmHelper;

import hk.landelor.wallet.guide.core.GuideDirector;
import hk.landelor.wallet.payment.PayChannelService;
import hk.landelor.wallet.spm.HKPerformanceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity show easy go QR code
 */
public class BuscodeActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lets updateTripStatus move showFixingAlert onto the main thread when it is called from
     * another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives every user action and lifecycle event from this screen; assigned once in onCreate
     * and never reassigned in this class.
     */
    private BuscodeContract.Presenter presenter;
    private MultimediaImageService multimediaImageService;
    private AUTitleBar titleBar;
    private AUImageView qrCodeImage;
    AUButton transitCodeRetryButton;
    private AUTextView refreshTipsView;
    private ViewGroup choosePayChannelLayout;
    AUImageView payChannelIcon;
    AUTextView payChannelNameView;
    AUTextView transitCodeErrorInfo;
    AUTextView transitCodeErrorTitle;
    AUButton processErrorButton;
    /**
     * Package-private so ShowRefreshTipsTask can make it visible; hideLoading hides it again
     * (GONE), and onCreate gives it a click listener that does nothing but log, so taps on the
     * overlay are consumed.
     */
    ViewGroup loadingLayout;
    /**
     * ShowRefreshTipsTask checks whether this container is visible to decide if the refresh link
     * should appear; showQrCode makes it visible.
     */
    ViewGroup qrRootContainer;
    /**
     * showQrCode sets this to INVISIBLE, and onResume adds the ticket/seat guide only while it is
     * not VISIBLE.
     */
    ViewGroup errorStateLayout;
    private ViewGroup ticketSeatTypeLayout;
    private AUTextView ticketTypeIconView;
    private AUTextView ticketTypeNameView;
    private AUTextView tripStatusView;
    /**
     * Gates the automatic channel chooser: showQrCode sets enabled to true before asking
     * shouldShowAlert, and showChannelChooserIfNeeded sets suppressed once the chooser has been
     * opened.
     */
    PayChannelAlertTool payChannelAlertTool;
    private BuscodeTabLayout tabLayout;
    /**
     * Placeholder for the channel row, loaded in onCreate; resetPayChannel shows it, and
     * showPayChannel also uses it as the image shown while loading.
     */
    private Drawable defaultChannelIcon;
    /**
     * Holds at most one fixing alert: showFixingAlert dismisses the previous dialog before storing
     * the new one, and dismissFixingAlert clears the reference.
     */
    private Dialog fixingAlertDialog = null;
    /**
     * Replaced on each onResume that yields a non-empty guide list; TransitErrorConfirmListener
     * reads it to reshow the guide, and onDestroy dismisses and clears it.
     */
    BuscodeGuideHelper guideHelper;
    /**
     * Looked up in onCreate and left package-private; addCdpView takes its target container as a
     * parameter rather than reading these fields.
     */
    AUFrameLayout cdpViewContainer;
    AUFrameLayout cemViewContainer;

    /**
     * H5 click callback
     */
    private H5ServiceUrlSpan.OnClickListener serviceUrlClickListener = new H5ServiceUrlSpan.OnClickListener() {
        // Attached by showRefreshTips to the link span inside the tips text; a tap refreshes the
        // QR code, the same presenter call as tapping the QR image.
        @Override
        public final void onUrlClick(View widget, String url) {
            //Do nothing if presenter is unavailable
            if (presenter == null || Utilz.isFastClick()) {
                return;
            }

            SpmHelper.click(BuscodeActivity.this, "a140.b6775.c16534.d29362");
            presenter.refreshQrCode();
        }
    };

    /**
     * Intercept click event
     */
    private View.OnClickListener interceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logging is its only effect; its purpose is to let the loading overlay consume
            // clicks.
            LoggerFactory.getTraceLogger().debug("BuscodeActivity", "拦截点击事件!");
        }
    };

    private GuideDirector.OnGuideChangedListener guideChangedListener = new GuideDirector.OnGuideChangedListener() {
        @Override
        public void onShown(GuideDirector director) {}

        @Override
        public void onRemoved(GuideDirector director) {
            // When the guide closes, the chooser gets another chance, since
            // showChannelChooserIfNeeded returns early while a guide is showing; it still rechecks
            // the guide and the transit switches.
            if (payChannelAlertTool.shouldShowAlert()) {
                showChannelChooserIfNeeded();
            }
        }

        @Override
        public void onPageChanged(int pageIndex) {}
    };
    /**
     * Retries the QR code; it differs from errorCodeClickListener only in the click code it logs.
     */
    View.OnClickListener qrRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick() && presenter != null) {
                SpmHelper.click(BuscodeActivity.this, "a140.b6819.c16965.d30280");
                presenter.retryQrCode();
            }
        }
    };
    View.OnClickListener errorCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick() && presenter != null) {
                SpmHelper.click(BuscodeActivity.this, "a140.b6819.c16541.d29377");
                presenter.retryQrCode();
            }
        }
    };
    /**
     * Opens the customer-service help page through jumpToUrl, which routes on the UI thread.
     */
    View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick()) {
                SpmHelper.click(BuscodeActivity.this, "a140.b6819.c16542.d29376");
                jumpToUrl("https://cs-mobile.example/router.htm?scene=app_buscode_hk");
            }
        }
    };
    /**
     * The target is built by RenderUrlUtil.getRenderUrl from the two page paths given here, then
     * routed through jumpToUrl.
     */
    View.OnClickListener waitPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick()) {
                SpmHelper.click(BuscodeActivity.this, "a140.b6819.c16540.d29378");
                jumpToUrl(RenderUrlUtil.getRenderUrl(BuscodeActivity.this, "hk-wallet-misc/www/index.html#/misc/waitpay", "hk-wallet-misc-S5436945/www/index.html#/misc/waitpay"));
            }
        }
    };
    /**
     * Starts the settings page through the micro-application context rather than through this
     * activity's own startActivity.
     */
    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick()) {
                SpmHelper.click(BuscodeActivity.this, "a140.b6819.c16543.d29375");
                Intent intent = new Intent(BuscodeActivity.this, BuscodeSettingActivity.class);
                mMicroApplicationContext.startActivity(mApp, intent);
            }
        }
    };
    /**
     * The menu is created on the first tap, anchored to the title bar's right icon, and reused
     * afterwards; hideFloatMenu runs first so a menu that is already open is hidden before
     * showMenu.
     */
    private View.OnClickListener floatMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Utilz.isFastClick()) {
                hideFloatMenu();
                if (floatMenu == null) {
                    floatMenu = new BuscodeFloatMenu(BuscodeActivity.this, titleBar.getRightButtonIconView());
                }
                floatMenu.showMenu();
            }
        }
    };
    private BuscodeFloatMenu floatMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpmHelper.onPageCreate(this, "a140.b6775");
        // Keeps the QR code out of screenshots and the recent-apps preview; onDestroy clears the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_buscode);
        // The presenter is created before any view lookup, and the listeners above that use it
        // check it for null.
        presenter = new BuscodePresenter(this);
        // Looked up once; showPayChannel uses it to load the channel icon.
        multimediaImageService = findServiceByInterface(MultimediaImageService.class.getName());

        payChannelAlertTool = new PayChannelAlertTool();
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buscode_activity_bg_start));

        if (defaultChannelIcon == null) {
            defaultChannelIcon = ContextCompat.getDrawable(this, R.drawable.icon_default_channel);
        }

        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.buscode_bg));
        // The title bar's right button opens the float menu.
        titleBar.getRightButton().setOnClickListener(floatMenuClickListener);

        qrCodeImage = findViewById(R.id.iv_qrcode);
        qrCodeImage.setOnClickListener(this);
        refreshTipsView = findViewById(R.id.tv_refresh_tips);
        // Returning true consumes long presses on the tips text, so the view's default long-press
        // handling does not run.
        refreshTipsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        choosePayChannelLayout = findViewById(R.id.choose_channel_layout);
        choosePayChannelLayout.setOnClickListener(this);
        payChannelIcon = findViewById(R.id.iv_pay_channel);
        payChannelNameView = findViewById(R.id.tv_pay_channel_name);

        transitCodeErrorInfo = findViewById(R.id.tv_transit_code_error_info);
        transitCodeErrorTitle = findViewById(R.id.tv_transit_code_error_title);
        transitCodeRetryButton = findViewById(R.id.tv_transit_code_error_retry);
        processErrorButton = findViewById(R.id.button_process_error);

        qrRootContainer = findViewById(R.id.qr_root_container);
        errorStateLayout = findViewById(R.id.error_state_layout);
        loadingLayout = findViewById(R.id.layout_loading);
        loadingLayout.setOnClickListener(interceptClickListener);//添加空事件，拦截点击事件

        transitCodeRetryButton.setOnClickListener(this);

        ticketSeatTypeLayout = findViewById(R.id.choose_ticket_and_seat_type_layout);
        // The ticket/seat row is made visible further down in every case, but it becomes clickable
        // only when the multi-ticket switch is on.
        if (ConfigHelper.isBuscodeMultiTicketSwitch()){
            ticketSeatTypeLayout.setOnClickListener(this);
        }

        ticketTypeIconView = ticketSeatTypeLayout.findViewById(R.id.tv_ticket_type_icon);
        ticketTypeNameView = ticketSeatTypeLayout.findViewById(R.id.tv_ticket_type_name);

        tabLayout = findViewById(R.id.buscodeTabLayout);

        cdpViewContainer = findViewById(R.id.fl_cdp_view);
        cemViewContainer = findViewById(R.id.fl_cem_view);

        // The QR image is a square half the screen width: a 1080-pixel-wide display gives a 540 by
        // 540 view. Layout params are created when missing so the size can still be set.
        int qrWidth = getResources().getDisplayMetrics().widthPixels/2;
        ViewGroup.LayoutParams params = qrCodeImage.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(qrWidth, qrWidth);
        }
        params.width = qrWidth;
        params.height = qrWidth;
        qrCodeImage.setLayoutParams(params);

        tripStatusView = findViewById(R.id.tv_trip_status);

        LoggerFactory.getTraceLogger().debug("BuscodeActivity", "initTicketTypeAndSeatType() BuscodeMultiTicketSwitch: " + ConfigHelper.isBuscodeMultiTicketSwitch());

        // With multi-ticket off the presenter is forced onto the default ticket type; with it on but
        // the cabin switch off, updateTripInfo(null) resets the cabin type to "00".
        if (!ConfigHelper.isBuscodeMultiTicketSwitch()) {
            presenter.useDefaultTicketType();
        } else {
            if (!ConfigHelper.isBuscodeCabinSwitch()) {
                presenter.updateTripInfo(null);
            }
        }

        ticketSeatTypeLayout.setVisibility(View.VISIBLE);
        // The presenter is started before handleIntent so the intent is handled against a started
        // presenter; it gets the intent's extras, or the saved state when the page is restored.
        presenter.start();

        // A fresh launch reads the intent extras. A restore passes the saved bundle even when an
        // intent exists, and a fresh launch without an intent ends up passing null.
        if (savedInstanceState == null && getIntent() != null) {
            presenter.handleIntent(getIntent().getExtras());
        } else {
            presenter.handleIntent(savedInstanceState);
        }

        // RenderManager is initialized only when the launch carries a non-empty source extra, the
        // same condition onStart uses for its startup timing.
        if(getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra("source"))) {
            LoggerFactory.getTraceLogger().info("BuscodeActivity", "RenderManager.getInstance().init");
            RenderManager.getInstance().init(this);
        }
    }

    /**
     * Whether the guide view is displayed
     */
    final boolean isGuideShowing() {
        return guideHelper != null && guideHelper.isGuideShowing();
    }

    /**
     * Copies the presenter's current ticket type into the row: the flag colour and text go into
     * the icon badge, and the name and description go into the label. The badge background is cast
     * to GradientDrawable without a check, so the layout must supply one. onResume calls this
     * every time.
     */
    public final void refreshTicketType() {
        if (presenter != null){
            TicketType type = presenter.getTicketType();
            if (ticketTypeIconView != null){
                GradientDrawable background = (GradientDrawable) ticketTypeIconView.getBackground();
                background.setColor(type.getFlagColor());
                ticketTypeIconView.setText(type.getFlagText());
            }

            if (ticketTypeNameView != null){
                String title = type.getName();
                String subTitle = type.getDesc();
                // An empty description shows the name alone; otherwise the two strings are joined
                // with no separator.
                String showText = TextUtils.isEmpty(subTitle) ? title : (title + subTitle);
                ticketTypeNameView.setText(showText);
            }
        }
    }

    /**
     * Update the trip status view
     */
    public final void updateTripStatus(TripInfo tripInfo) {
        // A null trip info, a null status or a finishing activity leaves both the views and the
        // presenter unchanged.
        if (tripInfo == null || isFinishing()) {
            LoggerFactory.getTraceLogger().debug("BuscodeActivity", "updateTripStatus: tripInfo == null || isFinishing(), return");
            return;
        }
        TripStatus status = tripInfo.status;
        if (status == null) {
            LoggerFactory.getTraceLogger().debug("BuscodeActivity", "updateTripStatus: status == null, return");
            return;
        }

        //Change the trip status view
        boolean tappedIn = TripStatus.TAPPED_IN == status;
        // The tapped-in label is shown only for TAPPED_IN and hidden for every other status.
        tripStatusView.setVisibility(tappedIn ? View.VISIBLE : View.GONE);

        //Display the Fixing Alert when a tap fix is needed, otherwise dismiss it
        boolean needFixing = TripStatus.NEED_TAP_FIX == status;
        if (needFixing) {
            // A NEED_TAP_FIX status read from storage returns here, as does one whose alert
            // MtrTipsUtil says is not due; in both cases presenter.updateTripInfo is skipped.
            boolean isStorage = "STORAGE".equals(tripInfo.dataSource);
            if (isStorage) {
                LoggerFactory.getTraceLogger().debug("BuscodeActivity", "updateTripStatus: need fixing, source is storage, return");
                return;
            }

            boolean shouldShow = MtrTipsUtil.shouldShowTicketFixingAlert();
            if (!shouldShow) {
                LoggerFactory.getTraceLogger().debug("BuscodeActivity", "updateTripStatus: should not show fixing alert, return");
                return;
            }

            // This method may be called off the main thread, so the dialog is shown directly on
            // the main looper or posted through mainHandler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showFixingAlert();
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFixingAlert();
                    }
                });
            }
        } else {
            dismissFixingAlert();
        }

        // Reached for every status except the two early fixing returns. When the alert was posted,
        // this runs before the dialog appears.
        presenter.updateTripInfo(tripInfo);
    }

    /**
     * Show the alert for FIXING
     */
    private void showFixingAlert() {
        // Any earlier alert is dismissed first so two never stack, and the show time is recorded
        // before the new one is shown. Confirming routes to ConfigHelper.getTicketFixingUrl.
        dismissFixingAlert();
        MtrTipsUtil.recordTicketFixingAlertShowTime();
        fixingAlertDialog = MtrTipsUtil.showTicketFixingAlert(this, new MtrTipsUtil.OnClickConfirmListener() {
            @Override
            public void onConfirm() {
                String fixingPage = ConfigHelper.getTicketFixingUrl();
                LoggerFactory.getTraceLogger().debug("BuscodeActivity", "jump to Ticket Fixing page: " + fixingPage);
                jumpToUrl(fixingPage);
            }
        });
    }

    /**
     * Dismiss the alert for FIXING
     */
    private void dismissFixingAlert() {
        if (fixingAlertDialog != null) {
            fixingAlertDialog.dismiss();
            fixingAlertDialog = null;
        }
    }

    /**
     * Show the refresh link
     */
    public final void showRefreshTips() {
        //Init the tips content
        String tipString = getString(R.string.refresh_qrcode_tips);
        // The link spans the characters from the start position up to the end position, both read
        // from integer resources, so they must match the text of refresh_qrcode_tips. The span's
        // own URL is empty; serviceUrlClickListener handles the tap.
        int linkStartPosition = getResources().getInteger(R.integer.buscode_refresh_link_start_position);
        int linkEndPosition = getResources().getInteger(R.integer.buscode_refresh_link_end_position);

        SpannableString tips = new SpannableString(tipString);
        H5ServiceUrlSpan link = new H5ServiceUrlSpan("");
        link.clickListener = serviceUrlClickListener;
        tips.setSpan(link, linkStartPosition, linkEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        refreshTipsView.setText(tips);
        refreshTipsView.setMovementMethod(LinkMovementMethod.getInstance());//设置Url可点击
    }

    /**
     * Always take the new Intent as the current Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes before handleIntent, so getIntent() answers the new intent from here on.
        setIntent(intent);
        super.onNewIntent(intent);

        // The page is registered with SPM again, as in onCreate.
        SpmHelper.onPageCreate(this, "a140.b6775");
        if (intent != null) {
            presenter.handleIntent(intent.getExtras());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Startup timing runs only for launches with a source extra and a non-empty raw URI scene
        // parameter. If the scheme startup has a start time and the app-scheme start is earlier,
        // the app-scheme timer is restarted and an exposure is logged. For example, an app-scheme
        // start of 0 and a scheme start of 500 qualify. Any throwable is logged and swallowed, so
        // timing cannot break onStart.
        try{
            if(!TextUtils.isEmpty(this.getIntent().getStringExtra("source"))) {
                String rawUri = this.getActivityApplication().getSceneParams().getString("__raw_uri");
                if(!TextUtils.isEmpty(rawUri)) {
                    LoggerFactory.getTraceLogger().verbose("BuscodeActivity", "onStart from: " + this.getIntent().getStringExtra("source"));
                    long schemeStartTime = HKPerformanceUtils.getInstance().getStartTime("EASYGO_SCHEME_STARTUP");
                    long appSchemeStartTime = HKPerformanceUtils.getInstance().getStartTime("EASYGO_APP_SCHEME_STARTUP");
                    if(schemeStartTime>0 && appSchemeStartTime<schemeStartTime) {//0表示未有记录
                        HKPerformanceUtils.getInstance().recordStart("EASYGO_APP_SCHEME_STARTUP");
                        HashMap<String, Object> exposureParams = new HashMap<>();
                        exposureParams.put("HK_SCENE", "EASYGO_APP_SCHEME_STARTUP");
                        hk.landelor.wallet.spm.SpmHelper.logExposure("a140.b12200.c29539", exposureParams);
                    }
                }
            }
        }catch(Throwable e){
            LoggerFactory.getTraceLogger().error("BuscodeActivity", e.toString());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpmHelper.onPageResume(this, "a140.b6775");
        presenter.onResume();

        //Request the red dot
        BuscodeBadge badge = BuscodeBadge.getInstance();
        AdvertisementService adService = badge.getAdvertisementService();
        if (adService != null) {
            // The badge singleton's shared callback receives the red-dot space info; the request
            // is skipped when no advertisement service is available.
            adService.getSpaceInfoByCode("EASYGO_PAGE_REDDOT", badge.spaceInfoCallback);
        }

        // Guides are rebuilt on every resume. The tab layout's guides come first, then each valid
        // top-right menu guide anchored to the title bar icon, then the ticket/seat guide unless
        // the error layout is visible. A new helper replaces the field only when the list is
        // non-empty; otherwise the field keeps its previous helper.
        if (BuscodeGuideHelper.isGuideEnabled()) {
            // Copied so that the additions below do not change the list the tab layout returned.
            List<GuideViewModel> allGuides = new ArrayList<>(tabLayout.getGuideViewModelList());
            List<GuideData> topRightGuides = ViewConfigUtil.getMoreGuideConfig();
            if (topRightGuides != null && !topRightGuides.isEmpty()) {
                for (GuideData guide : topRightGuides) {
                    if (guide == null || !guide.isValid()) {
                        continue;
                    }
                    GuideViewModel model = new GuideViewModel(titleBar.getRightButtonIconView(), guide);
                    allGuides.add(model);
                }
            }

            if (errorStateLayout != null && errorStateLayout.getVisibility() != View.VISIBLE) {
                if (ticketSeatTypeLayout != null) {
                    GuideData guide = new GuideData();
                    guide.title = getString(R.string.guide_ticket_and_seat_type_title);
                    guide.content = getString(R.string.guide_ticket_and_seat_type_content);
                    allGuides.add(new GuideViewModel(ticketSeatTypeLayout, guide));
                }
            }

            if (!allGuides.isEmpty()) {
                guideHelper = new BuscodeGuideHelper(this, allGuides, guideChangedListener);
                guideHelper.showBuscodeGuideView();
            }
        }

        // Runs on every resume after presenter.onResume and shows whatever ticket type the
        // presenter holds at that point.
        refreshTicketType();

    }

    @Override
    protected void onPause() {
        super.onPause();
        SpmHelper.onPagePause(this, "a140.b6775");
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: SPM page, secure flag, float menu, fixing alert, presenter, then the
        // badge singleton's listener list and the guide view.
        super.onDestroy();

        SpmHelper.onPageDestroy(this);

        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        hideFloatMenu();
        dismissFixingAlert();
        presenter.onDestroy();
        BuscodeBadge.getInstance().listeners.clear();
        if (guideHelper != null) {
            guideHelper.dismissBuscodeGuideView();
            guideHelper = null;
        }
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers every view that onCreate registered with this activity as
        // its click listener.
        if (Utilz.isFastClick()) {
            return;
        }

        int id = v.getId();
        // The QR image and the refresh tips call refreshQrCode, while the transit error retry
        // button calls retryQrCode, a different presenter call.
        if (R.id.tv_refresh_tips == id || R.id.iv_qrcode == id) {
            //Refresh by click the qr-code container or the refresh tips
            SpmHelper.click(this, "a140.b6775.c16534.d29362");
            presenter.refreshQrCode();
        } else if (R.id.choose_channel_layout == id) {
            //Open channel chooser
            presenter.chooseChannel();
        }else if(R.id.tv_transit_code_error_retry == id) {
            //Retry after a transit code error
            SpmHelper.click(this, "a140.b6819.c16540.d30183");
            presenter.retryQrCode();
        } else if (R.id.choose_ticket_and_seat_type_layout == id) {
            //Go to choose ticket type page
            SpmHelper.click(this, "a140.b6775.c16534.d128778");
            presenter.chooseTicketType();
        }
    }

    //////////////////////////////////////////////////////////
    //           Pay Channel Chooser                        //
    //////////////////////////////////////////////////////////

    public final void openChannelChooser() {
        // Does nothing when the payment channel service is not found. In the callback, a null
        // selection disables the channel row. A binding channel with a bind URL disables the row
        // and routes to that URL, and one without a URL shows a system error toast. Any other
        // channel is shown through showPayChannel. Cancelling re-enables the row.
        PayChannelService payChannelService = findServiceByInterface(PayChannelService.class.getName());
        if (payChannelService == null) {
            return;
        }
        payChannelService.showChannelChooser(this, new PayChannelService.ChannelChooserCallback() {
            public void onChannelSelected(OspPayChannelHKModel channel) {
                String channelTitle = (channel == null ? "null" : channel.showTitle);
                LoggerFactory.getTraceLogger().verbose("BuscodeActivity", "User choose a channel " + channelTitle);
                if (channel == null) {
                    disablePayChannel();
                    return;
                }

                // Every non-null choice first resets the row to visible, enabled, with no name and
                // the default icon; the binding path then disables it again before routing.
                resetPayChannel();
                if (channel.isBindingChannel) {
                    String bindUrl = channel.getBindChannelUrl();
                    if (!TextUtils.isEmpty(bindUrl)) {
                        SpmHelper.click(BuscodeActivity.this, "a140.b6775.c16535.d29367");
                        disablePayChannel();
                        UrlRouterUtil.jumpTo(bindUrl);
                    } else {
                        AUToast.makeToast(BuscodeActivity.this, R.string.error_tip_system, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SpmHelper.click(BuscodeActivity.this, "a140.b6775.c16535.d29366");
                    showPayChannel(channel);
                }
            }

            public void onChooserCancel() {
                choosePayChannelLayout.setEnabled(true);
                LoggerFactory.getTraceLogger().verbose("BuscodeActivity", "onChooserCancel");
            }

            public void showProgressDialog() {
                BuscodeActivity.this.showProgressDialog("");
            }

            public void dismissProgressDialog() {
                BuscodeActivity.this.dismissProgressDialog();
            }

            public void onUserNoChannel() {
                LoggerFactory.getTraceLogger().info("BuscodeActivity", "User has no pay channel");
            }

            public void onChooserShown() {
                SpmHelper.expose(BuscodeActivity.this, "a140.b6775.c16535.d29365");
                LoggerFactory.getTraceLogger().info("BuscodeActivity", "Channel chooser is shown");
            }
        });
    }

    /**
     * Disable the select pay channel widget
     */
    public final void disablePayChannel() {
        choosePayChannelLayout.setEnabled(false);
    }

    /**
     * Reset pay channel widget
     */
    public final void resetPayChannel() {
        choosePayChannelLayout.setVisibility(View.VISIBLE);
        choosePayChannelLayout.setEnabled(true);
        // Clears the channel name and restores the placeholder icon; showPayChannel relies on this
        // before it loads the real icon.
        payChannelNameView.setText("");
        payChannelIcon.setImageDrawable(defaultChannelIcon);
    }

    /**
     * Display the user's pay channel
     */
    public final void showPayChannel(OspPayChannelHKModel channel) {
        resetPayChannel();
        // The placeholder shows while the channel icon loads, and the loaded image keeps its
        // aspect ratio.
        DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(CutScaleType.KEEP_RATIO).showImageOnLoading(defaultChannelIcon).build();
        multimediaImageService.loadImage(channel.iconUrl, payChannelIcon, options, null, "buscode_pay_channel");

        // Balance channels have their title passed through OspCommonUtils.trimBalanceValue; the
        // payOption match ignores case.
        if ("BALANCE".equalsIgnoreCase(channel.payOption)) {
            payChannelNameView.setText(OspCommonUtils.trimBalanceValue(channel.showTitle));
        } else {
            payChannelNameView.setText(channel.showTitle);
        }
    }

    /**
     * Show the channel chooser
     */
    final void showChannelChooserIfNeeded() {
        // Skipped while the guide is showing or while any value in TransitCodeBizState's switch
        // map is true. Once the chooser is opened, the alert tool is marked suppressed.
        if (isGuideShowing() || TransitCodeBizState.getInstance().bizSwitchStates.containsValue(true)) {
            return;
        }

        openChannelChooser();
        payChannelAlertTool.suppressed = true;
    }

    //////////////////////////////////////////////////////////
    //           Update UI with QR code                     //
    //////////////////////////////////////////////////////////

    /**
     * Jump to url
     */
    public final void jumpToUrl(final String url) {
        // Routing is posted to the UI thread, so callers on any thread may use this; runOnUiThread
        // runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlRouterUtil.jumpTo(url);
            }
        });
    }

    /**
     * Show qr code
     */
    @MainThread
    public final void showQrCode(Bitmap qrCode) {
        //Refresh Code
        if (errorStateLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, so the error layout keeps its space; onResume counts
            // this as not visible and adds the ticket guide.
            errorStateLayout.setVisibility(View.INVISIBLE);
        }
        if (qrRootContainer.getVisibility() != View.VISIBLE) {
            qrRootContainer.setVisibility(View.VISIBLE);
        }
        qrCodeImage.setImageBitmap(qrCode);
        if (qrCodeImage.getVisibility() != View.VISIBLE) {
            qrCodeImage.setVisibility(View.VISIBLE);
        }
        // Replaces any refresh link that showRefreshTips set with the success text.
        refreshTipsView.setText(R.string.refresh_qrcode_success);

        //Show channel chooser if needed
        payChannelAlertTool.enabled = true;
        if (payChannelAlertTool.shouldShowAlert()) {
            showChannelChooserIfNeeded();
        }
        // While the channel row is not visible, every QR code shown asks the presenter to query
        // the pay channel; resetPayChannel is what makes the row visible.
        if (choosePayChannelLayout.getVisibility() != View.VISIBLE) {
            presenter.queryPayChannel();
        }
    }

    /**
     * Hide the loading view
     */
    public final void hideLoading() {
        // Posted to the UI thread, so it can be called from any thread; ShowRefreshTipsTask shows
        // the same layout again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a view for the space info's type on the UI thread, prepares it, adds it to the given
     * container and makes the container visible. Nothing happens when the info, the built view or
     * the container is null. Each call adds another child.
     */
    final void addCdpView(final HKCdpSpaceInfo cdpSpaceInfo, final AUFrameLayout cdpLayout) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cdpSpaceInfo != null) {
                    HKCdpBaseView baseView = HKCdpBaseView.buildView(BuscodeActivity.this, cdpSpaceInfo.type);
                    if (baseView != null && cdpLayout != null) {
                        baseView.startPrepareView(cdpSpaceInfo);
                        cdpLayout.addView(baseView);
                        cdpLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Logs the back click before the default back handling runs.
        SpmHelper.click(this, "a140.b6775.c16533.d29360");
        super.onBackPressed();
    }

    /**
     * Hide the float menu
     */
    private void hideFloatMenu() {
        if (floatMenu != null) {
            floatMenu.hideDrop();
        }
    }

    /**
     * Get the view of right button
     */
    public final View getRightButtonView() {
        // Returns null before onCreate has found the title bar and once the activity is finishing
        // or destroyed, so callers must handle null.
        if (titleBar != null && !isFinishing() && !isDestroyed()) {
            return titleBar.getRightButtonIconView();
        } else {
            return null;
        }
    }
}
