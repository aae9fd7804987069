// Stand-in for the AdMost SDK's user store (the AdMost SDK is served by no registry here), under
// the obfuscated names the app calls.
package admost.sdk.base;

import java.util.UUID;

public class e_2 {
    private static final e_2 instance = new e_2();
    private final String userId = UUID.randomUUID().toString();

    public static e_2 r() {
        return instance;
    }

    /** The SDK's user id. */
    public String w() {
        return userId;
    }
}
