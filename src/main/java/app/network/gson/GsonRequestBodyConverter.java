/*
 * Turns a request object into a JSON request body by serializing it with Gson and encoding the
 * text as UTF-8.
 */
package app.network.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class GsonRequestBodyConverter implements Converter {

	private static final MediaType mediaType = MediaType.get("application/json");
	private static final Charset utf8 = Charset.forName("UTF-8");
	private final Gson gson;
	private final Type type;

	GsonRequestBodyConverter(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	@Override
	public okhttp3.RequestBody convert(Object value) {
		// Serializes against the declared type rather than the runtime class, which keeps the
		// generic type information that Gson needs.
		return RequestBody.create(mediaType, gson.toJson(value, type).getBytes(utf8));
	}
}
