package com.alipay.wallethk.buscode.setting;

/**
 * Presenter side of the setting page; the activity drives it only through these calls.
 */
public interface ISettingPresenter {

    void start();

    void stop();

    void handleSignClick();

    void pauseBus();

    void jumpToWaitPay();

    void openCustomerService();
}
