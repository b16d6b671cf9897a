// Stand-in for the bank common library's JSON helper (not served by any registry): Gson.
package com.symetor.common.util;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
