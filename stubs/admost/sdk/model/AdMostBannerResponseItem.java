// Stand-in for the AdMost SDK's ad response item (the AdMost SDK is served by no registry here),
// under the field names the app reads.
package admost.sdk.model;

public class AdMostBannerResponseItem {
    /** Ad type: "banner", "native", "native_install", "video" or "offerwall". */
    public String m;
    /** Placement id of the network, if any. */
    public String i;
    /** Zone the item belongs to. */
    public String p;

    public AdMostBannerResponseItem(String type, String placementId, String zoneId) {
        m = type;
        i = placementId;
        p = zoneId;
    }
}
