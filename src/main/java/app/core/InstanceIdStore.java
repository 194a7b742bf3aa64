/*
 * Keeps a per-install random UUID in shared preferences, creating it on the first request and
 * returning the stored value after that. The component built here requires MlKitContext and
 * Context and is constructed by ContextComponentFactory.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Component;

public class InstanceIdStore {
  public static final Component PREFERENCES_HOLDER;

  static {
    PREFERENCES_HOLDER = Component.builder(InstanceIdStore.class)
        .add(Dependency.required(MlKitContext.class))
        .add(Dependency.required(Context.class))
        .factory(new ContextComponentFactory())
        .build();
  }

  protected final Context context;

  public InstanceIdStore(Context context) {
    this.context = context;
  }

  /**
   * Synchronized so that two first calls running at once cannot each generate and return a
   * different UUID.
   */
  public synchronized String getInstanceId() {
    String id = getPreferences().getString("ml_sdk_instance_id", null);
    if (id != null) {
      return id;
    }

    String uuid = UUID.randomUUID().toString();
    // apply() updates the in-memory preferences right away, so the next call reads this id even
    // before it is written to disk.
    getPreferences().edit().putString("ml_sdk_instance_id", uuid).apply();
    return uuid;
  }

  protected final SharedPreferences getPreferences() {
    return context.getSharedPreferences("com.google.mlkit.internal", 0);
  }
}
