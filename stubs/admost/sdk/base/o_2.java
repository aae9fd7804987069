// Stand-in for the AdMost SDK's request tracker (the AdMost SDK is served by no registry here),
// under the obfuscated names the app calls.
package admost.sdk.base;

import admost.sdk.model.AdMostBannerResponseItem;

public class o_2 {
    private static final o_2 instance = new o_2();

    public static o_2 r() {
        return instance;
    }

    /** Records a started request of [item] (status 1: requested) in the item cache. */
    public void B(int status, AdMostBannerResponseItem item) {
        if (status == 1) c_2.k().add(item);
    }
}
