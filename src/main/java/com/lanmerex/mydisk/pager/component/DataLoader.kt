/*
 * Runs one request at a time and reports its progress to a single Callback. load calls
 * notifyStart, then startRequest. A returned Job is kept until its completion is posted to the UI
 * thread, while a null Job or a thrown exception is reported through notifyError at once.
 * isLoading covers both the synchronous start and the whole life of the Job, so a load call made
 * in either window is dropped.
 */
package com.lanmerex.mydisk.pager.component

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import app.network.WrappedException
import org.telegram.messenger.AndroidUtilities
import java.util.concurrent.CancellationException

abstract class DataLoader {
	val state = MutableLiveData(DEFAULT)

	fun getLoadState(): MutableLiveData<Int> = state

	private var loading: Boolean = false
	private var failed = false

	val isLoading: Boolean get() = loading || job != null

	private var job: Job? = null

	val hasFailed: Boolean get() = failed

	private var callback: Callback? = null

	fun setCallback(callback: Callback?) {
		this.callback = callback
	}

	open fun load(request: LoadRequest) {
		if (isLoading) {
			return
		}

		loading = true

		notifyStart()

		var throwable: Throwable? = null

		try {
			var started = false

			// started becomes true only when startRequest returns a Job. When it returns null, the
			// callback receives onError(null) and the loader is marked failed.
			job = startRequest(request)?.apply {
				started = true

				invokeOnCompletion { e ->
					postCompletion(e)
				}
			}

			if (!started) {
				notifyError(throwable)
			}
		} catch (e: Throwable) {
			throwable = e

			// The exception is recorded with Crashlytics, tagged with the concrete loader's class
			// name, before the callback hears of it.
			FirebaseCrashlytics.getInstance().recordException(WrappedException("request[${javaClass.name}]-$throwable", e))

			notifyError(throwable)
		}

		loading = false
	}

	protected open fun notifyStart() {
		callback?.onLoading()
	}

	protected open fun notifyError(e: Throwable?) {
		failed = true

		callback?.onError(e)
	}

	private fun postCompletion(e: Throwable?) {
		AndroidUtilities.runOnUIThread {
			onJobFinished(e)
		}
	}

	// Every finished job, also one without an error, is reported unless it was cancelled; only a
	// job that ended with an error leaves the loader failed.
	private fun onJobFinished(e: Throwable?) {
		// Clearing the job here, on the UI thread, is what lets the next load call through.
		job = null

		if (e !is CancellationException) {
			notifyError(e)
			failed = e != null
		}
	}

	protected abstract fun startRequest(request: LoadRequest): Job?

	abstract fun hasData(): Boolean

	abstract class LoadRequest(@Transient var append: Boolean)

	interface Callback {
		fun onLoading()
		fun onError(e: Throwable?)
	}

	companion object {
		private const val DEFAULT = 0x0
	}
}
