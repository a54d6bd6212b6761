// Stand-in for the iap common monitor interface that MonitorWrapper forwards its events to.
package com.alipay.iap.android.common.log;

import java.util.Map;

public interface IMonitor {
    void aliveReport();

    void flush();

    void pageOnDestroy(Object page);

    void pageOnEnd(Object page, String pageId, String spm, Map<String, String> extras);

    void pageOnStart(Object page, String pageId);

    void performance(String seed, String bizType, String value, Map<String, String> extras);

    void performance(String seed, String bizType, Map<String, String> extras);

    void spmClick(Object page, String spm, String bizType, Map<String, String> extras);

    void spmExpose(Object page, String spm, String bizType, Map<String, String> extras);

    void behaviour(String seed, Map<String, String> extras);

    void behaviour(String seed, String bizType, Map<String, String> extras);

    void exception(String seed, String bizType, Map<String, String> extras);

    void exception(String seed, Map<String, String> extras);
}
