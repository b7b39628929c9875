/*
 * Turns a list of PlaybackChannel into a JSON string with Gson and parses it back. A fresh Gson
 * instance is created on each call. All non-transient fields are written, including the nested
 * weeks and their guide entries.
 */
package com.tv.playback.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PlaybackConverter {
    public List<PlaybackChannel> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass captures the generic element type, so the parsed
        // elements come back as PlaybackChannel objects rather than generic maps.
        Type listType = new TypeToken<List<PlaybackChannel>>(){}.getType();
        return new Gson().fromJson(databaseValue, listType);
    }



    public String convertToDatabaseValue(List<PlaybackChannel> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
