/*
 * Builds a DAO for each of the eight entities for one unit of work, on top of the configurations
 * registered by AppDaoMaster. The constructor first copies each shared configuration and gives the
 * copy an identity scope of the requested type. It then builds the DAOs from those copies and maps
 * each entity class to its DAO, so the generic entity methods of the base session can find it.
 * Because the copies belong to this session, cached entities are not shared between sessions, and
 * clear empties only this session's caches.
 */
package app.database.greendao;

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
import com.tv.playback.bean.PlaybackCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per entity, each with its own copy of the DAO configuration.
 */
public class AppDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations; each holds this session's identity scope.
     */
    public final DaoConfig paletteValueConfig;
    public final DaoConfig subtitleSettingsConfig;
    public final DaoConfig favoritesConfig;
    public final DaoConfig historyConfig;
    public final DaoConfig liveChannelGroupConfig;
    public final DaoConfig liveChannelItemConfig;
    public final DaoConfig liveFavoriteConfig;
    public final DaoConfig playbackCategoryConfig;

    /**
     * One DAO per entity, created once in the constructor and reused for the whole life of the
     * session.
     */
    public final PaletteValueDao paletteValueDao;
    public final SubtitleSettingsDao subtitleSettingsDao;
    public final FavoritesDao favoritesDao;
    public final HistoryDao historyDao;
    public final LiveChannelGroupDao liveChannelGroupDao;
    public final LiveChannelItemDao liveChannelItemDao;
    public final LiveFavoriteDao liveFavoriteDao;
    public final PlaybackCategoryDao playbackCategoryDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Copying keeps the scope out of the master's shared map. If the DAO class was never
        // registered, get returns null and the copy cannot be built.
        paletteValueConfig = new DaoConfig(daoConfigMap.get(PaletteValueDao.class));
        // With IdentityScopeType.None no cache is created, and the DAO builds a new object on
        // every load.
        paletteValueConfig.initIdentityScope(type);

        subtitleSettingsConfig = new DaoConfig(daoConfigMap.get(SubtitleSettingsDao.class));
        subtitleSettingsConfig.initIdentityScope(type);

        favoritesConfig = new DaoConfig(daoConfigMap.get(FavoritesDao.class));
        favoritesConfig.initIdentityScope(type);

        historyConfig = new DaoConfig(daoConfigMap.get(HistoryDao.class));
        historyConfig.initIdentityScope(type);

        liveChannelGroupConfig = new DaoConfig(daoConfigMap.get(LiveChannelGroupDao.class));
        liveChannelGroupConfig.initIdentityScope(type);

        liveChannelItemConfig = new DaoConfig(daoConfigMap.get(LiveChannelItemDao.class));
        liveChannelItemConfig.initIdentityScope(type);

        liveFavoriteConfig = new DaoConfig(daoConfigMap.get(LiveFavoriteDao.class));
        liveFavoriteConfig.initIdentityScope(type);

        playbackCategoryConfig = new DaoConfig(daoConfigMap.get(PlaybackCategoryDao.class));
        playbackCategoryConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, since each DAO takes the scope
        // from its config when it is constructed.
        paletteValueDao = new PaletteValueDao(paletteValueConfig, this);
        subtitleSettingsDao = new SubtitleSettingsDao(subtitleSettingsConfig, this);
        favoritesDao = new FavoritesDao(favoritesConfig, this);
        historyDao = new HistoryDao(historyConfig, this);
        liveChannelGroupDao = new LiveChannelGroupDao(liveChannelGroupConfig, this);
        liveChannelItemDao = new LiveChannelItemDao(liveChannelItemConfig, this);
        liveFavoriteDao = new LiveFavoriteDao(liveFavoriteConfig, this);
        playbackCategoryDao = new PlaybackCategoryDao(playbackCategoryConfig, this);

        // Links each entity class to its DAO. Base session methods that take an entity or entity
        // class, such as insert or load, look the DAO up here and fail for a class not registered.
        registerDao(PaletteValue.class, paletteValueDao);
        registerDao(SubtitleSettings.class, subtitleSettingsDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(History.class, historyDao);
        registerDao(LiveChannelGroup.class, liveChannelGroupDao);
        registerDao(LiveChannelItem.class, liveChannelItemDao);
        registerDao(LiveFavorite.class, liveFavoriteDao);
        registerDao(PlaybackCategory.class, playbackCategoryDao);
    }

    /** Drops the entities cached in every DAO's identity scope. */
    public void clear() {
        // For configs built with IdentityScopeType.None there is no scope, so the call has no
        // effect. Objects already handed out stay usable, but later loads build new instances
        // instead of returning them.
        paletteValueConfig.clearIdentityScope();
        subtitleSettingsConfig.clearIdentityScope();
        favoritesConfig.clearIdentityScope();
        historyConfig.clearIdentityScope();
        liveChannelGroupConfig.clearIdentityScope();
        liveChannelItemConfig.clearIdentityScope();
        liveFavoriteConfig.clearIdentityScope();
        playbackCategoryConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance as the public field; no new DAO is made per call.
     */
    public PaletteValueDao getPaletteValueDao() {
        return paletteValueDao;
    }

    public SubtitleSettingsDao getSubtitleSettingsDao() {
        return subtitleSettingsDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public LiveChannelGroupDao getLiveChannelGroupDao() {
        return liveChannelGroupDao;
    }

    public LiveChannelItemDao getLiveChannelItemDao() {
        return liveChannelItemDao;
    }

    public LiveFavoriteDao getLiveFavoriteDao() {
        return liveFavoriteDao;
    }

    public PlaybackCategoryDao getPlaybackCategoryDao() {
        return playbackCategoryDao;
    }
}
