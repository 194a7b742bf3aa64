package app.languageid;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import app.core.MlKitContext;

/**
 * Provides {@link LanguageIdentifier} instances.
 */

public abstract class LanguageIdentifierProvider {


  /**
   * Creates an instance of {@link LanguageIdentifier} with {@link TranslationOptions#DEFAULT_OPTIONS}.
   */
  public static LanguageIdentifier getIdentifier() {

    // Looks up the registered factory through the shared MlKitContext, which must be set up before
    // this call.
    LanguageIdentifierImpl.Factory supplier = (LanguageIdentifierImpl.Factory) MlKitContext.getInstance()
            .getComponent(LanguageIdentifierImpl.Factory.class);

    // Every identifier from here uses default options, meaning a null threshold and a null
    // executor.
    return supplier.create(TranslationOptions.DEFAULT_OPTIONS);
  }

}
