package com.google.mlkit.nl.languageid.internal;

import java.util.Collections;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

/**
 * Replacement for ML Kit language-id's registrar (the library is not served): registers the
 * stand-in identifier's factory with MlKitContext (listed in the manifest).
 */
public final class LanguageIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(LanguageIdentifierImpl.Factory.class)
                .factory(container -> new LanguageIdentifierImpl.Factory())
                .build());
    }
}
