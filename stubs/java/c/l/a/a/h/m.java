package c.l.a.a.h;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import playerkit.receiver.PlayerCover;

/**
 * Stand-in for playerbase's ReceiverGroup under its R8 names (not served by any registry):
 * d(key, cover) = addReceiver, c(key) = getReceiver.
 */
public class m extends ReceiverGroup {

    public m(Bundle groupValue) {
        super(groupValue);
    }

    public void d(String key, PlayerCover cover) {
        addReceiver(key, cover);
    }

    public PlayerCover c(String key) {
        return getReceiver(key);
    }
}
