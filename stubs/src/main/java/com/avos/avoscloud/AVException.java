// Stand-in for the LeanCloud Android SDK: the error a failed query reports.
package com.avos.avoscloud;

public class AVException extends Exception {

    /**
     * Carries no error code, unlike LeanCloud's AVException, which has getCode.
     */
    public AVException(String message, Throwable cause) {
        super(message, cause);
    }
}
