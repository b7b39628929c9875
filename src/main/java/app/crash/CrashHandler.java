/*
 * Logs an uncaught exception and then ends the process: it shows the exception message in a toast,
 * appends a timestamp and the message to BoxTV.log in the logPath directory, and kills the
 * process. The context and logPath fields must be set before an exception reaches it.
 */
package app.crash;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    public Context context;
    public String logPath;

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        boolean flag = e != null;
        //Save ex to file
        if (flag) {
            try {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            } catch (RuntimeException ignored) {
                // No message loop on this thread; continue with the log.
            }
            //Judge file exsit
            File dir = new File(logPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //Write to file
            FileWriter fw = null;
            try {
                // Opens in append mode, so each crash adds an entry after the earlier ones instead
                // of replacing the file.
                fw = new FileWriter(logPath + File.separator + "BoxTV.log", true);
                fw.write(new Date() + "\n");
                fw.write(e.getMessage() + "\n");
                fw.write("\n");
                fw.close();
                Log.i("uncaughtException", logPath);
            } catch (IOException m) {
                // A write failure is only printed, and the process is still killed below.
                m.printStackTrace();
            }
            //App exit
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
