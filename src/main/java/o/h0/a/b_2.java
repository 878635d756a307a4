package o.h0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serializes a value to a UTF-8 JSON request body through the adapter, applying the Gson writer
 * settings first.
 */
public final class b_2<T> implements Converter {
    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a;
    public final TypeAdapter<T> b;

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    /**
     * The whole value is buffered in memory before the body is created, so its length is known up
     * front.
     */
    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
        Gson gson = this.a;
        // With non-executable JSON on, the prefix is written ahead of the JSON so it lands first
        // in the body; pretty printing switches on a two-space indent and ": " separators.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        b.write(jsonWriter, (T) value);
        // Closing the JSON writer flushes the character writer into the buffer; reading the buffer
        // earlier could miss bytes.
        jsonWriter.close();
        return RequestBody.create(c, buffer.readByteString());
    }
}
