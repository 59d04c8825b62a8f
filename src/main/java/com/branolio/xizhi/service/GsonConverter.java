/*
 * Retrofit converter that reads responses as raw text and serialises request objects to bytes. The
 * charset for reading comes from the response's MIME type and falls back to UTF-8. For writing, a
 * List goes through ListUtils.join and is sent as text, and any other object is serialised with a
 * lazily created Gson and sent as JSON. Both output types keep their encoded bytes so that length
 * and writeTo agree.
 */
package com.branolio.xizhi.service;

import com.branolio.xizhi.utils.ListUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Description: Gson转化器
 */
public class GsonConverter implements Converter {

    /**
     * Created on the first call to getGson and reused by every later toBody call.
     */
    private Gson gson;

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The target type is not used, so callers get the body as a String whatever return type
        // they declare.
        return readBody(body);
    }

    public Gson getGson(){
        if (null == gson)
            gson = new Gson();
        return gson;
    }

    /**
     * Decodes the whole body into one String, throwing ConversionException if reading fails.
     */
    private String readBody(TypedInput body) throws ConversionException {
        String charset = "utf-8";
        if(body.mimeType() != null) {
            // Takes the charset parameter from the MIME type, keeping utf-8 when none is given;
            // for example, "application/json; charset=gbk" is read as gbk.
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }

        InputStreamReader isr = null;
        try {
            StringBuilder sb = new StringBuilder();
            isr = new InputStreamReader(body.in(), charset);
            char[] tmp = new char[1024];
            int l;
            // read returns -1 at end of stream, so the loop appends chunks of up to 1024
            // characters until then; an empty body gives "".
            while ((l = isr.read(tmp, 0, tmp.length)) >= 0){
                sb.append(tmp, 0, l);
            }
            return sb.toString();
        } catch (IOException e) {
            throw new ConversionException(e);
        } finally {
            // Closing the reader also closes the body stream; an error on close is dropped because
            // the text has already been read.
            if (isr != null){
                try {
                    isr.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        TypedOutput body;
        if (object instanceof List){
            try {
                // Lists skip Gson entirely, and the joined string is sent with a text MIME type
                // rather than JSON.
                String jsonStr = ListUtils.join((List) object);
                body = new TextTypedOutput(jsonStr.getBytes("utf-8"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new AssertionError(e);
            }
        }else {
            try {
                String jsonStr = getGson().toJson(object);
                // The charset given here only goes into the MIME type; the bytes are always
                // encoded as UTF-8 on the line above.
                body = new JsonTypedOutput(jsonStr.getBytes("utf-8"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return body;
    }

    /**
     * Json TypedOutput
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] data;
        private final String mimeType;

        public JsonTypedOutput(byte[] data, String charset){
            this.data = data;
            // Gives, for example, "application/json; charset=utf-8".
            mimeType = "application/json; charset=" + charset;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            // Reports the exact number of bytes that writeTo sends, so the Content-Length header
            // matches the body.
            return data.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(data);
        }
    }

    /**
     * Text data TypedOutput
     */
    private static class TextTypedOutput implements TypedOutput {
        private final byte[] data;
        private final String mimeType;

        public TextTypedOutput(byte[] data, String charset){
            this.data = data;
            // Gives, for example, "application/text; charset=utf-8" for joined list bodies.
            mimeType = "application/text; charset=" + charset;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return data.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(data);
        }
    }
}
