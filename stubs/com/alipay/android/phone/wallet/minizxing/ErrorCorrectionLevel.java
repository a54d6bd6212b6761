// Stand-in for the wallet's QR library error-correction level: names zxing's levels.
package com.alipay.android.phone.wallet.minizxing;

public enum ErrorCorrectionLevel {
    L(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L),
    M(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M),
    Q(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q),
    H(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);

    public final com.google.zxing.qrcode.decoder.ErrorCorrectionLevel zxingLevel;

    ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel zxingLevel) {
        this.zxingLevel = zxingLevel;
    }
}
