/*
 * Binds one ChatSelect row showing its avatar, title, @username, mute icon and checkbox, and
 * forwards row taps to the list's domain context. The domain context must implement
 * ChannelSelectCallback, which supplies the mute state and handles selection clicks. Partial
 * updates with type 0, which the view model sends after a selection change, refresh only the
 * checkbox.
 */
package app.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.explore.bean.ChatSelect
import org.telegram.messenger.databinding.ItemChannelSelectBinding

class ChannelSelectHolder(parent: ViewGroup) : BaseViewHolder(
    ItemChannelSelectBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    /**
     * Binds to the root inflated in the constructor, so the binding refers to the same views that
     * the holder displays.
     */
    private val binding = ItemChannelSelectBinding.bind(itemView)

    override fun onBindData(data: Any?) {
        bind(data as ChatSelect)
    }

    fun bind(data: ChatSelect) {
        super.onBindData(data)
        val ctx = data.tlObject
        // A null tlObject clears every view and removes the click listener, so a recycled row
        // shows nothing from the previous chat.
        if (ctx == null) {
            binding.ivMute.visibility = View.GONE
            binding.tvTitle.text = ""
            binding.tvUsername.text = ""
            binding.ivAvatar.setChat(null)
            binding.selectBox.isChecked = false
            binding.root.setOnClickListener(null)
            return
        }

        // mDomainContext is cast on each bind; a context that does not implement
        // ChannelSelectCallback throws ClassCastException.
        binding.ivMute.visibility =
            if ((mDomainContext as ChannelSelectCallback).isMuted(data)) View.VISIBLE else View.GONE
        binding.tvTitle.text = ctx.title ?: ""
        binding.tvUsername.text = if (ctx.username.isNullOrEmpty()) "" else "@${ctx.username}"
        binding.ivAvatar.setChat(ctx)
        binding.selectBox.isChecked = data.select
        binding.root.setOnClickListener {
            (mDomainContext as ChannelSelectCallback).onSelectClick(data)
        }
    }

    override fun onUpdate(data: Any, type: Int) {
        update(data as ChatSelect, type)
    }

    fun update(data: ChatSelect, type: Int) {
        super.onUpdate(data, type)
        // Only payload type 0 is handled, and it updates just the checkbox without rebinding the
        // title, avatar or listener.
        if (type != 0) return
        binding.selectBox.isChecked = data.select

    }

    interface ChannelSelectCallback : DomainContext {
        fun isMuted(select: ChatSelect): Boolean

        fun onSelectClick(item: ChatSelect)
    }
}
