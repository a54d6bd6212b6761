// Stand-in for the image service's scale types.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

public enum CutScaleType {
    KEEP_RATIO
}
