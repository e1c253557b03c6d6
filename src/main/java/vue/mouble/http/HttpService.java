/*
 * Sends a form POST with OkGo and reports through CallBack. A body parsed into the callback's type
 * goes to onSuccess. A parse failure, a null parse result or a network error goes to onFail.
 */
package vue.mouble.http;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

// 表单 POST，JSON 结果按回调的泛型解析，主线程回调
public class HttpService {

    public interface CallBack<T> {
        void onSuccess(T t);

        void onFail();
    }

    public static <T> void post(String url, Map<String, String> form, CallBack<T> cb) {
        OkGo.post(url, form).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                T t = null;
                try {
                    // The target type comes from the callback class's first generic interface, so
                    // cb must be a class implementing CallBack<X> with a concrete X. Otherwise the
                    // cast throws and the catch turns it into onFail.
                    Type type = ((ParameterizedType) cb.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                    t = new Gson().fromJson(response.body(), type);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (t == null) cb.onFail();
                else cb.onSuccess(t);
            }

            @Override
            public void onError() {
                cb.onFail();
            }
        });
    }
}
