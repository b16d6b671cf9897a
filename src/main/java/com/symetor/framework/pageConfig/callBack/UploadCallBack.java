/*
 * Callback interface with a single method that receives the saved result.
 */
package com.symetor.framework.pageConfig.callBack;

/**
 * 个人配置保存后的回调。
 */
public interface UploadCallBack {
    void success(Object result);
}
