/*
 * Builds a rounded row of tab items from ViewConfigUtil.getTabItemsConfig(). Each item's click
 * routes to its scheme, records click tracking and may send a CLICK badge feedback. Each item with
 * a badgeId registers a listener with BuscodeBadge; badge updates switch the item between red
 * point and count text and record the latest SpaceObjectInfo in spaceObjectInfos, which the click
 * handler reads. Items with a valid guide config each add a GuideViewModel, exposed through
 * getGuideViewModelList.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.commonbiz.router.UrlRouterUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.main.BuscodeBadge;
import com.alipay.wallethk.buscode.main.model.ItemData;
import com.alipay.wallethk.buscode.util.ClickEffectTouchListener;
import com.alipay.wallethk.buscode.util.SpmHelper;

import hk.landelor.wallet.guide.model.HighLight;
import hk.landelor.wallet.hkresources.ui.HKRoundRectLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeTabLayout extends HKRoundRectLinearLayout {

    /**
     * Filled during construction with one entry per tab item whose guide is valid; every entry
     * highlights this whole layout, not the single item.
     */
    private List<GuideViewModel> guideViewModels = new ArrayList<>();

    /**
     * Shared by every item; the clicked view's tag is the ItemData set in initTabItems.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // When isFastClick reports true, routing, tracking and feedback are all skipped.
            if (Utilz.isFastClick())
            {
                LoggerFactory.getTraceLogger().info("BuscodeTabLayout", "handleClick: fast click, return");
                return;
            }
            ItemData itemData = (ItemData) view.getTag();
            if (itemData != null)
            {
                //跳转
                UrlRouterUtil.jumpTo(itemData.scheme);
                if (!TextUtils.isEmpty(itemData.spmClickId))
                {
                    SpmHelper.click(getContext(), itemData.spmClickId);
                }

                //已阅读
                if (!TextUtils.isEmpty(itemData.badgeId) && spaceObjectInfos.containsKey(itemData.badgeId))
                {
                    // Entries are stored under the badge's widgetId, so this lookup only succeeds
                    // when a badge update arrived with a widgetId equal to this item's badgeId;
                    // otherwise no CLICK feedback is sent.
                    SpaceObjectInfo spaceObjectInfo = spaceObjectInfos.get(itemData.badgeId);
                    if (null != spaceObjectInfo)
                    {
                        BuscodeBadge.getInstance().submitFeedback(spaceObjectInfo.objectId, "CLICK");
                    }
                }
            }
        }
    };

    private View.OnTouchListener tabTouchListener = new ClickEffectTouchListener();

    public BuscodeTabLayout(Context context) {
        super(context);
        // Field initializers have already run by this point, so guideViewModels and
        // spaceObjectInfos exist while items are built.
        initTabItems();
    }


    public BuscodeTabLayout(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        initTabItems();
    }

    /**
     * 角标缓冲池，用于判断通知是否需要提交“已读”
     */
    Map<String, SpaceObjectInfo> spaceObjectInfos = new HashMap<>();

    private void initTabItems() {
        setCornerRadius(DensityUtil.dip2px(getContext(), 12));
        // A null config leaves the row empty and produces no guide models.
        List<ItemData> list = ViewConfigUtil.getTabItemsConfig();
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                final ItemData itemData = list.get(i);
                // Inflated without attaching, so the item can be set up before addView appends it
                // in config order.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, this, false);
                View layoutItem = view.findViewById(R.id.layout_item);

                AUImageView imageView = view.findViewById(R.id.iv_icon);
                AUTextView tvTitle = view.findViewById(R.id.tv_title);
                // The last item hides its divider so the row has no trailing separator.
                if (i == list.size() - 1)
                {
                    view.findViewById(R.id.v_line).setVisibility(GONE);
                }

                layoutItem.setTag(itemData);
                tvTitle.setText(itemData.title);
                layoutItem.setOnClickListener(tabClickListener);
                layoutItem.setOnTouchListener(tabTouchListener);

                displayIcon(itemData.icon, imageView);

                displayBadge(itemData.badgeId, view.findViewById(R.id.tv_badge), view.findViewById(R.id.redpoint));

                addView(view);

                //引导
                if (null != itemData.guide && itemData.guide.isValid())
                {
                    // The whole tab layout is the highlight target, drawn as a 12dp round
                    // rectangle to match the corner radius set at the start of initTabItems.
                    GuideViewModel guideViewModel = new GuideViewModel(this, itemData.guide);
                    guideViewModel.shape = HighLight.Shape.ROUND_RECTANGLE;
                    guideViewModel.round = DensityUtil.dip2px(getContext(), 12);
                    guideViewModels.add(guideViewModel);
                }
            }
        }
    }

    private void displayIcon(String icon, AUImageView imageView) {
        if (!TextUtils.isEmpty(icon) && icon.startsWith("drawable://"))
        {//使用本地资源文件
            try {
                String preFix = "drawable://";
                String drawableName = icon.substring(preFix.length());
                if (!TextUtils.isEmpty(drawableName)) {
                    int resId = getResources().getIdentifier(drawableName, "drawable", "com.alipay.wallethk.buscode");//返回0表示没找到匹配的资源id
                    if (resId != 0) {
                        imageView.setImageResource(resId);
                    }
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error("BuscodeTabLayout", "displayIcon: parseInt error", t);
            }
        } else {//使用远程图片地址
            MultimediaImageService imageService = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
            // If the image service cannot be found, no icon is loaded.
            if (null != imageService)
            {
                imageService.loadImage(icon, imageView, ContextCompat.getDrawable(getContext(), R.drawable.ic_buscode_placeholder), "buscode_tab_item");
            }
        }
    }

    /**
     * 显示角标
     */
    private void displayBadge(final String badgeId, final AUTextView tvBadge, final View redPoint) {
        // Items without a badgeId get no listener and never send SHOW or CLICK feedback.
        if (TextUtils.isEmpty(badgeId))
        {
            return;
        }
        // Registered under badgeId and bound to this item's views, so updates for that id change
        // only this item.
        BuscodeBadge.getInstance().listeners.put(badgeId, new BuscodeBadge.BadgeListener() {
            @Override
            public void onBadgeUpdate(SpaceObjectInfo badge) {
                String badgeNumber = badge.content;
                // Empty content leaves both views unchanged and is not recorded, so it has no
                // effect on later SHOW decisions.
                if (TextUtils.isEmpty(badgeNumber))
                {
                    return;
                }
                // A single dot means red point only; any other text is shown as the count. In each
                // case the other view is hidden.
                if (".".equals(badgeNumber))
                {//仅仅显示小红点
                    redPoint.setVisibility(View.VISIBLE);
                    tvBadge.setVisibility(View.GONE);
                } else
                {
                    redPoint.setVisibility(View.GONE);
                    tvBadge.setVisibility(View.VISIBLE);
                    tvBadge.setText(badgeNumber);
                }

                //SHOW事件: the first badge of a widget, or one that differs from the last shown
                boolean hasPreviousBadge = spaceObjectInfos.get(badge.widgetId) != null;
                boolean isSameContent = hasPreviousBadge && TextUtils.equals(badgeNumber, spaceObjectInfos.get(badge.widgetId).content);
                boolean isSameObject = hasPreviousBadge && TextUtils.equals(badge.objectId, spaceObjectInfos.get(badge.widgetId).objectId);
                // Stored "3" with objectId A followed by "3" with A sends nothing, while "4" with
                // A, or "3" with B, sends SHOW.
                boolean needSubmitFeedback = !isSameContent || !isSameObject;
                if (needSubmitFeedback)
                {
                    BuscodeBadge.getInstance().submitFeedback(badge.objectId, "SHOW");
                }
                // Stored after the check, so the next update compares against this one and a click
                // can send CLICK for it.
                spaceObjectInfos.put(badge.widgetId, badge);
            }
        });
    }

    public List<GuideViewModel> getGuideViewModelList(){
        // Returns the field itself, not a copy; it is complete once the constructor returns.
        return guideViewModels;
    }
}
