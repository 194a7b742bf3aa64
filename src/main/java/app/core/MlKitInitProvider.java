package app.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

import java.util.Collections;

/**
 * Starts the shared runtime when the app's process starts, before the application's onCreate, so
 * MlKitContext.getInstance() holds the components that the manifest's registrars list; and ML Kit's
 * own runtime with its registrar, through which the served InputImage logs each image made. It
 * serves no data.
 */
public final class MlKitInitProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    MlKitContext.initialize(getContext());
    com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(
        getContext(), Collections.singletonList(new CommonComponentRegistrar()));
    return false;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
