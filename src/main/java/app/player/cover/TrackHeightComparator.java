/*
 * Comparator that orders player options by the height of the ImTrackInfo each one wraps, smallest
 * first. Both arguments must be PlayerOption.Option, or the casts throw.
 */
package app.player.cover;

import com.box.imtv.bean.PlayerOption;
import com.box.imtv.cover.SettingCover;
import com.kk.taurus.playerbase.player.ImTrackInfo;

import java.util.Comparator;

public class TrackHeightComparator implements Comparator {

    public TrackHeightComparator(SettingCover cover) {
    }

    @Override
    public int compare(Object o1, Object o2) {

        PlayerOption.Option option1 = (PlayerOption.Option) o1;
        PlayerOption.Option option2 = (PlayerOption.Option) o2;

        ImTrackInfo track1 = null;
        if (option1.getValue() instanceof ImTrackInfo) {
            track1 = (ImTrackInfo) option1.getValue();
        }

        ImTrackInfo track2 = null;
        if (option2.getValue() instanceof ImTrackInfo) {
            track2 = (ImTrackInfo) option2.getValue();
        }

        // Options that do not wrap a track compare as equal to anything. Example: heights 720 and
        // 1080 give -360, so the 720 option sorts first.
        if (track1 != null && track2 != null) {
            return track1.getHeight() - track2.getHeight();
        } else {
            return 0;
        }
    }
}
