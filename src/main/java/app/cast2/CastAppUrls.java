/*
 * Turns a Cast application id, and optionally a collection of namespaces, into a query string. It
 * fills a CastRouteRequestBuilder and hands the built result to LayoutParamsUtil.toQueryString.
 */
package app.cast2;

import java.util.Collection;

public abstract class CastAppUrls {
    public static String buildLaunchQuery(String str) {
        // A null id is rejected up front with IllegalArgumentException rather than passed on to
        // the builder.
        if (str == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        CastRouteRequestBuilder castRouteRequestBuilder = new CastRouteRequestBuilder(null);
        CastRouteRequestBuilder.setApplicationId(castRouteRequestBuilder, str);
        return LayoutParamsUtil.toQueryString(CastRouteRequestBuilder.build(castRouteRequestBuilder));
    }

    public static String buildLaunchQueryWithNamespaces(String str, Collection collection) {
        if (str == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        // Both arguments are checked before the builder is created, so a null collection fails
        // even when the id is valid.
        if (collection == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }
        CastRouteRequestBuilder castRouteRequestBuilder = new CastRouteRequestBuilder(null);
        CastRouteRequestBuilder.setApplicationId(castRouteRequestBuilder, str);
        CastRouteRequestBuilder.setNamespaces(castRouteRequestBuilder, collection);
        return LayoutParamsUtil.toQueryString(CastRouteRequestBuilder.build(castRouteRequestBuilder));
    }
}
