/*
 * A body writes its content to the connection's output stream and returns the number of bytes it
 * wrote.
 */
package com.taobao.hotfix.network;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 请求体：把内容写入连接的输出流，返回写出的字节数
 */
public interface RequestBody {
    int writeTo(OutputStream os) throws IOException;
}
