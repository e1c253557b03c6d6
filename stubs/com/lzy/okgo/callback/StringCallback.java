// Stand-in for OkGo (com.lzy.okgo): 字符串结果的回调（主线程）
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError() {
    }
}
