/*
 * Converts responses the same way as JsonCallback, reading T from the subclass's generic
 * superclass and delegating to ResponseConverter. Its onStart only passes through to the base
 * class, so requests get no extra parameters or headers.
 */
package app.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;

public abstract class PlainJsonCallback<T> extends AbsCallback<T> {
    public Type type;
 
    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws JSONException, IOException {
        // The subclass must supply a type argument, otherwise the cast to ParameterizedType throws
        // ClassCastException.
        if (type == null) {
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        ResponseConverter<T> converter = new ResponseConverter<>(type);
        return converter.convertResponse(response);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }
}
