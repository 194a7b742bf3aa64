/*
 * Renders a bundle header row: the bundle name followed by its unit count, and an arrow whose
 * rotation shows whether the group is open. setBundle and setExpand act independently, so a caller
 * sets both for each bind.
 */
package ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.contact.theme.BundleAdapter
import widget.BaseView
import org.telegram.messenger.regular.databinding.ViewMarkBundleBinding

class BundleView(context: Context) : BaseView(context) {

    private val binding = ViewMarkBundleBinding.inflate(LayoutInflater.from(context), this)

    private var bundle: BundleAdapter?= null

    @SuppressLint("SetTextI18n")
    fun setBundle(bundle: BundleAdapter?) {
        this.bundle = bundle
        // A null bundle clears the name but leaves the arrow rotation as it was.
        if(bundle == null) {
            binding.bundleName.text = ""
            return
        }

        // A bundle named Team holding three units shows Team(3).
        binding.bundleName.text = bundle.bundle.name + "(${bundle.units.size})"
    }

    fun setExpand(isExpand: Boolean) {
        // Sets an absolute angle, 90 degrees open and 0 closed, so repeated calls never add up.
        if(isExpand) {
            //展开
            binding.bundleArrow.rotation = 90f
        }else{
            binding.bundleArrow.rotation = 0f
        }
    }

}
