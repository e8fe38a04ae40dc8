// Stand-in of the QQ sign-in and share service (com.tencent.tauth) for this app: told how a login or share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
