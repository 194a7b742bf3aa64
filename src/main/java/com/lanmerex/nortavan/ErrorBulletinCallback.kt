/*
 * Shows a generic network-error bulletin on the block-messages screen when a request fails; the
 * throwable passed in is neither shown nor logged.
 */
package com.lanmerex.nortavan

import com.lanmerex.widget.ErrorListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.Components.BulletinFactory

class ErrorBulletinCallback(private val fragment: BlockMessageFragment) : ErrorListener {

    override fun onError(error: Throwable) {
        BulletinFactory.of(fragment).createErrorBulletin(LocaleController.getString("", R.string.network_error)).show()
    }
}
