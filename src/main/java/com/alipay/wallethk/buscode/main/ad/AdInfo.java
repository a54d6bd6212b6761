/*
 * Holds one ad slot's title, subtitle, image address, target url and object id as public fields,
 * and formats them for logs.
 */
package com.alipay.wallethk.buscode.main.ad;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 广告位信息
 */
// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class AdInfo {
    /**
     * When non-null, each method here first hands its call to PatchProxy and returns the proxied
     * result if PatchProxy reports it supported.
     */
    public static ChangeQuickRedirect redirectTarget;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;
    public String objectId;
    @Override
    public String toString() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "304", new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Null fields print as the word null, so a missing title appears as title='null'; the text
        // starts with "AdvInfo".
        return "AdvInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", objectId='" + objectId + '\'' +
                '}';
    }
}
