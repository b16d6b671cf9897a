package com.symetor.framework.util;

import com.symetor.common.param.CommonParam;

/**
 * The set-variables: server parameters kept on the device, each under its own name.
 */
public class CcbSetvarUtils {

    /**
     * The value of the set-variable, null when it is not set. Every caller passes true; the values
     * have one place on the device, so the flag does not change where they are read.
     */
    public static String getSetValue(String name, boolean flag) {
        return CommonParam.getParamValue(name);
    }
}
