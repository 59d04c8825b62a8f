/*
 * OkHttp interceptor that signs each request and then checks the reply. It stamps each request
 * with a timestamp and a token, both taken from TokenHelper, replacing any headers of the same
 * name. It then reads a copy of the response body as text, skipping bodies that are absent,
 * content-encoded, in an unsupported charset or binary-looking. If that text is JSON with code 700
 * or 701, it asks TokenHelper to fetch the timestamp again. The original response is returned to
 * the caller unchanged.
 */
package com.branolio.xizhi.service;

import com.branolio.xizhi.component.support.TokenHelper;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.HttpEngine;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

class TokenInterceptor implements Interceptor {

	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

	@Override
	public Response intercept(Chain chain) throws IOException {
		//重写一个新的请求
		Request request = chain.request();
		Request.Builder requestBuilder = request.newBuilder();
		int timeStamp = TokenHelper.getInstance().getCurrentTimestamp();

		//add timestamp and token on header
		String token = TokenHelper.getInstance().generateToken(request.url().getPath(), timeStamp);
		requestBuilder.header("timestamp", String.valueOf(timeStamp)).header("token", token);

		Response response = chain.proceed(requestBuilder.build());
		// The body is read from a clone of the buffered source, so the response passed up the
		// chain can still be consumed in full.
		isSessionValid(readResponseBody(response));

		return response;
	}

	/**
	 * 读取响应体
	 *
	 * @param response 响应
	 * @return 响应体文本，无法读取时为空字符串
	 */
	private String readResponseBody(Response response) {
		String result = "";
		try {
			ResponseBody responseBody = response.body();
			long contentLength = responseBody.contentLength();
			// Responses that cannot carry a body, such as replies to HEAD requests, give "".
			if(!HttpEngine.hasBody(response))
				return result;

			// Compressed bodies such as gzip are not decoded, so they give "" and no session check
			// happens.
			if(hasEncodedContent(response.headers()))
				return result;

			BufferedSource source = responseBody.source();
			// Buffers the whole body in memory so it can be copied without consuming the source.
			source.request(Long.MAX_VALUE);

			Charset charset = UTF8_CHARSET;
			Buffer buffer = source.buffer();

			MediaType contentType = responseBody.contentType();
			if(contentType != null) {
				try {
					charset = contentType.charset(UTF8_CHARSET);
				}catch(UnsupportedCharsetException e) {
					return result;
				}
			}

			// Reads nothing when the declared length is 0; an unknown length (-1) still allows
			// reading.
			if(isReadableBody(buffer) && contentLength != 0) {
				result = buffer.clone().readString(charset);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 判断内容是否为可读文本
	 * @param buffer 响应体缓冲
	 * @return 前16个字符中没有控制字符时为true
	 */
	private boolean isReadableBody(Buffer buffer) throws EOFException {
		try {
			Buffer prefix = new Buffer();
			// Copies at most the first 64 bytes and checks up to 16 code points; for example, a
			// 10-byte body is checked entirely.
			long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
			buffer.copyTo(prefix, 0L, byteCount);
			for(int i = 0; i < 16; ++i) {
				if(prefix.exhausted()) {
					break;
				}

				int codePoint = prefix.readUtf8CodePoint();
				// Tabs and newlines pass because they are whitespace, while a NUL or other control
				// character marks the body as binary.
				if(Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false;
				}
			}

			return true;
		}catch(EOFException e) {
			// Raised when the 64-byte copy ends partway through a multi-byte UTF-8 character.
			return false;
		}
	}

	private boolean hasEncodedContent(Headers headers) {
		String contentEncoding = headers.get("Content-Encoding");
		// A missing header or "identity" means the body is plain; any other value, such as "gzip",
		// counts as encoded.
		return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
	}

	/**
	 * Check session valid
	 * @param content 响应内容
	 */
	private boolean isSessionValid(String content) {
		boolean valid = true;

		try {
			// Non-JSON or empty text throws here, is logged, and leaves valid true.
			JSONObject object = new JSONObject(content);
			// optInt gives 0 when "code" is missing or not a number, which counts as valid.
			int code = object.optInt("code");
			if(code == 700 || code == 701) {
				valid = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(!valid) {
			// Passes null to fetchTimestamp, so the new timestamp only affects requests signed
			// after it arrives; the current response is not retried.
			TokenHelper.getInstance().fetchTimestamp(null);
		}

		return valid;
	}
}
