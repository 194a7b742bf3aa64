package org.telegram.messenger.pip.activity;

/**
 * A party that the picture-in-picture window's animation reports to (app.pip.listeners.PipAnimationHelper).
 */
public interface IPipActivityAnimationListener {
}
