/*
 * Wraps one BroadcastReceiver that runs a given callback for any of a set of actions, with
 * register and unregister that may each be called repeatedly. The arrays below are the action sets
 * the app listens for.
 */
package com.fendavio.office.namager.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Runs a callback whenever one of a set of broadcasts arrives, between register and unregister.
 */
public class BroadcastObserver {
    public static final String ACTION_FAVORITE_CHANGED = "com.fendavio.office.namager.action.FAVORITE_CHANGED";

    /** A document thumbnail was saved. */
    public static final String[] TYPE_THUMBNAIL = {"com.tf.intent.action.SAVE_THUMBNAIL"};
    /** The favourites changed (sent by FavoriteUtil). */
    public static final String[] TYPE_FAVORITE = {ACTION_FAVORITE_CHANGED};
    /** A storage volume was mounted or removed. */
    public static final String[] DEFAULT_ACTIONS = {Intent.ACTION_MEDIA_MOUNTED, Intent.ACTION_MEDIA_UNMOUNTED,
            Intent.ACTION_MEDIA_REMOVED, Intent.ACTION_MEDIA_BAD_REMOVAL, Intent.ACTION_MEDIA_EJECT};

    private final String[] actions;
    private final BroadcastReceiver receiver;
    /**
     * Guards against registering the same receiver twice, and against unregistering one that is
     * not registered, which the platform rejects with an exception.
     */
    private boolean registered;

    public BroadcastObserver(Context context, String[] actions, final Runnable callback) {
        this.actions = actions;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent is not looked at; every matching broadcast just runs the callback.
                callback.run();
            }
        };
    }

    public void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
            // media broadcasts carry the volume as a file: Uri and match only with that scheme
            if (action.startsWith("android.intent.action.MEDIA_") && !filter.hasDataScheme("file")) {
                // Only one "file" scheme is added however many media actions there are; since a
                // filter with a scheme no longer matches intents without data, media actions
                // should not share an observer with data-less ones such as TYPE_FAVORITE.
                filter.addDataScheme("file");
            }
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a runtime receiver is given an export flag; not exported keeps other
            // apps' broadcasts out while system broadcasts still arrive.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            // The same context that registered the receiver has to be passed here.
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
