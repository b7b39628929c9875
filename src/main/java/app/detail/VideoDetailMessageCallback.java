/*
 * Shows the server's msg as a short toast for any successful response that has a body, whatever
 * its code. A null body produces nothing.
 */
package app.detail;

import android.widget.Toast;

import app.http.callback.JsonCallback;

import com.box.imtv.bean.Header;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.lzy.okgo.model.Response;

/**
 * 视频详情消息处理类（通用消息回调）
 * 请求成功时以Toast显示返回的消息
 */
public class VideoDetailMessageCallback extends JsonCallback<Header<String>> {
    // VideoDetailActivity实例引用
    public final VideoDetailActivity activity;

    /**
     * 构造函数
     * 
     * @param activity VideoDetailActivity实例
     */
    public VideoDetailMessageCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求成功回调方法
     * 
     * @param response 包含消息响应信息的Response对象
     */
    @Override
    public void onSuccess(Response<Header<String>> response) {
        // 检查响应数据是否为空
        if (response.body() != null) {
            // 显示消息
            Toast.makeText(activity,  response.body().msg, Toast.LENGTH_SHORT).show();
        }
    }
}
