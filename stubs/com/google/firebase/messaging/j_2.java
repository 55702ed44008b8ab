// Stand-in for Firebase Messaging's request deduplicator, which cannot be had here.
package com.google.firebase.messaging;

import collection.RequestMap;

public final class j_2 {
    /** The pending requests by key. */
    public final RequestMap b = new RequestMap();
}
