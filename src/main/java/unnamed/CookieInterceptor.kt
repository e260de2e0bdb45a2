/*
 * Lets each request through unchanged, then stores the cookies set by login or register responses
 * through CookieHelper, keyed by the full URL and the host.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Cookies only exist on the response, so the call must run before any check; the response
        // is returned untouched either way.
        val response: Response = chain.proceed(request)

        val uri = request.url.toString()
        val host = request.url.host
        // 这里拦截登录和注册请求,将Cookie保存下来
        if ((uri.contains("user/login") ||
                    uri.contains("user/register")) && !response.headers("set-cookie").isEmpty()
        ) {
            val cookies: List<String?> = response.headers("set-cookie")
            val coockieList = CookieHelper.encodeCookie(cookies)
            CookieHelper.saveCookie(uri, host, coockieList)

        }
        return response
    }
}
