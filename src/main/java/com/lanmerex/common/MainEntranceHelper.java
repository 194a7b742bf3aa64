package com.lanmerex.common;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.navigation.LaunchActivityProvider;

/** Where shared code finds the running launch activity and the application's screen factory. */
public final class MainEntranceHelper {

    /** The launch activity while it exists; it sets and clears this itself. */
    public static LaunchActivityProvider iLaunchActivity;

    /** Fragments handed to a container activity, by the key in its intent. */
    public static final HashMap<Long, BaseFragment> fragmentMap = new HashMap<>();

    /** The class names of the fragments opened in container activities, in order. */
    public static final ArrayList<String> fragmentStack = new ArrayList<>();

    private MainEntranceHelper() {
    }

    public static LaunchActivityProvider getILaunchActivity() {
        return iLaunchActivity;
    }

    /** The application as a screen factory, or null when it is not one. */
    public static IMainEntrance getMainEntrance() {
        ApplicationLoader loader = ApplicationLoader.applicationLoaderInstance;
        return loader instanceof IMainEntrance ? (IMainEntrance) loader : null;
    }

    public static BaseFragment getSafeLastFragment() {
        return iLaunchActivity != null ? iLaunchActivity.getSafeLastFragment() : null;
    }

    public static BaseFragment newWaitDownloadFragment() {
        IMainEntrance entrance = getMainEntrance();
        return entrance != null ? entrance.newWaitDownloadFragment() : null;
    }

    public static BaseFragment newDownloadActivity() {
        IMainEntrance entrance = getMainEntrance();
        return entrance != null ? entrance.newDownloadActivity() : null;
    }
}
