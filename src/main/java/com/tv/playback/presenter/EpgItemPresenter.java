/*
 * Renders one programme guide entry as a row. The bind step parses the entry's start and end
 * strings and shows them as an "HH:mm-HH:mm" range. It then sets the title and picks colors and a
 * replay icon from the archive flag and the playing state. Entries without an archive are grayed
 * as unplayable and never show the icon, while archived entries show it only while playing. Color
 * resources come from the Context cached at the first holder creation.
 */
package com.tv.playback.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;
import com.tv.playback.bean.Epg;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EpgItemPresenter extends Presenter {

    public Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }

        //转换自定义布局
        View view = StringBuilders.inflateLayout(parent, R.layout.epg_item_layout, parent, false);

        EpgViewHolder holder = new EpgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if(item instanceof Epg) {
            Epg epg = (Epg) item;
            EpgViewHolder holder = (EpgViewHolder) viewHolder;

            // Fresh formatters are built on each bind; SimpleDateFormat instances keep internal
            // parse state, so per-call objects keep binds independent.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Both strings must match "yyyy-MM-dd HH:mm:ss", and they are parsed in the
                // device's default time zone.
                Date startDate = dateFormat2.parse(epg.getStart());
                Date endDate = dateFormat2.parse(epg.getEnd());

                // ZONE_OFFSET is the raw standard offset in milliseconds, without daylight saving;
                // for example, it is 3600000 for a zone one hour ahead of UTC.
                int zoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);

                // The offset is added to the parsed instant before formatting, so a start parsed
                // as 10:00 with an offset of 3600000 is displayed as 11:00.
                long startMill = startDate.getTime()+zoneOffset;
                long endMill = endDate.getTime()+zoneOffset;

                holder.timeView.setText(dateFormat.format(new Date(startMill))+"-"+ dateFormat.format(new Date(endMill)));
            } catch (ParseException e) {
                // An unparseable start or end time leaves the time range blank for this row.
                holder.timeView.setText("");
            }
            String title = epg.getTitle();

            holder.titleView.setText(title);


            // Only the value 1 marks an entry as archived; any other value takes the unplayable
            // branch.
            if(epg.getHas_archive() == 1) {
                if (epg.isPlaying()) {
                    holder.replayIcon.setVisibility(View.VISIBLE);
                    StringBuilders.setTextColorFromResource(context, R.color.selected_coclor, holder.timeView);
                    StringBuilders.setTextColorFromResource(context, R.color.selected_coclor, holder.titleView);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space reserved, so titles stay
                    // aligned across rows.
                    holder.replayIcon.setVisibility(View.INVISIBLE);
                    StringBuilders.setTextColorFromResource(context, R.color.white, holder.timeView);
                    StringBuilders.setTextColorFromResource(context, R.color.white, holder.titleView);
                }
            }else {
                StringBuilders.setTextColorFromResource(context, R.color.epg_unplayable, holder.timeView);
                StringBuilders.setTextColorFromResource(context, R.color.epg_unplayable, holder.titleView);
                holder.replayIcon.setVisibility(View.INVISIBLE);
            }
        }
    }



    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Holds the replay icon, time and title views, looked up once when the row is created.
     */
    public class EpgViewHolder extends ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView replayIcon;

        public EpgViewHolder(View v) {
            super(v);
            replayIcon = v.findViewById(R.id.iv_replay);
            timeView =  v.findViewById(R.id.time);
            titleView = v.findViewById(R.id.epg_title);
        }
    }
}
