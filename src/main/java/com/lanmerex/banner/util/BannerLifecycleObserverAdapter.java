/*
 * Forwards the start, stop and destroy events of a Lifecycle to a BannerController and logs each
 * event name first. Every call passes the owner given at construction. Nothing is forwarded until
 * this object is added as an observer to a Lifecycle, which then calls the annotated methods.
 */
package com.lanmerex.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import banner.BannerController;
import banner.BannerLog;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {

    private BannerController controller;
    private LifecycleOwner lifecycleOwner;

    public BannerLifecycleObserverAdapter(LifecycleOwner lifecycleOwner, BannerController controller) {
        this.lifecycleOwner = lifecycleOwner;
        this.controller = controller;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        BannerLog.log("onDestroy");
        controller.onDestroy(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        BannerLog.log("onStart");
        controller.onStart(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        BannerLog.log("onStop");
        controller.onStop(lifecycleOwner);
    }
}
