/*
 * Describes one category with an id, a name, a parent id, a playing flag and its list of channels.
 * Two sets of accessors reach the same fields: getChannels and getMPlaybackChannels read the same
 * list, and isPlaying and getMIsPlaying read the same flag. Either setter of a pair overwrites the
 * value the other pair sees.
 */
package com.tv.playback.bean;

import java.util.List;

public class PlaybackCategory {
    private String category_id;
    private String category_name;
    private int parent_id;
    private boolean mIsPlaying;
    /**
     * Stored by reference from the constructor or the setters, so changes made through the
     * caller's list show up here.
     */
    private List<PlaybackChannel> mPlaybackChannels;

    public PlaybackCategory(String category_id, String category_name, int parent_id, boolean mIsPlaying, List<PlaybackChannel> mPlaybackChannels) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.parent_id = parent_id;
        this.mIsPlaying = mIsPlaying;
        this.mPlaybackChannels = mPlaybackChannels;
    }

    /**
     * Leaves the id, name and channel list null, parent_id at 0 and the playing flag false until
     * the setters are called.
     */
    public PlaybackCategory() {

    }

    public String getCategory_id() {
        return category_id;
    }



    public String getCategory_name() {
        return category_name;
    }

    /**
     * Returns the same field as getMPlaybackChannels.
     */
    public List<PlaybackChannel> getChannels() {
        return mPlaybackChannels;
    }

    /**
     * Same value as isPlaying.
     */
    public boolean getMIsPlaying() {
        return this.mIsPlaying;
    }

    public List<PlaybackChannel> getMPlaybackChannels() {
        return this.mPlaybackChannels;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Replaces the same list as setMPlaybackChannels.
     */
    public void setChannels(List<PlaybackChannel> mPlaybackChannels) {
        this.mPlaybackChannels = mPlaybackChannels;
    }

    /**
     * Writes the same flag as setPlaying.
     */
    public void setMIsPlaying(boolean mIsPlaying) {
        this.mIsPlaying = mIsPlaying;
    }

    public void setMPlaybackChannels(List<PlaybackChannel> mPlaybackChannels) {
        this.mPlaybackChannels = mPlaybackChannels;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

}
