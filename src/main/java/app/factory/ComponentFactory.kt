/*
 * Builds a new RecaptchaBaseClient from a Context on each call, returned as a Store.
 */
package app.factory

import android.content.Context
import app.recaptcha.RecaptchaBaseClient

object ComponentFactory {

    /**
     * Java callers can call ComponentFactory.create without going through INSTANCE.
     */
    @JvmStatic
    fun create(context: Context): Store {
        return RecaptchaBaseClient(context)
    }

}
