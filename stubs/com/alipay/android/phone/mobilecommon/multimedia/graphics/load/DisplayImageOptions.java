// Stand-in for the image service's display options: size, scale type and the loading placeholder.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.load;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;

public class DisplayImageOptions {
    public final int width;
    public final int height;
    public final CutScaleType scaleType;
    public final Drawable loadingDrawable;

    DisplayImageOptions(Builder builder) {
        width = builder.width;
        height = builder.height;
        scaleType = builder.scaleType;
        loadingDrawable = builder.loadingDrawable;
    }

    public static class Builder {
        private int width;
        private int height;
        private CutScaleType scaleType;
        private Drawable loadingDrawable;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder imageScaleType(CutScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            this.loadingDrawable = drawable;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
