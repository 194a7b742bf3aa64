/*
 * Shows a bot guide screen: createView inflates a binding, inserts the fragment's own action bar,
 * shifts the content below it, and fills in drawables, images and localized text. Tapping the
 * bound button reads the current account's display name, passes it to LinkUtils.startBotByUsername
 * and stores the returned Job in pendingRequest. While that job is active, further taps are
 * ignored. UserLookupCallback either cancels and clears the job or opens a chat with the returned
 * user and shows any error. The themed backgrounds carry color filters that refreshTint swaps
 * later, using the binding kept by createView.
 */
package com.lanmerex.pp

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.LoadingDialogHelper

import dimens.dp
import dimens.dpFloat

import app.links.LinkUtils
import app.links.PpAccountManager

import kotlin.Pair

import kotlinx.coroutines.Job

import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewPpBotGuideBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import app.links.ThemeCallback
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory

/**
 * The action bar and views are built here rather than by the base class, so createView must run
 * before refreshTint can do anything.
 */
class PPBotGuideFragment(args: Bundle? = null) : BaseFragment(args) {

    /**
     * Set only at the end of createView; while it is null, refreshTint returns without touching
     * anything.
     */
    private var binding: ViewPpBotGuideBinding? = null

    /**
     * An active job blocks new taps; UserLookupCallback.onCancel cancels it and sets it back to
     * null so the next tap can start again.
     */
    private var pendingRequest: Job? = null

    /**
     * The bar is not added to the fragment container because createView inserts it into this
     * layout itself, with white items over the colored header.
     */
    override fun createActionBar(context: Context): ActionBar {
        val actionBar = ActionBar(context, resourceProvider)
        actionBar.setItemsBackgroundColor(0, false)
        actionBar.setItemsColor(Color.WHITE, false)
        actionBar.setTitleColor(Color.WHITE)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString(R.string.EvraVio))
        actionBar.setAddToContainer(false)
        actionBar.setCastShadows(false)
        actionBar.actionBarMenuOnItemClick = object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // The back button reports id -1; no other menu items exist, so other ids are
                // ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        }
        return actionBar
    }

    override fun createView(context: Context): View {
        val binding = ViewPpBotGuideBinding.inflate(LayoutInflater.from(context))

        // Adding a view that already has a parent throws, so the bar is inserted only once; index
        // 0 draws it before the other children.
        actionBar?.takeIf {
            it.parent == null
        }?.let { actionBar ->
            binding.root.addView(actionBar, 0, LayoutParamsFactory.createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT.toFloat()))

            (binding.ppLogo.layoutParams as FrameLayout.LayoutParams).apply {
                // This pushes the logo below the status bar and action bar, overlapping them by
                // 6dp. With a 56dp bar and a 24dp status bar, 74dp is added to the layout's own
                // margin.
                val params = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight - 6.dp
                topMargin += params
            }

            (binding.ppContentRoot.layoutParams as FrameLayout.LayoutParams).apply {
                // Same offset as the logo, so both keep their relative spacing; neither moves if
                // the bar already had a parent.
                val params = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight - 6.dp
                topMargin += params
            }
        }

        binding.root.setBackgroundColor(Color.parseColor("#FF477DFF"))

        binding.ppContentRoot.background = GradientDrawable().apply {
            // The values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded by 38dp.
            cornerRadii = floatArrayOf(38.dpFloat, 38.dpFloat, 38.dpFloat, 38.dpFloat, 0f, 0f, 0f, 0f)
            setColor(Color.WHITE)
            // The white fill is tinted through a color filter, so refreshTint can recolor it on a
            // theme change without rebuilding the drawable.
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
        }
        // The three tags use a fixed color with no filter, so refreshTint leaves them unchanged.
        binding.ppAppTag1.background = GradientDrawable().apply {
            cornerRadius = 30.dpFloat
            setColor(Color.parseColor("#E6CEF8FF"))
        }

        binding.ppAppTag2.background = GradientDrawable().apply {
            cornerRadius = 30.dpFloat
            setColor(Color.parseColor("#E6CEF8FF"))
        }

        binding.ppAppTag3.background = GradientDrawable().apply {
            cornerRadius = 30.dpFloat
            setColor(Color.parseColor("#E6CEF8FF"))
        }

        // SRC_IN keeps the oval's shape but replaces its white fill with the theme color;
        // refreshTint swaps this same filter.
        binding.ppPictureNum1.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
        }

        binding.ppPictureNum2.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
        }

        binding.ppPictureNum3.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
        }

        // Every background that gets a filter here is refreshed by refreshTint; a new filtered
        // background must be added there too.
        binding.ppAppOpRoot.background = GradientDrawable().apply {
            cornerRadius = 12.dpFloat
            setColor(Color.WHITE)
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_chat_inFileBackground), PorterDuff.Mode.SRC_IN)
        }

        binding.ppAppBound.background = GradientDrawable().apply {
            cornerRadius = 8.dpFloat
            setColor(Color.WHITE)
            colorFilter = PorterDuffColorFilter(getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
        }

        // All three picture containers get identical resize settings and ratio, so the three
        // pictures lay out at the same proportions.
        binding.ppPicture1Container.setResizeMode(1)

        binding.ppPicture2Container.setResizeMode(1)

        binding.ppPicture3Container.setResizeMode(1)

        binding.ppPicture1Container.setAspectRatio(0.7121212f)
        binding.ppPicture2Container.setAspectRatio(0.7121212f)
        binding.ppPicture3Container.setAspectRatio(0.7121212f)

        binding.ppLogo.setImageResource(R.drawable.ic_evravio_logo)
        binding.ppAppIcon.setImageResource(R.drawable.ic_evravio_square)
        binding.ppOpTitleDecorate.setImageResource(R.drawable.ic_pp_title_decorate)
        binding.ppPicture1.setImageResource(R.drawable.ic_pp_picture1)
        binding.ppPicture2.setImageResource(R.drawable.ic_pp_picture2)
        binding.ppPicture3.setImageResource(R.drawable.ic_pp_picture3)

        binding.ppAppName.text = LocaleController.getString(R.string.EvraVioIntroduce)
        binding.ppAppTag1.text = LocaleController.getString(R.string.EvraVioTag1)
        binding.ppAppTag2.text = LocaleController.getString(R.string.EvraVioTag2)
        binding.ppAppTag3.text = LocaleController.getString(R.string.EvraVioTag3)

        binding.ppOpTitle.text = LocaleController.getString(R.string.EvraVioOpTitle)
        binding.ppOpDec.text = LocaleController.getString(R.string.EvraVioOpDes)

        // Labels for the three numbered steps, each paired with a picture and a description below.
        binding.ppPictureNum1.text = LocaleController.getString(R.string.TuOne)
        binding.ppPictureNum2.text = LocaleController.getString(R.string.TuTwo)
        binding.ppPictureNum3.text = LocaleController.getString(R.string.TuThree)

        binding.ppPictureDes1.text = LocaleController.getString(R.string.EvraVioDes1)
        binding.ppPictureDes2.text = LocaleController.getString(R.string.EvraVioDes2)
        binding.ppPictureDes3.text = LocaleController.getString(R.string.EvraVioDes3)

        binding.ppAppBound.text = LocaleController.getString(R.string.EvraVioBound)
        binding.ppAppBound.setOnClickListener {
            // Ignore taps while a request is still running
            pendingRequest?.takeIf { it.isActive }?.let { return@setOnClickListener }
            // With no display name, the tap does nothing: no request, no dialog.
            val userName = PpAccountManager.getDisplayName(currentAccount)
            if (userName.isNullOrEmpty()) return@setOnClickListener
            // A new callback is made per tap; its onCancel reaches back into this fragment to
            // cancel and clear the stored job.
            pendingRequest = LinkUtils.startBotByUsername(currentAccount, userName, UserLookupCallback(context, this))
        }

        // The binding is stored only after every view is set up, so refreshTint never sees a
        // half-built screen.
        this.binding = binding
        fragmentView =  binding.root
        return binding.root
    }

    /**
     * A single description with no view and only a callback sends theme changes through
     * ThemeCallback rather than through per-view color keys.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val description = ArrayList<ThemeDescription>()
        val callback = ThemeCallback(this)
        description.add(ThemeDescription(null, 0, null, null,null, callback, 0))
        return description
    }

    /**
     * Receives the request's outcome through onResult; the cancelled flag stops a late result from
     * opening a chat after the dialog was dismissed.
     */
    private class UserLookupCallback(context: Context, private val fragment: PPBotGuideFragment) : LoadingDialogHelper(context, true) {

        private var cancelled = false

        /**
         * The job is cancelled only if not already cancelled, and the field is cleared either way
         * so the button accepts taps again.
         */
        override fun onCancel() {
            super.onCancel()
            cancelled = true
            val request = fragment.pendingRequest
            if (request != null) {
                if (!request.isCancelled) {
                    request.cancel(CancelWithIgnoreCallback())
                }
                fragment.pendingRequest = null
            }
        }

        fun onUserResult(item: Pair<*, *>?, throwable: Throwable?) {
            // Navigation needs both no cancellation and a result; the throwable is handled on its
            // own, so a non-null result and error both act.
            if (!cancelled && item != null) {
                // The first element is read as a user id; if the controller knows no such user,
                // nothing opens.
                val user = fragment.messagesController.getUser(item.first as Long?)
                user?.let {
                    val args = Bundle()
                    args.putLong("user_id", it.id)
                    // Passing true removes this guide from the stack, so going back from the chat
                    // skips it.
                    val chatActivity = ChatActivity(args)
                    fragment.presentFragment(chatActivity, true)
                }
            }

            throwable?.let {
                BulletinFactory.of(fragment).createErrorBulletin(it.message).show()
            }
        }

        override fun onResult(result: Any?, throwable: Throwable?) {
            // The result must be a Pair or null; any other type throws ClassCastException here.
            onUserResult(result as Pair<*, *>?, throwable)
        }
    }

    companion object {

        @JvmStatic
        fun refreshTint(guideFragment: PPBotGuideFragment) {
            val binding = guideFragment.binding ?: return

            binding.ppContentRoot.background.colorFilter = PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)

            binding.ppPictureNum1.background.colorFilter = PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
            binding.ppPictureNum2.background.colorFilter = PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
            binding.ppPictureNum3.background.colorFilter = PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)

            binding.ppAppOpRoot.background.colorFilter = PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_chat_inFileBackground), PorterDuff.Mode.SRC_IN)
            binding.ppAppBound.background.colorFilter =  PorterDuffColorFilter(guideFragment.getThemedColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)

        }

    }

}
