package org.telegram.messenger.pip.activity;

/**
 * A party that the picture-in-picture activity reports to (app.pip.listeners.PipActivityHelper).
 */
public interface IPipActivityListener {
}
