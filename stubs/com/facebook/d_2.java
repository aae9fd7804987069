// Stand-in for the Facebook SDK's internal token client (com.facebook.d_2). Sign-in is not rebuilt: a refresh
// finds no token and says so to its callback.
package com.facebook;

public final class d_2 {

    private int refreshes;

    public int getRefreshes() {
        return refreshes;
    }

    /** Refreshes the client's token and tells the callback (if any) the token it got. */
    public static void c(d_2 client, AccessToken.a_2 callback) {
        client.refreshes++;
        if (callback != null) {
            callback.a(null);
        }
    }
}
