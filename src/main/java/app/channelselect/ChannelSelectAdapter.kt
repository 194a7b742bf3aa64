/*
 * A RecyclerView adapter that lists channels, each row with a mute icon, title, "@username",
 * avatar and a checkbox bound to the item's isSubscribedInTimeline flag. Tapping a row flips that
 * flag on the item itself, updates the checkbox at once, queues a rebind of the row and then tells
 * the optional ItemClickListener the position. setData replaces the whole list and redraws
 * everything, and the list is read back through getItems.
 */
package app.channelselect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recentplay.ItemClickListener
import com.lanmerex.explore.bean.ChannelData
import org.telegram.messenger.databinding.ItemChannelSelectBinding

class ChannelSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any, but onBindViewHolder casts every entry to ChannelData, so anything else put
     * here throws a ClassCastException when it is bound.
     */
    private val items = ArrayList<Any>()

    /**
     * Returns the backing list itself, so callers see the flags flipped by clicks, but edits made
     * through it are not reported to the RecyclerView.
     */
    fun getItems(): ArrayList<Any> = items

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChannelViewHolder
        if (position >= items.size) return

        val item = items[position] as ChannelData
        val chat = item.chat

        viewHolder.binding.apply {
            // 设置静音状态
            ivMute.isVisible = item.isMute

            // 设置标题和用户名
            tvTitle.text = chat.title ?: ""
            tvUsername.text = "@" + chat.username

            // 设置头像
            ivAvatar.setChat(chat)

            selectBox.isChecked = item.isSubscribedInTimeline

            // The toggle is written into the ChannelData item rather than held only in the view,
            // so the choice survives recycling and the next bind restores it through
            // selectBox.isChecked.
            root.setOnClickListener {
                item.isSubscribedInTimeline = !item.isSubscribedInTimeline
                selectBox.isChecked = item.isSubscribedInTimeline
                if (position >= 0 && position < itemCount) {
                    // The rebind is posted to the row's message queue instead of run inside the
                    // click, so the row is not rebound while its own click is still being handled.
                    root.post {
                        notifyItemChanged(position)
                    }
                    // 通知回调
                    itemClickListener?.onItemClick(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ItemChannelSelectBinding.inflate(inflater, parent, false)
        return ChannelViewHolder(binding)
    }

    fun setData(datas: List<Any>) {
        items.clear()
        items.addAll(datas)
        // The list is replaced in one go, so the whole list is refreshed rather than per-item
        // changes.
        notifyDataSetChanged()
    }

    class ChannelViewHolder(val binding: ItemChannelSelectBinding) : RecyclerView.ViewHolder(binding.root)
}
