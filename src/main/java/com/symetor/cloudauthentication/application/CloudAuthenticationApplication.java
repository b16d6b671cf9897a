package com.symetor.cloudauthentication.application;

import android.app.Application;

import com.symetor.framework.app.CcbApplication;
import com.symetor.framework.pageConfig.Utils.PageCfgUtils;

/**
 * Starts the cloud-authentication framework inside a host app: the host's application becomes the
 * base context, so the framework's context calls reach the host app.
 */
public class CloudAuthenticationApplication extends CcbApplication {

    public void onCreate(Application application) {
        attachBaseContext(application);
        setInstance(this);
        PageCfgUtils.getInstance().init();
    }
}
