/*
 * Callback that receives a single Intent through handleIntent.
 */
package wallet2;

import android.content.Intent;

public interface IntentCallback {
  void handleIntent(Intent intent);
}
