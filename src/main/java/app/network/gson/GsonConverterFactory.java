/*
 * A Retrofit converter factory that builds JSON request bodies and parses response bodies with one
 * shared Gson instance. Retrofit asks it for a converter for each declared type. Each call returns
 * a new converter bound to that type and ignores the annotations.
 */
package app.network.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

	private final Gson gson;

	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	public static GsonConverterFactory create(Gson gson) {
		// Rejects a null Gson at creation time, so no converter is ever built around a null
		// instance.
		if (gson == null) {
			throw new NullPointerException("gson == null");
		}
		return new GsonConverterFactory(gson);
	}

	@Override
	public Converter responseBodyConverter(Type type1, Annotation[] annotations, Retrofit retrofit) {
		return new GsonResponseBodyConverter(gson, type1);
	}

	@Override
	public Converter requestBodyConverter(Type type1, Annotation[] parameterAnnotations,
	                                      Annotation[] methodAnnotations, Retrofit retrofit) {
		return new GsonRequestBodyConverter(gson, type1);
	}
}
