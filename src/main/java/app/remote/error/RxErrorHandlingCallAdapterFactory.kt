/*
 * Wraps the RxJava2 call adapter factory so that every adapted call returns a Single whose errors
 * arrive as ApiException. get takes the stock adapter and wraps it in RxCallAdapterWrapper, which
 * keeps the response type.
 */
package app.remote.error

import io.reactivex.Single
import java.lang.reflect.Type
import kotlin.jvm.internal.DefaultConstructorMarker
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory(marker: DefaultConstructorMarker?) : CallAdapter.Factory() {

    private val rxFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        // The stock factory picks the adapter that matches the declared return type.
        val rxCallAdapter = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, *>
        return RxCallAdapterWrapper(retrofit, rxCallAdapter)
    }

    class RxCallAdapterWrapper<R>(val mRetrofit: Retrofit, private val mWrappedCallAdapter: CallAdapter<R, *>) :
        CallAdapter<R, Any> {
        override fun responseType(): Type {
            return mWrappedCallAdapter.responseType()
        }

        override fun adapt(call: Call<R>): Any {
            // Errors are swapped for ApiException only after the stock adapter has built the
            // Single.
            return (mWrappedCallAdapter.adapt(call) as Single<R>).onErrorResumeNext(RetrofitErrorMapper(this))
        }

    }
}
