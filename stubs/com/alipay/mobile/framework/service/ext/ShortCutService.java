// Stand-in for the host's home-screen shortcut service: hands the shortcut to Android's
// ShortcutManager as a pinned shortcut that starts the app with its params.
package com.alipay.mobile.framework.service.ext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Map;

public class ShortCutService {
    public void installShortcut(SCInfo info, SCCallback callback) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(context.getPackageName()).putExtra("appId", info.appId);
        if (info.params != null) {
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, info.shortcutUniqueId)
                .setShortLabel(info.title)
                .setIcon(Icon.createWithBitmap(info.iconBitmap))
                .setIntent(intent)
                .build();
        SCResult result = new SCResult();
        result.result = context.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
        callback.onShortcutResult(result);
    }

    public static class SCInfo {
        public String appId;
        public Bitmap iconBitmap;
        public String title;
        public int shortcutType;
        public boolean directly;
        public boolean needTipToasts;
        public boolean needConfirmDialog;
        public String shortcutUniqueId;
        public Map<String, String> params;
    }

    public static class SCResult {
        /** Whether the launcher took the pin request. */
        public boolean result;
    }

    public interface SCCallback {
        void onShortcutResult(SCResult result);
    }
}
