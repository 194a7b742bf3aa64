/*
 * A compound row view that inflates privacy_item_layout into itself and keeps a view binding to
 * it. Callers set a radio-style checked state, an HTML description, and a title icon with its
 * image, background and tints. The tag text is filled with the localized Edit string once, during
 * init.
 */
package com.lanmerex.TmExApp.ui.security

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.PrivacyItemLayoutBinding
import skin.support.constraint.SkinCompatConstraintLayout

class PrivacyBlockText
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet?
) : SkinCompatConstraintLayout(context, attrs) {

    private val binding: PrivacyItemLayoutBinding

    // Stays false unless changed. While it is false, setChecked leaves the tag's visibility
    // untouched.
    private var tagVisibleOnCheck = false

    init {
        inflate(context, R.layout.privacy_item_layout, this)
        binding = PrivacyItemLayoutBinding.bind(this)
        binding.privacyTagText.text =
            LocaleController.getString("Edit", R.string.Edit)
    }

    fun setChecked(checked: Boolean) {
        binding.privacyRadioImage.isSelected = checked
        if (tagVisibleOnCheck) {
            // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift when
            // the state flips.
            binding.privacyTagText.setVisibility(if (checked) View.VISIBLE else View.INVISIBLE)
        }
    }


    fun setDescribeText(htmlText:String){
        // Both branches trim the resulting text, dropping the trailing line breaks that block tags
        // such as p add; for example, <p>Hi</p> shows as Hi. Only the N-and-later branch also
        // trims the input first.
        binding.privacyDescriptionText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(htmlText.trim(), Html.FROM_HTML_MODE_COMPACT).trim()
        }else{
            Html.fromHtml(htmlText).trim()
        }
    }


    @JvmOverloads
    fun setTitleIcon(@DrawableRes icon:Int){
        binding.privacyIconImage.setImageResource(icon)
    }

    fun setTitleIconBackground(drawable: Drawable){
        binding.privacyIconImage.background = drawable
    }

    @JvmOverloads
    fun setTitleIconBackgroundRes(@DrawableRes backgroundId:Int){
        binding.privacyIconImage.background = ContextCompat.getDrawable(context,backgroundId)
    }

    @JvmOverloads
    fun setTitleIconBackgroundTintColor(color:Int){
        ViewCompat.setBackgroundTintList(binding.privacyIconImage,
            ColorStateList.valueOf(color))
    }

    @JvmOverloads
    fun setTitleIconBackgroundTintColorRes(@ColorRes colorId:Int){
        ViewCompat.setBackgroundTintList(binding.privacyIconImage,
            ContextCompat.getColorStateList(context,colorId))
    }

    @JvmOverloads
    fun setTitleIconTint(color: Int){
        // SRC_IN paints the icon's visible pixels in one color and keeps its transparency. This
        // tints the image itself, while the background tint setters above tint only its
        // background.
        binding.privacyIconImage.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @JvmOverloads
    fun setTitleIconTintRes(@ColorRes colorId: Int){
        setTitleIconTint(ContextCompat.getColor(context,colorId))
    }

}
