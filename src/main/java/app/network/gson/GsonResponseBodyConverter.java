/*
 * Parses a response body as an envelope with ret, msg and data fields and returns the payload.
 * When ret is 1, it returns data, or the whole body parsed as the declared type when data is null.
 * Any other result, including a Gson parse failure, goes to the error path. A body with neither
 * ret nor msg is parsed directly as the declared type. Otherwise the error path throws
 * ClientErrorException with ret, msg and the data object, or VerifyErrorException when the body is
 * not a JSON object.
 */
package app.network.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanmerex.TmExtApp.network.reponse.ClientErrorException;
import com.lanmerex.TmExtApp.network.reponse.ResponseData;
import com.lanmerex.TmExtApp.network.reponse.VerifyErrorException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter implements Converter {

	private final Gson gson;
	private final Type type;

	GsonResponseBodyConverter(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	public Object fromBody(ResponseBody value) throws java.io.IOException {
		//解析每个返回的数据结果值
		if (value.contentLength() == 0) {
			Log.d("AAAAA", "convert: value = 0!!!!!!!!!!!");
			return null;
		}
		String response = value.string();
		// Wraps the declared type as ResponseData<type>, so Gson parses the data field straight
		// into the caller's type.
		ResponseDataType responseDataType = new ResponseDataType(type);
		try {
			ResponseData responseData = gson.fromJson(response, responseDataType);
			if (responseData.ret == 1) {
				if (responseData.data != null) {
					return responseData.data;
				} else {
					JSONObject jsonObject = new JSONObject(response);
					jsonObject.put("data", "{}");
					Object ret = gson.fromJson(response, type);
					if (ret != null)
						return ret;
				}
			}
		} catch (JsonSyntaxException | JSONException jse) {
			jse.printStackTrace();
			Log.d("GsonResponseBodyConverter", String.valueOf(jse));
		} finally {
			// The text is already held in response, which the error path below reuses after the
			// body is closed.
			value.close();
		}
		// 非成功结果：按错误信息处理
		try {
			JSONObject resObj = new JSONObject(response);
			if (!resObj.has("data"))
				resObj.put("data", "{}");
			// A body with neither ret nor msg is not an envelope, so it is parsed directly as the
			// declared type, for example a bare {"id":1}.
			if (!resObj.has("ret") && !resObj.has("msg")) {
				Object ret = gson.fromJson(response, type);
				if (ret != null)
					return ret;
			}
			// optInt yields 0 when ret is absent. optJSONObject yields null unless data is a JSON
			// object.
			int code = resObj.optInt("ret");
			String message = resObj.optString("msg");
			Log.d("AAAAA", "convert: ret == " + code + "  Msg == " + message);
			throw new ClientErrorException(code, message, resObj.optJSONObject("data"));
		} catch (JSONException e) {
			// Reached when the body cannot be parsed as a JSON object. The message carries the
			// declared type and the raw body.
			throw new VerifyErrorException("type:" + type + " data:" + response);
		}
	}

	//--------------对外业务方法---------------

	@Override
	public Object convert(Object value) throws java.io.IOException {
		// Retrofit hands a ResponseBody here, and the cast fails for any other value.
		return fromBody((ResponseBody) value);
	}
}
