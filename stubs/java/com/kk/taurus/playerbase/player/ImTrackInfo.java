package com.kk.taurus.playerbase.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for playerbase's track description (not served by any registry): one video (type 1),
 * audio (type 2) or subtitle (type 3) track a decoder reports in its -99032 event. Parcelable for
 * the event bundle's lists, Serializable because it also travels as a settings option value.
 */
public class ImTrackInfo implements Parcelable, Serializable {

    private final String name;
    private final String language;
    private final int trackType;
    private final int trackId;
    /** Pixel height of a video track; 0 when the decoder reports none. */
    private final int height;

    public ImTrackInfo(String name, String language, int trackType, int trackId) {
        this(name, language, trackType, trackId, 0);
    }

    private ImTrackInfo(String name, String language, int trackType, int trackId, int height) {
        this.name = name;
        this.language = language;
        this.trackType = trackType;
        this.trackId = trackId;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public int getTrackType() {
        return trackType;
    }

    /** The decoder's own id for the track, passed back to its set*Track methods. */
    public int getTrackId() {
        return trackId;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(language);
        dest.writeInt(trackType);
        dest.writeInt(trackId);
        dest.writeInt(height);
    }

    public static final Creator<ImTrackInfo> CREATOR = new Creator<ImTrackInfo>() {
        @Override
        public ImTrackInfo createFromParcel(Parcel in) {
            return new ImTrackInfo(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ImTrackInfo[] newArray(int size) {
            return new ImTrackInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ImTrackInfo{" + name + ", " + language + ", type=" + trackType + ", id=" + trackId + "}";
    }
}
