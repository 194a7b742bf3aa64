/*
 * Builds a settings screen whose list rows are Int keys held by AccountListModel: a user status
 * card, an account list, a header row and icon entries that open other screens. The model
 * registers the adapter as its observer, and each holder keeps a reference to this fragment so it
 * can read shared model state such as the accounts-shown flag and the selected account id. Icon
 * row clicks go to handleSettingClick, which presents the matching fragment. The action bar
 * carries a sun animation that switches the theme, plus QR and proxy items. Notification observers
 * are added in onFragmentCreate and removed in onFragmentDestroy, and the view is wired up only
 * once onViewInflated delivers the inflated layout.
 */
package com.lanmerex.setting

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.config.AppConfig
import com.lanmerex.download.DownloadActivity
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.setting.view.AccountListView
import com.lanmerex.view.IconDescriptionItemView

import java.util.ArrayList

import app.widget.DownloadIconProvider
import app.widget.LayoutMargin
import app.analytics2.ClickEvents
import dimens.dp
import widget.BaseView
import app.home.BooleanCallback
import app.account.status.AccountStatusView
import account.ui.RecyclerHolderVisitor
import account.ui.Refreshable
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import app.analytics.SettingItem

import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.FragmentLanmerexSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.CacheControlActivity
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.RLottieDrawable
import org.telegram.ui.LoginActivity
import org.telegram.ui.ProfileActivity
import org.telegram.ui.ProxyListActivity
import org.telegram.ui.QrActivity
import org.telegram.ui.SettingsActivity
import org.telegram.ui.ThemeActivity
import org.telegram.tgnet.TLRPC
import org.lanmerex.im.R

class LanmerexSettingFragment @JvmOverloads constructor(
    bundle: Bundle? = null,
) : AsyncInflateFragment(R.layout.fragment_lanmerex_setting, bundle), BooleanCallback,
    NotificationCenter.NotificationCenterDelegate {

    companion object

    /**
     * Menu item with id 0. Kept so the theme delegate can reload its QR icon after a theme change.
     */
    private var qrItem: ActionBarMenuItem? = null
    /**
     * Menu item with id 1. Its icon comes from iconProvider.getProxyIcon and is refreshed when the
     * connection state changes.
     */
    private var themeItem: ActionBarMenuItem? = null
    /**
     * Holds the sun RLottieDrawable that createActionBar sets as the back button, so the theme
     * delegate can apply it again.
     */
    private var backButtonDrawable: Drawable? = null
    private val iconProvider = DownloadIconProvider()
    /**
     * Stays null until onViewInflated runs, so every use goes through a null-safe call.
     */
    private var binding: FragmentLanmerexSettingBinding? = null

    /**
     * Shared list state. It is read by the holders and the divider decoration, and written by the
     * expand callback and the notification handler.
     */
    private val settingsViewModel = AccountListModel()

    /**
     * Last bottom system-bar inset. It is stored because the insets can arrive before the async
     * layout is bound, and onViewInflated then applies the stored value.
     */
    private var bottomInset = 0

    /**
     * Last connection state seen. The menu icon is refreshed only when this value changes.
     */
    private var connectionState = 0

    /**
     * Restricts the single registered delegate to Int items, since every row of the model is keyed
     * by an Int.
     */
    private class IntegerTypeMatcher : ItemViewDelegate.Matcher2 {
        override fun matches(o: Any): Boolean {
            return o is Int
        }
    }

    /**
     * Creates one delegate that splits Int rows into four view types. Three sub types are picked
     * by equality with model constants, and every other Int becomes an icon row. The model is then
     * told to notify this adapter.
     */
    private fun createAdapter(): MultiTypeAdapter {
        val adapter = MultiTypeAdapter(DefaultDomainContext())
        adapter.registerHolderFactory(object : ItemViewDelegate(IntegerTypeMatcher()) {
            // Each registerSubViewTypeSelection call returns the view type id that createHolder
            // below switches on.
            val secondaryTypeStatic: Int = registerSubViewTypeSelection { it == AccountListModel.typeZero }
            val primaryTypeStatic: Int = registerSubViewTypeSelection { it == AccountListModel.subtypeOne }
            val tertiaryTypeStatic: Int = registerSubViewTypeSelection { it == AccountListModel.typeTwo }

            override fun createHolder(
                parent: ViewGroup,
                viewType: Int,
            ): BaseViewHolder = when (viewType) {
                secondaryTypeStatic -> createUserHolder(parent)
                primaryTypeStatic -> createAccountHolder(parent)
                tertiaryTypeStatic -> createHeaderHolder(parent)
                else -> createIconHolder(parent)
            }

            private fun createHeaderHolder(parent: ViewGroup): BaseViewHolder {
                val holder = BaseView(parent.context)
                return HeaderHolder(holder, this@LanmerexSettingFragment)
            }

            private fun createAccountHolder(parent: ViewGroup): BaseViewHolder {
                val holder = AccountListView(parent.context).apply {
                    setBackgroundResource(R.color.windowBackgroundWhite)
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
                return AccountListHolder(holder, this@LanmerexSettingFragment)
            }

            private fun createUserHolder(parent: ViewGroup): BaseViewHolder {
                val holder = AccountStatusView(parent.context).apply {
                    // LayoutInflaterHelper.inflate receives the view itself, and only afterwards
                    // are RecyclerView layout params given for a full-width, content-high row.
                    LayoutInflaterHelper.inflate(LayoutInflater.from(parent.context), this)
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
                return UserHolder(holder, this@LanmerexSettingFragment)
            }

            private fun createIconHolder(parent: ViewGroup): BaseViewHolder {
                val holder = IconDescriptionItemView(parent.context).apply {
                    LayoutInflaterHelper.inflate2(LayoutInflater.from(parent.context), this)
                    setArrowRight(R.drawable.ic_setting_arrow_right)
                    setArrowRightColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(parent.context, R.color.windowBackgroundWhiteGrayIcon),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setPadding(AutoSizeEtx.dp(16f), AutoSizeEtx.dp(10f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(10f))
                    // This background is a fixed colour taken at creation time. IconHolder.refresh
                    // replaces it after a theme change.
                    background = ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite))
                }

                return IconHolder(holder, this@LanmerexSettingFragment)
            }
        })
        // Registering here ties model changes to this adapter, so the adapter must be created
        // before the model starts issuing updates.
        settingsViewModel.registerObserver(adapter)
        return adapter
    }

    private class HeaderHolder(
        private val headerView: BaseView,
        private val fragment: LanmerexSettingFragment,
    ) : BaseViewHolder(headerView) {

        override fun onBindData(data: Any?) {
            super.onBindData(data)
            // The header takes only the accounts-shown flag, not the bound item.
            headerView.setData(fragment.settingsViewModel.getAccountsShown())
        }
    }

    private class AccountListHolder(
        private val accountListView: AccountListView,
        private val fragment: LanmerexSettingFragment,
    ) : BaseViewHolder(accountListView) {

        override fun onBindData(data: Any?) {
            super.onBindData(data)
            // A full bind reloads the accounts and applies the expand state without animation. A
            // later update with payload 3 applies it with animation.
            accountListView.refreshAccounts()
            accountListView.setExpanded(fragment.settingsViewModel.getAccountsShown())
            accountListView.setOnAccountClickListener(AccountClickListener(fragment))
        }

        override fun onUpdate(data: Any, payload: Int) {
            super.onUpdate(data, payload)
            // Payload 3 is the only payload this holder reacts to. It re-reads the shared flag and
            // passes true as the second argument of setExpanded.
            if (payload == 3) {
                accountListView.setExpanded(fragment.settingsViewModel.getAccountsShown(), true)
            }
        }

        private class AccountClickListener(private val fragment: LanmerexSettingFragment) : AccountListView.AccountClickListener {
            override fun onAddAccountClick(view: View) {
                ClickEvents.logClick(SettingItem.ADD_ACCOUNT)
                // Scans account slots 9 down to 0, so index ends up as the highest slot whose
                // client is not activated. For example, if slots 0 to 2 are active, index is 9.
                // When every slot is active, no login screen opens.
                var allLoginCount = 0
                var index: Int? = null
                for (a in 9 downTo 0) {
                    if (!UserConfig.getInstance(a).isClientActivated) {
                        allLoginCount++
                        if (index == null) {
                            index = a
                        }
                    }
                }
                if (allLoginCount > 0 && index != null) {
                    fragment.presentFragment(LoginActivity(index))
                }
            }

            override fun onAccountSelected(view: View, account: Int) {
                // Switching happens only while a launch activity is registered. Otherwise the tap
                // does nothing.
                if (MainEntranceHelper.getILaunchActivity() != null) {
                    MainEntranceHelper.getILaunchActivity().switchToAccount(account, true)
                }
            }
        }
    }


    private class UserHolder(
        private val statusView: AccountStatusView,
        private val fragment: LanmerexSettingFragment,
    ) : BaseViewHolder(statusView) {

        override fun onBindData(data: Any?) {
            super.onBindData(data)
            // Looks up the user by the selected account id stored in the model, not by the id of
            // the bound item.
            statusView.setUser(fragment.messagesController.getUser(fragment.settingsViewModel.getSelectedAccountId()))
            statusView.setExpanded(fragment.settingsViewModel.getAccountsShown())
            statusView.onAccountClickListener = UserProfileCallback(fragment)
        }

        override fun onUpdate(data: Any, payload: Int) {
            super.onUpdate(data, payload)
            // Same payload rule as AccountListHolder, so both views animate together when the
            // shared flag changes.
            if (payload == 3) {
                statusView.setExpanded(fragment.settingsViewModel.getAccountsShown(), true)
            }
        }

        /**
         * Taps on the name, avatar and description all open the current account's own profile.
         * Toggling expansion writes the flag back into the model.
         */
        private class UserProfileCallback(private val fragment: LanmerexSettingFragment) : AccountStatusView.AccountClickListener {
            override fun getFragment(): BaseFragment {
                return fragment
            }

            override fun onNameClick(view: View, user: TLRPC.User?) {
                onAvatarClick(view, user)
            }

            override fun onAvatarClick(view: View, user: TLRPC.User?) {
                ClickEvents.logClick(SettingItem.AVATAR)
                val args = Bundle().apply {
                    // Uses the client user id of fragment.currentAccount, not the model's selected
                    // account id, and marks the profile as the user's own.
                    putLong("user_id", UserConfig.getInstance(fragment.currentAccount).clientUserId)
                    putBoolean("my_profile", true)
                }
                fragment.presentFragment(ProfileActivity(args, null))
            }

            override fun onDescriptionClick(view: View, user: TLRPC.User?) {
                onAvatarClick(view, user)
            }

            override fun onExpandChanged(view: View, isAccountsShown: Boolean) {
                // Only the model is updated here. The list views learn of the change through the
                // model's observer updates.
                fragment.settingsViewModel.setAccountsShown(isAccountsShown)
            }
        }
    }

    private class IconHolder(
        private val itemDescriptionView: IconDescriptionItemView,
        fragment: LanmerexSettingFragment,
    ) : BaseViewHolder(itemDescriptionView), Refreshable {

        init {
            // The listener is set once per holder and reads the bound data when the tap happens,
            // so a recycled holder dispatches the item it shows now. Data that is not an Int is
            // ignored.
            itemView.setOnClickListener { v ->
                val item = data as? Int
                if (item != null) {
                    fragment.handleSettingClick(item, v)
                }
            }
        }

        override fun onBindData(data: Any?) {
            super.onBindData(data)
            // Each known key maps to a title string and an icon. Any other value clears the row,
            // with null text and a 0 icon.
            when (data) {
                AccountListModel.subtypeThree -> itemDescriptionView.setItem(LocaleController.getString(R.string.SettingFavorites), null, R.drawable.ic_setting_collect2, true)
                AccountListModel.flagAccount -> itemDescriptionView.setItem(LocaleController.getString(R.string.SettingCache), null, R.drawable.ic_setting_cache, true)
                AccountListModel.flagSwitch -> itemDescriptionView.setItem(LocaleController.getString(R.string.Settings), null, R.drawable.ic_setting_general, true)
                AccountListModel.subtypeFour -> itemDescriptionView.setItem(LocaleController.getString(R.string.Support), null, R.drawable.ic_setting_support, true)
                AccountListModel.flagFour -> itemDescriptionView.setItem(LocaleController.getString("UsefulTools", R.string.UsefulTools), null, R.drawable.ic_useful_tool2, true)
                AccountListModel.downloadType -> itemDescriptionView.setItem(LocaleController.getString("Download", R.string.Download), null, R.drawable.ic_setting_save_files2, true)
                AccountListModel.playHistoryType -> itemDescriptionView.setItem(LocaleController.getString("play_history", R.string.play_history), null, R.drawable.ic_play, true)
                AccountListModel.likeType -> itemDescriptionView.setItem(LocaleController.getString("like_video", R.string.like_video), null, R.drawable.icon_video_like, true)
                AccountListModel.myDiskType -> itemDescriptionView.setItem(LocaleController.getString("disk_my", R.string.disk_my), null, R.drawable.save_to_my_disk, true)
                else -> itemDescriptionView.setItem(null, null, 0, true)
            }
        }

        /**
         * Called through RecyclerHolderVisitor in getThemeDescriptions to swap the background
         * fixed at creation for the current theme colour.
         */
        override fun refresh() {
            itemDescriptionView.background = ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite))
        }
    }

    /**
     * Adds top gaps before some rows and draws thin dividers inside groups. Its paint colour
     * follows the theme through applySkin.
     */
    private class DividerDecoration(context: Context, private val fragment: LanmerexSettingFragment) : RecyclerView.ItemDecoration(), DividerProvider {

        /**
         * The divider line is 0.25dp tall and starts 54dp from the left edge.
         */
        private val dividerHeight = AutoSizeEtx.dp(0.25f)
        private val dividerInset = AutoSizeEtx.dp(54f)
        private val dividerPaint: Paint = Paint()

        init {
            LayoutInflaterHelper.inflate2(LayoutInflater.from(context), this)
            // Sets the paint colour once at construction. Later theme changes call applySkin
            // again.
            applySkin()
        }

        override fun applySkin() {
            dividerPaint.color = Theme.getColor(Theme.key_divider)
        }

        /**
         * Gives a top gap only to Int rows. The type found by masking with indexMask being
         * typeZero or typeOne gets no gap. Otherwise an unmasked value equal to typeTwo gets 12dp,
         * a value for which hasAccount is true gets 8dp, and everything else gets 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val holder = parent.getChildViewHolder(view)
            // Despite its name, this flag means that a top offset has already been chosen. Every
            // path that leaves it false resets outRect to zero.
            var horizontalLine = false
            if (holder is BaseViewHolder) {
                val data = holder.data as? Int
                if (data != null) {
                    val type = data and AccountListModel.indexMask
                    when (type) {
                        AccountListModel.typeZero, AccountListModel.typeOne -> horizontalLine = false
                        else -> {
                            when (data) {
                                // Compares the full value, not the masked type, so only the exact
                                // typeTwo key gets the 12dp gap.
                                AccountListModel.typeTwo -> {
                                    outRect.set(0, AutoSizeEtx.dp(12f), 0, 0)
                                    horizontalLine = true
                                }
                            }
                            if (!horizontalLine) {
                                if (fragment.settingsViewModel.hasAccount(data)) {
                                    outRect.set(0, AutoSizeEtx.dp(8f), 0, 0)
                                    horizontalLine = true
                                }
                            }
                            if (!horizontalLine) {
                                outRect.set(0, 0, 0, 0)
                            }
                        }
                    }
                }
            }
            // Covers holders that are not BaseViewHolder, non-Int data and the typeZero/typeOne
            // case, so stale offsets from a reused Rect never remain.
            if (!horizontalLine) {
                outRect.set(0, 0, 0, 0)
            }
        }

        // Draws a divider under every row that is not the last one of its group.
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (child in parent.children) {
                // Maps each visible child back to its model entry by adapter position, since the
                // drawing pass has no access to holder data here.
                val position = parent.getChildAdapterPosition(child)
                val data = fragment.settingsViewModel.getNodeAt(position)
                if (data is Int) {
                    // The value from typeOf on the masked index is used as the group size, and
                    // extractSlot as the row's place in the group. For a group size of 3, slots 0
                    // and 1 get a divider and slot 2 does not.
                    val groupSize = AccountListModel.typeOf(AccountListModel.maskIndex(data))
                    if (AccountListModel.extractSlot(data) != groupSize - 1) {
                        // A shared temporary Rect, filled and drawn at once, so no Rect is
                        // allocated per child on each frame.
                        val dividerRect = AndroidUtilities.rectTmp2
                        dividerRect.set(
                            dividerInset,
                            child.bottom - dividerHeight,
                            dividerInset + parent.width,
                            child.bottom
                        )
                        c.drawRect(dividerRect, dividerPaint)
                    }
                }
            }
        }
    }

    /**
     * Gives the title's left padding. It is wider when a back button is visible, and each case
     * varies by glass mode and tablet. For example, a visible back button on a phone without glass
     * mode gives 54dp, and a hidden one gives 18dp.
     */
    private fun getTitleLeftPadding(actionBar: ActionBar, fragment: LanmerexSettingFragment): Int {
        val backButton = actionBar.backButton
        return if (backButton == null || backButton.visibility == View.GONE) {
            // Glass mode is read from the fragment's own action bar, not from the actionBar
            // parameter.
            if (fragment.actionBar.isGlassMode) {
                24.dp
            } else if (AndroidUtilities.isTablet()) {
                26.dp
            } else {
                18.dp
            }
        } else {
            if (fragment.actionBar.isGlassMode) {
                76.dp
            } else if (AndroidUtilities.isTablet()) {
                58.dp
            } else {
                54.dp
            }
        }
    }

    private fun createDecoration(context: Context): RecyclerView.ItemDecoration {
        return DividerDecoration(context, this)
    }

    /**
     * Puts the sun animation on the frame that matches the current theme: frame 35 ending at 36
     * for a dark theme, and frame 0 ending at 0 for a light one. No playback is started here.
     */
    private fun setupThemeAnimation(rLottieDrawable: RLottieDrawable) {
        rLottieDrawable.run {
            setPlayInDirectionOfCustomEndFrame(true)
            if (Theme.getActiveTheme().isDark) {
                setCurrentFrame(35)
                setCustomEndFrame(36)
            } else {
                setCurrentFrame(0)
                setCustomEndFrame(0)
            }
        }
    }

    /**
     * The parameter is the item key bound to the tapped row, not an adapter position. Keys with no
     * branch here do nothing.
     */
    private fun handleSettingClick(position: Int, view: View) {
        when (position) {
            AccountListModel.subtypeThree -> {
                val args = Bundle()
                // Opens a chat whose user id is the client user of UserConfig.selectedAccount.
                args.putLong("user_id", UserConfig.getInstance(UserConfig.selectedAccount).clientUserId)
                presentFragment(ChatActivity(args))
            }

            AccountListModel.flagAccount -> {
                presentFragment(CacheControlActivity())
            }

            AccountListModel.flagSwitch -> {
                presentFragment(SettingsActivity())
            }

            AccountListModel.subtypeFour -> {
                // Opens the configured value as a URL when it is non-empty. A null or empty value
                // shows an error bulletin instead.
                val submitUsername = AppConfig.instance.submitUsername2
                if (!submitUsername.isNullOrEmpty()) {
                    Browser.openUrl(view.context, submitUsername)
                } else {
                    BulletinFactory.of(this).createErrorBulletin(LocaleController.getString(R.string.UnknownError)).show()
                }
            }

            AccountListModel.flagFour -> {
                presentFragment(UsefulToolsFragment())
            }

            AccountListModel.downloadType -> {
                presentFragment(DownloadActivity())
            }

            AccountListModel.playHistoryType -> {
                ClickEvents.logClick(SettingItem.PLAY_HISTORY)
                presentFragment(com.lanmerex.recentplay.RecentPlayFragment())
            }

            AccountListModel.likeType -> {
                ClickEvents.logClick(SettingItem.LIKE)
                presentFragment(com.lanmerex.explore.VideoLikeFragment())
            }

            AccountListModel.myDiskType -> {
                ClickEvents.logClick(SettingItem.MY_DISK)
                presentFragment(com.lanmerex.mydisk.pager.FolderActivity(Bundle().apply { putString(com.lanmerex.mydisk.pager.FolderActivity.getFolderIdKey(), "") }))
            }
        }
    }

    private fun applyBackDrawableColor(actionBar: ActionBar?) {
        actionBar?.setBackDrawableColor(Theme.getColor(Theme.key_telegram_color_dialogsLogo), false)
    }

    private fun refreshMenuIcon() {
        themeItem?.setIcon(iconProvider.getProxyIcon())
    }

    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom system-bar inset is used, and it becomes the list's bottom padding so
        // the last rows can scroll clear of the navigation bar.
        bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        binding?.apply {
            this.settingContent.setPadding(0, 0, 0, bottomInset)
        }

        // Returning CONSUMED stops the insets from reaching child views, so this padding is the
        // only inset handling below this view.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Callback from BooleanCallback. A page-shown event is logged only when the value is true.
     */
    override fun onStateChanged(value: Boolean) {
        if (value) {
            ClickEvents.onPageShown()
        }
    }

    override fun createActionBar(context: Context): ActionBar {
        return ActionBar(context, resourceProvider).apply {
            // The padding is computed lazily through a provider, so it follows later changes to
            // back button visibility.
            setTitleLeftProvider { getTitleLeftPadding(this, this@LanmerexSettingFragment) }
            setItemsBackgroundColor(this@LanmerexSettingFragment.getThemedColor(Theme.key_actionBarDefaultSelector), false)
            setItemsColor(Theme.getColor(Theme.key_telegram_color_dialogsLogo), false)
            setTitleColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader))
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

            // The sun animation is 28dp square, and its start frame is set by setupThemeAnimation
            // to match the current theme.
            val rLottieDrawable = RLottieDrawable(
                R.raw.sun_outline, "2131755352", AutoSizeEtx.dp(28f), AutoSizeEtx.dp(28f), true, null
            ).apply {
                setupThemeAnimation(this)
            }

            setAllowOverlayTitle(true)

            val menu = createMenu()
            val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)

            // Both menu items are 26dp wide with a 16dp right margin. Id 1 is the proxy item and
            // id 0 is the QR item, and these ids are the ones matched in onItemClick below.
            themeItem = menu.addItemWithWidthAndMargin(1, iconProvider.getProxyIcon(), AutoSizeEtx.dp(26f), margin)
            refreshMenuIcon()
            backButtonDrawable = rLottieDrawable
            qrItem = menu.addItemWithWidthAndMargin(0, iconProvider.getQrCodeIcon(context), AutoSizeEtx.dp(26f), margin)

            setUseContainerForTitles()
            setCastShadows(false)
            setIndependentBackColor(true)
            applyBackDrawableColor(this)
            // The sun animation is used as the back button drawable, so taps on it arrive as item
            // id -1.
            setBackButtonDrawable(backButtonDrawable)
            setAddToContainer(false)
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(which: Int) {
                    when (which) {
                        -1 -> {
                            if (Theme.getActiveTheme().isDark) {
                                rLottieDrawable.setCustomEndFrame(0)
                            } else {
                                rLottieDrawable.setCustomEndFrame(36)
                            }
                            if (!rLottieDrawable.restart()) {
                                rLottieDrawable.start()
                            }
                            ThemeSwitcher.toggle()
                            Theme.turnOffAutoNight(this@LanmerexSettingFragment)
                        }

                        0 -> {
                            presentFragment(QrActivity(Bundle().apply {
                                // Passes the model's selected account id as user_id, the same
                                // value that UserHolder uses to look up the shown user.
                                putLong("user_id", settingsViewModel.getSelectedAccountId())
                            }))
                        }

                        1 -> {
                            presentFragment(ProxyListActivity())
                        }
                    }
                }

                override fun onLongClick(type: Int) {
                    // A long press on the sun opens the night theme settings. Long presses on the
                    // other items are ignored.
                    if (type == -1) {
                        presentFragment(ThemeActivity(ThemeActivity.THEME_TYPE_NIGHT))
                    }
                }
            })
        }
    }

    override fun createView(context: Context): View {
        // Inside a parent fragment the title uses the dialogs logo colour. The theme delegate
        // makes the same choice, so the two stay consistent.
        if (parentFragment != null) {
            actionBar.setTitleColor(getThemedColor(Theme.key_telegram_color_dialogsLogo))
        }

        // The insets listener goes on the root view returned by the base class. It can fire before
        // onViewInflated, which is why the inset is kept in bottomInset.
        return super.createView(context).also { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                return@setOnApplyWindowInsetsListener onApplyWindowInsets(v, insets)
            }
        }
    }

    override fun didReceivedNotification(mask: Int, account: Int, vararg args: Any?) {
        when (mask) {
            NotificationCenter.appConfigUpdate -> {
                // args[0] is read as an Int bit set, and banners reload only when bit 2 is set.
                // For example, 6 and 2 gives 2, so the banners reload, while 4 and 2 gives 0, so
                // nothing happens.
                if (((args[0] as Int) and 2) == 2) {
                    settingsViewModel.reloadBanners()
                }
            }

            NotificationCenter.mainUserInfoChanged -> {
                // Changes to the main user's info clear the model's nodes, so the rows are built
                // again from fresh data.
                settingsViewModel.clearNodes()
            }

            NotificationCenter.didUpdateConnectionState -> {
                val state = AccountInstance.getInstance(account).connectionsManager.connectionState
                // Redraws the proxy icon only on a real state change. Repeated notifications with
                // the same state are skipped.
                if (connectionState != state) {
                    connectionState = state
                    refreshMenuIcon()
                }
            }
        }
    }

    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val result: ArrayList<ThemeDescription> = ArrayList()

        // One delegate re-applies every colour set in createActionBar and onViewInflated, reloads
        // both menu icons, and asks each Refreshable holder, such as IconHolder, to repaint
        // itself.
        val themeDelegate = ThemeDescription.ThemeDescriptionDelegate {
            actionBar?.let { bar ->
                bar.setTitleColor(
                    Theme.getColor(
                        if (parentFragment != null) Theme.key_telegram_color_dialogsLogo
                        else Theme.key_windowBackgroundWhiteBlueHeader
                    )
                )
                bar.setItemsBackgroundColor(getThemedColor(Theme.key_actionBarDefaultSelector), false)
                bar.setItemsColor(Theme.getColor(Theme.key_telegram_color_dialogsLogo), false)
                bar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                applyBackDrawableColor(bar)
                bar.setBackButtonDrawable(backButtonDrawable)
            }
            qrItem?.let { item ->
                item.setIcon(iconProvider.getQrCodeIcon(item.context))
            }
            themeItem?.setIcon(iconProvider.getProxyIcon())
            binding?.let { target ->
                target.settingContent.invalidate()
                target.root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray))
                RecyclerHolderVisitor.visitHolders(target.settingContent) { holder ->
                    if (holder is Refreshable) {
                        holder.refresh()
                    }
                }
            }
        }
        // A description with no view and no key exists only to carry the delegate, so the delegate
        // runs whenever the theme is applied.
        result.add(ThemeDescription(null, 0, null, null, null, themeDelegate, 0))

        // The AccountListView adds its own descriptions only if its row is in the model and its
        // holder is attached at this moment. Otherwise findViewHolderForAdapterPosition returns
        // null and the row is skipped.
        val index = settingsViewModel.indexOfAccount(AccountListModel.subtypeOne)

        if (index != -1) {
            val holder = binding?.settingContent?.findViewHolderForAdapterPosition(index)

            if (holder != null) {
                val itemView = holder.itemView
                if (itemView is AccountListView) {
                    itemView.collectThemeDescriptions(result)
                }
            }
        }

        return result
    }

    override fun isLightStatusBar(): Boolean {
        val color = Theme.getColor(Theme.key_windowBackgroundWhite)
        // A luminance above 0.7 asks for dark status bar icons. White, with a luminance of 1.0,
        // returns true, and a dark background, for example around 0.1, returns false.
        return ColorUtils.calculateLuminance(color) > 0.7f
    }

    override fun onFragmentCreate(): Boolean {
        arguments?.apply {
            // The selected account id comes from the user_id argument and falls back to 0 when the
            // key is absent.
            settingsViewModel.setSelectedAccountId(getLong("user_id", 0L))
        }
        settingsViewModel.reloadBanners()

        // The three observers are registered on three different centers: global, currentAccount's,
        // and the fragment's own. onFragmentDestroy must remove each one from the same center it
        // was added to.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.appConfigUpdate)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.mainUserInfoChanged)
        notificationCenter.addObserver(this, NotificationCenter.didUpdateConnectionState)

        // Seeds the state so the first connection notification triggers a refresh only if the
        // state has really changed.
        connectionState = connectionsManager.connectionState

        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.appConfigUpdate)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.mainUserInfoChanged)
        notificationCenter.removeObserver(this, NotificationCenter.didUpdateConnectionState)
    }

    override fun onViewInflated(view: View) {
        // Runs once the async layout is ready. Until then binding is null and no list exists.
        binding = FragmentLanmerexSettingBinding.bind(view).also { target ->
            target.root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray))
            // Applies any inset that arrived before inflation, as stored by onApplyWindowInsets.
            target.settingContent.setPadding(0, 0, 0, bottomInset)

            target.settingRefresh.setEnableClipFooterWhenFixedBehind(false)
            target.settingRefresh.setEnableAutoLoadMore(true)
            target.settingRefresh.setEnableLoadMore(true)

            target.settingContent.also { content ->
                content.overScrollMode = View.OVER_SCROLL_NEVER
                content.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Setting the adapter here registers it with the model through createAdapter, so
                // model updates reach the list only after this point.
                content.adapter = createAdapter()
                createDecoration(content.context).also(content::addItemDecoration)
            }

            target.root.also { root: LinearLayout ->
                actionBar?.apply {
                    (parent as? ViewGroup)?.removeView(actionBar)
                    root.addView(
                        actionBar,
                        0,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }
    }

    override fun needPresentFragmentToParent(): Boolean {
        return true
    }
}
