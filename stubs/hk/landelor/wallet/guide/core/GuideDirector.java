// Stand-in for the guide library's director: shows the pages one at a time in an overlay over the activity's
// content (the bubble under the highlighted view, and the skip view); a tap moves on, skip or the last tap removes it.
package hk.landelor.wallet.guide.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import hk.landelor.wallet.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class GuideDirector {
    public interface OnGuideChangedListener {
        void onShown(GuideDirector director);

        void onRemoved(GuideDirector director);

        void onPageChanged(int pageIndex);
    }

    private final Activity activity;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private final String identify;
    private FrameLayout overlay;
    private int pageIndex;

    GuideDirector(Builder builder) {
        activity = builder.activity;
        pages = new ArrayList<>(builder.pages);
        listener = builder.listener;
        identify = builder.identify;
    }

    public String getIdentify() {
        return identify;
    }

    public void show() {
        if (overlay != null || pages.isEmpty() || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (pageIndex < pages.size() && pages.get(pageIndex).everywhereCancelable) {
                next();
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageIndex = 0;
        showPage();
        if (listener != null) {
            listener.onShown(this);
        }
    }

    private void showPage() {
        overlay.removeAllViews();
        GuidePage page = pages.get(pageIndex);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (page.bubble != null) {
            View bubbleView = inflater.inflate(page.bubble.layoutRes, overlay, false);
            bubbleView.setBackgroundColor(page.bubble.backgroundColor);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View target = page.highLight == null ? null : page.highLight.targetView;
            if (target != null) {
                int[] at = new int[2];
                target.getLocationInWindow(at);
                params.topMargin = at[1] + target.getHeight();
                params.leftMargin = at[0];
            } else {
                params.gravity = Gravity.CENTER;
            }
            overlay.addView(bubbleView, params);
            if (page.bubble.inflatedListener != null) {
                page.bubble.inflatedListener.onInflated(this, bubbleView);
            }
        }
        if (page.skipView != null) {
            View skip = inflater.inflate(page.skipView.layoutRes, overlay, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            skip.setOnClickListener(v -> remove());
            overlay.addView(skip, params);
        }
    }

    private void next() {
        if (pageIndex + 1 < pages.size()) {
            pageIndex++;
            showPage();
            if (listener != null) {
                listener.onPageChanged(pageIndex);
            }
        } else {
            remove();
        }
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public int pageSize() {
        return pages.size();
    }

    public int pageIndex() {
        return pageIndex;
    }
}
