/*
 * Contract for a list item that binds a post and exposes a title.
 */
package app.tags;

import com.lanmerex.TmExApp.adapter.DomainContext;

import app.hashtags.Post;

public interface WatchItem extends DomainContext {
    void bind(Post post);

    String getTitle();
}
