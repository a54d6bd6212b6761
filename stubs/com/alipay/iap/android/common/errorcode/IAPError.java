// Stand-in for the iap common error: a code and a message.
package com.alipay.iap.android.common.errorcode;

public class IAPError {
    public String errorCode;
    public String errorMessage;

    public IAPError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "IAPError{" + errorCode + ", " + errorMessage + "}";
    }
}
