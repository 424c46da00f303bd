package com.veltera;

import android.app.Activity;

import com.veltera.tools.Glog;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP helpers for WebAPI. All calls share one client, whose cookie jar keeps the cookies of each
 * host in memory, so the session cookie set at login is sent on later calls.
 */
public class AMUtil {

    private static final Map<String, Map<String, Cookie>> cookieStore = new HashMap<String, Map<String, Cookie>>();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (cookieStore) {
                        // A cookie replaces the stored one of the same name.
                        Map<String, Cookie> stored = cookieStore.get(url.host());
                        if (stored == null) {
                            stored = new LinkedHashMap<String, Cookie>();
                            cookieStore.put(url.host(), stored);
                        }
                        for (Cookie c : cookies) {
                            stored.put(c.name(), c);
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (cookieStore) {
                        Map<String, Cookie> stored = cookieStore.get(url.host());
                        return stored != null ? new ArrayList<Cookie>(stored.values()) : new ArrayList<Cookie>();
                    }
                }
            })
            .build();

    /**
     * GET with params appended, URL-encoded, to the query string. Returns null when the request
     * fails.
     */
    public static Response doHttpGet(Activity act, String url, List<BasicNameValuePair> headers,
                                     List<BasicNameValuePair> params) {
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (BasicNameValuePair param : params) {
                    urlBuilder.addQueryParameter(param.getName(), param.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build());
            addHeaders(builder, headers);
            return client.newCall(builder.build()).execute();
        } catch (Exception e) {
            Glog.E("AMUtil", "doHttpGet " + url + " err -" + e);
            return null;
        }
    }

    /**
     * POST with params sent as a form body; null params give an empty form and a null value is
     * sent as "". Returns null when the request fails.
     */
    public static Response doHttpPost(Activity act, String url, List<BasicNameValuePair> headers,
                                      List<BasicNameValuePair> params) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (BasicNameValuePair param : params) {
                    form.add(param.getName(), param.getValue() == null ? "" : param.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            addHeaders(builder, headers);
            return client.newCall(builder.build()).execute();
        } catch (Exception e) {
            Glog.E("AMUtil", "doHttpPost " + url + " err -" + e);
            return null;
        }
    }

    private static void addHeaders(Request.Builder builder, List<BasicNameValuePair> headers) {
        if (headers != null) {
            for (BasicNameValuePair header : headers) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
    }
}
