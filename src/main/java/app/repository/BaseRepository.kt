/*
 * Base class for repositories that get service instances from NetworkClient, with default or
 * custom timeouts, and run request lambdas on the IO dispatcher through apiCall. apiCall logs any
 * exception and reports some ClientErrorException codes on the main thread. It always rethrows the
 * same exception, so callers still handle the failure. Subclasses may override service lookup and
 * turn reporting on through shouldShowErrorToast.
 */
package app.repository

import android.util.Log
import app.core2.AppUtils.logThrowable
import app.network2.NetworkClient
import com.lanmerex.TmExtApp.network.reponse.ClientErrorException
import com.lanmerex.TmExtApp.network.reponse.VerifyErrorException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 网络仓库基类
 * 提供统一的网络请求封装和错误处理
 */
abstract class BaseRepository {
    
    // 获取服务的方法，子类可重写
    open fun <T> getService(serviceClass: Class<T>): T {
        return NetworkClient.getService(serviceClass)
    }
    
    // 按指定超时创建服务的方法，子类可重写
    open fun <T> createService(serviceClass: Class<T>, connectTimeout: Long, readTimeout: Long, writeTimeout: Long): T {
        return NetworkClient.getServiceWithTimeouts(serviceClass, connectTimeout, readTimeout, writeTimeout)
    }

    companion object {
        private val started = AtomicBoolean(false)
        private val requestCount = AtomicLong(0)
    }
    
    /**
     * 统一的API调用封装
     * 自动处理异常和错误信息
     */
    suspend fun <T> apiCall(
        call: suspend () -> T
    ): T = withContext(Dispatchers.IO) {
        return@withContext try {
            call()
        } catch (e: Exception) {
            e.message?.let { Log.e("BaseRepository", "BaseRepository apiCall>>>$it") }
            e.printStackTrace()
            when (e) {
                is ClientErrorException -> {
                    if (!e.errorMessage.isNullOrEmpty()) {
                        // Reporting needs a non-empty error message, an opted-in subclass and a
                        // code outside the listed exclusions; a code of -6003, for example, is
                        // rethrown without being reported.
                        if (shouldShowErrorToast() && e.getCode() != -6029 && e.getCode() != -6003 && e.getCode() != -6028 && e.getCode() != -6010 && e.getCode() != -6011 && e.getCode() != -6012) {
                            // This logging runs on Main and completes before the rethrow
                            // propagates.
                            withContext(Dispatchers.Main) {
                                logThrowable(e)
                            }
                        }
                    }
                    // Rethrowing the original exception keeps its type, so callers can still tell
                    // ClientErrorException and VerifyErrorException apart.
                    throw e
                }
                is VerifyErrorException -> throw e
                else ->  throw e
            }
        }
    }

    /**
     * With this default, apiCall never takes the reporting branch unless a subclass returns true.
     */
    open fun shouldShowErrorToast(): Boolean = false
}
