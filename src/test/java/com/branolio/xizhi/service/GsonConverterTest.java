/*
 * Checks GsonConverter in both directions. A JSON body asked for as String comes back as its exact
 * text. A list passed to toBody is written as its items joined by commas, with no brackets or
 * quotes.
 */
package com.branolio.xizhi.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

@RunWith(RobolectricTestRunner.class)
public class GsonConverterTest {

    @Test
    public void bodyIsReadAsTextAndListsAreSentCommaJoined() throws Exception {
        GsonConverter converter = new GsonConverter();
        // The non-ASCII text means a charset mistake would change the string and fail the first
        // check.
        byte[] json = "{\"status\":200,\"data\":\"析知\"}".getBytes("utf-8");
        assertEquals("{\"status\":200,\"data\":\"析知\"}",
                converter.fromBody(new TypedByteArray("application/json; charset=utf-8", json), String.class));

        TypedOutput out = converter.toBody(Arrays.asList("a1", "b2"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.writeTo(bytes);
        assertEquals("a1,b2", bytes.toString("utf-8"));
    }
}
