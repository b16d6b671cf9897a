// Stand-in for React Native's CatalystInstance, the bridge between JS and native. No JS engine runs on the
// JVM, so JS's side is this: its calls reach @ReactMethod methods by module and method name, and all that
// native sends to JS (JS module calls, callbacks) is kept in order in getJSCalls.
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstance {

    /** One call from native to JS. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + Arrays.toString(args);
        }
    }

    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final List<JSCall> mJSCalls = new CopyOnWriteArrayList<>();

    public void registerNativeModule(NativeModule module) {
        mNativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public Collection<NativeModule> getNativeModules() {
        return mNativeModules.values();
    }

    public List<JSCall> getJSCalls() {
        return mJSCalls;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface},
                (proxy, method, args) -> {
                    mJSCalls.add(new JSCall(jsInterface.getSimpleName(), method.getName(), args));
                    return null;
                });
    }

    public void invokeCallback(int callbackId, Object[] args) {
        mJSCalls.add(new JSCall("callback", String.valueOf(callbackId), args));
    }

    /**
     * A call from JS: the module's @ReactMethod of that name gets the arguments, a number where it takes a
     * Callback being the id of a JS callback. What the method throws is thrown to JS, here to the caller.
     */
    public void callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = mNativeModules.get(moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = args.clone();
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == Callback.class && values[i] instanceof Integer) {
                        values[i] = new CallbackImpl(this, (Integer) values[i]);
                    }
                }
                try {
                    method.invoke(module, values);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
    }
}
