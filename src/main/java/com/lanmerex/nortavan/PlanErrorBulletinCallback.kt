/*
 * Reports a failed plan launch toggle with a network-error bulletin on the block-messages screen;
 * the error passed in is ignored.
 */
package com.lanmerex.nortavan

import com.lanmerex.widget.ErrorListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.Components.BulletinFactory

class PlanErrorBulletinCallback(private val fragment: BlockMessageFragment) : ErrorListener {
    override fun onError(error: Throwable) {
        BulletinFactory.of(fragment).createErrorBulletin(LocaleController.getString("", R.string.network_error)).show()
    }
}
