/* Stand-in for the Tencent QQ sign-in SDK: the listener that receives a sign-in's outcome. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
