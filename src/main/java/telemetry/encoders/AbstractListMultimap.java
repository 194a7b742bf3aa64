/*
 * Treats each key's values in a map-backed multimap as a List: lookups cast the per-key collection
 * from getCollection to List, and new per-key collections are built by passing the stored list to
 * wrapList with a null third argument.
 */
package telemetry.encoders;

import java.util.Collection;
import java.util.List;
import java.util.Map;

abstract class AbstractListMultimap extends AbstractMultimap implements ListMultimap {
  protected AbstractListMultimap(Map map) {
    super(map);
  }

  @Override
  public final List get(Object obj) {
    return (List) super.getCollection(obj);
  }

  @Override
  final Collection createCollection(Object obj, Collection collection) {
    return wrapList(obj, (List) collection, null);
  }
}
