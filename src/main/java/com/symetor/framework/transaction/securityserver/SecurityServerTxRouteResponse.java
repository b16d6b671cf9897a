package com.symetor.framework.transaction.securityserver;

import com.google.gson.Gson;

/**
 * A response of the security server's transaction route.
 */
public class SecurityServerTxRouteResponse {

    /**
     * Parses the server's JSON response into a new object of this response's own class.
     */
    public Object parseResult(String result) {
        return new Gson().fromJson(result, getClass());
    }

    /**
     * Base of the beans built from a response's decrypted JSON.
     */
    public static class BaseEnCodeJsonBean {
    }
}
