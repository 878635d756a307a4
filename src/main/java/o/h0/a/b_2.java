package o.h0.a;

import d.f.d.a0;
import d.f.d.f0.c_2;
import d.f.d.k_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import m.d_2;

import o.h_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serializes a value to a UTF-8 JSON request body through the adapter, applying the k_2 writer
 * settings first.
 */
public final class b_2<T> implements h_2 {
    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final k_2 a;
    public final a0<T> b;

    public b_2(k_2 gson, a0<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    /**
     * The whole value is buffered in memory before the body is created, so its length is known up
     * front.
     */
    @Override
    public Object a(Object value) throws IOException {
        d_2 buffer = new d_2();
        Writer writer = new OutputStreamWriter(new m.c_2(buffer), d);
        k_2 gson = this.a;
        // When flag g is set, the prefix is written ahead of the JSON so it lands first in the
        // body.
        if (gson.g) {
            writer.write(")]}'\n");
        }
        c_2 jsonWriter = new c_2(writer);
        // Flag h switches on indented output with a two-space indent and ": " separators.
        if (gson.h) {
            jsonWriter.d_4 = "  ";
            jsonWriter.e = ": ";
        }
        jsonWriter.h = gson.f;
        b.write(jsonWriter, (T) value);
        // Closing the JSON writer flushes the character writer into the buffer; reading the buffer
        // earlier could miss bytes.
        jsonWriter.close();
        return RequestBody.create(c, buffer.u());
    }
}
