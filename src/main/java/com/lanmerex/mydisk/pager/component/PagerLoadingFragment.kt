/*
 * Gives an AndroidX Fragment the same loading and empty overlay as BasePagerFragment. The
 * constructor's bundle becomes the fragment arguments. onCreate builds the loader through
 * createLoader and registers the fragment as its callback. On each start or error report, the
 * overlay is created on first use inside the ViewGroup returned by container, and it is shown only
 * while the loader has no data. onDestroyView drops the empty view, so the next report builds a
 * new one.
 */
package com.lanmerex.mydisk.pager.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanmerex.widget.LayoutParamsFactory
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

abstract class PagerLoadingFragment<P : DataLoader.LoadRequest, Re : DataLoader>(
    bundle: Bundle? = null,
) : Fragment(), DataLoader.Callback {
    protected var loader: DataLoader? = null
        private set

    protected var emptyView: StickerEmptyView? = null
        private set

    /**
     * A null bundle, the default, sets arguments to null.
     */
    init {
        arguments = bundle
    }

    /**
     * Null by default, which makes onLoading and onError return at once, so a subclass must
     * override this to get the overlay. There is no isActive check here, so reports are handled
     * whenever both container and loader exist.
     */
    protected open val container: ViewGroup? get() = null

    override fun onLoading() {
        val container = container ?: return
        val loader = loader ?: return
        initEmptyView(container)
        // Set by initEmptyView just above. With no data the view shows progress; with data it is
        // hidden.
        emptyView!!.apply {
            if (!loader.hasData()) {
                visibility = View.VISIBLE
                showProgress(true)
            } else {
                showProgress(false)
                visibility = View.GONE
            }
        }
    }

    override fun onError(e: Throwable?) {
        val container = container ?: return
        val loader = loader ?: return
        initEmptyView(container)
        // After a failure with no data, the empty view stays visible but without progress.
        emptyView!!.apply {
            if (!loader.hasData()) {
                visibility = View.VISIBLE
                showProgress(false)
            } else {
                showProgress(false)
                visibility = View.GONE
            }
        }
    }

    protected open fun initEmptyView(parent: ViewGroup) {
        // Built only once until onDestroyView. Later calls keep the first parent even if container
        // now returns a different group.
        if (emptyView == null) {
            val flickerView = FlickerLoadingView(parent.context)

            setupFlickerView(flickerView)

            val emptyView = StickerEmptyView(parent.context, flickerView, 1).apply {
                subtitle.visibility = View.GONE
                visibility = View.VISIBLE
                stickerView.imageReceiver.setAutoRepeatCount(1)
            }

            setupEmptyView(emptyView)

            parent.addView(flickerView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))
            parent.addView(emptyView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))

            this.emptyView = emptyView
        }
    }

    protected open fun createLoader(): DataLoader? {
        return null
    }

    protected open fun setupEmptyView(stickerEmptyView: StickerEmptyView) {
        stickerEmptyView.title.text = LocaleController.getString("SearchEmptyViewDownloads", R.string.SearchEmptyViewDownloads)

        stickerEmptyView.setStickerType(9)

        stickerEmptyView.showProgress(true, false)
    }

    protected open fun setupFlickerView(flickerLoadingView: FlickerLoadingView) {
        flickerLoadingView.setViewType(3)
        flickerLoadingView.setRunAnim(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loader = createLoader()?.apply {
            setCallback(this@PagerLoadingFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the reference is cleared, so the next onLoading or onError builds and adds a fresh
        // overlay.
        emptyView = null
    }
}
