package o.h0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that builds JSON request and response converters from one shared Gson instance,
 * looking up a type adapter per requested type.
 */
public final class a extends Converter.Factory {
    public final Gson a;

    public a(Gson gson) {
        a = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved for the full generic type, so parameterized types keep their
        // element types.
        TypeAdapter adapter = a.getAdapter(TypeToken.get(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = a.getAdapter(TypeToken.get(type));
        // Response converters use the same adapter lookup as request converters, so both
        // directions share one mapping.
        return new c_2<>(a, adapter);
    }
}
