/*
 * Shows up to four filter tags; tapping one opens a three-column grid of that tag's options below
 * it, with a mask behind. Picking an option stores it per attribute in selectTagMap and reports
 * the whole map through FilterStateListener. setTags must be called first: it binds tags to the
 * fixed tag views by position and seeds each attribute's placeholder value. Tag clicks, option
 * picks and mask taps all go through showTagList and hideTagList, which share selectedTag and the
 * expanded state of each view. A tag counts as selected only while its stored value differs from
 * its placeholder.
 */
package com.lanmerex.explore.view

import app.explore.adapter.FilterTagAdapter
import app.explore.adapter.GridSpacingDecoration
import app.analytics.AnalyticsTracker
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.lanmerex.common.dp
import com.lanmerex.common.dpf2
import com.lanmerex.explore.bean.ExploreDetailTagBean
import org.telegram.messenger.regular.databinding.LayoutFilterViewBinding
import org.lanmerex.im.R
import skin.support.widget.SkinCompatFrameLayout

class FilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    private var expand: Boolean = false

    private lateinit var layoutFilterViewBinding: LayoutFilterViewBinding

    var filterStateListener: FilterStateListener? = null

    /**
     * The tag view whose options are open; hideTagList resets it to null, so it is non-null only
     * while the grid is showing.
     */
    private var selectedTag: FilterTagView? = null

    private val tagViews = mutableListOf<FilterTagView>()

    /**
     * Current value per attribute, passed as is to onSelectionChanged; an attribute with a
     * placeholder holds that placeholder until the user picks something else.
     */
    var selectTagMap: MutableMap<String, String> = mutableMapOf()
    private val tagViewMap = mutableMapOf<String, FilterTagView>()
    /**
     * Attribute to tag title, used to restore the title when the placeholder option is picked.
     */
    private val tagNameMap = mutableMapOf<String?, String>()
    /**
     * Attribute to its placeholder option, filled only for tags with a non-empty displayAll.
     */
    private val displayAllMap = mutableMapOf<String?, String>()

    /**
     * Lazy delegate, so the adapter is built on the first access through value, in setupTagList.
     */
    private val filterTagAdapter = lazy { FilterTagAdapter() }

    /**
     * When false, taps on tag views are ignored, while the mask and the option grid still respond.
     */
    private var enableClick: Boolean = true

    private var displayAll: String = ""

    /**
     * initViews must run after inflation because it reads the tag views and the grid from the
     * binding.
     */
    init {
        val start = System.currentTimeMillis()
        layoutFilterViewBinding = LayoutFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
        val end = System.currentTimeMillis()
        AnalyticsTracker.trackViewInflateTime(end - start, FilterView::class.java.simpleName)
        // Only the bottom corners of the tag list are rounded
        layoutFilterViewBinding.rvFilterTag.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.actionBarDefault))
            val radius = 12F.dpf2()
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the four leading zeros keep the top corners square.
            cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius)
        }
        initViews()
    }

    companion object

    interface FilterStateListener {
        fun onTagSelected(selectedTag: String)
        fun onSelectionChanged(selectedMap: Map<String, String>)
    }

    fun setEnableClick(enableClick: Boolean) {
        this.enableClick = enableClick
    }

    /**
     * Acts as a toggle: a second call for an expanded view closes the grid instead, which the
     * click handler in setTags relies on to collapse the previous tag.
     */
    private fun showTagList(
        selectedTagView: FilterTagView,
        tag: ExploreDetailTagBean
    ) {
        if (selectedTagView.isExpand) {
            hideTagList(selectedTagView)
            return
        }
        expand = true
        val options = tag.options
        layoutFilterViewBinding.rvFilterTag.visibility = View.VISIBLE
        updateTagAdapter(options, tag.attr)
        selectedTagView.isExpand = true

        layoutFilterViewBinding.mask.isVisible = true
    }

    private fun hideTagList(view: FilterTagView?) {
        layoutFilterViewBinding.rvFilterTag.visibility = View.GONE
        expand = false
        view?.isExpand = false
        selectedTag = null
        layoutFilterViewBinding.mask.isVisible = false
    }

    /**
     * Example: with displayAllMap region=All, a stored region of All leaves the view unselected
     * while Asia selects it; an attribute missing from selectTagMap, as after a language change,
     * is unselected.
     */
    private fun updateSelectedStates() {
        tagViewMap.forEach { (attr, view) ->
            val isSelected = selectTagMap.containsKey(attr) && selectTagMap[attr] != (displayAllMap[attr] ?: displayAll)
            view.isSelected = isSelected
        }
    }


    private fun setupTagList() {
        val layoutManager = GridLayoutManager(context, 3)
        filterTagAdapter.value.setListener(object : FilterTagAdapter.OnTagSelectedListener {
            // An isAll pick stores nothing and only refreshes states and closes the grid.
            override fun onTagSelected(tag: String, isAll: Boolean) {
                if (!isAll) {
                    val currentAttr = selectedTag?.attr
                    // Changing the language resets every other filter
                    if (currentAttr == "language") {
                        selectTagMap.clear()
                        filterStateListener?.onTagSelected(tag)
                    }
                    // Stored after the clear, so the language choice itself survives it.
                    currentAttr?.let { selectTagMap[it] = tag }
                    // Picking the placeholder puts the tag's title back instead of the placeholder
                    // text.
                    if (tag != (displayAllMap[currentAttr] ?: displayAll)) {
                        selectedTag?.setContent(tag)

                    } else {
                        val name = tagNameMap[currentAttr] ?: ""
                        selectedTag?.setContent(name)
                    }
                    filterStateListener?.onSelectionChanged(selectTagMap)
                }
                updateSelectedStates()
                // hideTagList also clears selectedTag, so the setContent calls above must come
                // first.
                hideTagList(selectedTag)
            }
        })
        layoutFilterViewBinding.rvFilterTag.apply {
            this.layoutManager = layoutManager
            adapter = filterTagAdapter.value
            addItemDecoration(
                GridSpacingDecoration(
                    3, 8F.dp(), 8F.dp(), 16F.dp()
                )
            )
        }
    }

    /**
     * Four fixed slots; setTags binds tags to them by position, and any tag past the fourth only
     * gets its title recorded.
     */
    private fun collectTagViews() {
        tagViews.add(layoutFilterViewBinding.tag1)
        tagViews.add(layoutFilterViewBinding.tag2)
        tagViews.add(layoutFilterViewBinding.tag3)
        tagViews.add(layoutFilterViewBinding.tag4)

    }

    private fun initViews() {
        collectTagViews()
        setupTagList()

        // Tapping outside the grid closes it without changing any stored value.
        layoutFilterViewBinding.mask.setOnClickListener {
            hideTagList(selectedTag)
            updateSelectedStates()
        }
    }

    private fun updateTagAdapter(list: List<String>, currentAttr: String?) {
        // A null attribute or a missing selection is passed to the adapter as an empty string.
        filterTagAdapter.value.updateTags(list, selectTagMap[currentAttr] ?: "", currentAttr ?: "")
    }

    /**
     * Can be called again: attributes already in selectTagMap keep their value, and only new ones
     * get their placeholder seeded.
     */
    fun setTags(tagsList: List<ExploreDetailTagBean>) {
        for ((index, tag) in tagsList.withIndex()) {
            tagNameMap[tag.attr] = tag.name
            if (index < tagViews.size) {
                val view = tagViews[index]
                view.attr = tag.attr
                view.visibility = View.VISIBLE
                val showAll = tag.displayAll
                if (!showAll.isNullOrEmpty()) displayAllMap[tag.attr] = showAll
                if (!showAll.isNullOrEmpty() && !selectTagMap.containsKey(tag.attr)) {
                    // Each attr's placeholder is kept in displayAllMap; displayAll holds the last one
                    // seen as a fallback.
                    displayAll = showAll
                    selectTagMap[tag.attr] = displayAll
                }
                // The view shows the chosen value when it differs from the placeholder, otherwise
                // the tag title.
                val content =
                    if (selectTagMap.containsKey(tag.attr) && selectTagMap[tag.attr] != (displayAllMap[tag.attr] ?: displayAll)) {
                        selectTagMap[tag.attr] ?: ""
                    } else {
                        tag.name
                    }
                view.setContent(content)
                tagViewMap[tag.attr] = view
                view.setOnClickListener {
                    if (!enableClick) {
                        return@setOnClickListener
                    }
                    // Collapse the previously opened tag before opening another one
                    if (selectedTag != it) {
                        // The previous view is still expanded, so showTagList takes its toggle
                        // path and hides it, which also clears selectedTag.
                        selectedTag?.let { showTagList(it, tag) }
                    }
                    selectedTag = it as FilterTagView
                    // When the open view is tapped again, selectedTag already equals it, so this
                    // call closes the grid instead of reopening it.
                    showTagList(view, tag)
                    updateSelectedStates()

                }
            }
        }
        // Views beyond the tag count are hidden; a later call with more tags shows them again.
        for (i in tagsList.size until tagViews.size) {
            tagViews[i].visibility = View.GONE
        }
        updateSelectedStates()
    }

}
