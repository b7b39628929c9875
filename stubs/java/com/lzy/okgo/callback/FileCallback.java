package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo's FileCallback (not served by any registry): writes the response body to a
 * file in a given folder and delivers that file. Progress is reported on the main thread each
 * time the received share grows by a whole percent, and once more at the end.
 */
public class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        // An empty or null file name is not replaced here, while OkGo's FileCallback then takes
        // the name from the response or the URL.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty body");
        }
        long total = body.contentLength();
        long received = 0;
        int lastPercent = -1;
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                received += n;
                if (total > 0) {
                    int percent = (int) (received * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(main, (float) received / total);
                    }
                }
            }
        }
        if (lastPercent != 100) {
            report(main, 1f);
        }
        return file;
    }

    private void report(Handler main, float fraction) {
        Progress progress = new Progress(destFileName, Math.min(fraction, 1f));
        main.post(() -> downloadProgress(progress));
    }
}
