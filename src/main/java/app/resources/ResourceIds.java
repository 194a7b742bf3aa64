/*
 * Caches the sign-in button's generated view id in a static constant.
 */
package app.resources;

import org.lanmerex.im.R;

public abstract class ResourceIds {
   public static final int resId;

   static {
      final int id = R.id.sign_in_button;
      resId = id;
   }
}
