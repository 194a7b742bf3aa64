/*
 * Shows short tip bulletins (a tip with a button, a plain tip with or without an icon, and a tip
 * with a link) on top of a given container or, when none is given, through the global bulletin
 * factory. Each public show method first checks AndroidUtilities.doubleClick() and returns at once
 * when it is true. Otherwise it posts a private builder onto the UI thread. The builder resolves a
 * factory with getBulletinFactory, creates the bulletin, turns off hiding after a bottom sheet,
 * sets the duration and shows it. Nothing is stored between calls.
 */
package app.widget

import android.widget.FrameLayout
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.Components.Bulletin
import org.telegram.ui.Components.BulletinFactory

object BulletinHelper {

    /**
     * Public entry for a tip with a text button; duration goes straight to setDuration, and
     * onButtonClick is passed to the factory unchanged.
     */
    fun showTipsButton(
        message: String?,
        buttonText: String?,
        duration: Int,
        onButtonClick: Runnable?,
        containerLayout: FrameLayout?
    ) {
        // While doubleClick() reports true the request is dropped, not queued, so a quick repeat
        // shows nothing.
        if (AndroidUtilities.doubleClick()) {
            return
        }
        // Creating and showing the bulletin is posted to the UI thread, so callers may invoke this
        // from any thread.
        AndroidUtilities.runOnUIThread {
            showTipsButtonBulletin(
                containerLayout,
                message,
                buttonText,
                onButtonClick,
                duration
            )
        }
    }

    private fun showTipsButtonBulletin(
        containerLayout: FrameLayout?,
        message: String?,
        buttonText: String?,
        onButtonClick: Runnable?,
        duration: Int
    ) {
        val bulletinFactory = getBulletinFactory(containerLayout)

        // getBulletinFactory is declared nullable, so the show is skipped quietly when it yields
        // null.
        if (bulletinFactory != null) {
            // The safe calls stop the chain if the factory returns no bulletin;
            // hideAfterBottomSheet(false) is passed before the duration is set and show() runs.
            bulletinFactory.createTipsButtonNoIconBulletin(message, buttonText, onButtonClick)
                ?.hideAfterBottomSheet(false)
                ?.setDuration(duration)
                ?.show()
        }
    }

    /**
     * Both trailing parameters have defaults, so showSimpleTips("Saved") uses the global factory
     * and the icon variant.
     */
    fun showSimpleTips(
        message: String?,
        containerLayout: FrameLayout? = null,
        showIcon: Boolean? = true
    ) {
        if (AndroidUtilities.doubleClick()) {
            return
        }
        AndroidUtilities.runOnUIThread {
            showSimpleTipsBulletin(containerLayout, showIcon, message)
        }
    }

    private fun showSimpleTipsBulletin(
        containerLayout: FrameLayout?,
        showIcon: Boolean?,
        message: String?
    ) {
        val bulletinFactory = getBulletinFactory(containerLayout)

        var bulletin: Bulletin? = null
        // Comparing with true sends both null and false to the no-icon variant.
        if (showIcon == true) {
            bulletin = bulletinFactory?.createSimpleTipsBulletin(message)
        } else {
            bulletin = bulletinFactory?.createNoIconSimpleTipsBulletin(message)
        }
        if (bulletin != null) {
            // Simple tips always last 3000 ms; unlike the other two kinds, callers cannot choose
            // the duration.
            bulletin.hideAfterBottomSheet(false)
                ?.setDuration(3000)
                ?.show()
        }
    }


    /**
     * Link tips take an icon resource and two separate callbacks, onClick and onLinkClick, which
     * are handed to the factory in that order.
     */
    fun showTipsLink(
        iconResId: Int,
        message: String,
        linkText: String?,
        duration: Int,
        onClick: Runnable?,
        onLinkClick: Runnable?,
        containerLayout: FrameLayout?
    ) {
        if (AndroidUtilities.doubleClick()) {
            return
        }
        AndroidUtilities.runOnUIThread {
            showTipsLinkBulletin(
                containerLayout,
                iconResId,
                message,
                linkText,
                onClick,
                onLinkClick,
                duration
            )
        }
    }


    private fun showTipsLinkBulletin(
        containerLayout: FrameLayout?,
        iconResId: Int,
        message: String,
        linkText: String?,
        onClick: Runnable?,
        onLinkClick: Runnable?,
        duration: Int
    ) {
        val bulletinFactory = getBulletinFactory(containerLayout)

        if (bulletinFactory != null) {
            bulletinFactory.createTipsLinkButtonBulletin(
                iconResId,
                message,
                linkText,
                onClick,
                onLinkClick
            )
                ?.hideAfterBottomSheet(false)
                ?.setDuration(duration)
                ?.show()
        }
    }

    /**
     * A null container selects BulletinFactory.global(); otherwise the factory is bound to the
     * given layout, and null is passed as the second argument to of.
     */
    fun getBulletinFactory(containerLayout: FrameLayout?): BulletinFactory? {
        val bulletinFactory: BulletinFactory? = if (containerLayout == null) {
            BulletinFactory.global()
        } else {
            BulletinFactory.of(containerLayout, null)
        }
        return bulletinFactory
    }
}
