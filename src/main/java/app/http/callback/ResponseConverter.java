/*
 * Decodes an OkHttp response body into T, choosing the decoding path from either a Class or a
 * generic Type given at construction. Strings and org.json objects or arrays are built from the
 * whole body text. Other classes and types are streamed through a Gson JsonReader into
 * JsonConvert. A LzyResponse whose type argument is Void takes a detour through SimpleResponse.
 */
package app.http.callback;

import com.box.imtv.bean.LzyResponse;
import com.box.imtv.bean.SimpleResponse;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.json.JsonConvert;

public class ResponseConverter<T> implements Converter<T> {
    /**
     * Each constructor sets only one of responseClass and responseType; convertResponse checks
     * responseType first.
     */
    public Class<T> responseClass;

    public Type responseType;

    public ResponseConverter(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public ResponseConverter(Type responseType) {
        this.responseType = responseType;
    }

    @SuppressWarnings("unchecked")
    public final T parseBody(okhttp3.Response response, Class<?> clazz) throws JSONException, IOException {
        // A null class or a missing body yields null rather than an exception.
        if (clazz == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // These are identity comparisons against the class objects, so subclasses of these types
        // fall through to the JSON-streaming branch.
        if (clazz == String.class) {
            data = (T) body.string();
        } else if (clazz == JSONObject.class) {
            data = (T) new JSONObject(body.string());
        } else if (clazz == JSONArray.class) {
            data = (T) new JSONArray(body.string());
        } else {
            // Only this branch closes the response explicitly; body.string() in the other branches
            // reads the body to the end and closes it.
            data = (T) JsonConvert.fromJson(jsonReader, clazz);
            response.close();
        }

        return data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {
        if (responseType == null) {
            if (responseClass != null) {
                return parseBody(response, responseClass);
            } else {
                Type genType = ResponseConverter.class.getGenericSuperclass();
                responseType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        T data = null;
        // For a parameterized type such as List<Foo>, the raw type decides the path: anything
        // other than LzyResponse is parsed straight from the full type.
        if (responseType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) responseType;
            if (type != null) {
                ResponseBody body = response.body();
                if (body != null) {

                    JsonReader jsonReader = new JsonReader(body.charStream());
                    final Type rawType = type.getRawType();
                    final Type typeArgument = type.getActualTypeArguments()[0];
                    if (rawType != LzyResponse.class) {
                        data = (T) JsonConvert.fromJson(jsonReader, type);
                        response.close();
                    } else {
                        // Example: LzyResponse<Void> is read as SimpleResponse and turned into a
                        // LzyResponse via toLzyResponse, while LzyResponse<Foo> is parsed directly
                        // with its full type.
                        if (typeArgument == Void.class) {
                            // LzyResponse<Void> is read as SimpleResponse and converted
                            SimpleResponse simpleResponse = (SimpleResponse) JsonConvert.fromJson(jsonReader, SimpleResponse.class);
                            response.close();
                            data = (T) simpleResponse.toLzyResponse();
                        } else {
                            data = (T) JsonConvert.fromJson(jsonReader, type);
                            response.close();
                        }
                    }
                }
            }
        } else if (responseType instanceof Class) {
            data = parseBody(response, (Class<?>) responseType);
        } else if (responseType != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                data = (T) JsonConvert.fromJson(jsonReader, responseType);
                response.close();
            }
        }
        // Stays null when the body is missing or no branch matched.
        return data;
    }
}
