// Stand-in for the sign-in library's login callback (no network, local only).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
    void onLogin();

    void onNotAcceptingPermissions(Permission.Type type);

    void onException(Throwable throwable);

    void onFail(String reason);

    void onThinking();
}
