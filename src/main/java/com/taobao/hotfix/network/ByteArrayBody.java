/*
 * Wraps a fixed byte array as a request body and writes it whole in one call. A null array is kept
 * as an empty one, so writeTo then writes nothing and returns 0.
 */
package com.taobao.hotfix.network;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 以字节数组为内容的请求体
 */
public class ByteArrayBody implements RequestBody {
    private final byte[] content;

    public ByteArrayBody(byte[] content) {
        this.content = content != null ? content : new byte[0];
    }

    @Override
    public int writeTo(OutputStream os) throws IOException {
        os.write(content);
        os.flush();
        return content.length;
    }
}
