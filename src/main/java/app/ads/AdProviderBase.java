/*
 * Holds the shared state of an ad source: the enabled flag, sort order and weight given at
 * construction, loading and readiness flags, placement ids, pending items, and click callbacks
 * keyed by string id. Every getter and activity lifecycle hook here is empty or returns a fixed
 * default, for subclasses to override.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import callbacks.ClickCallback;

public abstract class AdProviderBase {
    public boolean enabled;
    public int sortOrder;
    public boolean isLoading;
    public boolean isReady;
    public boolean isClosed;
    public boolean isDestroyed = false;
    public final ArrayList<Object> pendingItems = new ArrayList<>();
    public int weight;
    public Set<String> placementIds = new HashSet<>();
    private final Object lock = new Object();
    /**
     * The map is concurrent, yet removeCallback also locks on it. Removal is therefore serialized
     * with any other code that synchronizes on the same map.
     */
    public final ConcurrentHashMap<String, ClickCallback> callbacks = new ConcurrentHashMap<>();

    public AdProviderBase(boolean enabled, int sortOrder, int weight) {
        this.enabled = enabled;
        this.sortOrder = sortOrder;
        this.weight = weight;
    }

    public String getSourceName() {
        return "";
    }

    public String getPlacement() {
        return "";
    }

    public String getErrorMessage() {
        return "not implemented";
    }

    public String getAdType() {
        return "";
    }

    public void onResume(android.app.Activity activity) {
    }

    public void onPause(android.app.Activity activity) {
    }

    public void onStart(android.app.Activity activity) {
    }

    public void onStop(android.app.Activity activity) {
    }

    public void onDestroy(android.app.Activity activity) {
    }

    public void onRequestPermissionsResult(android.app.Activity activity, String[] permissions) {
    }

    public void removeCallback(String id) {
        synchronized (callbacks) {
            callbacks.remove(id);
        }
    }
}
