package com.symetor.framework.async;

/**
 * 异步操作的结果：成功时 result 有值，失败时 e 有值。
 */
public interface ResultListener<T> {
    void onExecuted(T result, Exception e);
}
