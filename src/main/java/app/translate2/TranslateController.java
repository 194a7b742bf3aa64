/*
 * Starts translations, takes a callback for their outcome and selects a language by index.
 */
package app.translate2;

public interface TranslateController {

   void translate(TranslateInfo info);

   void setCallback(TranslateCallback callback);

   void setLanguageIndex(int index);

}
