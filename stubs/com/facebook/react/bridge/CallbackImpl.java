// Stand-in for React Native's CallbackImpl: JS passes a callback as its id; invoking it sends the args back to JS.
package com.facebook.react.bridge;

public final class CallbackImpl implements Callback {
    private final CatalystInstance mCatalystInstance;
    private final int mCallbackId;

    public CallbackImpl(CatalystInstance catalystInstance, int callbackId) {
        mCatalystInstance = catalystInstance;
        mCallbackId = callbackId;
    }

    @Override
    public void invoke(Object... args) {
        mCatalystInstance.invokeCallback(mCallbackId, args);
    }
}
