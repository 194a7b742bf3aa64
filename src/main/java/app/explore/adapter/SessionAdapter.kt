/*
 * Binds explore results, each a SessionSt, into rounded cards showing name, member count,
 * description, first tag, avatar, username and verified mark. setData replaces the list and
 * addData appends to it, each followed by a full rebind. Tapping a card opens a link built from
 * the entry's linkName through Browser.openUrl. The card background is a themed GradientDrawable
 * created once per view holder and recolored by tintCard after inflation.
 */
package app.explore.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.skin2.LayoutInflaterHelper
import app.explore.util.formatMemberCount
import app.ui.feed.Dimens
import app.ui.textbadge.TextBadgeDrawable

import com.bumptech.glide.Glide
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt

import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.ItemExploreDetailBinding
import org.telegram.ui.ActionBar.Theme

class SessionAdapter : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

    private val sessions = ArrayList<SessionSt>()
    fun setData(datas: List<SessionSt>) {
        sessions.clear()
        sessions.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * True until setData or addData supplies at least one entry, and again after setData is given
     * an empty list.
     */
    val isEmpty: Boolean
        get() = sessions.isEmpty()

    /**
     * Appends without clearing, so repeated pages accumulate; duplicate entries are kept as given.
     */
    fun addData(datas: List<SessionSt>) {
        sessions.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SessionViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ItemExploreDetailBinding.inflate(inflater, parent, false)

        binding.cardRoot.background = GradientDrawable().apply {
            cornerRadius = Dimens.dpFloat(12)
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        }

        // Registers tintCard to run after inflation through LayoutInflaterHelper; it recolors the
        // card only while its background is still a GradientDrawable.
        LayoutInflaterHelper.runAfterInflate(inflater) {
            binding.tintCard()
        }


        return SessionViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: SessionViewHolder,
        position: Int
    ) {
        val datum = sessions[position]
        val binding = holder.binding
        binding.tvTitle.text = datum.currentName
        // Entries whose category is exactly "bot" hide the member icon and count; every other
        // category shows formatMemberCount.
        val isBot = datum.category == "bot"
        if (isBot) {
            binding.ivMember.visibility = View.GONE
            binding.tvMemberCount.visibility = View.GONE
        } else {
            binding.ivMember.visibility = View.VISIBLE
            binding.tvMemberCount.visibility = View.VISIBLE
            binding.tvMemberCount.text = datum.formatMemberCount()
        }

        // Description and its separator line appear or hide together.
        if (datum.currentDesc.isNotEmpty()) {
            binding.desc.visibility = View.VISIBLE
            binding.desc.text = datum.currentDesc
            binding.line.visibility = View.VISIBLE
        } else {
            binding.desc.visibility = View.GONE
            binding.line.visibility = View.GONE
        }
        // Only the first tag is shown even when several are present.
        if (datum.currentTags.isNotEmpty()) {
            binding.tagGroup.visibility = View.VISIBLE
            binding.tag.text = datum.currentTags[0]
        } else {
            binding.tagGroup.visibility = View.GONE
        }

        // Letter badge built from the name, used as the Glide placeholder while loading and as the
        // avatar when there is no URL.
        val badge = TextBadgeDrawable().apply {
            this.setText(datum.currentName)
            this.setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
            this.setCornerRadius(AutoSizeEtx.dp(22f))
        }
        // A null avatar and a null URL both fall back to the empty string and take the badge
        // branch.
        val iconUrl = datum.imageAvatar?.url ?: ""
        if (iconUrl.isNotEmpty()) {
            Glide.with(binding.root.context)
                .load(iconUrl)
                .circleCrop()
                .placeholder(badge)
                .into(binding.ivAvatar)
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier
            // entry's image cannot land over the badge.
            Glide.with(binding.root.context).clear(binding.ivAvatar)
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.background = badge
        }

        // With maxLength 12, a 15-character linkName shows as "@" plus its first 12 characters and
        // "..."; a null linkName shows just "@".
        binding.tvUsername.text = "@${TextTruncator.truncate(12, datum.linkName ?: "")}"

        // Stacks the verified badge and its check mark as layers so they draw as one icon.
        val drawable = LayerDrawable(arrayOf(Theme.dialogs_verifiedDrawable, Theme.dialogs_verifiedCheckDrawable))
        binding.ivVerify.setImageDrawable(drawable)
        binding.ivVerify.visibility = if (datum.verified) View.VISIBLE else View.GONE

        binding.root.setOnClickListener {
            openSession(datum, it)
        }

    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    class SessionViewHolder(val binding: ItemExploreDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun openSession(st: SessionSt, view: View) {
            val context = view.context
            Browser.openUrl(
                context,
                buildLink(st.linkName ?: "")
            )
        }

        private fun ItemExploreDetailBinding.tintCard() {
            val background = cardRoot.background
            if (background is GradientDrawable) {
                background.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            }
        }

        private fun buildLink(id: String): String {
            return "https://t.me/$id"
        }

    }
}
