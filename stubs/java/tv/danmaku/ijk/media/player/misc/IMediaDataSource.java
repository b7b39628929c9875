package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's IMediaDataSource (no registry serves ijkplayer's java part on the
 * class path): random-access media bytes a player reads from.
 */
public interface IMediaDataSource {

    /** Reads up to size bytes at position into buffer[offset..]; returns the count or -1 at end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
