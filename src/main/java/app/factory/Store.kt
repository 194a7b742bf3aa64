package app.factory

import com.google.android.gms.recaptchabase.ExecuteRequest
import com.google.android.gms.recaptchabase.InitRequest
import com.google.android.gms.tasks.Task

/** The reCAPTCHA client that ComponentFactory hands out: set up for a site key, then score actions. */
interface Store {
    fun init(initRequest: InitRequest): Task<*>

    fun execute(executeRequest: ExecuteRequest): Task<*>
}
