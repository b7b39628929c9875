/*
 * Single shared gateway to the app's greenDAO database: the constructor opens the file once,
 * builds a session and caches one DAO per entity, and the methods run queries through those DAOs.
 * Watch history and favorites are listed newest first by their Date column, and every history save
 * or update restamps Date with the current time so the touched entry moves to the front. Live
 * channels are read by group and position or searched by text, and live favorites are checked and
 * removed by channel tid.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import app.flavor.Flavors;
import app.database.greendao.AppDaoMaster;
import app.database.greendao.AppDaoSession;

import com.box.imtv.App;
import com.box.imtv.bean.PaletteValue;
import com.box.imtv.bean.SubtitleSettings;
import com.box.imtv.data.greendao.FavoritesDao;
import com.box.imtv.data.greendao.HistoryDao;
import com.box.imtv.data.greendao.LiveChannelGroupDao;
import com.box.imtv.data.greendao.LiveChannelItemDao;
import com.box.imtv.data.greendao.LiveFavoriteDao;
import com.box.imtv.data.greendao.PaletteValueDao;
import com.box.imtv.data.greendao.PlaybackCategoryDao;
import com.box.imtv.data.greendao.SubtitleSettingsDao;
import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveFavorite;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DatabaseManager {

    public static volatile DatabaseManager instance;

    public SQLiteDatabase database;

    public AppDaoMaster.AppOpenHelper openHelper;

    public AppDaoMaster daoMaster;

    public AppDaoSession daoSession;

    public HistoryDao historyDao;

    public FavoritesDao favoritesDao;

    public PaletteValueDao paletteValueDao;

    public SubtitleSettingsDao subtitleSettingsDao;

    public LiveChannelGroupDao liveChannelGroupDao;

    public LiveChannelItemDao liveChannelItemDao;

    public LiveFavoriteDao liveFavoriteDao;

    public PlaybackCategoryDao playbackCategoryDao;

    /**
     * Double-checked locking on the volatile instance means the constructor, and with it the
     * database open, runs once per process.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public DatabaseManager() {
        // The file name follows the flavor package; with the fixed id "com.tv.playback" neither
        // check passes, so the file is im_tv.db.
        String dbName = "im_tv.db";
        if (Flavors.getInstance().isLiveTv()) {
            dbName = "im_live.db";
        } else if (Flavors.getInstance().isVideo()) {
            dbName = "im_video.db";
        }
        openHelper = new AppDaoMaster.AppOpenHelper(App.instance, dbName, null);
        // getWritableDatabase creates or upgrades the file synchronously on the calling thread, so
        // the first getInstance call does disk work.
        database = openHelper.getWritableDatabase();
        daoMaster = new AppDaoMaster(database);
        // All DAOs below come from this one session.
        daoSession = daoMaster.newSession();
        historyDao = daoSession.getHistoryDao();
        favoritesDao = daoSession.getFavoritesDao();
        liveChannelGroupDao = daoSession.getLiveChannelGroupDao();
        liveChannelItemDao = daoSession.getLiveChannelItemDao();
        liveFavoriteDao = daoSession.getLiveFavoriteDao();
        playbackCategoryDao = daoSession.getPlaybackCategoryDao();
        paletteValueDao = daoSession.getPaletteValueDao();
        subtitleSettingsDao = daoSession.getSubtitleSettingsDao();
    }

    public List<History> loadHistory() {
        QueryBuilder<History> qb = historyDao.queryBuilder();
        // Descending Date puts the most recently saved or updated entry first.
        qb.orderDesc(HistoryDao.Properties.Date);
        return qb.list();
    }

    public List<Favorites> loadFavorites() {
        QueryBuilder<Favorites> qb = favoritesDao.queryBuilder();
        qb.orderDesc(FavoritesDao.Properties.Date);
        return qb.list();
    }

    public List<LiveChannelGroup> loadLiveChannelGroups() {
        QueryBuilder<LiveChannelGroup> qb = liveChannelGroupDao.queryBuilder();
        // Groups come back in ascending GroupIndex order; loadLiveChannels takes one of these
        // indexes.
        qb.orderAsc(LiveChannelGroupDao.Properties.GroupIndex);
        return qb.list();
    }

    /**
     * Returns one group's channels in ascending ChannelIndex order; an index with no channels
     * gives an empty list.
     */
    public List<LiveChannelItem> loadLiveChannels(long groupIndex) {
        QueryBuilder<LiveChannelItem> qb = liveChannelItemDao.queryBuilder();
        qb.where(LiveChannelItemDao.Properties.GroupIndex.eq(groupIndex));
        qb.orderAsc(LiveChannelItemDao.Properties.ChannelIndex);
        return qb.list();
    }

    public List<LiveChannelItem> searchLiveChannels(String keyword) {
        QueryBuilder<LiveChannelItem> qb = liveChannelItemDao.queryBuilder();
        // Matches channels without a password whose Name, Name_en or Key_word contains keyword as
        // a substring, e.g. "news" becomes the pattern "%news%"; a % or _ inside keyword also acts
        // as a LIKE wildcard.
        qb.where(qb.and(LiveChannelItemDao.Properties.Password.isNull(), qb.or(LiveChannelItemDao.Properties.Name.like("%" + keyword + "%"), LiveChannelItemDao.Properties.Name_en.like("%" + keyword + "%"), LiveChannelItemDao.Properties.Key_word.like("%" + keyword + "%"))));
        qb.orderAsc(LiveChannelItemDao.Properties.Tid);
        return qb.list();
    }

    public PaletteValue getPaletteValue(String url) {
        QueryBuilder<PaletteValue> qb = paletteValueDao.queryBuilder();
        qb.where(PaletteValueDao.Properties.Url.eq(url));
        // unique() gives null when no row has this url.
        return qb.unique();
    }

    public SubtitleSettings getSubtitleSettings(String url) {
        QueryBuilder<SubtitleSettings> qb = subtitleSettingsDao.queryBuilder();
        qb.where(SubtitleSettingsDao.Properties.Url.eq(url));
        return qb.unique();
    }

    public History getHistory(long historyId) {
        QueryBuilder<History> qb = historyDao.queryBuilder();
        qb.where(HistoryDao.Properties.Id.eq(historyId));
        return qb.unique();
    }

    public Favorites getFavorite(long favoriteId) {
        QueryBuilder<Favorites> qb = favoritesDao.queryBuilder();
        qb.where(FavoritesDao.Properties.Id.eq(favoriteId));
        return qb.unique();
    }

    public void saveHistory(History history) {
        if (history != null) {
            // Stamping the time before insertOrReplace moves this entry to the top of loadHistory;
            // a row with the same key is overwritten rather than duplicated, and null input is
            // ignored.
            history.setDate(System.currentTimeMillis());
            historyDao.insertOrReplace(history);
        }
    }

    public void deleteFavorite(long favoriteId) {
        favoritesDao.deleteByKey(favoriteId);
    }

    public void deleteHistory(long historyId) {
        historyDao.deleteByKey(historyId);
    }

    public boolean isLiveFavorite(long tid) {
        QueryBuilder<LiveFavorite> qb = liveFavoriteDao.queryBuilder();
        // Only a row for this tid that is also flagged IsFav = 1 counts; the converted item's flag
        // is checked again before returning true.
        qb.where(LiveFavoriteDao.Properties.Tid.eq(tid), LiveFavoriteDao.Properties.IsFav.eq(1));
        LiveFavorite liveFavorite = qb.unique();
        LiveChannelItem liveChannelItem = toLiveChannelItem(liveFavorite);
        return liveChannelItem != null && liveChannelItem.getIsFav() == 1;
    }

    public void removeLiveFavorite(long tid) {
        QueryBuilder<LiveFavorite> qb = liveFavoriteDao.queryBuilder();
        // The lookup only guards the delete; the delete itself removes the row whose primary key
        // equals tid.
        qb.where(LiveFavoriteDao.Properties.Tid.eq(tid));
        LiveFavorite liveFavorite = qb.unique();
        if (liveFavorite != null) {
            liveFavoriteDao.deleteByKey(tid);
        }
    }

    /**
     * Reads the history row, refreshes its Date so it sorts first in loadHistory, then stores the
     * completion value; an unknown id changes nothing.
     */
    public void updateHistoryCompleteEnd(long historyId, int completeEnd) {
        QueryBuilder<History> qb = historyDao.queryBuilder();
        qb.where(HistoryDao.Properties.Id.eq(historyId));
        History history = qb.unique();
        if (history != null) {
            history.setDate(System.currentTimeMillis());
            history.setCompleteEnd(completeEnd);
            historyDao.update(history);
        }
    }

    /**
     * Same read, restamp and update steps as updateHistoryCompleteEnd, applied to the start
     * position.
     */
    public void updateHistoryStartPos(long historyId, int startPos) {
        QueryBuilder<History> qb = historyDao.queryBuilder();
        qb.where(HistoryDao.Properties.Id.eq(historyId));
        History history = qb.unique();
        if (history != null) {
            history.setDate(System.currentTimeMillis());
            history.setStartPos(startPos);
            historyDao.update(history);
        }
    }

    /**
     * Same read, restamp and update steps as updateHistoryCompleteEnd, applied to the jump-start
     * value.
     */
    public void updateHistoryJumpStart(long historyId, int jumpStart) {
        QueryBuilder<History> qb = historyDao.queryBuilder();
        qb.where(HistoryDao.Properties.Id.eq(historyId));
        History history = qb.unique();
        if (history != null) {
            history.setDate(System.currentTimeMillis());
            history.setJumpStart(jumpStart);
            historyDao.update(history);
        }
    }

    /**
     * Copies each favorite field onto a new channel item so a favorite can be handled as a
     * channel; a null favorite gives null.
     */
    @NonNull
    public final LiveChannelItem toLiveChannelItem(LiveFavorite liveFavorite) {
        LiveChannelItem channelItem = null;
        if (liveFavorite != null) {
            channelItem = new LiveChannelItem();
            channelItem.setTid(liveFavorite.getTid());
            channelItem.setName(liveFavorite.getName());
            channelItem.setName_en(liveFavorite.getName_en());
            channelItem.setLogo(liveFavorite.getLogo());
            channelItem.setUrl(liveFavorite.getUrl());
            channelItem.setKey_word(liveFavorite.getKey_word());
            channelItem.setType(liveFavorite.getType());
            channelItem.setTime(liveFavorite.getTime());
            channelItem.setChannelIndex(liveFavorite.getChannelIndex());
            channelItem.setGroupIndex(liveFavorite.getGroupIndex());
            channelItem.setIsFav(liveFavorite.getIsFav());
            channelItem.setChannelNum(liveFavorite.getChannelNum());
            channelItem.setNoFav(liveFavorite.getNoFav());
        }
        return channelItem;
    }

}
