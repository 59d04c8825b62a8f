/*
 * Plain holder for a response's raw body bytes, status code and header map.
 */
package com.taobao.hotfix.network;

import java.util.Map;

public class HttpResponse {
    public byte[] body;
    public int statusCode;
    public Map headers;
}
