/*
 * Content of a guide popup: a title and body text, plus the CDP exposure id and the spm id
 * reported for clicks on the content area. isValid judges it on the text alone. toString formats
 * all four fields for logs. Both methods defer to PatchProxy when redirectTarget is set.
 */
package com.alipay.wallethk.buscode.main.model;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 引导弹窗内容模型
 */
// @formatter:off
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class GuideData {
    public static ChangeQuickRedirect redirectTarget;
    public String title;
    public String content;
    public String exposureId; // cdp曝光id
    public String spmClickId; // 引导弹窗 内容部分点击(不是关闭按钮)spm id

    /**
     * Both title and content must be non-empty; neither id is checked. So title "A" with content
     * "B" and null ids is valid, while any empty content is not.
     */
    public boolean isValid() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "312", new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.content)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, "313", new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "GuideData{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", exposureId='" + exposureId + '\'' +
                ", spmClickId='" + spmClickId + '\'' +
                '}';
    }
}
