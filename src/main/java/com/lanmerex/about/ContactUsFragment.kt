/*
 * Builds a contact screen in the app's fragment framework: createView inflates a view-binding
 * layout, and setupViews fills it with localized text, rounded backgrounds, a tappable inline link
 * and click handlers. Each row tap goes to a private companion function that receives the
 * fragment. That function either calls back into the fragment to send or copy the feedback
 * address, or opens a channel through Browser or GuideDialog. The binding field is assigned in
 * createView before setupViews runs, and fillTexts and setupViews both read it, so they work only
 * after that assignment.
 */
package com.lanmerex.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper

import strings.StringUtils

import app.dialog.GuideDialog

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.LayoutContactUsBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.BulletinFactory
import org.lanmerex.im.R

class ContactUsFragment : BaseFragment() {
    /**
     * Set only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutContactUsBinding

    private fun copyEmailToClipboard() {
        val clipboard = parentActivity?.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // Copies the same localized address that fillTexts puts in the email row; "Label" is only
        // the clip description, not visible text.
        val clip = ClipData.newPlainText("Label", LocaleController.getString(R.string.feedback_email))
        clipboard.setPrimaryClip(clip)
    }

    override fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        // Inflated with no parent and not attached; the root is handed back through fragmentView
        // and the return value.
        binding = LayoutContactUsBinding.inflate(inflater, null, false)
        setupViews()

        fragmentView = binding.root
        return binding.root
    }

    private fun fillTexts() {
        binding.tips1.text = LocaleController.getString(R.string.send_email_tips1)
        binding.email.text = LocaleController.getString(R.string.feedback_email)
        binding.tips2.text = LocaleController.getString(R.string.send_email_tips2)
        binding.tips3.text = LocaleController.getString(R.string.join_group_tip)
        binding.groupName.text = LocaleController.getString(R.string.turritofficialgroup)
        binding.tips4.text = LocaleController.getString(R.string.join_channel_tip)
        binding.channelName.text = LocaleController.getString(R.string.lanmerexTips)
    }

    private fun setupActionBar() {
        actionBar.setCastShadows(false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment; every other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        actionBar.setTitle(LocaleController.getString(R.string.contact_us))
    }

    private fun setupViews() {
        setupActionBar()
        fillTexts()

        // The tips box gets a 4dp corner radius and the three rows below get 6dp, all in the same
        // color; if context is null the block sets no background.
        SkinSupportHelper.applySkinSupport(binding.contactTipsRoot) {
            context?.let {
                binding.contactTipsRoot.background = DrawableFactory.createRoundedDrawable(
                    ContextCompat.getColor(it, R.color.chat_inFileBackground),
                    AutoSizeEtx.dpf2(4f)
                )
            }
        }
        SkinSupportHelper.applySkinSupport(binding.root) {
            context?.let {
                binding.emailGroup.background = DrawableFactory.createRoundedDrawable(
                    ContextCompat.getColor(it, R.color.chat_inFileBackground),
                    AutoSizeEtx.dpf2(6f)
                )

                binding.lanmerexGroup.background = DrawableFactory.createRoundedDrawable(
                    ContextCompat.getColor(it, R.color.chat_inFileBackground),
                    AutoSizeEtx.dpf2(6f)
                )

                binding.lanmerexChannel.background = DrawableFactory.createRoundedDrawable(
                    ContextCompat.getColor(it, R.color.chat_inFileBackground),
                    AutoSizeEtx.dpf2(6f)
                )
            }
        }

        // Each listener passes this fragment to a companion handler instead of capturing it in a
        // longer lambda body.
        binding.email.setOnClickListener { onEmailClick(this@ContactUsFragment, it) }
        binding.copyEmail.setOnClickListener { onCopyEmailClick(this@ContactUsFragment, it) }
        binding.lanmerexChannel.setOnClickListener { openChannel(this@ContactUsFragment, it) }
        binding.lanmerexGroup.setOnClickListener { onGroupClick(this@ContactUsFragment, it) }

        val mainTips = LocaleController.getString("contact_us_tips", R.string.contact_us_tips)

        val result = SpannableStringBuilder(mainTips)

        // The link text is a fixed literal, not localized, and is appended between the localized
        // prefix and suffix. For example, with a 10-character prefix, the 12-character span ends
        // up covering positions 10 to 22 of result, because append keeps spans and shifts them.
        val link = SpannableString("@Sample Team")
        link.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    GuideDialog.openChannel(widget.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the default link underline and recolors the span with the header blue,
                    // read from the root view's context each time it is drawn.
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(binding.root.context, R.color.windowBackgroundWhiteBlueHeader)
                }
            },
            0, link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.append(link)

        val maingSuffix =
            LocaleController.getString("contact_us_tips_suffix", R.string.contact_us_tips_suffix)
        result.append(maingSuffix)

        binding.contactTips.text = result
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        binding.contactTips.movementMethod = LinkMovementMethod.getInstance()

        binding.contactTipsSub.text =
            LocaleController.getString("contact_us_tips_sub", R.string.contact_us_tips_sub)

        // ---------- 第三段：item 文本 ----------
        val itemRaw =
            LocaleController.getString("contact_us_tips_sub_item", R.string.contact_us_tips_sub_item)

        // API 24 and above use the two-argument fromHtml with compact mode; older releases fall
        // back to the deprecated single-argument form. Both results pass through normalizeText.
        binding.contactTipsItem.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringUtils.normalizeText(Html.fromHtml(itemRaw, Html.FROM_HTML_MODE_COMPACT))
        } else {
            @Suppress("DEPRECATION")
            StringUtils.normalizeText(Html.fromHtml(itemRaw))
        }

        // ---------- 第四段：复制按钮 ----------
        val copyIcon = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.ic_copy
        )?.apply {
            // setCompoundDrawables uses the drawable's own bounds, so the icon must be given a
            // 16dp square here or it draws at zero size.
            setBounds(0, 0, AutoSizeEtx.dp(16f), AutoSizeEtx.dp(16f))
            // SRC_IN keeps the icon's shape and fills it with the button's text color as read at
            // setup time.
            colorFilter = PorterDuffColorFilter(
                binding.contactTipsCopy.currentTextColor,
                PorterDuff.Mode.SRC_IN
            )
        }

        binding.contactTipsCopy.apply {
            text = LocaleController.getString("Copy", R.string.Copy)
            // Places the icon at the end. If getDrawable returned null, the button shows text
            // only.
            setCompoundDrawables(null, null, copyIcon, null)
            compoundDrawablePadding = AutoSizeEtx.dp(4f)

            setOnClickListener { onCopyItemClick(this@ContactUsFragment, it) }
        }
    }

    private fun sendFeedbackEmail() {
        val email = LocaleController.getString(R.string.feedback_email)
        // SENDTO with a mailto URI lets only email apps match, with the address taken from the
        // same localized string.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email")

        // 确保有应用可以处理该请求
        val packageManager = parentActivity?.packageManager
        // resolveActivity returns null when no app can handle the intent. In that case, or when
        // parentActivity is null, the tap does nothing and shows no message.
        if (packageManager?.let { intent.resolveActivity(it) } != null) {
            parentActivity?.startActivity(intent)
        }
    }

    companion object {
        /**
         * Companion handlers take the fragment explicitly, so they can call its private methods or
         * use its parentActivity.
         */
        private fun onEmailClick(fragment: ContactUsFragment, view: View) {
            fragment.sendFeedbackEmail()
        }

        private fun onCopyEmailClick(fragment: ContactUsFragment, view: View) {
            fragment.copyEmailToClipboard()
        }

        private fun openChannel(fragment: ContactUsFragment, view: View) {
            Browser.openUrl(fragment.parentActivity, "https://t.me/ExampleChannel")
        }

        private fun onGroupClick(fragment: ContactUsFragment, view: View) {
            GuideDialog.openChannel(fragment.parentActivity)
        }

        private fun onCopyItemClick(fragment: ContactUsFragment, view: View) {
            // Copies the separate "_copy" string rather than the HTML-derived text shown in
            // contactTipsItem, then confirms with a bulletin using the copy animation.
            AndroidUtilities.addToClipboard(
                LocaleController.getString(
                    "contact_us_tips_sub_item_copy",
                    R.string.contact_us_tips_sub_item_copy
                )
            )
            BulletinFactory.of(fragment)
                .createSimpleBulletin(
                    R.raw.copy,
                    LocaleController.getString("Copied", R.string.Copied)
                ).show()
        }
    }
}
