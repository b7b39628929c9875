/*
 * Carries one error report for a video: an id and an episode number as ints, plus error type,
 * error content and client language strings. Each field has a getter and setter, and none of them
 * checks its value.
 */
package com.box.imtv.bean;

/**
 * 反馈数据的实体类
 */
public class Feedback {

    /**
     * video_id : 视频ID
     * error_type : 错误类型
     * error_content : 错误内容
     * client_language : 客户端语言类型
     */

    private int video_id;
    /**
     * episodes is not in the field notes above; as an int, it reads 0 when never set, so 0 cannot
     * be told apart from a missing value.
     */
    private int episodes;
    private String error_type;
    private String error_content;
    private String client_language;

    public String getClient_language() {
        return client_language;
    }

    public int getEpisodes() {
        return episodes;
    }

    public String getError_content() {
        return error_content;
    }

    public String getError_type() {
        return error_type;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setClient_language(String client_language) {
        this.client_language = client_language;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setError_content(String error_content) {
        this.error_content = error_content;
    }

    public void setError_type(String error_type) {
        this.error_type = error_type;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
