/*
 * Shows the activated accounts plus an add-account row in a bottom-anchored panel whose visible
 * height grows and shrinks. setExpanded sets the height goal and either jumps to it or runs an
 * ObjectAnimator that calls setExtendHeight each frame. Each change requests layout, and onMeasure
 * caps the outer height by extendHeight, so the content is clipped rather than resized. onMeasure
 * measures the inner AccountContentView first and recomputes the expanded height from it; when
 * that differs from lastTargetHeight, it jumps extendHeight to the new value. The content view
 * keeps its own sorted list of account ids, reloaded on attach and on the refreshSettingAccount
 * notification, and forwards clicks to the AccountClickListener.
 */
package com.lanmerex.setting.view

import account.ui.AccountListAdapter
import account.ui.AddAccountView
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import widget.BaseView
import app.skin2.LayoutInflaterHelper
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.LayoutParamsFactory
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.lanmerex.im.R
import skin.support.widget.SkinCompatFrameLayout

@SuppressLint("ViewConstructor")
class AccountListView(context: Context) : SkinCompatFrameLayout(context)
{
    private var expanded = false
    private val contentView = AccountContentView(context)
    /**
     * When expanded, this is the content's measured height plus its vertical margins; when
     * collapsed, it is 0. It reads the last measurement, so it is only current after onMeasure has
     * measured contentView.
     */
    private val targetHeight: Int
        get() = if (expanded)
        {
            contentView.measuredHeight + contentView.layoutParams.let {
                it as LayoutParams
            }.run {
                topMargin + bottomMargin
            }
        }
        else
        {
            0
        }
    /**
     * Holds the goal most recently started or adopted; onMeasure compares it with targetHeight to
     * notice that the content grew or shrank.
     */
    private var lastTargetHeight = 0
    /**
     * Upper bound on the measured height in AT_MOST and UNSPECIFIED modes: 0 hides the panel, and
     * the animator moves it between the current height and the goal.
     */
    private var extendHeight = 0
    /**
     * The running height animation, or null. The end listener clears it, and Animator.cancel()
     * also fires onAnimationEnd, so a cancelled animator is cleared too.
     */
    private var heightAnimator: ObjectAnimator? = null


    init
    {
        // Full width, wrap content and pinned to the bottom: when the outer height is smaller than
        // the content, the top of the content is cut off and its bottom stays visible.
        val params = LayoutParamsFactory.createFrameParamsWithMargins(
            -1, -2F,
            Gravity.BOTTOM,
            0F, 0F, 0F, 0F
        )
        // contentView is the only child onViewAdded accepts; it is already set here because its
        // property initializer runs before this block.
        addView(contentView, params)
    }

    fun refreshAccounts()
    {
        contentView.refreshAdapter()
    }

    /**
     * Registers the menu text color for the textView field of SettingCompatDrawerUserCell views
     * inside the account list, so a theme change recolors them.
     */
    fun collectThemeDescriptions(array: ArrayList<ThemeDescription>)
    {
        array.add(
            ThemeDescription(
                contentView.realContent, 0, arrayOf(
                    SettingCompatDrawerUserCell::class.java,
                ), arrayOf("textView"), null, null, null, Theme.key_chats_menuItemText
            )
        )
    }

    /**
     * Does nothing when the state is unchanged. Without animation, it stops any animator and sets
     * extendHeight straight to the goal, e.g. 0 when collapsing.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = false)
    {
        if (this.expanded == expanded)
        {
            return
        }
        this.expanded = expanded
        val targetHeight = targetHeight
        if (animate.not())
        {
            lastTargetHeight = targetHeight
            heightAnimator?.cancel()
            setExtendHeight(targetHeight)
            return
        }
        // A new animator starts unless one is already running toward the same goal, so repeated
        // calls don't restart it.
        if (heightAnimator == null || heightAnimator?.isRunning == false || lastTargetHeight != targetHeight)
        {
            heightAnimator?.cancel()
            lastTargetHeight = targetHeight
            // "ExtendHeight" resolves to setExtendHeight by reflection, which is why that setter
            // has @Keep. The animation starts from the current measured height, so reversing
            // mid-animation continues from where the panel is.
            heightAnimator = ObjectAnimator.ofInt(this, "ExtendHeight", measuredHeight, lastTargetHeight).apply {
                // Half a millisecond per pixel: going from 0 to 300 px lasts 150 ms.
                duration = (max(0, abs(lastTargetHeight - measuredHeight)) / 2F).toLong()
                addListener(object : Animator.AnimatorListener
                {
                    override fun onAnimationStart(animation: Animator)
                    {
                    }

                    override fun onAnimationEnd(animation: Animator)
                    {
                        heightAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator)
                    {
                    }

                    override fun onAnimationRepeat(animation: Animator)
                    {
                    }
                })
            }
            heightAnimator?.start()
        }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Stops the animator so it does not keep calling setExtendHeight on a detached view.
        heightAnimator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Only an exact width is used; any other width mode gives width 0.
        if (widthMode != MeasureSpec.EXACTLY)
        {
            widthSize = 0
        }

        // A gone content view gives the panel zero height, whatever extendHeight holds.
        if (contentView.visibility == GONE)
        {
            setMeasuredDimension(widthSize, 0)
        }
        else
        {
            val params = contentView.layoutParams as LayoutParams
            // Works out the room for the content inside its margins, and inside the padding when
            // the height is bounded. An unbounded height falls back to the display height.
            val height = when (heightMode)
            {
                MeasureSpec.UNSPECIFIED ->
                {
                    AndroidUtilities.displaySize.y - params.topMargin - params.bottomMargin
                }

                else ->
                {
                    max(0, heightSize - paddingTop - paddingBottom - params.topMargin - params.bottomMargin)
                }
            }

            // Caps the content at the companion maxHeight. Because the content is measured AT_MOST
            // this value, a long account list scrolls inside the recycler instead of growing the
            // panel.
            val maxHeight = min(maxHeight, height)

            val contentMeasureWidthSpec = getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight + params.leftMargin + params.rightMargin,
                contentView.layoutParams.width,
            )

            val contentMeasureHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

            contentView.measure(contentMeasureWidthSpec, contentMeasureHeightSpec)

            val targetHeight = targetHeight
            // If the content's expanded size changes during an animation, the animation is dropped
            // and extendHeight jumps to the new goal. When idle and expanded, a size change such
            // as an added account is adopted at once without animating; while collapsed, nothing
            // changes.
            if (heightAnimator?.isRunning == true)
            {
                if (lastTargetHeight != targetHeight)
                {
                    heightAnimator?.cancel()
                    lastTargetHeight = targetHeight
                    extendHeight = targetHeight
                }
            }
            else
            {
                if (expanded && lastTargetHeight != targetHeight)
                {
                    lastTargetHeight = targetHeight
                    extendHeight = targetHeight
                }
            }

            if (heightAnimator?.isRunning == true)
            {
                if (lastTargetHeight != contentView.measuredHeight && lastTargetHeight != 0)
                {
                    setExpanded(true, true)
                }
            }

            // EXACTLY takes the given size; the other modes take the smallest of the content's
            // full height, the available size and extendHeight. Example: content 200 px with no
            // padding or margins, AT_MOST 500 and extendHeight 80 mid-animation gives 80.
            val measureHeight = when (heightMode)
            {
                MeasureSpec.EXACTLY ->
                {
                    heightSize
                }

                MeasureSpec.AT_MOST ->
                {
                    min(
                        min(
                            heightSize,
                            contentView.measuredHeight + paddingTop + paddingBottom + params.topMargin + params.bottomMargin
                        ),
                        extendHeight
                    )
                }

                else ->
                {
                    min(
                        contentView.measuredHeight + paddingTop + paddingBottom + params.topMargin + params.bottomMargin,
                        extendHeight
                    )
                }
            }
            setMeasuredDimension(widthSize, measureHeight)
        }
    }

    override fun onViewAdded(child: View?)
    {
        super.onViewAdded(child)
        // Adding any other child throws, so the layout holds exactly the content view.
        if (child != contentView)
        {
            throw RuntimeException("only enable content view")
        }
    }

    /**
     * Setter driven by the animator. An equal value is skipped to avoid a needless layout pass;
     * any other value requests layout so onMeasure applies the new cap.
     */
    @Keep
    fun setExtendHeight(height: Int)
    {
        if (extendHeight == height)
        {
            return
        }
        extendHeight = height
        requestLayout()
    }

    /**
     * Stacks the account recycler, which takes the remaining height through weight 1, above the
     * add-account row at its natural height. When the parent caps the height, the list shrinks and
     * the row stays.
     */
    @SuppressLint("ViewConstructor")
    class AccountContentView(context: Context) : BaseView(context), NotificationCenter.NotificationCenterDelegate
    {
        private val recyclerView: RecyclerView
        val realContent get() = recyclerView

        // Captured once, so the observer is added and removed on the same account's
        // NotificationCenter even if the selected account changes in between.
        val account = UserConfig.selectedAccount

        private val adapter = object : AccountListAdapter()
        {
            // Account indices in display order.
            private var items = kotlin.collections.ArrayList<Int>()

            init
            {
                reloadAccounts()
            }

            // Orders accounts by login time, earliest first.
            private fun compare(a: Int, b: Int): Int
            {
                val aCreatedTime = UserConfig.getInstance(a).loginTime
                val bCreatedTime = UserConfig.getInstance(b).loginTime
                if (aCreatedTime > bCreatedTime)
                {
                    return 1
                }
                if (aCreatedTime < bCreatedTime)
                {
                    return -1
                }
                return 0
            }

            // Collects the indices 0 to 9 whose UserConfig reports an activated client. With none
            // active and an empty list, the check below returns without notifying.
            fun reloadAccounts()
            {
                val sortArray = kotlin.collections.ArrayList<Int>()
                (0 until 10).forEach {
                    if (UserConfig.getInstance(it).isClientActivated())
                    {
                        sortArray.add(it)
                    }
                }

                // Unchanged only when the same accounts are still active, so one account swapped
                // for another at the same count still refreshes the list.
                if (sortArray.size == items.size && items.containsAll(sortArray))
                {
                    //最简单比较
                    return
                }

                // sortWith is stable and sortArray was built in ascending index order, so accounts
                // with equal login times stay in index order.
                sortArray.sortWith { a, b -> compare(a, b) }
                items = sortArray

                // During adapter construction addCell is still null, so this call is skipped then.
                addCell?.updateAccountCount()
                notifyDataSetChanged()
            }

            override fun getAccountIdAt(position: Int): Int
            {
                return items[position]
            }

            override fun getItemCount(): Int
            {
                return items.size
            }
        }

        var onAccountClickListener: AccountClickListener? = null

        var addCell: AddAccountView? = null

        init
        {
            orientation = VERTICAL

            // Inflated with attachToRoot false so it can be added below with its own weighted
            // params.
            recyclerView = LayoutInflater.from(context).inflate(
                R.layout.view_account_content_list, this, false
            ) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            val params = LayoutParamsFactory.createLinearParams(
                -1, 0
            ).apply {
                weight = 1F
            }
            addView(recyclerView, params)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Type 0 carries an account index and selects that account; type 1 asks to add an
            // account; any other type is ignored.
            adapter.setListener(object : AccountListAdapter.OnAccountClickListener
            {
                override fun onClick(type: Int, value: Int)
                {
                    when (type)
                    {
                        0 ->
                        {
                            onAccountClickListener?.onAccountSelected(this@AccountContentView, value)
                        }

                        1 ->
                        {
                            onAccountClickListener?.onAddAccountClick(this@AccountContentView)
                        }
                    }
                }
            })

            addCell = AddAccountView(context)
            LayoutInflaterHelper.bindE(LayoutInflater.from(context), addCell)
            addView(addCell, LayoutParamsFactory.createLinearParams(-1, -2))

            // The add row passes itself as the view, while adapter clicks pass this content view.
            addCell?.setOnClickListener(::dispatchClick)

        }

        private fun dispatchClick(view: View)
        {
            onAccountClickListener?.onAddAccountClick(view)
        }

        // The recycler has no adapter until the first call, which attaches it. Later calls only
        // redraw the current items and do not reload the account list.
        fun refreshAdapter()
        {
            if (recyclerView.adapter != adapter)
            {
                recyclerView.adapter = adapter
            }
            else
            {
                adapter.notifyDataSetChanged()
            }
        }

        // Only refreshSettingAccount is handled. It re-reads the active accounts and refreshes the
        // list only if they changed; the account parameter shadows the property.
        override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?)
        {
            when (id)
            {
                NotificationCenter.refreshSettingAccount ->
                {
                    adapter.reloadAccounts()
                }
            }
        }

        override fun onAttachedToWindow()
        {
            super.onAttachedToWindow()
            // Reloading on attach picks up account changes made while the view was detached and
            // not observing.
            NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.refreshSettingAccount)
            adapter.reloadAccounts()
        }

        override fun onDetachedFromWindow()
        {
            super.onDetachedFromWindow()
            // Must use the same instance as onAttachedToWindow, hence the captured account.
            NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.refreshSettingAccount)
        }
    }

    fun setOnAccountClickListener(listener: AccountClickListener?)
    {
        contentView.onAccountClickListener = listener
    }

    companion object
    {
        // Cap on the content height: 3 × 48 dp + 28 dp + 48 dp = 220 dp, converted to pixels by
        // AutoSizeEtx.dp.
        private val maxHeight = AutoSizeEtx.dp(48F) * 3 + AutoSizeEtx.dp(28F) + AutoSizeEtx.dp(48F)
    }

    /**
     * onAddAccountClick receives the add row or the content view, depending on where the click
     * came from; onAccountSelected receives the chosen account index.
     */
    interface AccountClickListener
    {
        fun onAddAccountClick(v: View)
        fun onAccountSelected(v: View, accountId: Int)
    }
}
