// Stand-in for the bank common library's server parameters (not served by any registry): the
// parameters as stored on the device, one key each in the MbsSharedPreferences file PARAM_FILE.
package com.symetor.common.param;

import android.content.Context;

import com.symetor.common.crypt.MbsSharedPreferences;
import com.symetor.framework.util.CcbContextUtils;

public class CommonParam {
    public static final String PARAM_FILE = "CommonParam";

    /** The stored value of the parameter, null when the server never sent it. */
    public static String getParamValue(String name) {
        return new MbsSharedPreferences(CcbContextUtils.getCcbContext(), PARAM_FILE, Context.MODE_PRIVATE)
                .getString(name, null);
    }
}
