package org.telegram.ui.Adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The recent searches (chats and users found before), newest first, and who listens to them. */
public class RecentRepository {

    /** Told when the recent searches load and change. */
    public interface OnLoadListener {
        void onLoaded();

        void onDataChange();

        void onNew(DialogsSearchAdapter.RecentSearchObject rso, boolean delDups);

        void onRemove(DialogsSearchAdapter.RecentSearchObject rso);

        void onRemove(List<DialogsSearchAdapter.RecentSearchObject> rsos);
    }

    private final ArrayList<DialogsSearchAdapter.RecentSearchObject> objects = new ArrayList<>();
    private final ArrayList<OnLoadListener> listeners = new ArrayList<>();
    private boolean loaded;

    public List<DialogsSearchAdapter.RecentSearchObject> recentObjects() {
        return objects;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void addLoadListener(OnLoadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (loaded) {
            listener.onLoaded();
        }
    }

    public void removeListener(OnLoadListener listener) {
        listeners.remove(listener);
    }

    /** Marks the list as loaded with what it holds, and tells the listeners. */
    public void setLoaded(List<DialogsSearchAdapter.RecentSearchObject> loadedObjects) {
        objects.clear();
        objects.addAll(loadedObjects);
        loaded = true;
        for (OnLoadListener listener : new ArrayList<>(listeners)) {
            listener.onLoaded();
        }
    }

    /** Puts a search on top; an older entry of the same chat goes. */
    public void add(DialogsSearchAdapter.RecentSearchObject object) {
        boolean removed = objects.remove(object);
        objects.add(0, object);
        for (OnLoadListener listener : new ArrayList<>(listeners)) {
            listener.onNew(object, removed);
        }
    }

    public void remove(DialogsSearchAdapter.RecentSearchObject object) {
        if (objects.remove(object)) {
            for (OnLoadListener listener : new ArrayList<>(listeners)) {
                listener.onRemove(object);
            }
        }
    }

    public void clear() {
        ArrayList<DialogsSearchAdapter.RecentSearchObject> old = new ArrayList<>(objects);
        objects.clear();
        for (OnLoadListener listener : new ArrayList<>(listeners)) {
            listener.onRemove(old);
        }
    }
}
