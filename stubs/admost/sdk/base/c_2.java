// Stand-in for the AdMost SDK's per-zone item cache (the AdMost SDK is served by no registry
// here), under the obfuscated names the app calls.
package admost.sdk.base;

import admost.sdk.model.AdMostBannerResponseItem;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    private static final c_2 instance = new c_2();
    private final Set<AdMostBannerResponseItem> items = new HashSet<>();

    public static c_2 k() {
        return instance;
    }

    /** Keeps a requested item until its zone is released. */
    void add(AdMostBannerResponseItem item) {
        items.add(item);
    }

    public Release i(AdMostBannerResponseItem item) {
        return new Release(item);
    }

    public boolean contains(AdMostBannerResponseItem item) {
        return items.contains(item);
    }

    public class Release {
        private final AdMostBannerResponseItem item;

        Release(AdMostBannerResponseItem item) {
            this.item = item;
        }

        /** Drops the item when it belongs to [zoneId]. */
        public void k(String zoneId) {
            if (zoneId != null && zoneId.equals(item.p)) items.remove(item);
        }
    }
}
