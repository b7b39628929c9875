/*
 * Routes clicks on IMActivity's home tab items to other screens. A VideoBean with a non-empty pwd
 * opens CRActivity. Otherwise its id picks the target: -3 opens TVPlayBackActivity if any playback
 * category is stored, -2 opens TvLiveActivity if any live channel group is loaded, -1 does
 * nothing, and any other id opens MoreVideoActivity with the bean as the video_more extra.
 * EventBus events are posted for other subscribers on the playback and live paths.
 */
package app.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.params.IntParams;
import app.params.PreviewStateEvent;
import app.storage.DatabaseManager;

import com.box.imtv.data.greendao.PlaybackCategoryDao;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.ui.IMActivity;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.tv.playback.ui.TVPlayBackActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IMItemBridgeAdapter extends MyItemBridgeAdapter {
    public final IMActivity activity;

    public IMItemBridgeAdapter(IMActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                if (hasFocus && view instanceof TextView) {
                    TextView textView = (TextView) view;
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                if (item instanceof VideoBean) {
                    VideoBean bean = (VideoBean) item;
                    // pwd is tested first, so a bean with a pwd never reaches the id switch,
                    // whatever its id.
                    if (!TextUtils.isEmpty(bean.getPwd())) {
                        activity.startActivity(new Intent(activity, CRActivity.class));
                    }
                    else {
                        // Only -3, -2 and -1 have their own cases; every other id, including 0,
                        // falls through to default.
                        switch (bean.getId()) {
                            case -3:
                                // 点播回看入口
                                EventBus.getDefault().post(new IntParams(0));
                                // IntParams(0) is posted before the row check, so subscribers get
                                // it even when no playback category exists and nothing opens.
                                PlaybackCategoryDao playbackCategoryDao = DatabaseManager.getInstance().playbackCategoryDao;
                                // Every stored PlaybackCategory row is read, but only whether at
                                // least one exists decides if TVPlayBackActivity opens.
                                List<?> playbackCIds = new ArrayList<>(playbackCategoryDao.queryBuilder().list());
                                if (playbackCIds.size() > 0) {
                                    activity.startActivity(new Intent(activity, TVPlayBackActivity.class));
                                }
                                break;
                            case -2:
                                // 直播入口
                                List<?> liveTypeIds = new ArrayList<>(DatabaseManager.getInstance().loadLiveChannelGroups());
                                // Unlike the playback case, both events are posted only when at
                                // least one group exists, PreviewStateEvent first and then
                                // IntParams(0).
                                if (liveTypeIds.size() > 0) {
                                    EventBus.getDefault().post(new PreviewStateEvent(1080, false));
                                    EventBus.getDefault().post(new IntParams(0));
                                    activity.startActivity(new Intent(activity, TvLiveActivity.class));
                                }
                                break;
                            // -1 is consumed with no navigation and no events.
                            case -1:
                                break;
                            default:
                                // 正常分类跳转
                                Intent intent = new Intent(activity, MoreVideoActivity.class);
                                // The whole bean travels as an intent extra, so VideoBean must be
                                // Serializable or Parcelable for this putExtra call to compile.
                                intent.putExtra("video_more", bean);
                                activity.startActivity(intent);
                                break;
                        }
                    }
                }
            }
        };
    }
}
