// Stand-in for the iap common error: a code and a message.
package com.alipay.iap.android.common.errorcode;

public class IAPError {
    public String errorCode;
    public String errorMessage;
    /** What the user is shown, when it differs from the message. */
    public String errorTip;

    public IAPError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public IAPError(String errorCode, String errorMessage, String errorTip) {
        this(errorCode, errorMessage);
        this.errorTip = errorTip;
    }

    @Override
    public String toString() {
        return "IAPError{" + errorCode + ", " + errorMessage + "}";
    }
}
