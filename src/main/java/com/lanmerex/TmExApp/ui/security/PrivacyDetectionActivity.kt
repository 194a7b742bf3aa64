/*
 * Runs a privacy check for the current account. It builds one row per privacy setting from the
 * cached rules, scores the account down from 100 by the weight of each unsafe row, and can tighten
 * the selected unsafe rows on the server. The fragment and PrivacyItemAdapter share one ArrayList,
 * so in-place changes made by either side are seen by the other. The flow is timed: startScoring
 * posts one finishItem per row, each row's bind animation subtracts its weight from the shown
 * score, and onScoringFinished sorts the rows, switches the adapter to its loaded layout and shows
 * either the fix bar or the result. A fix marks each selected row safe and sends its requests;
 * each reply re-sorts the rows and animates the score to its new value.
 */
package com.lanmerex.TmExApp.ui.security

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.navigation.ViewScopeHelper
import app.privacy.ItemPrivacyDetectionModel
import app.util2.ResultCallback2
import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.TmExApp.ui.view.DrawableTopTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ActivityPrivacyDetectionBinding
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_account
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.PrivacySettingsActivity
import prefs.PreferenceStore

/**
 * Keeps the computed score and the displayed score separately. The adapter reports row animations
 * and checkbox changes back through the two listeners that startScoring installs.
 */
class PrivacyDetectionActivity(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    private lateinit var binding: ActivityPrivacyDetectionBinding
    /**
     * The adapter receives this same list object, and adapter callbacks assign the adapter's list
     * back here, so both sides keep pointing at one list.
     */
    private var items: ArrayList<ItemPrivacyDetectionModel> = ArrayList<ItemPrivacyDetectionModel>()
    private lateinit var adapter: PrivacyItemAdapter
    /**
     * Always 100 minus the scoreValue of every row not marked safe, as recomputed by resetScore.
     * The six weights set in addRuleItems add up to 100, so the score runs from 0 to 100.
     */
    private var score: Int = 100
    /**
     * The number shown while rows are being checked. It starts at 100 and drops by an unsafe row's
     * weight when that row's icon animation ends, separately from score.
     */
    private var displayedScore: Int = 100

    /**
     * Builds a transparent, shadowless bar that is not added to the container.
     */
    override fun createActionBar(context: Context): ActionBar? {
        val firstActionBar = ActionBar(context, this.getResourceProvider())
        firstActionBar.setItemsBackgroundColor(this.getThemedColor(Theme.key_actionBarDefaultSelector), false)
        firstActionBar.setItemsBackgroundColor(this.getThemedColor(Theme.key_actionBarActionModeDefaultSelector), true)
        firstActionBar.setAllowOverlayTitle(true)

        // This is the fragment's current actionBar property, not the new bar; if one is set, its
        // titles are made invisible.
        val actionBar = actionBar
        if (actionBar != null) {
            actionBar.titlesContainer?.setAlpha(0.0f)
        }
        firstActionBar.setCastShadows(false)
        firstActionBar.setBackgroundColor(0)
        firstActionBar.setAddToContainer(false)
        return firstActionBar
    }

    /**
     * Sets the fixed texts and builds the rows through initData before fragmentView is assigned.
     */
    override fun createView(context: Context): View? {


        binding = ActivityPrivacyDetectionBinding.inflate(LayoutInflater.from(context))
        binding.privacyBg.setBackgroundColor(getThemedColor(Theme.key_chat_messagePanelBackground))

        binding.title.text = LocaleController.getString("LanmerexSettingPrivacyDetection", R.string.LanmerexSettingPrivacyDetection)
        binding.fixText.text = LocaleController.getString("PrivacyDetectionFix", R.string.PrivacyDetectionFix)
        binding.returnText.text = LocaleController.getString("Back", R.string.Back)
        // initData only posts the timed scoring steps, so none of them runs before this method
        // returns.
        initData()

        binding.ivBack.setOnClickListener {
            finishFragment()
        }

        this.fragmentView = binding.root

        // Writes detection_show as false each time the view is created.
        val edit = PreferenceStore.MultiSelectState.getPreferences().edit()
        edit.putBoolean("detection_show", false)
        edit.apply()
        return this.fragmentView
    }

    /**
     * Asks the controllers to load privacy settings and blocked peers, then registers for two
     * notifications. onFragmentDestroy removes the same two observers, so the two lists must be
     * changed together.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        contactsController.loadPrivacySettings()
        messagesController.getBlockedPeers(true)
        notificationCenter.addObserver(this, NotificationCenter.privacyRulesUpdated)
        notificationCenter.addObserver(this, NotificationCenter.didSetOrRemoveTwoStepPassword)
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.privacyRulesUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.didSetOrRemoveTwoStepPassword)
    }

    /**
     * addRuleItems(-1, false) upserts all six rows from the cached rules. The adapter and the
     * scoring run start only when at least one row exists; the fix and return buttons are wired in
     * every case.
     */
    private fun initData() {
        addRuleItems(-1, false)

        if (items.size > 0) {
            binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
            adapter = PrivacyItemAdapter(items)
            binding.recyclerView.setAdapter(adapter)
            startScoring()
        }

        binding.llFix.setOnClickListener {
            applyFixes()
        }
        binding.llReturn.setOnClickListener {
            finishFragment()
        }
    }

    /**
     * Keeps one row per title and itemType pair. The phone and find-me rows share itemType 6 and
     * are told apart by title.
     */
    private fun upsertItem(
        isSafe: Boolean,
        titleRes: Int,
        scoreValue: Int,
        isDetected: Boolean,
        itemType: Int,
        detectionType: Int
    ) {
        val title = LocaleController.getString(titleRes)
        val index = items.indexOfFirst { it.title == title && it.itemType == itemType }
        if (index >= 0) {
            val old = items[index]
            // An existing row whose four values all match is left as it is, same object included.
            if (old.isSafe == isSafe &&
                old.scoreValue == scoreValue &&
                old.isDetected == isDetected &&
                old.detectionType == detectionType
            ) {
                return
            }
            // A changed row is replaced by a new object at the same index, so fields not passed
            // here, such as isChecked, are not carried over from the old row.
            items[index] = ItemPrivacyDetectionModel(
                title = title,
                isSafe = isSafe,
                scoreValue = scoreValue,
                isDetected = isDetected,
                itemType = itemType,
                detectionType = detectionType
            )
            return
        }
        // A row not found by title and itemType is appended at the end.
        items.add(
            ItemPrivacyDetectionModel(
                title = title,
                isSafe = isSafe,
                scoreValue = scoreValue,
                isDetected = isDetected,
                itemType = itemType,
                detectionType = detectionType
            )
        )
    }

    /**
     * Ignores isDetected, so every call between finishItem steps gives the same value. Example:
     * with last seen (10) and forwards (20) unsafe, score = 100 - 10 - 20 = 70.
     */
    private fun resetScore() {
        score = 100

        items.forEach {
            if (!it.isSafe) {
                score -= it.scoreValue
            }
        }
    }

    /**
     * With type -1 every row is rebuilt; any other value rebuilds only the rows of that itemType,
     * as after a fix reply. isSelected is stored as isDetected, but the invites row always passes
     * false. Weights are 20 for phone, find-me, forwards and invites, and 10 for last seen and
     * calls.
     */
    private fun addRuleItems(type: Int, isSelected: Boolean) {
        if (type == -1 || type == 6) {
            // The phone row is safe only when formatRulesType returns 1. The find-me row also
            // needs getPrivacyRuleType to return 1.
            val phoneDetectionType = PrivacySettingsActivity.formatRulesType(accountInstance, 6)
            val phonePrivacyRuleType = getPrivacyRuleType()
            val phoneNumberSafe = phoneDetectionType == 1
            val findMeSafe = phoneDetectionType == 1 && phonePrivacyRuleType == 1

            upsertItem(
                phoneNumberSafe,
                R.string.PrivacyDetectionPhoneNumber,
                20,
                isSelected,
                6,
                phoneDetectionType
            )
            // find-me stores detectionType 2 when safe and 0 otherwise; bindSubtitle reads this to
            // choose the contacts or the everybody text.
            upsertItem(
                findMeSafe,
                R.string.PrivacyDetectionFindMe,
                20,
                isSelected,
                6,
                if (findMeSafe) 2 else 0
            )
        }

        // Last seen and calls accept 1 or 2 as safe; forwards and invites accept only 1.
        if (type == -1 || type == 0) {
            val detectionType = PrivacySettingsActivity.formatRulesType(accountInstance, 0)
            val safe = detectionType == 2 || detectionType == 1
            upsertItem(
                safe,
                R.string.PrivacyDetectionLastSeen,
                10,
                isSelected,
                0,
                detectionType
            )
        }

        if (type == -1 || type == 5) {
            val detectionType = PrivacySettingsActivity.formatRulesType(accountInstance, 5)
            upsertItem(
                detectionType == 1,
                R.string.PrivacyDetectionForwardedMessages,
                20,
                isSelected,
                5,
                detectionType
            )
        }

        if (type == -1 || type == 2) {
            val detectionType = PrivacySettingsActivity.formatRulesType(accountInstance, 2)
            val safe = detectionType == 2 || detectionType == 1
            upsertItem(
                safe,
                R.string.PrivacyDetectionCalls,
                10,
                isSelected,
                2,
                detectionType
            )
        }

        if (type == -1 || type == 1) {
            val detectionType = PrivacySettingsActivity.formatRulesType(accountInstance, 1)
            upsertItem(
                detectionType == 1,
                R.string.PrivacyDetectionInvites,
                20,
                false,
                1,
                detectionType
            )
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {

    }

    /**
     * Reads the cached rules stored under key 7. applyCurrentPrivacySettings stores the
     * added-by-phone reply under that key. The first allow-all, disallow-all or allow-contacts
     * rule decides the result (0, 2 or 1). Other rule kinds are skipped. A null or empty list, or
     * no matching rule, gives -1. Only 1 lets the find-me row count as safe.
     */
    private fun getPrivacyRuleType(): Int {
        var type = -1
        val privacyRules = ContactsController.getInstance(currentAccount).getPrivacyRules(7)
        if (privacyRules != null && privacyRules.size > 0) {
            // The loop breaks at the first recognised rule, so the order of rules in the cache
            // decides the result when several are present.
            for (rule in privacyRules) {
                if (rule is TLRPC.TL_privacyValueAllowAll) {
                    type = 0
                    break
                }
                if (rule is TLRPC.TL_privacyValueDisallowAll) {
                    type = 2
                    break
                }

                if (rule is TLRPC.TL_privacyValueAllowContacts) {
                    type = 1
                    break
                }
            }
        }
        return type
    }

    /**
     * Sends the stricter rule for one row's key and updates the local caches from the server
     * reply. callback.success runs once for that row's main request. On error the row is rebuilt
     * from the cached rules, so it stays unsafe.
     */
    private fun applyCurrentPrivacySettings(item: ItemPrivacyDetectionModel, callback: ResultCallback2<Boolean>) {
        // Maps itemType to a key and one stricter rule: 6 gives phone number with disallow-all, 5
        // forwards with disallow-all, 2 calls with allow-contacts, 1 chat invites with
        // disallow-all, 0 last seen with allow-contacts. Any exception is logged, and callback is
        // then not called.
        try {
            val req = TL_account.setPrivacy()
            // Both itemType 6 rows take this branch, so fixing phone and find-me together sends
            // the added-by-phone request twice.
            if (item.itemType == 6) {
                req.key = TLRPC.TL_inputPrivacyKeyPhoneNumber()
                // 同时把“通过手机号找到我”设置为仅联系人
                val addedByPhoneReq = TL_account.setPrivacy()
                addedByPhoneReq.key = TLRPC.TL_inputPrivacyKeyAddedByPhone()
                addedByPhoneReq.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
                // This extra request's reply only refreshes the key-7 cache that
                // getPrivacyRuleType reads; it never calls callback.
                ConnectionsManager.getInstance(currentAccount).sendRequest(addedByPhoneReq, RequestDelegate { response, error ->
                    AndroidUtilities.runOnUIThread {
                        if (error == null) {
                            val rules = response as TL_account.privacyRules
                            ContactsController.getInstance(currentAccount).setPrivacyRules(rules.rules, 7)
                        }
                    }
                }, 2)
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (item.itemType == 5) {
                req.key = TLRPC.TL_inputPrivacyKeyForwards()
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (item.itemType == 2) {
                req.key = TLRPC.TL_inputPrivacyKeyPhoneCall()
                req.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
            } else if (item.itemType == 1) {
                req.key = TLRPC.TL_inputPrivacyKeyChatInvite()
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (item.itemType == 0) {
                req.key = TLRPC.TL_inputPrivacyKeyStatusTimestamp()
                req.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
            }
            // The reply is handled on the UI thread. On success, its users, chats and rules are
            // cached, with the rules under item.itemType.
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, RequestDelegate { response, error ->
                AndroidUtilities.runOnUIThread {
                    if (error == null) {
                        val rules = response as TL_account.privacyRules
                        MessagesController.getInstance(currentAccount).putUsers(rules.users, false)
                        MessagesController.getInstance(currentAccount).putChats(rules.chats, false)
                        ContactsController.getInstance(currentAccount).setPrivacyRules(rules.rules, item.itemType)
                    }
                    // Runs after success and failure alike. upsertItem compares against the row as
                    // configureItem left it: if the cached rule now yields the safe values, the
                    // row object is kept; otherwise it is replaced at the same index with the
                    // values the cache gives.
                    addRuleItems(item.itemType, true)
                    callback.success(true)
                }
            }, 2)
            // Last seen also sends a global-settings request. It copies four fields from the
            // cached global settings and turns hide_read_marks on, so the other global options are
            // sent back unchanged.
            if (item.itemType == 0) {
                // 隐藏已读时间
                val settingsReq = TL_account.setGlobalPrivacySettings()
                settingsReq.settings = TLRPC.TL_globalPrivacySettings()
                val globalPrivacySettings = contactsController.globalPrivacySettings
                val settings = settingsReq.settings
                settings.archive_and_mute_new_noncontact_peers = globalPrivacySettings.archive_and_mute_new_noncontact_peers
                settings.keep_archived_folders = globalPrivacySettings.keep_archived_folders
                settings.keep_archived_unmuted = globalPrivacySettings.keep_archived_unmuted
                settings.new_noncontact_peers_require_premium = globalPrivacySettings.new_noncontact_peers_require_premium
                settings.hide_read_marks = true
                // On the UI thread, the cached hide_read_marks is set from the request, whether or
                // not the call returned an error.
                connectionsManager.sendRequest(settingsReq, RequestDelegate { _, _ ->
                    AndroidUtilities.runOnUIThread {
                        globalPrivacySettings.hide_read_marks = settingsReq.settings.hide_read_marks
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(with(AppUtils) { this@PrivacyDetectionActivity.getClassSimpleName() }, "applyCurrentPrivacySettings:" + e.message)
        }
    }

    /**
     * Animates the score text from finishScore to the current score over 1.5 s, plays the repair
     * animation once, and swaps the fix button for the return button. When nothing was unsafe,
     * onScoringFinished passes 100, which animates from 100 to 100.
     */
    private fun showResult(finishScore: Int) {

        if (context != null) {
            binding.tvScore.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        animateScore(binding.tvScore, finishScore, score, 1500)

        // repeatCount 0 plays the repair animation a single time.
        binding.loadingLottie.setAnimation("lottie/privacy_detect_click_repair.json")
        binding.loadingLottie.repeatCount = 0
        binding.loadingLottie.playAnimation()

        binding.flButton.visibility = View.VISIBLE
        binding.llFix.visibility = View.GONE
        binding.llReturn.visibility = View.VISIBLE
        binding.flButton.setBackgroundColor(Color.TRANSPARENT)

    }

    /**
     * Marks a row as fixed before its request is sent. isSafe becomes true, and detectionType
     * takes a value that addRuleItems counts as safe: 2, shown as the contacts text, for last
     * seen, calls and find-me, and 1 for the other rows.
     */
    private fun configureItem(item: ItemPrivacyDetectionModel) {
        item.isSafe = true

        // The find-me row is recognised by its localized title because it shares itemType 6 with
        // the phone row.
        val isFindMe = LocaleController.getString(R.string.PrivacyDetectionFindMe) == item.title

        if (0 == item.itemType || 2 == item.itemType ||
            (6 == item.itemType && isFindMe)) {
            item.detectionType = 2
        } else {
            item.detectionType = 1
        }
    }

    /**
     * Schedules the check. With six rows and a 2000 ms step, finishItem runs at 0, 2000, …, 10000
     * ms and onScoringFinished at 12000 ms. The listeners are installed after these posts but
     * still before any posted task runs, because postDelayed never runs its task inline.
     */
    private fun startScoring() {
        binding.tvScore.text = "100"

        if (context != null) {
            binding.tvScore.setTextColor(ContextCompat.getColor(context, R.color.start_check))
        }

        binding.loadingLottie.setAnimation("lottie/privacy_detection.json")
        binding.loadingLottie.playAnimation()

        var delay = 0L
        items.forEachIndexed { index, item ->
            binding.recyclerView.postDelayed({
                finishItem(index)
            }, delay)
            // The delay grows after each post, so the first row starts at once and each later row
            // waits one more step.
            delay += adapter.getAnimationDelay(index)
        }

        binding.recyclerView.postDelayed({
            onScoringFinished()
        }, delay)

        // Each unsafe row's icon animation reports its weight here. The text animates over 500 ms
        // from displayedScore, for example 100 to 80 for a 20-point row, and displayedScore is
        // then lowered to match.
        adapter.setScoreChangedListener(object : PrivacyItemAdapter.ScoreChangedListener {
            override fun onScoreChanged(scoreToSubtract: Int) {

                // 动画展示分数变化
                animateScore(binding.tvScore, displayedScore, displayedScore - scoreToSubtract, 500)

                displayedScore -= scoreToSubtract
            }
        })

        // Called when the user toggles a row's checkbox after loading. The gain shown is the sum
        // of weights of detected, unsafe, checked rows.
        adapter.setItemsChangedListener(object : PrivacyItemAdapter.ItemsChangedListener {
            override fun onItemsChanged(
                allChecked: Boolean,
                newItems: ArrayList<ItemPrivacyDetectionModel>
            ) {
                items = newItems
                // This local score shadows the field, so the computed score is left unchanged.
                var score = 0
                items.forEach {
                    if (it.isDetected && !it.isSafe && it.isChecked) {
                        score += it.scoreValue
                    }
                }

                // Example: with forwards (20) and calls (10) checked, the bar shows +30 at full
                // alpha. With nothing checked, it dims to 0.2 and hides the gain.
                if (score != 0) {
                    binding.llFix.alpha = 1f
                    binding.tvFixScore.visibility = View.VISIBLE
                    binding.tvFixScore.text = "+$score"
                } else {
                    binding.llFix.alpha = 0.2f
                    binding.tvFixScore.visibility = View.GONE
                }

            }

        })
    }

    /**
     * Rebinds the row as detected, which starts its checking animation, then recomputes score.
     */
    private fun finishItem(index: Int) {
        adapter.markDetected(index)
        resetScore()
    }

    // 动画展示文本值的变化
    private fun animateScore(textView: TextView, startValue: Int, endValue: Int, duration: Long) {
        // Each frame writes the current integer, so the text ends exactly on endValue.
        val scoreAnimator = ValueAnimator.ofInt(startValue, endValue).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                textView.text = value.toString()
            }
        }
        scoreAnimator.start()
    }

    /**
     * Picks the rows that are detected, unsafe and checked, and keeps their indexes. If none are
     * selected, it reports onError and changes nothing else.
     */
    private fun collectFixableItems(callback: ResultCallback2<Boolean>) {

        // 拿选中的条目 & 对应索引
        val items2Fix = arrayListOf<ItemPrivacyDetectionModel>()
        val selectedIndexes = arrayListOf<Int>()
        var selectedCount = 0

        items.forEachIndexed { index, item ->
            if (item.isDetected && !item.isSafe && item.isChecked) {
                items2Fix.add(item)
                selectedIndexes.add(index)
                selectedCount++
            }
        }

        if (selectedCount == 0) {
            callback.onError("")
            return
        }

        // Hides the fix bar and replays the detection animation while the requests run.
        binding.llFix.visibility = View.GONE
        binding.flButton.setBackgroundColor(Color.TRANSPARENT)
        binding.loadingLottie.setAnimation("lottie/privacy_detection.json")
        binding.loadingLottie.playAnimation()

        // The coroutine runs on the main thread in the root view's scope. The loop never suspends,
        // so every selected row is marked safe before any request reply is handled on the UI
        // thread.
        with(ViewScopeHelper) { binding.root.getViewScope() }.launch(Dispatchers.Main) {
            for (index in selectedIndexes) {
                val item = items[index]
                configureItem(item)
                applyCurrentPrivacySettings(item, callback)
            }
        }
    }

    /**
     * The empty onError means that pressing fix with nothing selected has no visible effect.
     */
    private fun applyFixes() {
        collectFixableItems(object : ResultCallback2<Boolean> {
            override fun onError(msg: String?) {

            }

            // Runs once for each row request, so with several rows fixed the result
            // view is rebuilt several times.
            override fun success(data: Boolean?) {
                // Each reply stops the loading animation.
                binding.loadingLottie.cancelAnimation()
                binding.loadingLottie.clearAnimation()

                // Re-sorts the rows with checkedAll true, so rows show final icons instead of
                // checkboxes.
                adapter.setItems(true, items)
                // The animation starts from the score before this recomputation. Example: at 70
                // with both unsafe rows marked safe, the first reply animates 70 to 100, unless a
                // reply rebuilt a row as unsafe, and later replies start from the new value.
                val previousScore = score
                resetScore()
                showResult(previousScore)
            }

        })
    }

    /**
     * Runs after the last row's step. sortItems marks every row detected and checked, moves unsafe
     * rows first and switches the adapter to its loaded layout. Its callback runs synchronously
     * and assigns the adapter's list to items.
     */
    private fun onScoringFinished() {
        adapter.sortItems(binding.recyclerView, object : ResultCallback2<ArrayList<ItemPrivacyDetectionModel>> {
            override fun success(data: ArrayList<ItemPrivacyDetectionModel>?) {
                if (data != null) {
                    items = data
                }
            }

            override fun onError(msg: String?) {

            }
        })

        // If any row is unsafe, the fix bar appears with the full possible gain, because every
        // unsafe row starts checked. Example: score 70 shows +30.
        if (score != 100) {
            binding.flButton.visibility = View.VISIBLE
            binding.llFix.visibility = View.VISIBLE
            binding.llReturn.visibility = View.GONE
            if (context != null) {
                binding.flButton.setBackgroundColor(
                    context.resources.getColor(
                        if (!Theme.isCurrentThemeDark()) R.color.white else R.color.color_1D2733
                    )
                )
            }
            binding.tvFixScore.visibility = View.VISIBLE
            binding.tvFixScore.text = "+${100 - score}"
        } else {
            showResult(100)
        }

        binding.loadingLottie.cancelAnimation()
        binding.loadingLottie.clearAnimation()

    }

    /**
     * Shows the rows in two phases. Before loaded, binding a detected row plays its checking
     * animation and reports its weight. After sortItems sets loaded, rows show result icons or
     * checkboxes. It sorts the list it was given in place.
     */
    class PrivacyItemAdapter(internal var items: ArrayList<ItemPrivacyDetectionModel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var itemsChangedListener: ItemsChangedListener? = null
        private var scoreChangedListener: ScoreChangedListener? = null
        /**
         * Stays false until sortItems runs; bind uses it to choose between the animated checking
         * layout and the result layout.
         */
        private var loaded = false
        /**
         * Set only by setItems. When true, unsafe rows show a risk icon instead of a checkbox, and
         * subtitles are not highlighted.
         */
        private var checkedAll = false


        fun setItemsChangedListener(listener: ItemsChangedListener) {
            this.itemsChangedListener = listener
        }

        /**
         * Sorts the given list in place with safe rows first, the reverse of sortItems, then
         * adopts the list and rebinds every row.
         */
        fun setItems(
            allChecked: Boolean,
            items: ArrayList<ItemPrivacyDetectionModel>
        ) {

            items.sortWith { a, b ->
                // 1. isSafe 的如果返回 -1 是 a 在前面
                if (a.isSafe != b.isSafe) return@sortWith if (a.isSafe) -1 else 1
                // 2. 条目 ID 大的排前面（ID = index + 1）
                val aId = items.indexOf(a) + 1
                val bId = items.indexOf(b) + 1
                return@sortWith bId.compareTo(aId)
            }

            this.checkedAll = allChecked
            this.items = items

            // 批量通知，动画会自动执行
            notifyItemRangeChanged(0, items.size)
        }

        fun setScoreChangedListener(listener: ScoreChangedListener) {
            this.scoreChangedListener = listener
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_privacy_detection, parent, false)
            return ItemViewHolder(view)
        }

        /**
         * Passes the whole list along, so a checkbox change can hand it to ItemsChangedListener.
         */
        fun bindItem(holder: ItemViewHolder, position: Int) {
            val item = items[position]

            holder.bind(items, item, loaded, itemsChangedListener, checkedAll, scoreChangedListener)

        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as ItemViewHolder, position)
        }

        private fun notifyLastItemChanged() = notifyItemChanged(items.size - 1)

        /**
         * Called once when the timed check ends. Every row becomes detected and checked, so all
         * unsafe rows start selected for fixing.
         */
        fun sortItems(
            recyclerView: RecyclerView,
            callback: ResultCallback2<ArrayList<ItemPrivacyDetectionModel>>
        ) {
            // 加载完毕后，将未检测的条目标记为已检测
            items.forEachIndexed { index, item ->
                if (!item.isDetected) {
                    item.isDetected = true
                }
                item.isChecked = true
            }

            // compareBy orders false before true, so unsafe rows come before safe ones.
            items.sortWith(compareBy({ it.isSafe }, { -items.indexOf(it) }))

            // Must be set before the refresh below, so the rebinds use the result layout.
            loaded = true
            callback.success(items)
            notifyDataSetChanged()
            // The last row is rebound again 200 ms after the full refresh.
            recyclerView.postDelayed({ notifyLastItemChanged() }, 200)
        }

        /**
         * Returns 2000 ms for every position; startScoring spaces the row checks by this value.
         */
        fun getAnimationDelay(position: Int): Long = 2000L

        /**
         * Only flags the row and rebinds it; the bind then runs the row's animations.
         */
        fun markDetected(position: Int) {
            items[position].isDetected = true
            notifyItemChanged(position)
        }

        /**
         * Looks up its four views once. The lookups are asserted non-null, so a layout missing any
         * of these ids throws when the holder is created.
         */
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: TextView = itemView.findViewById<TextView>(R.id.itemTitle)!!
            val subtitleView: DrawableTopTextView = itemView.findViewById<DrawableTopTextView>(R.id.itemSubtitle)!!
            val iconView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.itemIcon)!!
            val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.risk_select_box)!!
            /**
             * Guards the checkbox listener while bind restores the stored checked state.
             */
            private var listenerEnabled = true


            /**
             * Picks one of three layouts. Before loading, a detected row animates and an
             * undetected row is drawn dimmed. After loading, the row shows its result as an icon
             * or a checkbox.
             */
            fun bind(
                items: ArrayList<ItemPrivacyDetectionModel>,
                item: ItemPrivacyDetectionModel, loaded: Boolean,
                changeListener: ItemsChangedListener?,
                checkedAll: Boolean,
                scoreListener: ScoreChangedListener?,
            ) {
                titleView.text = item.title

                // Recognised by localized title, as in configureItem, because find-me shares
                // itemType 6 with the phone row.
                val isFindMe = LocaleController.getString(R.string.PrivacyDetectionFindMe) == item.title
                iconView.visibility = View.VISIBLE

                if (!loaded) {
                    if (item.isDetected) {
                        titleView.alpha = 1f
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (!Theme.isCurrentThemeDark()) R.color.windowBackgroundWhiteBlackText else R.color.white
                            )
                        )
                        val loadingText = LocaleController.getString(R.string.PrivacyDetecting)
                        // 设置动画，将文本依次变为 ".", "..", "..."
                        val loadingDots = arrayOf(".", "..", "...")
                        // Steps the index 0, 1, 2 over 1500 ms (500 ms per dot). onAnimationEnd
                        // then writes the final subtitle; loaded is false in this branch, so that
                        // subtitle gets no weight icon.
                        val animator = ValueAnimator.ofInt(0, loadingDots.size - 1).apply {
                            duration = 500 * loadingDots.size.toLong() // 动画总时长
                            addUpdateListener { animation ->
                                val index = animation.animatedValue as Int
                                subtitleView.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context, R.color.windowBackgroundWhiteValueText
                                    )
                                )
                                subtitleView.setText("$loadingText${loadingDots[index]}")
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    subtitleView.setTextColor(
                                        ContextCompat.getColor(
                                            itemView.context, R.color.windowBackgroundWhiteGrayText2
                                        )
                                    )
                                    // 动画结束时处理最终结果
                                    bindSubtitle(
                                        subtitleView,
                                        item.detectionType,
                                        item.itemType,
                                        item.scoreValue,
                                        isFindMe,
                                        item.isSafe,
                                        loaded,
                                        checkedAll
                                    )
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                        animator.start()
                        itemView.setBackgroundResource(
                            if (!Theme.isCurrentThemeDark()) R.drawable.detect_risk_bg else R.drawable.detect_risk_dark_bg
                        )
                        // 加载 Lottie 动画
                        if (item.isSafe) {
                            // Chooses the success or failure animation by isSafe. Its progress is
                            // also driven by the 800 ms animator below.
                            iconView.setAnimation("lottie/privacy_detect_success.json")
                        } else {
                            iconView.setAnimation("lottie/privacy_detect_failed.json")
                        }
                        iconView.playAnimation()

                        // 动画更新监听
                        val iconAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 800 // 动画时长
                            addUpdateListener { animation ->
                                val progress = animation.animatedFraction
                                iconView.progress = progress
                            }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // An unsafe row reports its weight only when the icon animation
                                // ends, which makes the shown score drop row by row; a safe row
                                // reports nothing.
                                override fun onAnimationEnd(animation: Animator) {
                                    // 有风险的条目扣分
                                    if (!item.isSafe) {
                                        scoreListener?.onScoreChanged(item.scoreValue)
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                        iconAnimator.start()
                    } else {
                        // A row not yet reached gets a dimmed title whose alpha depends on its
                        // type, no icon and no checkbox, and bind returns early.
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (!Theme.isCurrentThemeDark()) R.color.black_60 else R.color.white
                            )
                        )

                        when (item.itemType) {
                            0 -> titleView.alpha = 0.7f
                            1 -> titleView.alpha = 0.3f
                            2 -> titleView.alpha = 0.5f
                            5 -> titleView.alpha = 0.6f
                            6 -> if (!isFindMe) titleView.alpha = 1f else titleView.alpha = .8f
                        }

                        itemView.setBackgroundResource(R.drawable.detect_no_risk)
                        iconView.visibility = View.GONE
                        checkBox.visibility = View.GONE
                        return
                    }
                } else {
                    // Loaded rows use full title alpha and a subtitle built with loaded true, so
                    // unsafe rows may get a weight icon.
                    titleView.alpha = 1f
                    bindSubtitle(
                        subtitleView,
                        item.detectionType,
                        item.itemType,
                        item.scoreValue,
                        isFindMe,
                        item.isSafe,
                        true,
                        checkedAll
                    )

                    if (!item.isSafe) {
                        // After a fix (checkedAll true), a row that is still unsafe shows the risk
                        // icon and no checkbox.
                        if (checkedAll) {
                            itemView.setBackgroundResource(R.drawable.detect_no_risk)
                            iconView.visibility = View.VISIBLE
                            checkBox.visibility = View.GONE
                            iconView.setImageResource(R.drawable.detect_risk)
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (!Theme.isCurrentThemeDark()) R.color.windowBackgroundWhiteBlackText else R.color.white
                                )
                            )
                        } else {
                            itemView.setBackgroundResource(
                                if (!Theme.isCurrentThemeDark()) R.drawable.detect_risk_bg else R.drawable.detect_risk_dark_bg
                            )
                            iconView.visibility = View.GONE
                            checkBox.visibility = View.VISIBLE

                            // 避免直接赋值时触发动画回调
                            checkBox.setOnCheckedChangeListener(null)  // 清空监听器
                            // The listener has already been removed before setChecked, so
                            // restoring the stored state does not call onItemsChanged. The flag
                            // adds a second guard around the same step.
                            listenerEnabled = false
                            // Every rebind restores the row's stored isChecked state, so a
                            // user's uncheck survives when the row rebinds.
                            checkBox.setChecked(item.isChecked)          // 直接设置状态

                            // A user toggle stores the new state on the row and reports the full
                            // list, from which the fragment recomputes the fix gain.
                            checkBox.setOnCheckedChangeListener { _, isChecked ->
                                if (listenerEnabled) {
                                    item.isChecked = isChecked
                                    changeListener?.onItemsChanged(isChecked, items)
                                }
                            }
                            listenerEnabled = true
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (!Theme.isCurrentThemeDark()) R.color.windowBackgroundWhiteBlackText else R.color.white
                                )
                            )
                        }
                    } else {
                        // Safe rows always show the safe icon. Only the title color depends on
                        // checkedAll.
                        itemView.setBackgroundResource(R.drawable.detect_no_risk)
                        iconView.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        iconView.setImageResource(R.drawable.detect_safe)

                        if (checkedAll) {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (!Theme.isCurrentThemeDark()) R.color.windowBackgroundWhiteBlackText else R.color.white
                                )
                            )
                        } else {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (!Theme.isCurrentThemeDark()) R.color.black_60 else R.color.white
                                )
                            )
                        }

                    }
                }
            }


            /**
             * Picks a description resource by itemType and detectionType, plus an argument to
             * insert. detectionType 0 selects the everybody text and 1 a text with no argument;
             * any other value selects the contacts text (for find-me, any non-zero value does).
             * The argument is contactsOnly for last seen, calls and find-me, and contacts for the
             * rest.
             */
            private fun bindSubtitle(
                subtitleView: DrawableTopTextView,
                detectionType: Int, itemType: Int, score: Int,
                isFindMe: Boolean,
                isSafe: Boolean,
                loaded: Boolean,
                checkedAll: Boolean
            ) {
                val contactsOnly = LocaleController.getString(R.string.PrivacyDetectionContactsOnly)
                val contacts = LocaleController.getString(R.string.PrivacyDetectionContacts)
                val everybody = LocaleController.getString(R.string.PrivacyDetectionEverybody)

                // An itemType outside 0, 1, 2, 5 and 6 matches no branch and leaves the subtitle
                // text as it was.
                if (6 == itemType) {
                    if (isFindMe) {
                        if (detectionType == 0) {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionFindMeDesEverybody)
                            applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                        } else {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionFindMeDesContacts)
                            applySubtitle(subtitleView, contactsOnly, desc, score, isSafe, loaded, checkedAll)
                        }
                    } else {
                        when (detectionType) {
                            0 -> {
                                val desc = LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesEverybody)
                                applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                            }
                            1 -> {
                                val desc = LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesNobody)
                                applySubtitle(subtitleView, "", desc, score, isSafe, loaded, checkedAll)
                            }
                            else -> {
                                val desc = LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesContacts)
                                applySubtitle(subtitleView, contacts, desc, score, isSafe, loaded, checkedAll)
                            }
                        }
                    }
                } else if (itemType == 0) {
                    when (detectionType) {
                        0 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionLastSeenDesEverybody)
                            applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                        }
                        1 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionLastSeenDesNobody)
                            applySubtitle(subtitleView, "", desc, score, isSafe, loaded, checkedAll)
                        }
                        else -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionLastSeenDesContacts)
                            applySubtitle(subtitleView, contactsOnly, desc, score, isSafe, loaded, checkedAll)
                        }
                    }
                } else if (5 == itemType) {
                    when (detectionType) {
                        0 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesEverybody)
                            applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                        }
                        1 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesNobody)
                            applySubtitle(subtitleView, "", desc, score, isSafe, loaded, checkedAll)
                        }
                        else -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesContacts)
                            applySubtitle(subtitleView, contacts, desc, score, isSafe, loaded, checkedAll)
                        }
                    }
                } else if (2 == itemType) {
                    when (detectionType) {
                        0 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionCallsDesEverybody)
                            applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                        }
                        1 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionCallsDesNobody)
                            applySubtitle(subtitleView, "", desc, score, isSafe, loaded, checkedAll)
                        }
                        else -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionCallsDesContacts)
                            applySubtitle(subtitleView, contactsOnly, desc, score, isSafe, loaded, checkedAll)
                        }
                    }
                } else if (1 == itemType) {
                    when (detectionType) {
                        0 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionInvitesDesEverybody)
                            applySubtitle(subtitleView, everybody, desc, score, isSafe, loaded, checkedAll)
                        }
                        1 -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionInvitesDesNobody)
                            applySubtitle(subtitleView, "", desc, score, isSafe, loaded, checkedAll)
                        }
                        else -> {
                            val desc = LocaleController.getString(R.string.PrivacyDetectionInvitesDesContacts)
                            applySubtitle(subtitleView, contacts, desc, score, isSafe, loaded, checkedAll)
                        }
                    }
                }
            }

            /**
             * Formats desc with arg only when arg is non-empty. Unsafe rows outside the post-fix
             * view get the inserted arg colored and, once loaded, a weight icon on the left. Every
             * other case clears the left icon.
             */
            private fun applySubtitle(
                subtitleView: DrawableTopTextView,
                arg: String,
                desc: String,
                score: Int,
                isSafe: Boolean,
                loaded: Boolean,
                checkedAll: Boolean
            ) {
                val finalDesc = if (TextUtils.isEmpty(arg)) desc else String.format(desc, arg)
                val spannableString = SpannableString(finalDesc)
                if (!isSafe && !checkedAll) {
                    val startIndex = finalDesc.indexOf(arg)
                    val endIndex = startIndex + arg.length
                    // The span is set only when arg was found with a non-zero length. indexOf
                    // returns -1 when arg is absent, which fails this check.
                    if (startIndex in 0 ..< endIndex) {
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_FABB27
                                )
                            ),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 设置左侧图标
                    if (loaded) {
                        // Chooses icon_10 for a weight of 10 and icon_20 for any other weight.
                        subtitleView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                subtitleView.context,
                                if (score == 10) R.drawable.icon_10 else R.drawable.icon_20
                            ), null, null, null
                        )
                    } else {
                        // 隐藏图标
                        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                } else {
                    // 隐藏图标
                    subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                subtitleView.text = spannableString
            }
        }

        // 回调接口，供 Activity 实现
        interface ScoreChangedListener {
            /**
             * Receives the weight of one unsafe row when that row's icon animation ends.
             */
            fun onScoreChanged(scoreToSubtract: Int)
        }

        /**
         * Receives the full list after a checkbox toggle. allChecked carries the new state of the
         * toggled box.
         */
        interface ItemsChangedListener {
            fun onItemsChanged(allChecked: Boolean, items: ArrayList<ItemPrivacyDetectionModel>)
        }
    }

}
