// Stand-in for React Native's UIManagerModule: JS makes and updates native views through it, each by its
// tag and the name of its view manager.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private final Map<Integer, View> mViews = new HashMap<>();
    private ThemedReactContext mThemedContext;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        for (ViewManager viewManager : viewManagers) {
            mViewManagers.put(viewManager.getName(), viewManager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public ViewManager getViewManager(String className) {
        return mViewManagers.get(className);
    }

    public Map<String, ViewManager> getViewManagers() {
        return mViewManagers;
    }

    // Builds the view and sets its props at once, whereas React Native only queues the operation
    // and creates the native view when the batch is dispatched on the UI thread.
    @ReactMethod
    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        if (mThemedContext == null) {
            mThemedContext = new ThemedReactContext(getReactApplicationContext(), getCurrentActivity());
        }
        ViewManager viewManager = mViewManagers.get(className);
        View view = viewManager.createView(tag, mThemedContext);
        mViews.put(tag, view);
        if (props != null) {
            viewManager.updateProperties(view, props);
        }
    }

    @ReactMethod
    public void updateView(int tag, String className, ReadableMap props) {
        mViewManagers.get(className).updateProperties(mViews.get(tag), props);
    }

    public View resolveView(int tag) {
        return mViews.get(tag);
    }
}
