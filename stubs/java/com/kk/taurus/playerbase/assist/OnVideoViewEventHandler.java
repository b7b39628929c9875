package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for playerbase's OnVideoViewEventHandler (not served by any registry). BaseVideoView
 * hands it every receiver event a cover sends. The default handling carries out the covers'
 * requests: -66001 pause, -66003 resume, -66005 seek to "int_data", -66007 stop, -66011 retry
 * (requestRetry: replay the source from "int_data", or from the current position when absent).
 * Screens override onAssistHandle for their own codes and requestRetry to gate retries.
 */
public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -66001:
                videoView.pause();
                break;
            case -66003:
                videoView.resume();
                break;
            case -66005:
                if (bundle != null) {
                    videoView.seekTo(bundle.getInt("int_data"));
                }
                break;
            case -66007:
                videoView.stop();
                break;
            case -66011:
                requestRetry(videoView, bundle);
                break;
            // The library's handler also acts on other cover requests such as reset and replay;
            // this stub ignores every code except these five.
            default:
                break;
        }
    }

    /** Retry: sets the current source again and starts it where it was (or at "int_data"). */
    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        DataSource dataSource = videoView.getDataSource();
        if (dataSource == null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        if (bundle != null) {
            position = bundle.getInt("int_data", position);
        }
        videoView.setDataSource(dataSource);
        videoView.start(position);
    }
}
