package app.player;

import android.content.Context;
import android.os.Bundle;

import app.ui.util.PrefUtils;
import c.l.a.a.a.c_2;
import c.l.a.a.a.e_2;
import c.l.a.a.d.i;
import c.l.a.a.d.j;
import c.l.a.a.h.k;

import com.box.imtv.App;
import com.kk.taurus.playerbase.player.ImTrackInfo;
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

    public e_2 player;

    public Context context;

    public List<j> playerListeners;
    public List<i> errorListeners;
    public List<k> receiverListeners;

    public PlayerManager() {
        context = App.instance.getApplicationContext();
        player = new e_2(context);
        player.r = eventListener;
        playerListeners = new ArrayList<>();
        errorListeners = new ArrayList<>();
        receiverListeners = new ArrayList<>();
    }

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

    public void addOnPlayerEventListener(j listener) {
        if (playerListeners.contains(listener)) {
            return;
        }
        playerListeners.add(listener);
    }

    public void addOnErrorEventListener(i listener) {
        if (errorListeners.contains(listener)) {
            return;
        }
        errorListeners.add(listener);
    }

    public void addOnReceiverEventListener(k listener) {
        if (receiverListeners.contains(listener)) {
            return;
        }
        receiverListeners.add(listener);
    }

    public c_2 eventListener = new c_2() {
        @Override
        public void a(Object sender, int eventCode, Bundle bundle) {
            super.a((c.l.a.a.a.a_2) sender, eventCode, bundle);
            switch (eventCode) {
                case -200:
                    PlayerOption.Option option = (PlayerOption.Option) bundle.getSerializable("option");
                    if (option != null) {
                        switch (option.getType()) {
                            case "resolution":
                                if (option.getValue() instanceof Integer) {
                                    int quality = (int) option.getValue();
                                    switch (quality) {
                                        case 0:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_16_9);
                                            break;
                                        case 1:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_4_3);
                                            break;
                                        case 2:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_FILL_PARENT);
                                            break;
                                        case 3:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_MATCH_PARENT);
                                            break;
                                        case 4:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_FIT_PARENT);
                                            break;
                                        case 5:
                                            player.g(c.l.a.a.j.a_2.AspectRatio_ORIGIN);
                                            break;
                                    }
                                }
                                break;
                            case "decode":
                                if (option.getValue() instanceof Integer) {
                                    int decode = (int) option.getValue();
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
                                    int mode = (int) option.getValue();
                                    switch (mode) {
                                        case 0:
                                            player.b.setSpeed(0.5f);
                                            break;
                                        case 1:
                                            player.b.setSpeed(1.0f);
                                            break;
                                        case 2:
                                            player.b.setSpeed(1.5f);
                                            break;
                                        case 3:
                                            player.b.setSpeed(2.0f);
                                            break;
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
                case -111:
                    player.b.reset();
                    break;
            }
        }
    };
}
