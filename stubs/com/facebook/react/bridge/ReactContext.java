// Stand-in for React Native's ReactContext: the context native modules share, with the current activity
// and the way to JS.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private CatalystInstance mCatalystInstance;
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        mCatalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return mCatalystInstance.getJSModule(jsInterface);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Only records the activity; React Native's onHostResume also notifies lifecycle event
     * listeners, which this stub lacks.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostDestroy(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
