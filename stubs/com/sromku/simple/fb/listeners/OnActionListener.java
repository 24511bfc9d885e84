// Stand-in for the sign-in library's request callbacks (no network, local only).
package com.sromku.simple.fb.listeners;

/** Callbacks shared by requests that answer with a result of type T. */
public interface OnActionListener<T> {
    void onComplete(T result);

    void onFail(String reason);

    void onException(Throwable throwable);

    void onThinking();
}
