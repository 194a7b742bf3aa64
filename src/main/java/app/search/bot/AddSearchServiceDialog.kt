/*
 * Collects a short display name and a bot username, checks them, resolves the bot and asks
 * SearchEntriesManager to store a new search entry. onCreate inflates the binding, styles the
 * backgrounds, then wires the listeners. Each helper reads the nullable binding and returns early
 * once dismiss has cleared it. Text watchers keep the confirm button enabled only while both
 * fields are non-blank and no submit is running. submit raises isSubmitting before the
 * asynchronous resolve and add calls, and each of their callbacks lowers it again.
 */
package app.search.bot

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.DialogAddSearchServiceBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.lanmerex.im.R
import app.search.resources.ViewUtils
import app.search2.BotUtils
import app.search2.UsernameResolver
import app.dialog.sync.IssueManager

class AddSearchServiceDialog(
    context: Context,
    private val hostFragment: BaseFragment,
    private val hostFragmentId: Int,
    private val manageService: SearchEntriesManager,
    private val onAdded: (() -> Unit)? = null,
) : Dialog(context) {

    /**
     * Set in onCreate and cleared in dismiss, so view updates from callbacks that arrive after
     * dismissal do nothing.
     */
    private var binding: DialogAddSearchServiceBinding? = null
    private val presenter = UsernameResolver(hostFragmentId, IssueManager.getOptions())
    /**
     * Blocks a second submit from the button or the Enter key while a resolve or add is still
     * pending, and keeps the confirm button disabled.
     */
    private var isSubmitting = false

    /**
     * Gives the container a 12dp rounded background and the input groups and buttons 8dp ones,
     * coloured from the current Theme. Each assignment is passed to
     * SkinSupportHelper.applySkinSupport as a block.
     */
    private fun applyBackgrounds() {
        val targetBinding = binding ?: return
        SkinSupportHelper.applySkinSupport(targetBinding.contentRoot) {
            targetBinding.contentRoot.background = DrawableFactory.createRoundedDrawable(
                Theme.getColor(Theme.key_windowBackgroundWhite),
                AutoSizeEtx.dpf2(12f),
            )
        }
        SkinSupportHelper.applySkinSupport(targetBinding.nameGroup) {
            targetBinding.nameGroup.background = DrawableFactory.createRoundedDrawable(
                Theme.getColor(Theme.key_groupcreate_spanBackground),
                AutoSizeEtx.dpf2(8f),
            )
        }
        SkinSupportHelper.applySkinSupport(targetBinding.usernameGroup) {
            targetBinding.usernameGroup.background = DrawableFactory.createRoundedDrawable(
                Theme.getColor(Theme.key_groupcreate_spanBackground),
                AutoSizeEtx.dpf2(8f),
            )
        }
        SkinSupportHelper.applySkinSupport(targetBinding.cancel) {
            targetBinding.cancel.background = DrawableFactory.createRoundedDrawable(
                Theme.getColor(Theme.key_chat_inFileBackground),
                AutoSizeEtx.dpf2(8f),
            )
        }
        SkinSupportHelper.applySkinSupport(targetBinding.confirm) {
            targetBinding.confirm.background = DrawableFactory.createRoundedDrawable(
                Theme.getColor(Theme.key_featuredStickers_addButton),
                AutoSizeEtx.dpf2(8f),
            )
        }
    }

    private fun setupViews() {
        val targetBinding = binding ?: return
        targetBinding.title.setText(LocaleController.getString(R.string.search_service_add_title))
        targetBinding.cancel.setOnClickListener { dismiss() }
        targetBinding.confirm.setOnClickListener { submit() }
        // Submits only on ACTION_UP, so one Enter press submits once rather than on both down and
        // up. Returning true consumes the key, and every other key returns false so typing goes
        // through.
        targetBinding.nameInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                submit()
                return@setOnKeyListener true
            }
            false
        }
        targetBinding.usernameInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                submit()
                return@setOnKeyListener true
            }
            false
        }
        targetBinding.nameInput.addTextChangedListener(NameTextWatcher(targetBinding, this))
        targetBinding.usernameInput.addTextChangedListener(
            object : android.text.TextWatcher {
                // Set while the normalized text is written back, so that change is not processed again
                private var isUpdating = false

                override fun afterTextChanged(s: Editable?) {
                    // The setText below fires this watcher again; that echo only refreshes the
                    // button and is not normalized a second time.
                    if (isUpdating) {
                        refreshConfirmButton()
                        return
                    }
                    val raw = s?.toString().orEmpty()
                    // Trims, then strips any leading '@' characters: "  @mybot " becomes "mybot"
                    // and "@@bot" becomes "bot".
                    val normalized = raw.trim().trimStart('@')
                    if (normalized != s?.toString()) {
                        isUpdating = true
                        targetBinding.usernameInput.setText(normalized)
                        // setText moves the cursor to the start, so it is put back at the end for
                        // continued typing.
                        targetBinding.usernameInput.setSelection(normalized.length)
                        isUpdating = false
                    }
                    refreshConfirmButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )
        // Starts the counter at zero out of the four characters that submit keeps.
        targetBinding.nameLimit.text = "0/4"
        refreshConfirmButton()

        // Focuses the name field and opens the keyboard after a 200 ms delay rather than at once.
        AndroidUtilities.runOnUIThread({
            targetBinding.nameInput.requestFocus()
            AndroidUtilities.showKeyboard(targetBinding.nameInput)
        }, 200L)
    }

    private fun refreshConfirmButton() {
        val targetBinding = binding ?: return
        val name = targetBinding.nameInput.text?.toString()?.trim()
        val username = targetBinding.usernameInput.text?.toString()?.trim()
        // Both values are trimmed, so whitespace alone leaves confirm disabled; the button is
        // dimmed to 0.6 alpha when disabled.
        val enabled = !isSubmitting && !name.isNullOrEmpty() && !username.isNullOrEmpty()
        targetBinding.confirm.isEnabled = enabled
        targetBinding.confirm.alpha = if (targetBinding.confirm.isEnabled) 1f else 0.6f
    }

    /**
     * Shows the message as an error bulletin attached to the dialog's own root view.
     */
    private fun showError(message: String) {
        val targetBinding = binding ?: return
        targetBinding.root?.let { root ->
            BulletinFactory.of(root, null).createErrorBulletin(message).show()
        }
    }

    private fun submit() {
        val targetBinding = binding ?: return
        if (isSubmitting) {
            return
        }
        val rawName = targetBinding.nameInput.text?.toString()?.trim().orEmpty()
        // The field itself can hold more than four characters; only the first four of the trimmed
        // text are stored, so "  Search " becomes "Sear".
        val safeName = rawName.take(4)
        // Normalized again through BotUtils, independent of the watcher's cleanup of the visible
        // text.
        val username = BotUtils.normalizeUsername(targetBinding.usernameInput.text?.toString().orEmpty())

        // Empty input only re-syncs the button and shows no error.
        if (safeName.isEmpty() || username.isEmpty()) {
            refreshConfirmButton()
            return
        }
        // Format and local duplicate checks run before the asynchronous resolve, so these errors
        // appear without waiting.
        if (!presenter.isValidUsername(username)) {
            showError(LocaleController.getString(R.string.search_service_invalid_username))
            return
        }
        if (manageService.containsUsername(username)) {
            showError(LocaleController.getString(R.string.search_service_duplicate_username))
            return
        }

        // Raised before resolveBot so the button is disabled and repeat submits are ignored until
        // a callback lowers it.
        isSubmitting = true
        refreshConfirmButton()

        presenter.resolveBot(username) { resolved ->
            if (resolved == null) {
                isSubmitting = false
                refreshConfirmButton()
                showError(LocaleController.getString(R.string.search_service_unavailable))
                return@resolveBot
            }

            // onResult handles the manager's outcome kinds. onDone reports a failure with the
            // error's message, or the generic unknown-error string when that message is null.
            manageService.addEntry(
                name = safeName,
                botUsername = username,
                botUserId = resolved.botUser.id,
                onResult = {
                    isSubmitting = false
                    refreshConfirmButton()
                    when (it.kind) {
                        // Both a fresh entry and a restored one count as success: the caller is
                        // notified and the dialog closes.
                        AddResult.ADDED,
                        AddResult.RESTORED,
                        -> {
                            onAdded?.invoke()
                            dismiss()
                        }
                        // The manager can still report an active duplicate even though the local
                        // containsUsername check passed.
                        AddResult.DUPLICATE_ACTIVE -> {
                            showError(LocaleController.getString(R.string.search_service_duplicate_username))
                        }
                        AddResult.LIMIT_REACHED -> {
                            showError(LocaleController.getString(R.string.search_service_limit_reached))
                        }
                    }
                },
                onDone = {
                    isSubmitting = false
                    refreshConfirmButton()
                    showError(it.message ?: LocaleController.getString(R.string.UnknownError))
                },
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after super.dismiss, so pending resolve or add callbacks find no binding and
        // skip view work.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAddSearchServiceBinding.inflate(LayoutInflater.from(context), null, false).also { targetBinding ->
            if (AndroidUtilities.isTablet()) {
                // On tablets the content is capped at 446dp on small tablets and 496dp on other
                // tablets instead of spanning the screen.
                targetBinding.contentRoot.maxWidth = AutoSizeEtx.dp(if (AndroidUtilities.isSmallTablet()) 446f else 496f)
            }
            setContentView(targetBinding.root)
        }
        window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(
                ViewUtils.getColorCompat(context, R.color.transparent_easy_photos),
            ),
        )
        // The window is transparent and fills the screen, so only contentRoot's own rounded
        // background is visible.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both helpers return early on a null binding, so they must run after the binding is
        // assigned above.
        applyBackgrounds()
        setupViews()
    }

    /**
     * Nested rather than inner, so it takes the dialog explicitly to reach refreshConfirmButton.
     * The counter shows the raw length before trimming, so "ab " reads 3/4.
     */
    class NameTextWatcher(
        private val binding: DialogAddSearchServiceBinding,
        private val dialog: AddSearchServiceDialog,
    ) : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            binding.nameLimit.text = "${s?.length ?: 0}/4"
            dialog.refreshConfirmButton()
        }
    }
}
