// Stand-in for a Firebase Messaging class that cannot be had here: it sends intents from its Context.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class g_2 {
    private final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    /** Sends the intent as a broadcast. */
    public void a(Intent intent) {
        context.sendBroadcast(intent);
    }
}
