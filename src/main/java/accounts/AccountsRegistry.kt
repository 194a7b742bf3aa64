package accounts

import android.app.Application

/**
 * The accounts that the host hands in at start-up (AppBootstrap.initAccounts), with its application.
 */
object AccountsRegistry {
    var application: Application? = null
        private set
    var accounts: List<*> = emptyList<Any>()
        private set

    fun init(application: Application, list: List<*>?) {
        this.application = application
        accounts = list ?: emptyList<Any>()
    }
}
