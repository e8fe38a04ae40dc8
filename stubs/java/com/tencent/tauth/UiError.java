// Stand-in of the QQ sign-in and share service (com.tencent.tauth) for this app: an error report.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    /**
     * The real UiError also takes and keeps an errorDetail string.
     */
    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
