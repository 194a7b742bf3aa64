/*
 * Collects an application id and namespaces through static setters that change the builder and
 * return it. build then passes them, together with the fixed cast category, to a LayoutParamsUtil
 * with the flags false and true and a null last argument. The constructor ignores its argument.
 */
package app.cast2;

import java.util.Collection;

final class CastRouteRequestBuilder {
		
		String applicationId;
		Collection namespaces;
		
		private String category = "com.google.android.gms.cast.CATEGORY_CAST";
		
		CastRouteRequestBuilder(CastContextBase base) {
			
			}
			
		static CastRouteRequestBuilder setApplicationId(CastRouteRequestBuilder builder, String applicationId) {
			builder.applicationId = applicationId;
			return builder;
			}
			
		static CastRouteRequestBuilder setNamespaces(CastRouteRequestBuilder builder, Collection namespaces) {
			builder.namespaces = namespaces;
			return builder;
			}
			
		static LayoutParamsUtil build(CastRouteRequestBuilder builder) {
			return new LayoutParamsUtil(builder.category, builder.applicationId, builder.namespaces, false, true, null);
			}
	}
