// Stand-in for React Native's ReactInstanceManager: builds the React context with each package's native
// modules and view managers (the view managers through the UIManager module), and tells the context which
// activity is current.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> mPackages;
    private final ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mPackages = packages;
        // The context is built at once here, so getCurrentReactContext is never null; React Native
        // builds it in the background and gives null until then.
        mCurrentReactContext = new ReactApplicationContext(application);
        CatalystInstance catalystInstance = new CatalystInstance();
        mCurrentReactContext.initializeWithInstance(catalystInstance);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mCurrentReactContext)) {
                catalystInstance.registerNativeModule(module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(mCurrentReactContext));
        }
        catalystInstance.registerNativeModule(new UIManagerModule(mCurrentReactContext, viewManagers));
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume(Activity activity) {
        mCurrentReactContext.onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        mCurrentReactContext.onHostDestroy(activity);
    }
}
