package o.h0.a;

import d.f.d.a0;
import d.f.d.k_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o.b0;
import o.h_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that builds JSON request and response converters from one shared k_2 instance,
 * looking up a type adapter per requested type.
 */
public final class a extends h_2.a {
    public final k_2 a;

    public a(k_2 gson) {
        a = gson;
    }

    @Override
    public h_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations,
                                 Annotation[] methodAnnotations, b0 retrofit) {
        // The adapter is resolved for the full generic type, so parameterized types keep their
        // element types.
        a0 adapter = a.c(new d.f.d.e0.a<>(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public h_2<ResponseBody, ?> b(Type type, Annotation[] annotations, b0 retrofit) {
        a0 adapter = a.c(new d.f.d.e0.a<>(type));
        // Response converters use the same adapter lookup as request converters, so both
        // directions share one mapping.
        return new c_2<>(a, adapter);
    }
}
