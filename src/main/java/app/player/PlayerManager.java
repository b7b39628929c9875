/*
 * Keeps one shared e_2 player built on the application context, and routes option events arriving
 * at eventListener into it: aspect ratio, decoder, speed and track choice. Separate listener lists
 * for player, error and receiver events are kept without duplicates. The eventListener is attached
 * to the player in the constructor, and getInstance builds the manager on first use.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import app.ui.util.PrefUtils;
import c.l.a.a.a.c_2;
import c.l.a.a.a.e_2;

import com.box.imtv.App;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.tv.playback.bean.PlayerOption;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 播放器管理类
 *
 */
public class PlayerManager {

    public static PlayerManager instance;

    /** The speeds of the player_speed rows, in order. */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f};

    public e_2 player;

    public Context context;

    public List<OnPlayerEventListener> playerListeners;
    public List<OnErrorEventListener> errorListeners;
    public List<OnReceiverEventListener> receiverListeners;

    public PlayerManager() {
        // The application context is used so that the long-lived manager holds no reference to an
        // activity.
        context = App.instance.getApplicationContext();
        player = new e_2(context);
        // eventListener is a field initializer, which Java runs before the constructor body, so it
        // is already set when assigned here.
        player.r = eventListener;
        playerListeners = new ArrayList<>();
        errorListeners = new ArrayList<>();
        receiverListeners = new ArrayList<>();
    }

    /**
     * The lock is taken only while instance is still null. The second check stops two threads that
     * both saw null from each building a manager.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        // Registering the same listener twice is ignored, because contains compares with equals.
        // The order of first registration is kept.
        if (playerListeners.contains(listener)) {
            return;
        }
        playerListeners.add(listener);
    }

    public void addOnErrorEventListener(OnErrorEventListener listener) {
        if (errorListeners.contains(listener)) {
            return;
        }
        errorListeners.add(listener);
    }

    public void addOnReceiverEventListener(OnReceiverEventListener listener) {
        if (receiverListeners.contains(listener)) {
            return;
        }
        receiverListeners.add(listener);
    }

    public c_2 eventListener = new c_2() {
        @Override
        public void a(Object sender, int eventCode, Bundle bundle) {
            // The base implementation gets the event first, with the sender cast to c.l.a.a.a.a_2.
            super.a((c.l.a.a.a.a_2) sender, eventCode, bundle);
            switch (eventCode) {
                case -200:
                    // An option event carries a serializable PlayerOption.Option under "option". A
                    // bundle without one is ignored.
                    PlayerOption.Option option = (PlayerOption.Option) bundle.getSerializable("option");
                    if (option != null) {
                        switch (option.getType()) {
                            case "resolution":
                                if (option.getValue() instanceof Integer) {
                                    int quality = (int) option.getValue();
                                    // The integer picks an aspect ratio: 0 is 16:9, 1 is 4:3, then
                                    // fill, match and fit parent, and 5 is the original ratio.
                                    // Values outside 0 to 5 change nothing.
                                    switch (quality) {
                                        case 0:
                                            player.g(AspectRatio.AspectRatio_16_9);
                                            break;
                                        case 1:
                                            player.g(AspectRatio.AspectRatio_4_3);
                                            break;
                                        case 2:
                                            player.g(AspectRatio.AspectRatio_FILL_PARENT);
                                            break;
                                        case 3:
                                            player.g(AspectRatio.AspectRatio_MATCH_PARENT);
                                            break;
                                        case 4:
                                            player.g(AspectRatio.AspectRatio_FIT_PARENT);
                                            break;
                                        case 5:
                                            player.g(AspectRatio.AspectRatio_ORIGIN);
                                            break;
                                    }
                                }
                                break;
                            case "decode":
                                if (option.getValue() instanceof Integer) {
                                    int decode = (int) option.getValue();
                                    // Follow-up happens only when player.b accepts the switch.
                                    // Then player.f() is called, the decoder value is stored in
                                    // c.l.a.a.b.a_2.a and in preferences through
                                    // PrefUtils.setPlayType, and the position player.b reports
                                    // afterwards is passed to player.a.
                                    if (player.b.switchDecoder(decode)) {
                                        player.f();
                                        c.l.a.a.b.a_2.a = decode;
                                        PrefUtils.setPlayType(decode);
                                        player.a(player.b.getCurrentPosition());
                                    }
                                }
                                break;
                            case "speed":
                                // 倍数速度
                                if (option.getValue() instanceof Integer) {
                                    // the row's position in player_speed, whose third row is 1.0x
                                    int mode = (int) option.getValue();
                                    // Values outside the table are ignored. For example, 4 sets
                                    // 1.5x and 9 changes nothing.
                                    if (mode >= 0 && mode < SPEEDS.length) {
                                        player.b.setSpeed(SPEEDS[mode]);
                                    }
                                }
                                break;
                            case "track":
                                // 音轨字幕
                                if (option.getValue() instanceof ImTrackInfo) {
                                    ImTrackInfo trackInfo = (ImTrackInfo) option.getValue();
                                    if (trackInfo == null) {
                                        return;
                                    }
                                    // Only track types 2 and 3 are passed on, by track id, to
                                    // player.b.setTrack. Other types change nothing.
                                    switch (trackInfo.getTrackType()) {
                                        case 2:
                                        case 3:
                                            player.b.setTrack(trackInfo.getTrackId());
                                            break;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // Event code -111 calls reset on player.b, whatever the bundle holds.
                case -111:
                    player.b.reset();
                    break;
            }
        }
    };
}
