/*
 * Receives the outcome of a load: either a GlideException or a ready resource with its data
 * source.
 */
package image.loader.callback;

import com.bumptech.glide.load.engine.GlideException;

public interface EngineCallback {
    Object getResult();

    void onLoadFailed(GlideException glideException);

    void onResourceReady(resource.Resource resource, datasource.DataSource dataSource, boolean z);
}
