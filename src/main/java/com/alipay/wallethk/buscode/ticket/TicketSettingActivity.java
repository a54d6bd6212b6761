/*
 * Shows the list of ticket types and lets the user pick one, either in the first-time sign scene
 * or in an ordinary settings scene. onCreate reads the scene from the saved state or the launch
 * intent, builds the list, its header and footers and the adapter, creates a presenter and starts
 * it with that scene. showTicketList, showError and onTicketTypeChanged then update the list, the
 * shared empty view and the confirm button. In the sign scene back navigation is disabled, and a
 * confirm button, enabled only for a non-empty selection, opens BuscodeActivity and finishes this
 * page.
 */
package com.alipay.wallethk.buscode.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUAssistLabelView;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUListView;
import com.alipay.mobile.antui.basic.AUNetErrorView;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityStatusBarSupport;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.BuscodeActivity;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.util.SpmHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 选择乘车卡页面。
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class TicketSettingActivity extends BaseActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onPause__stub,
        Activity_onResume__stub, ActivityStatusBarSupport, TicketSettingContract.ITicketSettingView {
    /**
     * When set, each guarded method first passes its arguments to PatchProxy.proxy and skips its
     * own body if the result reports isSupported; methods that return a value return the proxied
     * result instead.
     */
    public static ChangeQuickRedirect redirector;

    private AUTitleBar titleBar;
    private AUListView ticketListView;
    private TicketTypeListAdapter adapter;
    private AUNetErrorView emptyView;
    private View.OnClickListener confirmClickListener;

    private AUAssistLabelView headerView; // 列表头部
    private AUAssistLabelView footerView; // 列表底部

    private AUButton confirmButton;
    /**
     * Package-private so the click listeners can reach it; it is null until onCreate creates it,
     * and both listeners do nothing while it is null.
     */
    TicketSettingPresenter presenter;
    /**
     * 当前页面的使用场景，取自启动Intent的extra。
     * 签约场景（首次选择乘车卡类型）下隐藏返回按钮，且不响应返回键。
     */
    private String sceneType;


    /**
     * The confirm listener exists from construction, so initView can attach it to the button as
     * soon as the button is inflated.
     */
    public TicketSettingActivity() {
        confirmClickListener = new ToBuscodeClickListener(this);
    }

    /**
     * 启动"首次签约的选择卡类型"场景。
     */
    public static void start(BaseActivity activity) {
        if (redirector != null && PatchProxy.proxy(new Object[]{activity}, null, redirector, true, "496", new Class[]{BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The scene goes under the same extra key that initScene reads, and the page is started
        // through the micro application context with the caller's application rather than through
        // the caller's own startActivity.
        Intent intent = new Intent(activity, TicketSettingActivity.class);
        intent.putExtra("SET_TICKET_TYPE_SCENE",
                "SCENE_SIGN");
        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .startActivity(activity.getActivityApplication(), intent);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        if (redirector != null && PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirector, false, "497", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscode_ticket_setting);
        // The scene must be known before the page-create tracking, the adapter and
        // presenter.start, because each of them branches on it.
        initScene(savedInstanceState);

        // 埋点
        if ("SCENE_SIGN".equalsIgnoreCase(sceneType)) {
            SpmHelper.onPageCreate(this, "a140.b27489");
        } else {
            SpmHelper.onPageCreate(this, "a140.b9045");
        }

        // The presenter has to exist before initView, which sets it as the adapter's selection
        // listener; creating it later would leave that listener null.
        presenter = new TicketSettingPresenter(this);
        initView();
        // Loading starts only after the views and adapter exist, so any call back into
        // showTicketList finds them set.
        presenter.start(sceneType);
    }

    /**
     * 从extra中获取场景参数。
     */
    private void initScene(Bundle savedInstanceState) {
        // A saved state that holds the scene wins; otherwise, as on first creation, the scene comes
        // from the intent extras, which a recreated page still has.
        if (savedInstanceState == null || !savedInstanceState.containsKey("SET_TICKET_TYPE_SCENE")) {
            savedInstanceState = getIntent() != null ? getIntent().getExtras() : null;
        }
        // With neither a saved state nor intent extras, sceneType stays null, and every scene
        // check then takes the ordinary settings branch.
        if (redirector == null || !PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirector, false, "503", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            if (savedInstanceState != null) {
                sceneType = savedInstanceState.getString("SET_TICKET_TYPE_SCENE");
            }
        }
    }

    /**
     * 初始化控件。
     */
    private void initView() {
        if (redirector == null || !PatchProxy.proxy(new Object[0], this, redirector, false, "505", new Class[0], Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("TicketSettingActivity", "initView() called");
            titleBar = (AUTitleBar) findViewById(R.id.titleBar);
            ticketListView = (AUListView) findViewById(R.id.ticket_type_listView);
            emptyView = (AUNetErrorView) findViewById(R.id.empty_view);
            headerView = new AUAssistLabelView(this);
            // Header and footers are added before setAdapter below; under the list the order is
            // the footer label first, then the button row.
            ticketListView.addHeaderView(headerView);
            footerView = new AUAssistLabelView(this);
            ticketListView.addFooterView(footerView);
            ViewGroup buttonParent = (ViewGroup) LayoutInflater.from(this)
                    .inflate(R.layout.ticket_setting_confirm_button, ticketListView, false);
            ticketListView.addFooterView(buttonParent);
            // The button is taken as child 0 of the inflated row, so the layout has to keep it
            // first.
            confirmButton = (AUButton) buttonParent.getChildAt(0);
            confirmButton.setOnClickListener(confirmClickListener);

            // The adapter gets the scene too, and reports selection changes to the presenter, not
            // to this page.
            adapter = new TicketTypeListAdapter(this, sceneType);
            adapter.listener = presenter;
            ticketListView.setAdapter(adapter);
            // 如果是签约时第一次选择卡类型，不需要返回，隐藏标题栏返回按钮。
            if (isSignScene()) {
                // Only the title-bar button is hidden; the hardware back key is handled separately
                // in __onBackPressed_stub_private.
                titleBar.getBackButton().setVisibility(View.GONE);
            }
        }
    }

    private void __onResume_stub_private() {
        if (redirector != null && PatchProxy.proxy(new Object[0], this, redirector, false, "498", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The create, resume and pause tracking calls all use the same pair of page ids, one for
        // the sign scene and one for every other scene, matched case-insensitively.
        if ("SCENE_SIGN".equalsIgnoreCase(sceneType)) {
            SpmHelper.onPageResume(this, "a140.b27489");
        } else {
            SpmHelper.onPageResume(this, "a140.b9045");
        }
    }

    private void __onPause_stub_private() {
        if (redirector != null && PatchProxy.proxy(new Object[0], this, redirector, false, "499", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if ("SCENE_SIGN".equalsIgnoreCase(sceneType)) {
            SpmHelper.onPagePause(this, "a140.b27489");
        } else {
            SpmHelper.onPagePause(this, "a140.b9045");
        }
    }

    private void __onDestroy_stub_private() {
        if (redirector != null && PatchProxy.proxy(new Object[0], this, redirector, false, "500", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Page destroy tracking takes no page id, so it does not depend on the scene.
        SpmHelper.onPageDestroy(this);
    }

    private void __onBackPressed_stub_private() {
        if (redirector == null || !PatchProxy.proxy(new Object[0], this, redirector, false, "501", new Class[0], Void.TYPE).isSupported) {
            // The back press is tracked before the scene check, so in the sign scene it is still
            // recorded even though it is then swallowed.
            if ("SCENE_SIGN".equalsIgnoreCase(sceneType)) {
                SpmHelper.click(this, "a140.b27489.c69568.d143144");
            } else {
                SpmHelper.click(this, "a140.b9045.c21658.d39719");
            }
            // 如果是签约时第一次选择卡类型，不需要返回。
            if (isSignScene()) {
                return;
            }
            // Only the ordinary scene reaches super.onBackPressed and closes the page.
            super.onBackPressed();
        }
    }

    public int getSupportType() {
        return 1;
    }

    public int getStatusBarColor() {
        // Fully opaque white in ARGB form.
        return 0xFFFFFFFF;
    }

    /**
     * 当前场景是否是-首次签约时选择乘车卡类型。
     *
     * @return 是签约场景，返回true，反之返回false。
     */
    private boolean isSignScene() {
        if (redirector != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "504", new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
        }
        // An exact, case-sensitive match on the scene value; a null scene gives false.
        return "SCENE_SIGN".equals(sceneType);
    }

    @Override
    public final void showTicketList(List<TicketType> list, String header, String footer) {
        if (redirector == null || !PatchProxy.proxy(new Object[]{list, header, footer}, this, redirector, false, "509", new Class[]{List.class, String.class, String.class}, Void.TYPE).isSupported) {
            // The list is rendered with Arrays.toString for the debug line, so the list must be
            // non-null here.
            LoggerFactory.getTraceLogger().debug("TicketSettingActivity", "fillTicketList() called with: list = [" + Arrays.toString(list.toArray()) + "]");
            // A page that is already finishing ignores the result entirely, including the header
            // and footer text.
            if (isFinishing()) {
                return;
            }
            if (headerView != null) {
                headerView.setText(header);
            }
            if (footerView != null) {
                footerView.setText(footer);
            }
            // setItems runs before the count check so that the check sees the new list; getCount
            // here counts only the adapter's items, not the list's header and footers.
            adapter.setItems(list);
            // The empty content is set up only when there are no items and a second PatchProxy
            // check, with its own id, does not take over; with items present, emptyView keeps
            // whatever content it had before.
            if (adapter.getCount() <= 0 && (redirector == null
                    || !PatchProxy.proxy(new Object[0], this, redirector, false, "512", new Class[0], Void.TYPE).isSupported)) {
                if (emptyView != null) {
                    emptyView.resetNetErrorType(17);
                    emptyView.setTips(getString(R.string.buscode_ticket_type_empty_tip_text));
                    emptyView.setSubTips(null);
                    // The empty state offers a refresh action, while showError sets a different
                    // error type, a retry label and RetryClickListener; both actions end in
                    // presenter.refresh.
                    emptyView.setAction(getString(R.string.buscode_ticket_type_refresh),
                            new EmptyRetryClickListener(this));
                }
            }
            // emptyView is attached to the list once, then the confirm button is brought in line
            // with whatever the adapter now holds as selected.
            updateEmptyView();
            refreshConfirmButton();
        }
    }

    private void refreshConfirmButton() {
        if (redirector == null || !PatchProxy.proxy(new Object[0], this, redirector, false, "510", new Class[0], Void.TYPE).isSupported) {
            // In the sign scene the button stays visible and is enabled only when
            // TicketManager.isEmptyTicketType rejects the selection; in any other scene the button
            // is hidden.
            if (isSignScene()) {
                TicketType ticketType = getSelectedTicketType();
                boolean selectEmpty = TicketManager.isEmptyTicketType(ticketType);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(!selectEmpty);
            } else {
                confirmButton.setVisibility(View.GONE);
            }
        }
    }

    private TicketType getSelectedTicketType() {
        if (redirector != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, "511", new Class[0], TicketType.class);
            if (patchProxyResult.isSupported) {
                return (TicketType) patchProxyResult.result;
            }
        }
        // The selection is held by the adapter, so this page keeps no copy of its own.
        return adapter.getSelectedItem();
    }

    @Override
    public final void showError(String msg) {
        if (redirector == null || !PatchProxy.proxy(new Object[]{msg}, this, redirector, false, "513", new Class[]{String.class}, Void.TYPE).isSupported) {
            if (emptyView != null) {
                emptyView.resetNetErrorType(18);
                // A null or empty message falls back to the generic system error text.
                msg = TextUtils.isEmpty(msg) ? getString(R.string.error_tip_system) : msg;
                emptyView.setTips(msg);
                emptyView.setSubTips(null);
                emptyView.setAction(getString(R.string.buscode_ticket_type_retry),
                        new RetryClickListener(this));
            }
            // The adapter items, header and footer are left as they are; only the empty view's
            // content changes.
            updateEmptyView();
        }
    }

    /**
     * 列表尚未设置空布局时，为其设置空布局。
     */
    private void updateEmptyView() {
        if (redirector == null || !PatchProxy.proxy(new Object[0], this, redirector, false, "514", new Class[0], Void.TYPE).isSupported) {
            // Does nothing if the page is finishing, or before initView has found the list.
            if (isFinishing() || ticketListView == null) {
                return;
            }
            // The empty view is attached only once; later calls change the content of the same
            // emptyView instance instead of attaching it again.
            if (ticketListView.getEmptyView() == null) {
                ticketListView.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public final void onTicketTypeChanged(TicketType ticketType) {
        if (redirector == null || !PatchProxy.proxy(new Object[]{ticketType}, this, redirector, false, "515", new Class[]{TicketType.class}, Void.TYPE).isSupported) {
            // The ticketType argument itself is not used; refreshConfirmButton reads the selection
            // back from the adapter.
            refreshConfirmButton();
        }
    }

    /**
     * 加载失败时点击重试。
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    static class RetryClickListener implements View.OnClickListener,
            com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
        public static ChangeQuickRedirect redirector;
        private final TicketSettingActivity activity;

        RetryClickListener(TicketSettingActivity activity) {
            this.activity = activity;
        }

        /**
         * Handler for the retry action in the error state; it does the same thing as
         * EmptyRetryClickListener and refreshes only once a presenter exists.
         */
        private void __onClick_stub_private(View v) {
            if (redirector == null || !PatchProxy.proxy(new Object[]{v}, this, redirector, false, "518", new Class[]{View.class}, Void.TYPE).isSupported) {
                if (activity.presenter != null) {
                    activity.presenter.refresh();
                }
            }
        }

        public void __onClick_stub(View v) {
            __onClick_stub_private(v);
        }

        @Override public void onClick(View v) {
            // For a subclass the body runs directly; for this exact class the call goes to
            // DexAOPEntry with the class, the instance and the view.
            if (getClass() != RetryClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RetryClickListener.class, this, v);
        }
    }

    /**
     * Handler for the confirm button, which is visible only in the sign scene; it is created in
     * the page's constructor.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
    private static class ToBuscodeClickListener implements View.OnClickListener,
            com.alipay.dexaop.stub.android.view.View.OnClickListener_onClick_androidviewView_stub {
        public static ChangeQuickRedirect redirector;
        private final TicketSettingActivity activity;

        ToBuscodeClickListener(TicketSettingActivity activity) {
            this.activity = activity;
        }

        private void __onClick_stub_private(View v) {
            if (redirector == null || !PatchProxy.proxy(new Object[]{v}, this, redirector, false, "516", new Class[]{View.class}, Void.TYPE).isSupported) {
                // Ignores clicks that come before the presenter exists and clicks that
                // Utilz.isFastClick flags, so quick repeated taps do not start the next page more
                // than once.
                if (activity.presenter == null || Utilz.isFastClick()) {
                    return;
                }
                // The click is tracked before navigation, because startToBuscode finishes the
                // page.
                SpmHelper.click(activity, "a140.b27489.c69568.d143143");
                activity.startToBuscode();
            }
        }

        public void __onClick_stub(View v) {
            __onClick_stub_private(v);
        }

        @Override public void onClick(View v) {
            if (getClass() != ToBuscodeClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ToBuscodeClickListener.class, this, v);
        }
    }

    private void startToBuscode() {
        if (redirector == null || !PatchProxy.proxy(new Object[0], this, redirector, false, "502", new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent(this, BuscodeActivity.class);
            // The bus code page opens through the micro application context, and finish then
            // removes this selection page.
            mMicroApplicationContext.startActivity(mApp, intent);
            finish();
        }
    }

    /**
     * Public entry points through which the DexAOP proxy can run the private lifecycle bodies.
     */
    public void __onBackPressed_stub() {
        __onBackPressed_stub_private();
    }

    public void __onCreate_stub(Bundle savedInstanceState) {
        __onCreate_stub_private(savedInstanceState);
    }

    public void __onDestroy_stub() {
        __onDestroy_stub_private();
    }

    public void __onPause_stub() {
        __onPause_stub_private();
    }

    public void __onResume_stub() {
        __onResume_stub_private();
    }

    // 生命周期回调经由DexAOP代理分发；子类直接执行实现。
    @Override
    public void onBackPressed() {
        if (getClass() != TicketSettingActivity.class) {
            __onBackPressed_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(TicketSettingActivity.class, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For TicketSettingActivity itself, __onCreate_stub_private runs only when the proxy calls
        // back through __onCreate_stub.
        if (getClass() != TicketSettingActivity.class) {
            __onCreate_stub_private(savedInstanceState);
            return;
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(TicketSettingActivity.class, this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (getClass() != TicketSettingActivity.class) {
            __onDestroy_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(TicketSettingActivity.class, this);
    }

    @Override
    public void onPause() {
        if (getClass() != TicketSettingActivity.class) {
            __onPause_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onPause_proxy(TicketSettingActivity.class, this);
    }

    @Override
    public void onResume() {
        if (getClass() != TicketSettingActivity.class) {
            __onResume_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onResume_proxy(TicketSettingActivity.class, this);
    }
}
