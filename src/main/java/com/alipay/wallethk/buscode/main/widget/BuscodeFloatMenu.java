/*
 * Drop-down menu anchored to a view, built from the item configs returned by
 * ViewConfigUtil.getMenuItemsConfig. The constructor turns each ItemData into a MessagePopItem
 * that carries its scheme and click spm id in externParam. Items keep config order, so a clicked
 * position indexes straight into menuItems. showMenu opens the drop only when at least one item
 * exists. A click hides the menu, routes to the item's scheme and reports the click, adding an
 * IntroductionTips parameter in one case.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUFloatMenu;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.main.model.ItemData;
import com.alipay.wallethk.buscode.util.SpmHelper;

import hk.landelor.wallet.user.HkUserInfoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * section菜单弹窗
 */
// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeFloatMenu extends AUFloatMenu {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Filled once by the constructor and never cleared; its order defines the positions that
     * onMenuItemClick receives.
     */
    private ArrayList<MessagePopItem> menuItems = new ArrayList<>();
    private Context context;
    /**
     * View that showMenu anchors the drop-down to.
     */
    private View anchorView;

    public BuscodeFloatMenu(Context context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        // Field initializers, itemClickListener among them, have already run after super(context),
        // so loadMenuItems registers a non-null listener.
        loadMenuItems();
    }

    /**
     * 解析菜单条目内容，并给每个条目设置点击响应函数
     */
    private void loadMenuItems() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "316", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        setOnClickListener(itemClickListener);
        List<ItemData> itemsConfig = ViewConfigUtil.getMenuItemsConfig();
        // A null config leaves the list empty, which later keeps showMenu from opening anything.
        if (itemsConfig != null) {
            for (int i = 0; i < itemsConfig.size(); i++) {
                ItemData itemData = itemsConfig.get(i);
                MessagePopItem item = new MessagePopItem();
                item.title = itemData.title;
                // Scheme and spm id travel with the item under these two keys; onMenuItemClick
                // reads them back by the same keys.
                item.externParam = new HashMap<>();
                item.externParam.put("scheme", itemData.scheme);
                item.externParam.put("spmClickId", itemData.spmClickId);
                menuItems.add(item);
            }
        }
    }

    /**
     * 展示 菜单弹窗
     */
    public final void showMenu() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "317", new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("BuscodeFloatMenu", "showDrop() called");
        // With an empty list the call is only logged and nothing is shown.
        if (menuItems != null && !menuItems.isEmpty()) {
            super.showDrop(anchorView, menuItems);
        }
    }

    /**
     * 给每个 menu section加入点击监听，比如跳转
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect redirectTarget;
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, redirectTarget, false, "318", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Only the position is passed on; parent, view and id are not used.
            onMenuItemClick(position);
        }
    };

    private void onMenuItemClick(int position) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, redirectTarget, false, "315", new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("BuscodeFloatMenu", "onMenuItemClick() called with: position = [" + position + "]");
        // The menu is hidden before the bounds check, so even an out-of-range position closes it.
        hideDrop();
        if (position >= 0 && position < menuItems.size()) {
            MessagePopItem item = menuItems.get(position);
            if (item.externParam != null) {
                String scheme = (String) item.externParam.get("scheme");
                String spmid = (String) item.externParam.get("spmClickId");
                // Jump and report are independent: an item with a scheme but no spm id still
                // navigates, and one with only an spm id still reports.
                if (!TextUtils.isEmpty(scheme)) {
                    UrlRouterUtil.jumpTo(scheme);
                }
                if (!TextUtils.isEmpty(spmid)) {
                    // 为false时表示跳转85200098且已展示过引导卡片
                    boolean skipIntroductionTipsParam = TextUtils.isEmpty(scheme) || !scheme.contains("85200098") || !HkUserInfoConfig.getInstance().getDataFromAntKV("EASYGO_PAGE_ALREADY_SHOWN_INTRODUCTION_CARD", false);
                    if (!skipIntroductionTipsParam) { // 加入IntroductionTips参与跟踪
                        // The map holds a single entry, hence an initial capacity of one.
                        Map<String, String> param = new HashMap<>(1);
                        param.put("IntroductionTips", "true");
                        SpmHelper.clickWithParams(context, spmid, param);
                        LoggerFactory.getTraceLogger().verbose("BuscodeFloatMenu", "shortcut click and report IntroductionTips");
                    } else {
                        SpmHelper.click(context, spmid);
                    }
                }
            }
        }
    }
}
