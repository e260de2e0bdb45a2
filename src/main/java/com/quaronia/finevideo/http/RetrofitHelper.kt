package com.quaronia.finevideo.http

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import unnamed.AppUrls
import unnamed.HttpCallback

/**
 * Posts requests to the app's backend. A request is sent as JSON to the host joined with its path, and
 * the answer is parsed into the type the callback's class names (HttpCallback<HttpResult<X>>). An answer
 * whose code is not 0, a network failure or an unreadable answer goes to the error consumer instead; the
 * callback runs on the main thread.
 *
 * The host is AppUrls.getHostUrl(), unless the system property [HOST_URL_PROPERTY] names another one.
 */
object RetrofitHelper {

    /** System property that, when set, replaces AppUrls.getHostUrl() as the backend's base URL. */
    const val HOST_URL_PROPERTY = "finevideo.hostUrl"

    private const val TAG = "RetrofitHelper"

    private const val SUCCESS_CODE = 0

    val instance: RetrofitHelper
        get() = this

    val mApiHelper: RetrofitHelper
        get() = this

    private val gson = Gson()

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Volatile
    private var service: Pair<String, ApiService>? = null

    private val logError = Consumer<Throwable> { Log.w(TAG, "request failed", it) }

    /** An answer envelope with a code other than 0. */
    class ApiException(val code: Int, message: String?) : RuntimeException(message)

    private interface ApiService {
        @POST
        fun post(@Url path: String, @Body body: RequestBody): Observable<ResponseBody>
    }

    fun getBaseUrl(): String {
        val url = System.getProperty(HOST_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: AppUrls.getHostUrl()
        return if (url.endsWith("/")) url else "$url/"
    }

    fun <T> post(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable {
        val answerType = answerType(callback)
        val body = gson.toJson(request).toRequestBody(jsonMediaType)
        return api().post(path, body)
            .subscribeOn(Schedulers.io())
            .map { parse<T>(it, answerType) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback, onError ?: logError)
    }

    fun <T> request(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> postRequest(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> sendRequest(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> postLogin(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> logout(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> requestList(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> requestConfig(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> requestBannerConfig(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    /** Posts the request for the VIP plans. */
    fun <T> sendVIPProductListPost(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    /** Posts the request for the user's details (login data). */
    fun <T> getLoginData(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    /** Tells the backend that the result of template in [request] was previewed; the answer is not read. */
    fun addTemplatePreviewNum(path: String, request: com.quaronia.finevideo.http.bean.AddPreviewNumRequest): Disposable =
        post(path, request, object : HttpCallback<com.quaronia.finevideo.mvp.model.bean.HttpResult<Any>>() {
            override fun onSuccess(result: com.quaronia.finevideo.mvp.model.bean.HttpResult<Any>) {}
        })

    private fun api(): ApiService {
        val baseUrl = getBaseUrl()
        service?.let { (url, api) -> if (url == baseUrl) return api }
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        service = baseUrl to api
        return api
    }

    private fun <T> parse(body: ResponseBody, type: Type): T {
        val answer: T = body.use { gson.fromJson<T>(it.charStream(), type) }
            ?: throw ApiException(-1, "empty answer")
        if (answer is IHttpResult<*> && answer.code != SUCCESS_CODE) {
            throw ApiException(answer.code, answer.message)
        }
        return answer
    }

    /** The type argument that the callback's class gives HttpCallback, e.g. HttpResult<LoginResponse>. */
    private fun answerType(callback: HttpCallback<*>): Type {
        val bindings = HashMap<TypeVariable<*>, Type>()
        var cls: Class<*> = callback.javaClass
        while (cls != HttpCallback::class.java) {
            val superClass = cls.superclass ?: break
            val superType = cls.genericSuperclass
            if (superType is ParameterizedType) {
                superClass.typeParameters.forEachIndexed { i, variable ->
                    bindings[variable] = resolve(superType.actualTypeArguments[i], bindings)
                }
            }
            cls = superClass
        }
        return bindings[HttpCallback::class.java.typeParameters[0]] ?: Any::class.java
    }

    private fun resolve(type: Type, bindings: Map<TypeVariable<*>, Type>): Type = when (type) {
        is TypeVariable<*> -> bindings[type] ?: Any::class.java
        is ParameterizedType -> {
            val args = type.actualTypeArguments.map { resolve(it, bindings) }
            if (args == type.actualTypeArguments.toList()) type
            else TypeToken.getParameterized(type.rawType, *args.toTypedArray()).type
        }
        else -> type
    }

    /** The helper itself, for callers that reach it as a single instance. */
    @JvmName("getHelperInstance")
    fun getInstance(): RetrofitHelper = this

    /** Posts [request] to [path] where only the call counts (a counter on the backend); the answer is not read. */
    fun send(path: String, request: Any): Disposable =
        post(path, request, object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(result: HttpResult<Any>) {}
        })

    /** Posts the request for a video's play credential. */
    fun <T> requestPlayAuth(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    fun <T> executeRequest(
        path: String,
        request: Any,
        callback: HttpCallback<T>,
        onError: Consumer<Throwable>? = null,
    ): Disposable = post(path, request, callback, onError)

    /** Sends [request] and ignores the answer and any failure. */
    fun postSimple(path: String, request: Any): Disposable =
        post(path, request, object : HttpCallback<Any?>() {
            override fun onSuccess(result: Any?) {
            }
        }, Consumer { })

    /** The backend's calls whose answers the pages do not read. */
    val api: ApiCalls
        get() = ApiCalls

    object ApiCalls {
        /** Records that a made video of a template was shared. */
        fun saveGroup(path: String, request: Any): Disposable = postSimple(path, request)
    }

    /** Posts [request] to [path] and lets the answer go. */
    fun post(path: String, request: Any): Disposable =
        post(path, request, object : HttpCallback<com.quaronia.finevideo.mvp.model.bean.HttpResult<Any?>>() {
            override fun onSuccess(result: com.quaronia.finevideo.mvp.model.bean.HttpResult<Any?>) {}
        })

    /** Posts [request] to [path]; [callback] gets the answer. */
    fun <T> enqueue(path: String, request: Any, callback: HttpCallback<T>): Disposable = post(path, request, callback)
}
