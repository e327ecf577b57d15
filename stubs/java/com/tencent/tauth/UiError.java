// Stand-in for the QQ SDK's UiError (not served): only the members this app calls.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
