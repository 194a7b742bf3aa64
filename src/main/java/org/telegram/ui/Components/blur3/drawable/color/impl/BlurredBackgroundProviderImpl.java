package org.telegram.ui.Components.blur3.drawable.color.impl;

import org.telegram.ui.ActionBar.Theme;

/** How a blurred panel is tinted: the kinds of panels and their colours. */
public class BlurredBackgroundProviderImpl {

    private final int alpha;
    private final Theme.ResourcesProvider resourcesProvider;

    private BlurredBackgroundProviderImpl(int alpha, Theme.ResourcesProvider resourcesProvider) {
        this.alpha = alpha;
        this.resourcesProvider = resourcesProvider;
    }

    /** The tint of a panel at the top of a list. */
    public static BlurredBackgroundProviderImpl topPanel(Theme.ResourcesProvider resourcesProvider) {
        return new BlurredBackgroundProviderImpl(0xf0, resourcesProvider);
    }

    public int getAlpha() {
        return alpha;
    }

    public Theme.ResourcesProvider getResourcesProvider() {
        return resourcesProvider;
    }
}
