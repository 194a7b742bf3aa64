/*
 * An inflater factory that creates views through a FlowDialog and hands any name it declines to a
 * fallback factory. It records each created view that implements DividerProvider, so a later
 * applySkins call can re-skin it. Before a view is created, the context passes through each of
 * SkinManager's wrappers in turn. The static registration methods let outside code add providers
 * or tinted drawables, but they only take effect when the inflater's Factory2 is a
 * LayoutInflaterHelper.
 */
package app.skin2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import skin.DividerProvider;
import skin.SkinManager;

public class LayoutInflaterHelper implements LayoutInflater.Factory2 {
	/**
	 * Created lazily on the first createView call and reused for every later view.
	 */
	private FlowDialog defaultFactory;
	/** The factory that the inflater had before this one; it makes the views this one declines. */
	private LayoutInflater.Factory2 fallback;
	/**
	 * Holds weak references, so skinning does not keep views alive; applySkins prunes the entries
	 * that have been cleared. The copy-on-write list allows registration while applySkins is
	 * iterating.
	 */
	private List<WeakReference<DividerProvider>> skinnables = new CopyOnWriteArrayList<>();
	/** Holds the providers made for drawables, which nothing else references. */
	private final List<DividerProvider> drawableSkinnables = new CopyOnWriteArrayList<>();

	/**
	 * Pins the anonymous drawable provider strongly. Otherwise its only reference would be the
	 * weak one in skinnables, and it could be collected before any skin change.
	 */
	private DividerProvider keep(DividerProvider provider) {
		drawableSkinnables.add(provider);
		return provider;
	}

	public static LayoutInflaterHelper create(Context context) {
		return new LayoutInflaterHelper(context);
	}

	/**
	 * Registers the view only when it implements DividerProvider; any other view is ignored.
	 */
	public static void applySkinToView(LayoutInflater inflater, View view) {
		Context context = view.getContext();

		if (view instanceof DividerProvider) {
			registerSkinnable(inflater, (DividerProvider) view);
		}

	}

	/**
	 * Does nothing unless the inflater's Factory2 is a LayoutInflaterHelper, for example when no
	 * helper was ever installed on that inflater.
	 */
	public static void registerSkinnable(LayoutInflater inflater, DividerProvider skinnable) {
		inflater.getContext();
		LayoutInflater.Factory2 factory2 = inflater.getFactory2();
		if (factory2 instanceof LayoutInflaterHelper) {
			((LayoutInflaterHelper) factory2).skinnables.add(new WeakReference<>(skinnable));
		}
	}

	/**
	 * Wraps the drawable in a provider that, on every applySkins, tints it with the current skin
	 * colour for colorId and then invalidates it so it redraws. A null drawable or a foreign
	 * factory makes the call a no-op.
	 */
	public static void registerDrawableSkin(LayoutInflater inflater, Drawable drawable, int colorId) {
		inflater.getContext();
		LayoutInflater.Factory2 factory2 = inflater.getFactory2();
		if (drawable != null && factory2 instanceof LayoutInflaterHelper) {
			((LayoutInflaterHelper) factory2).skinnables.add(new WeakReference<>(((LayoutInflaterHelper) factory2).keep(new DividerProvider() {

				// The context is captured once at registration, and the colour is looked up
				// against it on each skin change.
				final Context context = inflater.getContext();

				@Override
				public void applySkin() {
					Drawable skinDrawable = drawable;
					// MULTIPLY scales the drawable's channels by the skin colour, so white areas
					// take on that colour and black areas stay black.
					skinDrawable.setColorFilter(new PorterDuffColorFilter(app.drawable.SkinManager.getColor(context, colorId), PorterDuff.Mode.MULTIPLY));
					skinDrawable.invalidateSelf();
				}
			})));
		}
	}

	private final Context context;

	private LayoutInflaterHelper(Context context) {
		this.context = context;
	}

	/**
	 * Calls applySkin on every live provider in registration order, then drops the references
	 * whose target has been collected. Nothing happens when the list is empty.
	 */
	public void applySkins() {
		if (skinnables == null || skinnables.isEmpty()) {
			return;
		}
		// Cleared references are gathered during the loop and removed together after it.
		List<Reference<DividerProvider>> emptyRefs = new LinkedList<>();
		for (Reference<DividerProvider> ref : skinnables) {
			DividerProvider skinnable = null;
			if (ref == null || (skinnable = ref.get()) == null) {
				emptyRefs.add(ref);
			} else {
				skinnable.applySkin();
			}
		}
		skinnables.removeAll(emptyRefs);
	}

	/**
	 * Each wrapper may return a replacement context, which the next wrapper then receives; a null
	 * result keeps the current context. The FlowDialog then creates the view, and the fallback is
	 * asked only when that view is null.
	 */
	public View createView(View parent, String name, Context context, AttributeSet attrs) {
		if (defaultFactory == null) {
			defaultFactory = new FlowDialog();
		}
		for (FieldOptionsBuilder builder : SkinManager.getInstance().getWrappers()) {
			Context newContext = builder.wrapContext(context, parent, attrs);
			if (newContext != null) {
				context = newContext;
			}
		}
		View view = defaultFactory.createView(parent, name, context, attrs);
		// The fallback is called through its parent-taking onCreateView, even for parentless
		// inflation where parent is null.
		return view == null && fallback != null ? fallback.onCreateView(parent, name, context, attrs) : view;
	}

	/**
	 * Refuses itself as the fallback, because a declined name would otherwise recurse back into
	 * this helper without end.
	 */
	public void setFallback(LayoutInflater.Factory2 fallback) {
		if (fallback != this) {
			this.fallback = fallback;
		}
	}

	/**
	 * Creates the view and records it for re-skinning when it implements DividerProvider. A null
	 * view is passed back, so the inflater falls back to its own creation path.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = createView(parent, name, context, attrs);

		if (view == null) {
			return null;
		}

		if (view instanceof DividerProvider) {
			Context skinnableContext = view.getContext();
			skinnables.add(new WeakReference<>((DividerProvider) view));
		}

		return view;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = createView(null, name, context, attrs);

		if (view == null) {
			return null;
		}

		if (view instanceof DividerProvider) {
			Context skinnableContext = view.getContext();
			skinnables.add(new WeakReference<>((DividerProvider) view));
		}

		return view;
	}

	// The callers name the same two registrations under several names.
	public static void applySkinTo(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void registerSkin(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void setSkinFactory(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	/**
	 * The view-taking aliases go through applySkinToView, so they register only views that
	 * implement DividerProvider.
	 */
	public static void inflateInto(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	public static void inflate(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void inflate2(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void registerProvider(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void bindSkin(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void bindBackground(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void bindE(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void runAfterInflate(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void whenInflated(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void onSkinChanged(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void addThemeObserver(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void observeSkin(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void observe(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void skinSupport(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void injectSupportable(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void installSkinFactory(LayoutInflater inflater, DividerProvider skinnable) { registerSkinnable(inflater, skinnable); }
	public static void registerView(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	public static void attach(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	public static void attachView(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	public static void inject(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	public static void installFactory(LayoutInflater inflater, View view) { applySkinToView(inflater, view); }
	/**
	 * The drawable aliases go through registerDrawableSkin and keep its null and factory checks.
	 */
	public static void applyBackground(LayoutInflater inflater, Drawable drawable, int colorId) { registerDrawableSkin(inflater, drawable, colorId); }
	public static void applyDrawableBackground(LayoutInflater inflater, Drawable drawable, int colorId) { registerDrawableSkin(inflater, drawable, colorId); }
	public static void applyTint(LayoutInflater inflater, Drawable drawable, int colorId) { registerDrawableSkin(inflater, drawable, colorId); }
	public static void registerTint(LayoutInflater inflater, Drawable drawable, int colorId) { registerDrawableSkin(inflater, drawable, colorId); }
	public static void bindDrawableColor(LayoutInflater inflater, Drawable drawable, int colorId) { registerDrawableSkin(inflater, drawable, colorId); }
}
