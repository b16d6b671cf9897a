package com.symetor.framework.util;

import com.symetor.framework.config.CcbGlobal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset, stream and version helpers of the framework.
 */
public class CcbUtils {

    /**
     * Opens a file of the app's assets, or returns null when it is missing.
     */
    public static InputStream asset_getFile(String path) {
        try {
            return CcbContextUtils.getCcbContext().getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the stream to its end and closes it; a null charset reads it as UTF-8.
     */
    public static String stream_2String(InputStream in, String charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset == null ? CcbGlobal.UTF_8 : charset);
        }
    }

    public static String getTecVersion() {
        return CcbGlobal.CCB_MBC_TECHNIQUVERSION;
    }
}
