/*
 * Shows one AdInfo as a frame with a title, an optional subtitle and an optional remote image, and
 * opens the ad's url when clicked. setupAdInfo stores the info in adInfo and fills the views. The
 * image is fetched through MultimediaImageService, whose callback reveals the image view only
 * after a successful download. onClick reads the same adInfo, so it does nothing until setupAdInfo
 * has run, and it reports the click through SpmHelper before jumping to an H5 page. Every method
 * first offers its call to PatchProxy when redirectTarget is set.
 */
package com.alipay.wallethk.buscode.main.ad;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.util.SpmHelper;

/**
 * 广告位视图
 */
// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class BuscodeAdView extends AUFrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect redirectTarget;
    private AUTextView titleView;
    private AUTextView subtitleView;
    private AUImageView imageView;
    private MultimediaImageService imageService;
    /**
     * Last info passed to setupAdInfo; it stays null until then, and onClick checks for that.
     */
    private AdInfo adInfo;

    /**
     * info must be non-null because its fields are read without a check; calling this again
     * replaces adInfo and refreshes every view.
     */
    public void setupAdInfo(AdInfo info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, redirectTarget, false, "306", new Class[]{AdInfo.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        adInfo = info;
        titleView.setText(adInfo.title);
        // A null or empty subtitle uses GONE, so the row takes no space instead of showing blank
        // text.
        if (!TextUtils.isEmpty(adInfo.subtitle)) {
            subtitleView.setText(adInfo.subtitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(adInfo.imageUrl)) {
            // Width and height both come from the same dimension resource, so the requested image
            // is a square of that pixel size.
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .width(getResources().getDimensionPixelSize(R.dimen.advinfo_image_width))
                    .height(getResources().getDimensionPixelSize(R.dimen.advinfo_image_width))
                    .build();
            // The view is not made visible here. Only onSucc does that, so on error the image view
            // keeps whatever visibility it already had.
            imageService.loadImage(adInfo.imageUrl, imageView, imageOptions, new APImageDownLoadCallback() {
                public static ChangeQuickRedirect redirectTarget;

                @Override
                public void onProcess(String string, int i) {
                    if (redirectTarget != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string, Integer.valueOf(i)}, this, redirectTarget, false, "309", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    LoggerFactory.getTraceLogger().debug("BuscodeAdView", "string:" + string + " i:" + i);
                }

                @Override
                public void onSucc(APImageDownloadRsp apImageDownloadRsp) {
                    if (redirectTarget != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apImageDownloadRsp}, this, redirectTarget, false, "308", new Class[]{APImageDownloadRsp.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    // post queues the change on the view's message queue, so it runs on the UI
                    // thread whatever thread delivers this callback.
                    imageView.post(new Runnable() {
                        public static ChangeQuickRedirect redirectTarget;

                        @Override
                        public void run() {
                            if (redirectTarget != null) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "311", new Class[0], Void.TYPE);
                                if (proxyResult.isSupported) {
                                    return;
                                }
                            }
                            imageView.setVisibility(VISIBLE);
                        }
                    });
                }

                @Override
                public void onError(APImageDownloadRsp apImageDownloadRsp, Exception exception) {
                    if (redirectTarget != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apImageDownloadRsp, exception}, this, redirectTarget, false, "310", new Class[]{APImageDownloadRsp.class, Exception.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    LoggerFactory.getTraceLogger().debug("BuscodeAdView", exception.getMessage());
                }
            }, "buscode_ad_info");
        } else {
            // Clearing the bitmap keeps an earlier ad's image from lingering when the new info has
            // no image url.
            imageView.setImageBitmap(null);
            imageView.setVisibility(GONE);
        }

    }
    @Override
    public void onClick(View v) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, redirectTarget, false, "307", new Class[]{View.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Clicks that arrive before setupAdInfo are ignored.
        if (adInfo == null) {
            return;
        }
        // An empty url is only logged; no click report and no jump happen.
        if (TextUtils.isEmpty(adInfo.url)) {
            LoggerFactory.getTraceLogger().debug("BuscodeAdView", "ad url empty");
        } else {
            // The click is reported before the jump, so reporting does not depend on what the jump
            // does.
            SpmHelper.click(this, "a140.b6775.c16536.d29368");
            LoggerFactory.getTraceLogger().debug("BuscodeAdView", "url=" + adInfo.url);
            JumpUtil.jumpToH5("85200098", adInfo.url, "");
        }
    }
}
