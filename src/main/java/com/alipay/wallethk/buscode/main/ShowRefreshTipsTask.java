/*
 * Runnable that makes the activity's loading layout visible and, while the QR container is
 * showing, puts the tappable refresh link into the tips text. It touches the activity's views
 * directly, so it must run on the UI thread.
 */
package com.alipay.wallethk.buscode.main;

import android.view.View;

/**
 * Task to show the loading view and the refresh tips
 */
final class ShowRefreshTipsTask implements Runnable {

    final BuscodeActivity activity;

    ShowRefreshTipsTask(BuscodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.loadingLayout != null && activity.loadingLayout.getVisibility() != View.VISIBLE) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }

        boolean needShowRefreshTips = activity.loadingLayout != null
            && activity.qrRootContainer.getVisibility() == View.VISIBLE;
        if (needShowRefreshTips) {
            activity.showRefreshTips();
        }
    }
}
