/*
 * Base OkGo callback that turns an HTTP response into T by handing the resolved type to
 * ResponseConverter. Before each request starts, it also adds the common request parameters and a
 * version header. Subclasses must be declared with a concrete type argument, because T is read
 * from their generic superclass.
 */
package app.http.callback;

import api.RequestParams;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    public Type type;

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {
        // Resolved once and cached in this public field, so a caller can set type beforehand and
        // skip the reflection.
        if (type == null) {
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        ResponseConverter<T> converter = new ResponseConverter<>(type);
        return converter.convertResponse(response);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        request.params(RequestParams.create());
        request.headers("version", "17");
        super.onStart(request);
    }
}
