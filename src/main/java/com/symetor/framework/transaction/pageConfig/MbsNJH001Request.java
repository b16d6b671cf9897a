/*
 * The caller sets APP_VER and TIMESTAMP and then calls send. Each send reads the server address,
 * starts a thread named NJH001 that posts the form and parses the JSON with Gson, and posts the
 * outcome to the main looper. If the call fails, the listener gets a null response and the
 * exception.
 */
package com.symetor.framework.transaction.pageConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symetor.framework.async.ResultListener;
import com.symetor.framework.util.CcbContextUtils;
import com.symetor.framework.util.CcbUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * NJH001：查询通用页面配置。以 POST 表单（TXCODE、APP_VER、TIMESTAMP）发往 MBS 服务器，
 * 返回 JSON。请求在后台线程发送，结果在主线程交给监听者。
 * MBS 服务器地址是设置项：偏好文件 MbsSetting 中的 MBS_URL。
 */
public class MbsNJH001Request {
    private static final String TXCODE = "NJH001";
    private static final String SETTING_FILE = "MbsSetting";
    private static final String KEY_MBS_URL = "MBS_URL";

    /**
     * APP_VER and TIMESTAMP are URL-encoded into the body. A null value makes URLEncoder throw,
     * and the listener receives that exception.
     */
    public String APP_VER = "";
    public String TIMESTAMP = "";
    // 是否显示等待框；本项目没有 MBS 的等待框界面，只记录
    private boolean showUi = true;

    public void setShowUi(boolean showUi) {
        this.showUi = showUi;
    }

    /**
     * The address is read on every call, so a changed setting applies to the next send. A missing
     * setting gives "", which post rejects.
     */
    public void send(final ResultListener<MbsNJH001Response> listener) {
        final String url = CcbContextUtils.getCcbContext().getApplicationContext()
                .getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE).getString(KEY_MBS_URL, "");
        // The handler is bound to the main looper, so the listener runs on the main thread
        // whichever thread called send.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                MbsNJH001Response response = null;
                Exception error = null;
                // Catches every failure: no address, a network error, a non-200 status or
                // malformed JSON.
                try {
                    response = new Gson().fromJson(post(url), MbsNJH001Response.class);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into final locals so the inner Runnable can capture them.
                final MbsNJH001Response result = response;
                final Exception exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onExecuted(result, exception);
                    }
                });
            }
        }, TXCODE).start();
    }

    private String post(String url) throws IOException {
        // Fails before any connection is opened, and this reaches the listener as the error.
        if (url.isEmpty()) {
            throw new IOException("MBS server address not set");
        }
        // For example, APP_VER "1.2 b" with an empty TIMESTAMP gives
        // "TXCODE=NJH001&APP_VER=1.2+b&TIMESTAMP=".
        byte[] body = ("TXCODE=" + TXCODE + "&APP_VER=" + URLEncoder.encode(APP_VER, "UTF-8")
                + "&TIMESTAMP=" + URLEncoder.encode(TIMESTAMP, "UTF-8")).getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 30 seconds each for connecting and for reading.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The output stream is closed before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Only 200 is accepted; any other status, including other 2xx codes, becomes an
            // IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("NJH001 HTTP " + connection.getResponseCode());
            }
            // The body is decoded as UTF-8, and stream_2String closes the stream.
            return CcbUtils.stream_2String(connection.getInputStream(), "UTF-8");
        } finally {
            // Runs on every path, success or failure.
            connection.disconnect();
        }
    }
}
