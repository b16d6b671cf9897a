// Stand-in for React Native's ReactRootView: the view a JS component is started in.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;

public class ReactRootView extends FrameLayout {
    /**
     * Every root view gets tag 1, whereas React Native gives each root view a new tag.
     */
    private static final int ROOT_VIEW_TAG = 1;

    public ReactRootView(Context context) {
        super(context);
        setId(ROOT_VIEW_TAG);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        WritableMap appParams = Arguments.createMap();
        appParams.putDouble("rootTag", ROOT_VIEW_TAG);
        reactInstanceManager.getCurrentReactContext().getJSModule(AppRegistry.class)
                .runApplication(moduleName, appParams);
    }
}
