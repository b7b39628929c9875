/*
 * Handles the EPG response for one channel. Listings are grouped by local calendar day and turned
 * into Week entries that count back from today. The entries are stored on the channel and pushed
 * into the activity's channel and week adapters. The callback reads and writes the activity's
 * public state (adapters, focus indexes, focused view, exitOnBack), so it must run on the UI
 * thread. When exitOnBack is set, it posts a WeekRefreshRunnable to restore the selection and
 * start playback.
 */
package com.tv.playback.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.lzy.okgo.model.Response;

import app.ui.helper.StringBuilders;
import app.http.callback.PlainJsonCallback;
import app.ui.util.PrefUtils;

import com.tv.playback.R;
import com.tv.playback.bean.Epg;
import com.tv.playback.bean.EpgBean;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.Week;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpgLoadCallback extends PlainJsonCallback<EpgBean> {
    public final TVPlayBackActivity activity;
    public final PlaybackChannel channel;
    /**
     * Position of the channel in the activity's channel adapter; it is compared with
     * focusedChannelIndex to decide whether the week list is refreshed.
     */
    public final int channelIndex;
    /**
     * Category position that WeekRefreshRunnable uses to reselect the category; the constructor
     * fills it from classifyIndex.
     */
    public final int categoryIndex;

    public EpgLoadCallback(TVPlayBackActivity activity, PlaybackChannel channel, int channelIndex, int classifyIndex){
        this.activity = activity;
        this.channel = channel;
        this.channelIndex = channelIndex;
        this.categoryIndex = classifyIndex;

    }

    @Override
    public void onError(Response<EpgBean> response) {
        // The failure is passed to the base callback first and then logged in chunks with the
        // exception.
        super.onError(response);
        PrefUtils.logChunked(TVPlayBackActivity.TAG, StringBuilders.newBuilderWith("[Remy_Debug] onError: ")
                .append(response.getException()).toString(), false);
    }

    @Override
    public void onSuccess(Response<EpgBean> response) {
        // The spinner is hidden before the null check, so it also disappears when the body is
        // empty.
        activity.mProgressBarLoading.setVisibility(View.INVISIBLE);
        if(response.body() == null) return;

        Map<String,List<Epg>> epgMap = new HashMap<>();
        if(response.body().getEpg_listings().size() == 0){
            PrefUtils.logChunked(TVPlayBackActivity.TAG, "[Remy_Debug] onSuccess: 数据为空", false);
        }

        for(Epg epg : response.body().getEpg_listings()){
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // start_timestamp is a decimal string in seconds; times 1000 it becomes milliseconds.
            // The day key is formatted in the device's time zone, and a non-numeric string throws
            // NumberFormatException.
            String dateStr = formatter.format(new Date(Long.parseLong(epg.getStart_timestamp())*1000));
            List<Epg> epgs = null;
            if(epgMap.containsKey(dateStr)){
                epgs = epgMap.get(dateStr);
            }else{
                epgs = new ArrayList<>();
            }
            // Every listing starts as not playing and is tagged with the channel's stream id in
            // string form.
            epg.setPlaying(false);
            epg.setChannel_id(String.valueOf(channel.getStream_id()));
            epgs.add(epg);
            // For an existing day this re-puts the same list; for a new day it inserts the fresh
            // one.
            epgMap.put(dateStr,epgs);
        }
        int duration = channel.getTv_archive_duration();
        int stream_id = channel.getStream_id();

        // One Week entry per day, going back from today until a day has no EPG data
        ArrayList<Week> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // At most tv_archive_duration days are built, and a zero or negative duration gives an
        // empty list. The loop stops at the first day with no listings. For example, a duration of
        // 7 with data for only today and yesterday yields two entries.
        for (int i = 0; i < duration; i++) {
            Date time = calendar.getTime();
            if (!epgMap.containsKey(dateFormat.format(time))) {
                break;
            }
            List<Epg> dayEpgs = epgMap.get(dateFormat.format(time));
            // Sorting uses Epg's Comparable ordering and sorts the list in place inside the map.
            Collections.sort(dayEpgs);
            Week week = new Week();
            // The calendar steps back a day before the fields are filled, but time was read
            // earlier, so this Week still describes the current day.
            calendar.add(Calendar.DATE, -1);
            week.setWeek(weekFormat.format(time));
            week.setDate(dateFormat.format(time));
            week.setTime(time.getTime());
            week.setEpgs(dayEpgs);
            week.setStream_id(stream_id);
            weeks.add(week);
        }
        channel.setWeeks(weeks);

        if(activity.channelAdapter.size() > 0 && channelIndex >= 0 && channelIndex < activity.channelAdapter.size() - 1) {
            // replace() makes the adapter rebind that row, so it reflects the channel now carrying
            // its weeks.
            activity.channelAdapter.replace(channelIndex, channel);
        }

        // The week list is refreshed only when this response belongs to the focused channel and
        // focus is not on the category container. A late answer for another channel, or one that
        // arrives while categories are being browsed, leaves it untouched.
        if(channelIndex == activity.focusedChannelIndex && !(activity.focusedView != null && activity.focusedView.getId() == R.id.cl_category)){
            activity.weekAdapter.clear();
            activity.weekAdapter.addAll(0, channel.getWeeks());
        }

        if(activity.exitOnBack) {
            // Posting defers the restore until this callback has returned; the runnable clears
            // exitOnBack itself.
            activity.handler.post(new WeekRefreshRunnable(this));
        }
    }
}
