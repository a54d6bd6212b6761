// Stand-in for the wallet server's common result base: success flag and the error data a failed call carries.
package com.alipay.imobilewallet.common.facade.base;

public class WalletBaseResult {
    public boolean success;
    public String errorCode;
    public String errorReason;
    /** How the client shows the error (page type), the page it opens, and alert properties (JSON). */
    public String errorPageType;
    public String errorPageUrl;
    public String alertProperties;
}
