/*
 * Runnable that hands a list of items to ConfigCache.saveEntries for the given store, so the save
 * can run on whatever thread executes it.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import melviren.codec.text.secure.cipher.StringDecoder;

public class BatchInsertTask implements Runnable {

    public final ConfigCache store;
    public final ArrayList items;

    public BatchInsertTask(ConfigCache store, ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public void run() {
        if (Logger2.debugEnabled) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 60) + items);
        }
        // The items reference from the constructor is passed on as is, so changes the caller makes
        // to that list before run() are included in the save.
        ConfigCache.saveEntries(store, items);
    }
}
