/*
 * Shows a one-time, multi-page highlight guide over views supplied as GuideViewModel entries, and
 * remembers in shared preferences that it was shown. The constructor loads the stored flag into
 * hasShownGuideView. showBuscodeGuideView checks that flag and turns each model into a GuidePage
 * with a text bubble and, on every page but the last, a skip button. The pages are shown through a
 * GuideDirector registered under the identity buscodeQrPage. The internal listener forwards show,
 * remove and page-change events to an optional caller listener, and on removal it writes the
 * in-memory flag back to storage.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;

import hk.landelor.wallet.guide.GuideHelper;
import hk.landelor.wallet.guide.core.Builder;
import hk.landelor.wallet.guide.core.GuideDirector;
import hk.landelor.wallet.guide.model.Bubble;
import hk.landelor.wallet.guide.model.GuidePage;
import hk.landelor.wallet.guide.model.HighLight;
import hk.landelor.wallet.guide.model.SkipView;
import hk.landelor.wallet.user.HkUserInfoConfig;

import java.util.List;
import java.util.Locale;

/**
 * 使用方法
 * <p>
 * 1 创建BuscodeGuideHelper对象
 * <p>
 * 2 调用{@link #showBuscodeGuideView() } 展示引导图
 * <p>
 * 3 调用{@link #dismissBuscodeGuideView() } 隐藏引导图
 * <p>
 * 4 调用{@link #isGuideShowing() } 判断引导图是否已经显示
 */

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeGuideHelper {

    private Activity activity;
    /**
     * One guide page per entry, shown in list order; a null or empty list makes
     * showBuscodeGuideView return without showing anything.
     */
    private List<GuideViewModel> guideViewModels;
    /**
     * Null until the first successful showBuscodeGuideView; isGuideShowing and
     * dismissBuscodeGuideView rely on that null check.
     */
    private GuideDirector guideDirector;

    //是否已经展示过引导，移除引导时写入本地存储
    private boolean hasShownGuideView = false;


    /**
     * Optional caller listener; when null, events are only logged.
     */
    private GuideDirector.OnGuideChangedListener externalGuideListener;

    public BuscodeGuideHelper(Activity activity, List<GuideViewModel> guideViewModels, GuideDirector.OnGuideChangedListener guideChangedListener) {
        this.activity = activity;
        this.guideViewModels = guideViewModels;
        this.externalGuideListener = guideChangedListener;
        init();
    }

    protected void init() {
        LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "init() called");
        // Falls back to false when the key has never been written, so the guide can show on this
        // instance.
        this.hasShownGuideView = HkUserInfoConfig.getInstance().getDataFromSharePreference("mHasShowBuscodeGuideView", false);
    }

    public static boolean isGuideEnabled() {
        // Uses the same identity that showBuscodeGuideView sets on the builder, so a disable entry
        // for buscodeQrPage turns this guide off; showBuscodeGuideView itself does not check it,
        // so callers must.
        return !GuideHelper.isInDisableList("buscodeQrPage");
    }

    /**
     * 是否还未显示过引导页
     *
     * @return true: 还未显示。false: 已经显示过
     */
    private boolean hasNotShownGuide() {
        return !hasShownGuideView;
    }


    /**
     * 是否显示过乘车码的引导页
     */
    public static boolean hasShownBuscodeGuide() {
        // Reads storage rather than any instance's in-memory flag, so a guide currently on screen
        // is not reflected until its onRemoved has written the value.
        return HkUserInfoConfig.getInstance().getDataFromSharePreference("mHasShowBuscodeGuideView", false);
    }


    /**
     * 记录设置是否已经显示引导页的标志位
     */
    private void setHasShownGuideView(boolean hasShow) {
        LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "setHasShowBuscodeGuideViewFlag() called with: hasShow = [" + hasShow + "]");
        // Only changes memory; the value reaches storage when the internal listener's onRemoved
        // runs.
        if (this.hasShownGuideView != hasShow) {
            this.hasShownGuideView = hasShow;
        }
    }

    /**
     * 显示引导图
     */
    public final void showBuscodeGuideView() {
        LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "showBuscodeGuideView() called");
        // An instance that has already shown the guide, or that loaded a stored true flag, returns
        // here, so repeated calls show the guide at most once unless dismissBuscodeGuideView
        // cleared the flag.
        if (!hasNotShownGuide()) {
            LoggerFactory.getTraceLogger().info("BuscodeGuideHelper", "showBuscodeGuideView: has shown merchant guide view, return");
            return;
        }
        if (guideViewModels == null || guideViewModels.isEmpty()) {
            LoggerFactory.getTraceLogger().info("BuscodeGuideHelper", "showBuscodeGuideView: no guide view to show, return");
            return;
        }

        // Set before building, so a second call returns early while the overlay is still up; this
        // is also the value onRemoved later persists.
        setHasShownGuideView(true);

        // The internal listener is registered rather than the caller's, so saving the flag in
        // onRemoved happens before the event is forwarded.
        Builder builder = GuideHelper.with(activity).setOnGuideChangedListener(internalGuideListener);
        final int size = guideViewModels.size();
        for (int index = 0; index < size; index++)
        {
            final GuideViewModel guideViewModel = guideViewModels.get(index);
            // Only the final index gets true, which drops the skip button there; with three
            // models, pages 0 and 1 get a skip button and page 2 does not.
            GuidePage guidePage = buildGuidePage(guideViewModel, index == size - 1);
            guidePage.setSpmExposureId(guideViewModel.exposureId);
            guidePage.setSpmClickId(guideViewModel.spmClickId);
            builder.addGuidePage(guidePage);
        }
        builder.setIdentify("buscodeQrPage");

        guideDirector = builder.create();
        guideDirector.show();
    }

    /**
     * Each callback logs and then forwards to the caller listener when one was given; only
     * onRemoved does extra work, persisting the flag first.
     */
    private GuideDirector.OnGuideChangedListener internalGuideListener = new GuideDirector.OnGuideChangedListener() {

        @Override
        public void onShown(GuideDirector mGuideDirector) {
            LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "onShown() called with: mGuideDirector = [" + mGuideDirector + "]");
            if (null != externalGuideListener)
            {
                externalGuideListener.onShown(mGuideDirector);
            }
        }

        @Override
        public void onRemoved(GuideDirector mGuideDirector) {
            LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "onRemoved() called with: mGuideDirector = [" + mGuideDirector + "]");
            LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "saveHasShowBuscodeGuideViewFlag() called");
            // Stores whatever hasShownGuideView holds at removal: true after a normal show, but
            // false when dismissBuscodeGuideView cleared it just before calling remove().
            HkUserInfoConfig.getInstance().putValue("mHasShowBuscodeGuideView", hasShownGuideView);
            if (null != externalGuideListener)
            {
                externalGuideListener.onRemoved(mGuideDirector);
            }
        }

        @Override
        public void onPageChanged(int pageIndex) {
            LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "onPageChanged() called with: i = [" + pageIndex + "]");
            if (null != externalGuideListener)
            {
                externalGuideListener.onPageChanged(pageIndex);
            }
        }
    };


    /**
     * Builds one page from a highlight on the model's target view, a white bubble inflated from
     * layout_guide and filled from the model, and an optional skip view.
     */
    private GuidePage buildGuidePage(final GuideViewModel viewModel, boolean isLast) {
        //目标View高亮效果
        int bubbleRadius = DensityUtil.dip2px(activity, 4);
        int defaultHighlightRadius = DensityUtil.dip2px(activity, 6);
        // A round of 0 in the model counts as unset and falls back to 6dp; any other value is used
        // as given.
        HighLight highLight = HighLight.newInstance(viewModel.targetView)
                .setRound((viewModel.round != 0) ? viewModel.round : defaultHighlightRadius)
                .setShape(viewModel.shape);

        //引导文字提示信息View
        Bubble bubble = Bubble.newInstance(R.layout.layout_guide)
                .setRound(bubbleRadius)
                .setBackgroundColor(Color.WHITE)
                .setOnBubbleInflatedListener(new Bubble.OnBubbleInflatedListener() {
                    @Override
                    public void onInflated(GuideDirector mGuideDirector, View view) {
                        LoggerFactory.getTraceLogger().debug("BuscodeGuideHelper", "bindGuideView() called with: guideDirector = [" + mGuideDirector + "], view = [" + view + "], model = [" + viewModel + "]");
                        AUTextView tvPage = view.findViewById(R.id.tv_page);
                        AUTextView tvTitle = view.findViewById(R.id.tv_title);
                        AUTextView tvContent = view.findViewById(R.id.iv_content);
                        if (tvPage != null) {
                            // The counter shows a 1-based position, so pageIndex 1 of 3 pages
                            // renders "2/3"; with a single page the counter is hidden.
                            final int pageSize = mGuideDirector.pageSize();
                            if (pageSize > 1) {
                                tvPage.setVisibility(View.VISIBLE);
                                tvPage.setText(String.format(Locale.getDefault(), "%d/%d", mGuideDirector.pageIndex() + 1, pageSize));
                            } else {
                                tvPage.setVisibility(View.GONE);
                            }
                        }
                        if (tvTitle != null) {
                            tvTitle.setText(viewModel.title);
                        }
                        if (tvContent != null) {
                            tvContent.setText(viewModel.content);
                        }
                    }
                });

        //“跳过”按钮
        SkipView skipView = isLast ? null : SkipView.newInstance(R.layout.layout_guide_skip);
        // Only non-last pages carry a skip view, so only those get a click tracking id.
        if(null != skipView) {
            skipView.setSpmClickId("a140.b6775.c35822.d72129");
        }
        return new GuidePage(highLight, bubble, skipView)
                .setEverywhereCancelable(true)
                .useDefaultEnterAnimator();
    }

    /**
     * 隐藏引导图
     */
    public final void dismissBuscodeGuideView() {
        // Does nothing before a guide was shown or after it stopped showing. The flag is cleared
        // first, so if removal triggers onRemoved, false is saved and a later instance can show
        // the guide again.
        if (isGuideShowing()) {
            setHasShownGuideView(false);
            guideDirector.remove();
        }
    }

    /**
     * 引导图是否已经显示
     *
     * @return true:  显示 false: 未显示
     */
    public final boolean isGuideShowing() {
        // False until showBuscodeGuideView has created a director, and false again once that
        // director stops showing.
        return guideDirector != null && guideDirector.isShowing();
    }

}
