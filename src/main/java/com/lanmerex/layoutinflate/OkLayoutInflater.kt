/*
 * Inflates layout resources in a background coroutine and delivers each view to a callback on the
 * main thread. All work runs in one scope on Dispatchers.Default backed by a SupervisorJob, so one
 * failed inflation does not cancel the others. When the given context is a LifecycleOwner, the
 * instance observes its lifecycle and cancels the scope on ON_DESTROY; otherwise the caller must
 * call cancel. After cancellation, later inflate calls start no work and their callbacks never
 * run.
 */
package com.lanmerex.layoutinflate

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OkLayoutInflater(context: Context) : LifecycleEventObserver {
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    private lateinit var mInflater: LayoutInflater
    private var context: Context? = null
    private var fragment: Fragment? = null


    init {
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        observeLifecycle(context)
    }

    /**
     * 在后台线程中加载视图
     *
     */
    private suspend fun inflateOnBackground(
        res: Int,
        root: ViewGroup?,
    ): View = try {
        // attachToRoot is false, so root only supplies layout params and the caller must attach
        // the view itself.
        mInflater.inflate(res, root, false)
    } catch (ex: RuntimeException) {
        // Retry on the main thread
        Log.e("OkLayoutInflater", "The background thread failed to inflate. Inflation falls back to the main thread. Error message=${ex.message}")
        // Only a RuntimeException triggers this retry; the second attempt runs on the main thread,
        // and any error it throws propagates.
        withContext(Dispatchers.Main) {
            mInflater.inflate(res, root, false)
        }
    }

    private fun observeLifecycle(maybeFragmentContext: Context?) {
        context = maybeFragmentContext

        val lifecycle = when {
            fragment != null -> fragment?.viewLifecycleOwner?.lifecycle
            maybeFragmentContext is LifecycleOwner -> maybeFragmentContext.lifecycle
            else -> null
        }
        if (lifecycle != null) {
            lifecycle.addObserver(this)
        } else {
            Log.d("OkLayoutInflater", "Current context does not seem to have a Lifecycle, make sure to call `cancel()` in your onDestroy or other appropriate lifecycle callback.")
        }
    }

    fun cancel() {
        job.cancel()
        job.cancelChildren()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }

    /**
     * 使用协程异步加载视图
     *
     * @param callback 完成回调
     */
    fun inflate(@LayoutRes id: Int, root: ViewGroup?, callback: suspend (view: View) -> Unit) {
        // Returns at once; the callback runs later on the main thread, or never if the scope was
        // cancelled first.
        scope.launch {
            val inflated = inflateOnBackground(id, root)
            withContext(Dispatchers.Main) {
                callback(inflated)
            }
        }
    }
}
