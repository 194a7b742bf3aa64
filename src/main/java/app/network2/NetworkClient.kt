/*
 * Builds Retrofit service objects that share one OkHttpClient, picking a base URL for each service
 * interface from its HostAddress annotation or from the app's configured host. init has to run
 * before the shared client is first read, because the interceptor list is copied into the builder
 * only when the lazy client is created. getService caches Retrofit instances by host, while
 * getServiceWithTimeouts derives a client with its own timeouts and caches it by service and
 * timeout triple. Each returned object is a dynamic proxy that forwards calls to a service created
 * from the cached Retrofit.
 */
package app.network2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.annotation.HostAddress
import app.config.AppConfig
import app.core2.AppUtils.getClassSimpleName
import app.network3.DispatcherFactory
import app.network4.HttpTimingListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lanmerex.json.JsonListUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray
import retrofit2.Retrofit
import app.network.gson.GsonConverterFactory

object NetworkClient {

     val dns: Dns? get() = configDns

    val baseUrl: String by lazy {
        buildString {
            append(if (AppConfig.isDebug()) "http" else "https")
            append("://")
            append(AppConfig.host)
        }
    }

    /**
     * Set by the first init call so that later calls return without adding interceptors again.
     */
    @Volatile
    private var initialized = false

    private val gson: Gson by lazy { JsonListUtils.getGson() }
    /**
     * Lazy, so interceptors added by init are included only if init runs before anything reads
     * httpClient or sharedHttpClient.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }

    /** 共享的 OkHttpClient 实例。 */
    val sharedHttpClient: OkHttpClient
        get() = httpClient

    private val hostCache = ConcurrentHashMap<String, String>()
    private val serviceCache = ConcurrentHashMap<String, Retrofit>()
    /**
     * A data class, so equality and hashing cover all four fields, and two requests for the same
     * service with the same three timeouts share one cache entry.
     */
    private data class TimeoutClientKey(
        private val service: Class<*>,
        private val connectTimeout: Long,
        private val readTimeout: Long,
        private val writeTimeout: Long
    )
    private val timeoutClientCache = ConcurrentHashMap<TimeoutClientKey, OkHttpClient>()
    private val timeoutServiceCache = ConcurrentHashMap<TimeoutClientKey, Retrofit>()
    private val interceptors = arrayListOf<Interceptor>()

    // 非调试环境下，API 主机使用远程配置 api_dns 中的 IP 列表解析
    private var configDns: Dns? = object : Dns {
        override fun lookup(host: String): List<InetAddress> {
            val isDebug = AppConfig.isDebug()
            if (isDebug) {
                return Dns.SYSTEM.lookup(host)
            }
            val addresses = mutableListOf<InetAddress>()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val dnsString = remoteConfig.getString("api_dns")
            val log = "dns: $host, configString: $dnsString"
            Log.d(getClassSimpleName(), log)
            // Only the configured API host uses the remote list; any other host goes to the system
            // resolver.
            if (host == AppConfig.host) {
                if (dnsString.isEmpty()){
                    return Dns.SYSTEM.lookup(host)
                }
                // api_dns is read as a JSON array of IP literals, each turned into an address with
                // getByName; an empty array yields an empty list, and malformed JSON throws out of
                // lookup.
                val array = JSONArray(dnsString)
                for (index in 0 until array.length()) {
                    val ipString = array.getString(index)
                    val inetAddress = InetAddress.getByName(ipString)
                    addresses.add(inetAddress)
                }
                return addresses
            }
            else {
                return Dns.SYSTEM.lookup(host)
            }
        }

    }

    /**
     * Reads dns on every lookup, so if configDns is null, resolution falls back to the system
     * resolver.
     */
    class FallbackDns internal constructor() : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val configured = dns ?: return Dns.SYSTEM.lookup(hostname)
            return configured.lookup(hostname)
        }
    }

    private fun createProxy(serviceCls: Class<*>, service: Retrofit): Any {
        // Every proxied call runs service.create again and finds the matching method by name and
        // parameter types; args is null for methods without parameters, hence the empty array.
        return Proxy.newProxyInstance(serviceCls.classLoader, arrayOf(serviceCls)) { proxy, method, args ->
            // 仍交给 Retrofit 实例生成的 service 执行
            val retrofitService = service.create(serviceCls) as Any
            retrofitService.javaClass.getMethod(method.name, *method.parameterTypes)
                .invoke(retrofitService, *(args ?: arrayOf()))
        }
    }

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val dispatcher = DispatcherFactory.createDispatcher("Network")
        builder.dispatcher(dispatcher)
        // MODERN_TLS covers https, and the cleartext spec allows the http base URL used in debug
        // builds.
        val specs = listOf(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        )
        builder.connectionSpecs(specs)
        interceptors.forEach { builder.addInterceptor(it) }
        builder
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .eventListenerFactory(HttpTimingListener.factory)
        // The DNS is set on the shared client, so clients derived through newBuilder inherit it.
        builder.dns(FallbackDns())
        return builder.build()
    }

    /**
     * Builds a Retrofit once per host and returns the cached one on later calls; an empty host
     * falls back to baseUrl.
     */
    private fun getRetrofit(host: String): Retrofit {
        val realHost = if (TextUtils.isEmpty(host)) baseUrl else host
        if (serviceCache[realHost] == null) {
            serviceCache.put(
                host,
                Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient)
                    .build()
            )
        }

        return serviceCache[realHost]!!
    }

    /**
     * Caches the result per class name, including the baseUrl fallback, so the annotation is read
     * at most once per class; an annotation value that does not parse as an HTTP URL is ignored;
     * an exception returns baseUrl without caching.
     */
    private fun resolveHost(serviceCls: Class<*>?): String {
        var host = baseUrl
        try {
            if (serviceCls != null) {
                if (hostCache.containsKey(serviceCls.name)) {
                    host = hostCache[serviceCls.name] ?: (baseUrl)
                } else {
                    val hostAnnotation = serviceCls.getAnnotation(HostAddress::class.java)
                    if (hostAnnotation != null) {
                        val bHost = hostAnnotation.hostAddress
                        if (bHost.toHttpUrlOrNull() != null) {
                            host = bHost
                        }
                    }
                    hostCache[serviceCls.name] = host
                }
            }
        } catch (e: Exception) {
            return baseUrl
        }
        return host
    }

    fun <T> getServiceWithTimeouts(
        service: Class<T>,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ): T {
        val key = TimeoutClientKey(service, connectTimeout, readTimeout, writeTimeout)
        // Reuses a cached Retrofit only when both caches hold the key; the timeouts are taken as
        // seconds.
        if (timeoutClientCache[key] != null) {
            val cachedService = timeoutServiceCache[key]
            if (cachedService != null) {
                return service.cast(createProxy(service, cachedService))
            }
        }

        // newBuilder keeps the shared client's dispatcher, interceptors, DNS and connection specs
        // and changes only the three timeouts.
        val client = httpClient.newBuilder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .build()

        val host = resolveHost(service)
        val retrofit = Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()

        // 将 Retrofit 服务也缓存起来
        timeoutClientCache[key] = client
        timeoutServiceCache[key] = retrofit

        return service.cast(createProxy(service, retrofit))
    }

    fun <T> getService(service: Class<T>): T {
        return service.cast(createProxy(service, getRetrofit(resolveHost(service))))
    }

    /**
     * Only the first call has any effect; interceptors passed in later calls are ignored.
     */
    fun init(context: Context, interceptors: ArrayList<Interceptor>?) {
        if (initialized) {
            return
        }
        initialized = true
        if (interceptors != null) {
            this.interceptors.addAll(interceptors)
        }
    }

    fun clearLocalCache(context: Context) {
        // Runs in the background and returns at once; every entry in the cache directory is
        // deleted recursively, and a failure is logged only when it carries a message.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            } catch (e: Throwable) {
                val log = e.message
                if (log != null) {
                    Log.e(getClassSimpleName(), log)
                }
            }
        }
    }


}
