/*
 * Binds one SelectSessionSt into a selectable channel row: the title, a second line joining an
 * optional @linkName with a localized member count, the checkbox state and a circular avatar. The
 * constructor sets fixed view state once, and onBindData fills every field and wires the row
 * click. Apart from the base class call, onUpdate with id 0 refreshes only the checkbox, so a
 * selection change does not reload the avatar. A row click goes to the holder's domain context,
 * which must implement ItemSelectListener.
 */
package app.video

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.textbadge.TextBadgeDrawable
import com.bumptech.glide.Glide
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SelectSessionSt
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemChannelSelectBinding
import org.telegram.ui.ActionBar.Theme

class ChannelSelectHolder2 : BaseViewHolder {
    val binding: ItemChannelSelectBinding

    constructor(parent: ViewGroup) : super(
        ItemChannelSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
        // The binding made by inflate is not kept because the super call needs the root first, so
        // a second binding is attached to the same itemView.
        this.binding = ItemChannelSelectBinding.bind(this.itemView)
        
        binding.ivMute.visibility = View.GONE
        binding.tvTitle.setFakeBold(true)
        binding.divideLine.visibility = View.VISIBLE
    }

    override fun onBindData(data: Any?) {
        val item = data as SelectSessionSt
        super.onBindData(item)
        binding.tvTitle.text = item.name
        val linkName = item.linkName
        // A linkName "news" gives "@news", and the line becomes "@news, " plus the member text; a
        // null or empty linkName leaves only the member text.
        val memberText = if (!linkName.isNullOrEmpty()) "@${item.linkName}" else ""
        
        val memberStr = LocaleController.formatString("Members", R.string.Members, item.memberCnt)
        
        if (!memberText.isNullOrEmpty()) {
            val text = memberText + ", " + memberStr
            binding.tvUsername.text = text
        }else {
            binding.tvUsername.text = memberStr
        }
        
        binding.selectBox.isChecked = item.select
        
        val imageStruct = item.imageAvatar
        
        // A new badge showing the item's name serves as both placeholder and error image, so a
        // missing or failing url still shows a named badge.
        val badge = TextBadgeDrawable()
        badge.setText(item.name)
        badge.setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
        badge.setCornerRadius(AutoSizeEtx.dp(16f))
        
        val request = Glide.with(binding.ivAvatar)
            .asDrawable()
            .placeholder(badge)
            .error(badge)
            .load(imageStruct.url)
            .circleCrop()
        
        // Each callback sets the drawable directly, so the transition passed to onResourceReady is
        // never run.
        request.into(object : ImageViewTarget<Drawable>(binding.ivAvatar) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                binding.ivAvatar.setImageDrawable(errorDrawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.ivAvatar.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivAvatar.setImageDrawable(placeholder)
            }

            override fun setResource(resource: Drawable?) {
                binding.ivAvatar.setImageDrawable(resource)
            }
        })
        
        // The cast throws if the domain context does not implement ItemSelectListener.
        binding.root.setOnClickListener { v: View ->
            (mDomainContext as ItemSelectListener).onSelect(item)
        }
    }

    override fun onUpdate(data: Any, id: Int) {
        val item = data as SelectSessionSt
        super.onUpdate(item, id)
        when (id) {
            0 -> binding.selectBox.isChecked = item.select
            else -> {}
        }
    }

    interface ItemSelectListener : DomainContext {
        fun onSelect(selectItem: SelectSessionSt)
    }
    
    companion object {
    }
}
