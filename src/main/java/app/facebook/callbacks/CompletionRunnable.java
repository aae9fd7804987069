/*
 * Holds a client and a completion callback so that a single static call on both can run later, on
 * whatever thread executes it.
 */
package app.facebook.callbacks;

import com.facebook.AccessToken;
import com.facebook.d_2;

public final class CompletionRunnable implements Runnable {

    public final d_2 client;
    private final AccessToken.a_2 completionCallback;

    public CompletionRunnable(d_2 client, AccessToken.a_2 completionCallback) {
        this.client = client;
        this.completionCallback = completionCallback;
    }

    @Override
    public final void run() {
        d_2.c(client, completionCallback);
    }
}
