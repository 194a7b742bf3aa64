/*
 * Funnels every event into IssueManager.config.logEventByName, either with no bundle or with a
 * Bundle built from the parameter map; unless an account is passed in, the one in
 * UserConfig.selectedAccount is used.
 */
package app.analytics2

import android.os.Bundle
import app.dialog.sync.IssueManager
import org.telegram.messenger.UserConfig

object AnalyticsLogger {
	fun logEvent(eventName: String) {
		logEventNoParams(eventName, false)
	}

	fun logEventWithParams(eventName: String, params: Map<String, Any>) {
		logEventForSelectedAccount(eventName, params, false)
	}

	fun logEventForAccount(eventName: String, params: Map<String, Any>, account: Int) {
		val bundle = Bundle()
		// Every value is stored as a string via toString, so a Long duration of 1500 arrives as
		// "1500".
		for ((key, value) in params) {
			bundle.putString(key, value.toString())
		}
		IssueManager.config.logEventByName(eventName, bundle, account)
	}

	fun logEventForSelectedAccount(eventName: String, params: Map<String, Any>, includeProperties: Boolean) {
		logEventForAccount(eventName, params, UserConfig.selectedAccount)
	}

	fun logEventNoParams(eventName: String, logToMixpanel: Boolean) {
		IssueManager.config.logEventByName(eventName, null, UserConfig.selectedAccount)
	}
}
