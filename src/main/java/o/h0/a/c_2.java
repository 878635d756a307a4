package o.h0.a;

import d.f.d.a0;
import d.f.d.k_2;
import d.f.d.r;

import java.io.IOException;
import java.io.Reader;

import o.h_2;

import okhttp3.ResponseBody;

/**
 * Reads a response body as JSON through the adapter and rejects any content left after the first
 * value.
 */
public final class c_2<T> implements h_2 {
    public final k_2 a;
    public final a0<T> b;

    public c_2(k_2 gson, a0<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        k_2 gson = this.a;
        Reader reader = body.charStream();
        d.f.d.f0.a jsonReader = new d.f.d.f0.a(reader);
        // Copies setting i from k_2 onto the reader before parsing so reads follow the configured
        // leniency.
        jsonReader.b = gson.i;
        Object result;
        try {
            result = b.read(jsonReader);
            // Trailing data after one complete value fails the call instead of being ignored
            // silently.
            if (jsonReader.O() != d.f.d.f0.b_2.END_DOCUMENT) {
                throw new r("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on every path, including parse errors, so the connection is
            // always released.
            body.close();
        }
        return result;
    }
}
