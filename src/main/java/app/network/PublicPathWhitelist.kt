/*
 * Holds the path set that CyvoRoInterceptor checks, seeded with four entries; addPath can add
 * more, and a duplicate leaves the set unchanged. getInterceptors returns a new list holding one
 * new CyvoRoInterceptor on each call.
 */
package app.network

import okhttp3.Interceptor

object PublicPathWhitelist {
    // Request paths that are sent without the bot auth headers
    val paths = mutableSetOf<String>()

    fun addPath(path: String) {
        paths.add(path)
    }

    init {
        addPath("/auth/login_web_app")
        addPath("/temp/sms/get")
        addPath("/temp/sms/clean")
        addPath("/common/bootstrap")
    }

    fun getInterceptors(): ArrayList<Interceptor> {
        val list: ArrayList<Interceptor> = ArrayList()

        list.add(CyvoRoInterceptor())

        return list
    }
}
