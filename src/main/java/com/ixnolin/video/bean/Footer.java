/*
 * Wraps a VideoBean with an int id and a show-more flag that starts true. The one-argument
 * constructor leaves id at 0.
 */
package com.ixnolin.video.bean;

public class Footer {

    private VideoBean videoBean;
    //true - 显示更多
    public boolean mNeedShowMore = true;
    /**
     * Has a getter but no setter; being public, it can still be written directly.
     */
    public int id;

    public Footer(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public Footer(VideoBean videoBean, int id) {
        this.videoBean = videoBean;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public boolean isNeedShowMore() {
        return mNeedShowMore;
    }

    public void setNeedShowMore(boolean needShowMore) {
        mNeedShowMore = needShowMore;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
