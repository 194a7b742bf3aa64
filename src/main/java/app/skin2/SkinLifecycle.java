/*
 * Wires skinning into the activity lifecycle through one process-wide callback object.
 * Construction registers the object with the application, installs an inflater factory for the
 * application context and subscribes an updater for that context to SkinManager. Each skinned
 * activity gets its own factory when it is created and has its updater subscribed when it resumes;
 * on destroy, both are dropped. A skin change reaching the updater of an activity other than the
 * last resumed one is deferred and replayed when that activity resumes.
 */
package app.skin2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.drawable.SkinAttrs;

import skin.SkinManager;
import app.skinannotation.NoSkin;
import app.skininflater.SkinInflaterInstaller;
import app.skinlog.SkinLog;
import app.skinobserver.SkinObserver;
import app.skinobserver.SkinUpdateSource;
import skin.DividerProvider;
import app.skinsupport.SkinResourceUtils;

public class SkinLifecycle implements Application.ActivityLifecycleCallbacks {

	/**
	 * Double-checked locking creates the instance once, and volatile makes the fully built object
	 * visible to other threads.
	 */
	public static volatile SkinLifecycle instance;

	//最后一个 resumed 的 Activity 的引用
	private WeakReference<Activity> currentActivity;
	/**
	 * Holds one updater per context, created on first request by getUpdater.
	 */
	private WeakHashMap<Context, SkinUpdater> updaters;
	/**
	 * Holds one inflater factory per context, created on first request by getInflaterFactory.
	 */
	private WeakHashMap<Context, LayoutInflaterHelper> inflaterFactories;

	/**
	 * Replaces the window background with the skinned drawable for the theme's window background
	 * attribute. This happens only when the feature is enabled, checkResourceId gives a non-zero
	 * id and a drawable is found.
	 */
	private void applyWindowBackground(Activity activity) {
		if (SkinManager.getInstance().isWindowBackgroundEnabled()) {
			int drawableId = SkinAttrs.getWindowBackgroundResId(activity);
			if (SkinResourceUtils.checkResourceId(drawableId) != 0) {
				Drawable drawable = app.drawable.SkinManager.getDrawable(activity, drawableId);
				if (drawable != null) {
					activity.getWindow().setBackgroundDrawable(drawable);
				}
			}
		}
	}

	/**
	 * 获取监听器
	 *
	 * @param context 哪个上下文
	 * @return 监听器
	 */
	private SkinUpdater getUpdater(Context context) {
		// Creates the map lazily and returns the same updater for a context on every later call.
		if (updaters == null) {
			updaters = new WeakHashMap<>();
		}
		SkinUpdater updater = updaters.get(context);
		if (updater == null) {
			updater = new SkinUpdater(context);
			updaters.put(context, updater);
		}
		return updater;
	}

	public static SkinLifecycle getInstance(Application application) {
		if (instance == null) {
			synchronized (SkinLifecycle.class) {
				if (instance == null) {
					instance = new SkinLifecycle(application);
				}
			}
		}
		return instance;
	}

	/**
	 * Any throwable from the installer is logged and swallowed, so creating the context carries on
	 * without this factory.
	 */
	private void installInflaterFactory(Context context) {
		try {
			//特殊的 Factory 以及逻辑
			SkinInflaterInstaller.install(
					LayoutInflater.from(context), getInflaterFactory(context)
			);
		} catch (Throwable e) {
			//已经被设置了Factory
			SkinLog.log("SkinActivity", "A factory has already been set on this LayoutInflater");
		}
	}

	private boolean shouldSkin(Context context) {
		return context.getClass().getAnnotation(NoSkin.class) == null
				&& (SkinManager.getInstance().isAllActivitiesEnabled()
				|| context instanceof DividerProvider);
	}

	/**
	 * Sets up the application context the same way onActivityCreated sets up an activity, then
	 * subscribes the application's updater to skin changes.
	 */
	private SkinLifecycle(Application application) {
		application.registerActivityLifecycleCallbacks(this);
		installInflaterFactory(application);
		SkinManager.getInstance().addObserver(getUpdater(application));
	}

	/**
	 * Public, so the installer and later skin updates look up the same factory for a given
	 * context.
	 */
	public LayoutInflaterHelper getInflaterFactory(Context context) {
		if (inflaterFactories == null) {
			inflaterFactories = new WeakHashMap<>();
		}
		LayoutInflaterHelper factory = inflaterFactories.get(context);
		if (factory == null) {
			factory = LayoutInflaterHelper.create(context);
			inflaterFactories.put(context, factory);
		}
		return factory;
	}

	//-------------------------------对Activity生命周期的管理-------------------------------------

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// The factory must be installed before the activity inflates its views; views inflated
		// earlier are never recorded for re-skinning.
		if (shouldSkin(activity)) {
			installInflaterFactory(activity);
			applyWindowBackground(activity);
			if (activity instanceof DividerProvider) {
				((DividerProvider) activity).applySkin();
			}
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (shouldSkin(activity)) {
			// getUpdater also initialises the updaters map, so updaters.remove below never meets
			// null.
			SkinManager.getInstance().removeObserver(getUpdater(activity));
			updaters.remove(activity);
			inflaterFactories.remove(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Recorded for every activity, skinned or not, so SkinUpdater can tell whether its context
		// is the one in front.
		currentActivity = new WeakReference<>(activity);
		//通知更新皮肤
		if (shouldSkin(activity)) {
			SkinUpdater updater = getUpdater(activity);
			SkinManager.getInstance().addObserver(updater);
			// Replays a skin change that arrived while this activity was not the last one resumed.
			updater.updateSkinIfPending();
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	/**
	 * An observer bound to one context that re-skins at once or marks itself pending until its
	 * activity resumes.
	 */
	private class SkinUpdater implements SkinObserver {

		private final Context context;
		private boolean pending = false;

		SkinUpdater(Context context) {
			this.context = context;
		}

		@Override
		public void onUpdate(SkinUpdateSource source, Object value) {
			// 上一个 Activity 不是当前的 Activity
			if (currentActivity != null &&
					context != currentActivity.get() &&
					context instanceof Activity) {
				//等待生命周期, 最后一个
				pending = true;
			} else {
				// Applies at once for a non-activity context, for the current activity, or before
				// any activity has resumed.
				updateSkin();
			}
		}

		/**
		 * Re-skins the window background, every view recorded by this context's factory, and the
		 * context itself when it is a DividerProvider, then clears pending.
		 */
		void updateSkin() {
			if (SkinLog.DEBUG) {
				SkinLog.log("SkinActivityLifecycle", "Context: " + context + " updateSkinForce");
			}

			if (context == null) {
				return;
			}

			if (context instanceof Activity && shouldSkin(context)) {
				applyWindowBackground((Activity) context);
			}

			// If the context had no factory, one is created empty here and nothing is re-skinned.
			getInflaterFactory(context).applySkins();

			if (context instanceof DividerProvider) {
				((DividerProvider) context).applySkin();
			}

			pending = false;
		}

		void updateSkinIfPending() {
			if (pending) {
				updateSkin();
			}
		}
	}
}
