// Stand-in for the image service's download answer: the url it was for.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

public class APImageDownloadRsp {
    public String sourcePath;
}
