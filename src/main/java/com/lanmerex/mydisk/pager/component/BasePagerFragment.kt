/*
 * Base for pager pages that inflate their layout through AsyncInflateFragment and show a shared
 * loading and empty overlay while a DataLoader runs. onFragmentCreate builds the loader through
 * createLoader and registers the fragment as its callback. createView stores the inflated root and
 * hands it to setupContentView. On each start or error report, a FlickerLoadingView and a
 * StickerEmptyView are added to the root on first use, then shown or hidden by whether the loader
 * already has data. clearViews drops the view references, so the overlay is rebuilt for the next
 * view.
 */
package com.lanmerex.mydisk.pager.component

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.widget.LayoutParamsFactory
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import skin.support.widget.SkinCompatFrameLayout

abstract class BasePagerFragment<P : DataLoader.LoadRequest, Re : DataLoader>(bundle: Bundle?, layoutId: Int) :
	AsyncInflateFragment(layoutId, bundle), DataLoader.Callback {
	/**
	 * Null until onFragmentCreate runs. It stays null when createLoader is not overridden, and
	 * then onLoading and onError do nothing.
	 */
	protected var loader: DataLoader? = null
		private set

	protected var layout: SkinCompatFrameLayout? = null
		private set

	var emptyView: StickerEmptyView? = null
		private set

	/** The loader under its subclass's type, as the pages call it. */
	@Suppress("UNCHECKED_CAST")
	val presenter: Re? get() = loader as Re?

	val containerLayout: SkinCompatFrameLayout? get() = layout

	/**
	 * Lets a caller put the overlay into another container. The first parent passed wins, because
	 * initEmptyView builds the views only once per view lifetime.
	 */
	fun attachContainer(parent: ViewGroup) = initEmptyView(parent)

	abstract fun setupContentView(content: FrameLayout)

	override fun onLoading() {
		val layout = layout ?: return
		val loader = loader ?: return
		if (!isActive()) {
			return
		}
		initEmptyView(layout)
		// Safe because initEmptyView just set the field. When the loader has no data yet the view
		// is shown with progress; once it has data it is hidden.
		emptyView!!.run {
			if (!loader.hasData()) {
				visibility = View.VISIBLE
				showProgress(true)
			} else {
				showProgress(false)
				visibility = View.GONE
			}
		}
	}

	/**
	 * Unlike onLoading, this shows the empty view without progress, so a page without data shows
	 * the empty message after a failure.
	 */
	override fun onError(e: Throwable?) {
		val layout = layout ?: return
		val loader = loader ?: return
		if (!isActive()) {
			return
		}
		initEmptyView(layout)
		emptyView!!.run {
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
		if (emptyView == null) {
			val flickerView = FlickerLoadingView(parent.context)

			setupFlickerView(flickerView)

			val emptyView = StickerEmptyView(parent.context, flickerView, 1).apply {
				subtitle.visibility = View.GONE
				visibility = View.VISIBLE
				stickerView.imageReceiver.setAutoRepeatCount(1)
			}

			setupEmptyView(emptyView)

			// The flicker view is added first, so the empty view added after it draws above it.
			// Both fill the parent and are centered.
			parent.addView(flickerView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))

			parent.addView(emptyView, LayoutParamsFactory.createGravityFrameParams(-1, -1, Gravity.CENTER))

			this.emptyView = emptyView
		}
	}

	/**
	 * Returns false here, so onLoading and onError change nothing until a subclass overrides this.
	 */
	protected open fun isActive(): Boolean {
		return false
	}

	override fun clearViews() {
		super.clearViews()
		layout = null
		emptyView = null
	}

	override fun createView(context: Context): View {
		val view = super.createView(context)

		// This cast throws if the inflated layout's root is not a SkinCompatFrameLayout.
		layout = view as SkinCompatFrameLayout

		setupContentView(view)

		return view
	}

	protected open fun setupFlickerView(flickerLoadingView: FlickerLoadingView) {
		flickerLoadingView.setViewType(3)
		flickerLoadingView.setRunAnim(false)
	}

	protected open fun createLoader(): DataLoader? {
		return null
	}

	protected open fun setupEmptyView(stickerEmptyView: StickerEmptyView) {
		stickerEmptyView.title.text = LocaleController.getString("SearchEmptyViewDownloads", R.string.SearchEmptyViewDownloads)

		stickerEmptyView.setStickerType(9)

		stickerEmptyView.showProgress(true, false)
	}

	override fun onFragmentCreate(): Boolean {
		loader = createLoader()?.apply {
			setCallback(this@BasePagerFragment)
		}

		return super.onFragmentCreate()
	}

}
