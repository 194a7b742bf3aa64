package skin;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

import app.skin2.FieldOptionsBuilder;
import app.skin2.SkinLifecycle;
import app.skinobserver.SkinObserver;
import app.skinobserver.SkinUpdateSource;
import inflater.ViewInflater;

/**
 * The app's skin manager: holds the skin resolvers (one per load type), the view inflaters that
 * make skinned views and the observers that re-skin live views; loading a skin makes its resolver
 * the source of app.drawable.SkinManager's colours, and applySkin tells every observer.
 */
public class SkinManager implements SkinUpdateSource {

    /** Loads a skin by name and resolves its colours, colour lists and drawables by resource id. */
    public interface SkinResolver {
        /** Makes the skin current and returns its name, or null when it can't be loaded. */
        String loadSkin(Context context, String skinName);

        String getSkinString(Context context, String skinName, int resId);

        Integer getColor(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }

    public interface SkinInitCallback {
        void onStart();

        void onSuccess();

        void onFailed(String reason);
    }

    private static volatile SkinManager instance;

    private final Context context;
    private final Application application;
    private final List<SkinResolver> resolvers = new ArrayList<>();
    private final List<ViewInflater> inflaters = new ArrayList<>();
    private final List<FieldOptionsBuilder> wrappers = new ArrayList<>();
    private final List<SkinObserver> observers = new CopyOnWriteArrayList<>();
    private boolean debugEnabled;
    private boolean backgroundInitEnabled = true;
    private boolean windowBackgroundEnabled = true;
    private boolean allActivitiesEnabled = true;

    private SkinManager(Application application) {
        this.application = application;
        this.context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    /** One manager per application: a new application (each test's, under Robolectric) gets a new one. */
    public static SkinManager init(Application application) {
        if (instance == null || instance.application != application) {
            synchronized (SkinManager.class) {
                if (instance == null || instance.application != application) {
                    boolean first = instance == null;
                    instance = new SkinManager(application);
                    SkinLifecycle.instance = null;
                    SkinLifecycle.getInstance(application);
                    // The skin's colours are the theme's: after a theme switch (posted by the
                    // settings' theme rows) has been applied, the live skinned views take them again.
                    if (first) {
                        NotificationCenter.getGlobalInstance().addObserver((id, account, args) ->
                                AndroidUtilities.runOnUIThread(instance::applySkin), NotificationCenter.needSetDayNightTheme);
                    }
                }
            }
        }
        return instance;
    }

    public static SkinManager getInstance() {
        return instance;
    }

    public SkinManager addColorProvider(SkinResolver resolver) {
        resolvers.add(resolver);
        return this;
    }

    public SkinManager register(ViewInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinManager addWrapper(FieldOptionsBuilder wrapper) {
        wrappers.add(wrapper);
        return this;
    }

    public SkinManager setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        return this;
    }

    public SkinManager setBackgroundInitEnabled(boolean enabled) {
        backgroundInitEnabled = enabled;
        return this;
    }

    public List<ViewInflater> getInflaters() {
        return inflaters;
    }

    public List<FieldOptionsBuilder> getWrappers() {
        return wrappers;
    }

    public boolean isWindowBackgroundEnabled() {
        return windowBackgroundEnabled;
    }

    public boolean isAllActivitiesEnabled() {
        return allActivitiesEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    /**
     * Loads the skin through the resolver of the given type; the callback hears the result on the
     * main thread (at once when background loading is off).
     */
    public void loadSkin(String skinName, SkinInitCallback callback, int type) {
        SkinResolver resolver = null;
        for (SkinResolver r : resolvers) {
            if (r.getType() == type) {
                resolver = r;
            }
        }
        if (callback != null) {
            callback.onStart();
        }
        final SkinResolver found = resolver;
        Runnable load = () -> {
            String loaded = null;
            String error = "no skin resolver of type " + type;
            if (found != null) {
                try {
                    loaded = found.loadSkin(context, skinName);
                    error = "skin " + skinName + " not loaded";
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
            }
            String result = loaded;
            String reason = error;
            Runnable done = () -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(reason);
                }
            };
            if (backgroundInitEnabled) {
                new Handler(Looper.getMainLooper()).post(done);
            } else {
                done.run();
            }
        };
        if (backgroundInitEnabled) {
            new Thread(load, "skin-load").start();
        } else {
            load.run();
        }
    }

    /** Tells every observer that the skin changed, so the live skinned views take it again. */
    public void applySkin() {
        for (SkinObserver observer : observers) {
            observer.onUpdate(this, null);
        }
    }
}
