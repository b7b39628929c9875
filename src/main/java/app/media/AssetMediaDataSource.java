/*
 * Serves media bytes to the ijk player from a content URI opened through the ContentResolver.
 * getSize must run before readAt, because its first call reads the whole descriptor stream into
 * cachedData and readAt copies from that array. close releases the descriptor and drops the cached
 * bytes.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/*
This sample implements a data source based on an asset resource. You would
need to change the implementation to suit specific needs in your app.
 */
public class AssetMediaDataSource implements IMediaDataSource {

    public AssetFileDescriptor descriptor;
    public byte[] cachedData;

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static AssetMediaDataSource open(final Context context, final Uri assetUri) {
        AssetMediaDataSource mds = null;
        AssetFileDescriptor fd = null;
        try {
            fd = context.getContentResolver().openAssetFileDescriptor(assetUri, "r");
            mds = new AssetMediaDataSource(fd);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Stays null when opening fails with FileNotFoundException, so callers must check the
        // result.
        return mds;
    }

    @Override
    public void close() throws IOException {
        if (descriptor != null)
            descriptor.close();
        descriptor = null;
        cachedData = null;
    }

    @Override
    public long getSize() throws IOException {
        // The returned size comes from the descriptor, not from the number of bytes cached.
        long length = descriptor.getLength();

        if (cachedData == null) {
            InputStream in = descriptor.createInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies in 1 KB chunks until read returns -1, so the whole asset then sits in memory.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            cachedData = baos.toByteArray();
        }

        return length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // With 100 cached bytes, any position from 99 upward reports end of stream with -1.
        if (position + 1 >= cachedData.length) {
            return -1;
        }

        if (position + size >= cachedData.length) {
            size = (int) (cachedData.length - position);
            // clamp to the buffer, then stop one byte short
            if (size > buffer.length)
                size = buffer.length;
            size -= 1;
        }

        System.arraycopy(cachedData, (int) position, buffer, offset, size);
        return size;
    }
}
