/*
 * Builds and shows a multi-page highlight guide, one page for each GuideViewModel entry, once per
 * helper instance. showBuscodeGuideView turns each entry into a GuidePage. Each page has a
 * highlight around the target view, a white rounded bubble inflated from a layout, and a skip
 * control on every page except the last. The pages are added to a Builder in list order, and the
 * resulting GuideDirector is shown. When a bubble is inflated, bindGuideView fills its text from
 * the entry, and internalGuideListener logs each show, remove and page-change event and forwards
 * it to the caller's listener.
 */
package com.alipay.wallethk.buscode.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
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

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallethk-buscode", ExportJarName="unknown", Level="product", Product=":android-phone-wallethk-buscode")
public class CommonGuideHelper {
    /**
     * When this is set and the proxy reports a call as supported, each guarded method skips its
     * own body or returns the proxy's result instead. When it is null, the bodies run as written.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Activity activity;
    /**
     * Assigned only by showBuscodeGuideView, so it stays null until a guide has actually been
     * built.
     */
    private GuideDirector guideDirector;
    /**
     * Pages follow this list's order. The list is stored by reference, so changes the caller makes
     * before showBuscodeGuideView are reflected. A null or empty list makes showing a no-op.
     */
    private List<GuideViewModel> guideViewModels;
    /**
     * May be null; in that case the events are only logged.
     */
    private GuideDirector.OnGuideChangedListener guideChangedListener;
    /**
     * Nothing in this class resets the flag, so a helper shows its guide at most once.
     */
    private boolean hasShownBuscodeGuide = false;
    /**
     * This listener is the one registered on the Builder, so every event is logged before it is
     * passed unchanged to guideChangedListener when that listener is non-null.
     */
    private GuideDirector.OnGuideChangedListener internalGuideListener = new GuideDirector.OnGuideChangedListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onShown(GuideDirector guideDirector) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{guideDirector}, this, quickRedirect, false, "347", new Class[]{GuideDirector.class}, Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "onShown() called with: mGuideDirector = [" + guideDirector + "]");
                if (CommonGuideHelper.this.guideChangedListener != null) {
                    CommonGuideHelper.this.guideChangedListener.onShown(guideDirector);
                }
            }
        }

        @Override
        public void onRemoved(GuideDirector guideDirector) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{guideDirector}, this, quickRedirect, false, "348", new Class[]{GuideDirector.class}, Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "onRemoved() called with: mGuideDirector = [" + guideDirector + "]");
                if (CommonGuideHelper.this.guideChangedListener != null) {
                    CommonGuideHelper.this.guideChangedListener.onRemoved(guideDirector);
                }
            }
        }

        @Override
        public void onPageChanged(int pageIndex) {
            if (quickRedirect == null || !PatchProxy.proxy(new Object[]{pageIndex}, this, quickRedirect, false, "349", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "onPageChanged() called with: i = [" + pageIndex + "]");
                if (CommonGuideHelper.this.guideChangedListener != null) {
                    CommonGuideHelper.this.guideChangedListener.onPageChanged(pageIndex);
                }
            }
        }
    };

    /**
     * Only stores the arguments and logs; nothing is built or shown until showBuscodeGuideView is
     * called.
     */
    public CommonGuideHelper(Activity activity, List<GuideViewModel> guideViewModels, GuideDirector.OnGuideChangedListener guideChangedListener) {
        this.activity = activity;
        this.guideViewModels = guideViewModels;
        this.guideChangedListener = guideChangedListener;
        init();
    }

    private void init() {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "341", new Class[0], Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "init() called");
        }
    }

    /**
     * Runs each time a page's bubble layout is inflated. The page-number view is always hidden, so
     * the layout must provide tv_page. Title and content are set only when their views are found.
     */
    private void bindGuideView(GuideDirector guideDirector, View view, GuideViewModel guideViewModel) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{guideDirector, view, guideViewModel}, this, quickRedirect, false, "345", new Class[]{GuideDirector.class, View.class, GuideViewModel.class}, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "bindGuideView() called with: guideDirector = [" + guideDirector + "], view = [" + view + "], model = [" + guideViewModel + "]");
            AUTextView tvPage = view.findViewById(R.id.tv_page);
            AUTextView tvTitle = view.findViewById(R.id.tv_title);
            AUTextView tvContent = view.findViewById(R.id.iv_content);
            tvPage.setVisibility(View.GONE);
            if (tvTitle != null) {
                tvTitle.setText(guideViewModel.title);
            }
            if (tvContent != null) {
                tvContent.setText(guideViewModel.content);
            }
        }
    }

    public final void showBuscodeGuideView() {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, "343", new Class[0], Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "showBuscodeGuideView() called");
            // The flag is checked before the list, so a repeat call returns early even if the list
            // was filled in later.
            if (this.hasShownBuscodeGuide) {
                LoggerFactory.getTraceLogger().info("CommonGuideHelper", "showBuscodeGuideView: has shown merchant guide view, return");
            } else if (this.guideViewModels == null || this.guideViewModels.isEmpty()) {
                LoggerFactory.getTraceLogger().info("CommonGuideHelper", "showBuscodeGuideView: no guide view to show, return");
            } else {
                // boolean arguments are handed to the patch proxy as bytes
                if (quickRedirect == null || !PatchProxy.proxy(new Object[]{(byte) 1}, this, quickRedirect, false, "342", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // This is the inline form of the flag setter. The guide is marked as shown
                    // before any page is built.
                    LoggerFactory.getTraceLogger().debug("CommonGuideHelper", "setHasShowBuscodeGuideViewFlag() called with: hasShow = [true]");
                    if (!this.hasShownBuscodeGuide) {
                        this.hasShownBuscodeGuide = true;
                    }
                }
                // The internal listener is attached here rather than the caller's one, so events
                // pass through the logging wrapper first.
                Builder builder = GuideHelper.with(this.activity).setOnGuideChangedListener(this.internalGuideListener);
                for (int i = 0; i < this.guideViewModels.size(); i++) {
                    final GuideViewModel guideViewModel = this.guideViewModels.get(i);
                    // With three entries, only i = 2 counts as last, so pages 0 and 1 get a skip
                    // control and page 2 does not.
                    boolean isLast = i == this.guideViewModels.size() - 1;
                    PatchProxyResult proxy;
                    GuidePage guidePage;
                    // A supported patch supplies the whole GuidePage, but the SPM IDs below are
                    // still applied to it.
                    if (quickRedirect != null && (proxy = PatchProxy.proxy(new Object[]{guideViewModel, (byte) (isLast ? 1 : 0)}, this, quickRedirect, false, "344", new Class[]{GuideViewModel.class, Boolean.TYPE}, GuidePage.class)).isSupported) {
                        guidePage = (GuidePage) proxy.result;
                    } else {
                        // Radii are given in dp and converted to pixels for this activity's screen
                        // density.
                        int bubbleRadius = DensityUtil.dip2px(this.activity, 4.0f);
                        int defaultHighlightRadius = DensityUtil.dip2px(this.activity, 6.0f);
                        // A round of 0 means unset and falls back to the 6 dp default. The shape
                        // comes from the entry, which defaults to ORIGINAL.
                        HighLight highLight = HighLight.newInstance(guideViewModel.targetView).setRound(guideViewModel.round != 0 ? guideViewModel.round : defaultHighlightRadius).setShape(guideViewModel.shape);
                        // The listener captures this iteration's guideViewModel, so each bubble
                        // binds its own entry when it is inflated later rather than the last
                        // entry.
                        Bubble bubble = Bubble.newInstance(R.layout.layout_guide).setRound(bubbleRadius).setBackgroundColor(Color.WHITE).setOnBubbleInflatedListener(new Bubble.OnBubbleInflatedListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onInflated(GuideDirector guideDirector, View view) {
                                if (quickRedirect == null || !PatchProxy.proxy(new Object[]{guideDirector, view}, this, quickRedirect, false, "350", new Class[]{GuideDirector.class, View.class}, Void.TYPE).isSupported) {
                                    bindGuideView(guideDirector, view, guideViewModel);
                                }
                            }
                        });
                        // The last page gets a null skip view, and the same null is passed
                        // straight into GuidePage.
                        SkipView skipView = isLast ? null : SkipView.newInstance(R.layout.layout_guide_skip);
                        if (skipView != null) {
                            skipView.setSpmClickId("a140.b6775.c35822.d72129");
                        }
                        // A tap anywhere can dismiss the page, and the default enter animation is
                        // used.
                        guidePage = new GuidePage(highLight, bubble, skipView).setEverywhereCancelable(true).useDefaultEnterAnimator();
                    }
                    // These are taken from the entry and can be null when the entry was built
                    // without GuideData.
                    guidePage.setSpmExposureId(guideViewModel.exposureId);
                    guidePage.setSpmClickId(guideViewModel.spmClickId);
                    builder.addGuidePage(guidePage);
                }
                // A fixed identifier, the same whichever entries are shown.
                builder.setIdentify("buscodeQrPage");
                this.guideDirector = builder.create();
                this.guideDirector.show();
            }
        }
    }
}
