/* Stand-in for the Tencent QQ sign-in SDK: a sign-in error as IUiListener.onError reads it. */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
