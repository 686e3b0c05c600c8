package com.xiaomi.onetrack.cache2;

/** Appends one record to the local record log. */
public class WriteRecordTask implements Runnable {
    public final String packageName;
    public final String data;

    public WriteRecordTask(String packageName, String data) {
        this.packageName = packageName;
        this.data = data;
    }

    @Override
    public void run() {
        LogFileStore.appendRecord(packageName, data);
    }
}
