// Stand-in for the Facebook SDK's access token and its internal refresh callback (AccessToken.a_2), under the names
// the app's code calls; no registry serves those internals. Sign-in is not rebuilt: there is never a token.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }

    /** Told the outcome of a token refresh: the new token, or null when there is none. */
    public interface a_2 {
        void a(AccessToken token);
    }
}
