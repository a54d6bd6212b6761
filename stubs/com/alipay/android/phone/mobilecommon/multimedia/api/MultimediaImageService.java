// Stand-in for the host's image loading service: there is no network here, so the view gets the given
// placeholder and a callback hears that the download failed.
package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.IOException;

public class MultimediaImageService {
    public void loadImage(String url, ImageView view, DisplayImageOptions options, APImageDownLoadCallback callback, String bizId) {
        loadImage(url, view, options == null ? null : options.loadingDrawable, bizId);
        if (callback != null) {
            APImageDownloadRsp rsp = new APImageDownloadRsp();
            rsp.sourcePath = url;
            callback.onError(rsp, new IOException("no network: " + url));
        }
    }

    public void loadImage(String url, ImageView view, Drawable placeholder, String bizId) {
        LoggerFactory.getTraceLogger().info("MultimediaImageService", "load " + url + " for " + bizId);
        if (view != null && placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }
}
