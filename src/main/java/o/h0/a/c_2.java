/*
 * Retrofit response converter that reads one value from the response body with a Gson type
 * adapter. It rejects trailing content and closes the body whether parsing succeeds or fails.
 */
package o.h0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class c_2<T> implements Converter {
    public final Gson a;
    public final TypeAdapter<T> b;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Gson gson = this.a;
        // charStream decodes the body to characters, and the Gson-created reader wraps it.
        Reader reader = body.charStream();
        // Gson copies its lenient setting onto the reader before parsing so reads follow the
        // configured leniency.
        JsonReader jsonReader = gson.newJsonReader(reader);
        Object result;
        try {
            result = b.read(jsonReader);
            // If any input remains after the value, conversion fails instead of dropping it; for
            // example, a body holding two objects back to back fails here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally releases the body even when read or the trailing check throws.
            body.close();
        }
        return result;
    }
}
