package melviren.core.base.util.task;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.config.support.core.util.io.TaskRunner;
import app.config.support.core.util.io.asset.FileOpener;
import app.config.support.core.util.io.asset.MainHandler;
import app.config.support.core.util.io.asset.Logger2;

/** Downloads files on the task pool into the app's files (download/, which FileOpener shares) and opens each one. */
public class DownloadTaskManager {
    private static final String TAG = "DownloadTaskManager";
    private static DownloadTaskManager instance;
    private final Context context;

    private DownloadTaskManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager(context.getApplicationContext());
        }
        return instance;
    }

    public void enqueue(DownloadReporter request) {
        enqueue(request, null);
    }

    /** Downloads and opens the file; the listener, if any, hears the saved file, or null when the download failed. */
    public void enqueue(final DownloadReporter request, final Listener listener) {
        TaskRunner.getInstance().execute(() -> {
            final File file = new File(new File(context.getFilesDir(), "download"), request.name);
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(request.url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Logger2.error(TAG, request.title + " " + request.url + ": " + e);
                file.delete();
                if (listener != null) {
                    listener.onDone(null);
                }
                return;
            }
            Logger2.info(TAG, request.title + ": " + file);
            MainHandler.post(() -> FileOpener.openFile(context, file));
            if (listener != null) {
                listener.onDone(file);
            }
        });
    }

    public interface Listener {
        void onDone(File file);
    }

    /** One download: its address, the title it goes by and the file name it is saved under. */
    public static class DownloadReporter {
        final String url;
        String title;
        String name;

        public DownloadReporter(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
