// Stand-in for the host's error interaction model: how a failed call is shown (page type, message, page url, alert properties).
package com.alipay.mobile.commonbiz.error;

public class ErrorInteractionModel {
    public String errorType;
    public String errorReason;
    public String action;
    public String alertContext;

    public ErrorInteractionModel(String errorType, String errorReason, String action, String alertContext) {
        this.errorType = errorType;
        this.errorReason = errorReason;
        this.action = action;
        this.alertContext = alertContext;
    }

    @Override
    public String toString() {
        return "ErrorInteractionModel{" + errorType + ", " + errorReason + ", " + action + "}";
    }
}
