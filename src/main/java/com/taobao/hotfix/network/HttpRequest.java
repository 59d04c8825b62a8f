/*
 * Describes one HTTP request built through the nested Builder: method, URL, a header map, an
 * optional body, charset and timeouts. The private constructor copies the Builder's fields and
 * then calls buildUrlWithParams. That method URL-encodes the header map with QueryEncoder and
 * either appends it to the URL as a query string or, for a POST without a body, turns it into a
 * form-encoded body. setUrl later replaces the target, clears derived state and raises the count
 * that canRetry checks.
 */
package com.taobao.hotfix.network;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private HttpMethod method = HttpMethod.GET;

    private Map<String, String> params;

    private Map<String, String> headers;

    private RequestBody body;

    private String charset;

    private boolean followRedirects = true;

    private boolean useCache = true;

    private String url;

    private String contentType;

    private URL parsedUrl;

    private String responseBody;

    /**
     * Incremented by each setUrl call; the URL given to the Builder is not counted.
     */
    private int retryCount = 0;

    private int connectTimeout =  0;

    private int readTimeout = 0;

    private int resumeOffset = 0;

    /**
     * Builder fields are initialised from these, so a request built without overrides gets 15000
     * ms connect and read timeouts.
     */
    private static int defaultConnectTimeout = 15000;

    private static int defaultReadTimeout = 15000;

    private static int defaultRetry = 1;

    private String userAgent;

    private String referer;

    /**
     * buildUrlWithParams must run after every copy, because it reads method, body, url, headers
     * and charset and may rewrite url or body.
     */
    private HttpRequest(Builder builder) {
        method = builder.method;
        params = builder.params;
        headers = builder.headers;
        body = builder.body;
        charset = builder.charset;
        followRedirects = builder.followRedirects;
        useCache = builder.useCache;
        url = builder.url;
        contentType = builder.contentType;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        resumeOffset = builder.resumeOffset;
        userAgent = builder.userAgent;
        referer = builder.referer;
        buildUrlWithParams();
    }

    public String getUrl() {
        return url;
    }

    /**
     * True until setUrl has been called ten times.
     */
    public boolean canRetry() {
        return retryCount < 10;
    }

    /**
     * Clearing parsedUrl and responseBody keeps values derived from the old URL from being reused
     * with the new one.
     */
    public void setUrl(String url) {
        this.url = url;
        parsedUrl = null;
        responseBody = null;
        retryCount++;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        return params;
    }

    public void addParam(String key, String value) {
        if (null == params) {
            params = new HashMap<String, String>();
        }

        params.put(key, value);
    }

    /**
     * Falls back to UTF-8 when no charset was set; query encoding and body bytes both use this
     * value.
     */
    public String getCharset() {
        return charset != null ? charset : "UTF-8";
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    /**
     * Returns 0 without touching the stream when there is no body.
     */
    public int writeBody(OutputStream os) throws IOException {
        return body != null? body.writeTo(os):0;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getResumeOffset() {
        return resumeOffset;
    }

    public void setResumeOffset(int resumeOffset) {
        this.resumeOffset = resumeOffset;
    }

    public int getDefaultRetry() {
        return defaultRetry;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getReferer() {
        return referer;
    }

    public enum HttpMethod {

        GET("GET"), POST("POST");

        private String value;

        private HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Example with GET and headers {k=v}: "/p?a=1" becomes "/p?a=1&k=v", "/p" becomes "/p?k=v",
     * and "/p?a=1&" gets no extra '&'. A null or empty map leaves url unchanged.
     */
    private String buildUrlWithParams() {

        String paramsStr = QueryEncoder.buildQuery(headers, getCharset());

        if (!TextUtils.isEmpty(paramsStr)) {
            // With only GET and POST defined, this branch runs only for a POST whose body is null.
            // A POST that already has a body keeps it and gets the query in the URL instead.
            if (method != HttpMethod.GET && (method != HttpMethod.POST || body == null)) {
                try {
                    // If the charset is unsupported, getBytes throws before body is assigned, so
                    // body and params stay as they were.
                    body = new ByteArrayBody(paramsStr.getBytes(getCharset()));
                    getParams().put("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + getCharset());
                } catch (UnsupportedEncodingException e) {

                }
            } else {
                // url must be non-null here, since StringBuilder(null) throws
                // NullPointerException.
                StringBuilder urlBuilder = new StringBuilder(url);
                if (urlBuilder.indexOf("?") == -1) {
                    urlBuilder.append('?');
                } else if (url.charAt(url.length() - 1) != '&') {
                    urlBuilder.append('&');
                }

                url = urlBuilder.append(paramsStr).toString();
            }
        }
        return url;
    }

    /**
     * Only url, user agent and referer have setters; every other field keeps the default shown
     * below.
     */
    public static class Builder {
        private HttpMethod method = HttpMethod.GET;

        private Map<String, String> params;

        private Map<String, String> headers;

        private RequestBody body;

        private String charset;

        private boolean followRedirects = true;

        private boolean useCache = true;

        private String url;

        private String contentType;

        private int connectTimeout = defaultConnectTimeout;

        private int readTimeout = defaultReadTimeout;

        private int resumeOffset = 0;

        private String userAgent;

        private String referer;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
