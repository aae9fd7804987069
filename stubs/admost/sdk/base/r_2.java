// Stand-in for the AdMost SDK's impression store (the AdMost SDK is served by no registry here),
// under the obfuscated names the app calls: the impressions of shown ads wait here to be reported.
package admost.sdk.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

public class r_2 {
    private static final r_2 instance = new r_2();
    private JSONArray queue = new JSONArray();

    public static r_2 K() {
        return instance;
    }

    /** Queues the impression of a shown ad. */
    public synchronized void add(JSONObject impression) {
        queue.put(impression);
    }

    public synchronized JSONArray D() {
        return queue;
    }

    public String C() {
        return Locale.getDefault().getCountry();
    }

    public synchronized void q0() {
        queue = new JSONArray();
    }
}
