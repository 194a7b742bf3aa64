/*
 * A run-time ParameterizedType whose raw type is ResponseData, with exactly one type argument
 * fixed at construction and no owner type.
 */
package app.network.gson;

import com.lanmerex.TmExtApp.network.reponse.ResponseData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// 表示 ResponseData<argumentType> 的泛型类型，供 Gson 解析使用
class ResponseDataType implements ParameterizedType {

	private Type argumentType;

	ResponseDataType(Type argumentType) {
		this.argumentType = argumentType;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[]{argumentType};
	}

	@Override
	public Type getOwnerType() {
		// A null owner marks ResponseData as a top-level type.
		return null;
	}

	@Override
	public Type getRawType() {
		return ResponseData.class;
	}
}
