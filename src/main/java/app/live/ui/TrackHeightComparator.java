/*
 * Orders LiveSettingItem objects by the height of their ImTrackInfo, lowest first. A pair where
 * either item has no track info compares as equal.
 */
package app.live.ui;

import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.kk.taurus.playerbase.player.ImTrackInfo;

import java.util.Comparator;

public class TrackHeightComparator implements Comparator {

    public TrackHeightComparator(TvLiveActivity activity) {

    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any object that is not a LiveSettingItem throws ClassCastException here.
        LiveSettingItem item1 = (LiveSettingItem) lhs;
        LiveSettingItem item2 = (LiveSettingItem) rhs;
        ImTrackInfo t1 = item1.getImTrackInfo();
        ImTrackInfo t2 = item2.getImTrackInfo();
        if (t1 != null && t2 != null) {
            // Subtraction gives the sign of the order: 720 against 1080 yields -360, so the 720
            // track sorts first.
            return t1.getHeight() - t2.getHeight();
        }
        return 0;
    }
}
