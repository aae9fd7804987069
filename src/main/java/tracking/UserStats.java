package tracking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user stats kept in shared preferences: launches, splash loading time, subscription state,
 * a pending start interstitial, foreground time and ad revenue counters. A null context keeps
 * nothing: reads give the defaults and writes are dropped.
 */
public class UserStats {
    private static final String FILE = "user_stats";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private final SharedPreferences prefs;

    public UserStats(Context context) {
        prefs = context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private long getLong(String key, long def) { return prefs == null ? def : prefs.getLong(key, def); }
    private boolean getBoolean(String key, boolean def) { return prefs == null ? def : prefs.getBoolean(key, def); }
    private float getFloat(String key, float def) { return prefs == null ? def : prefs.getFloat(key, def); }
    private void putLong(String key, long v) { if (prefs != null) prefs.edit().putLong(key, v).apply(); }
    private void putBoolean(String key, boolean v) { if (prefs != null) prefs.edit().putBoolean(key, v).apply(); }
    private void putFloat(String key, float v) { if (prefs != null) prefs.edit().putFloat(key, v).apply(); }

    /** Reads the stored stats once, so that later reads come from memory. */
    public void load() { if (prefs != null) prefs.getAll(); }

    /** Counts a launch and keeps the time of the first one. */
    public void markLaunched() {
        long now = System.currentTimeMillis();
        if (getLong("first_launch", 0L) == 0L) putLong("first_launch", now);
        putLong("last_launch", now);
        putLong("launch_count", getLaunchCount() + 1);
    }

    public long getLaunchCount() { return getLong("launch_count", 0L); }

    /** The start ad loading time from remote config, else the fallback. */
    public long progressIntervalMs(long defaultMs) {
        long stored = getLong("loading_time", 0L);
        return stored > 0 ? stored : defaultMs;
    }

    public void setLoadingTime(long ms) { putLong("loading_time", ms); }

    public boolean isSubscribed() { return getBoolean("subscribed", false); }
    public void setSubscribed(boolean subscribed) { putBoolean("subscribed", subscribed); }
    /** The subscription state stored at the last check. */
    public boolean wasSubscribed() { return isSubscribed(); }

    public boolean isPendingInterstitial() { return getBoolean("pending_interstitial", false); }
    public void setPendingInterstitial(boolean pending) { putBoolean("pending_interstitial", pending); }

    /** Days since the first launch, used to tag purchases. */
    public String getTagSuffix() {
        long first = getLong("first_launch", 0L);
        return String.valueOf(first == 0L ? 0 : (System.currentTimeMillis() - first) / DAY_MS);
    }

    public boolean isAverageTimeSent() { return getBoolean("average_time_sent", false); }
    public void setAverageTimeSent(boolean sent) { putBoolean("average_time_sent", sent); }
    public long cumulativeForegroundTime() { return getLong("foreground_time", 0L); }
    public void addForegroundTime(long ms) { putLong("foreground_time", cumulativeForegroundTime() + ms); }

    public float cumulativeRevenue() { return getFloat("revenue", 0f); }
    public void addRevenue(float revenue) { putFloat("revenue", cumulativeRevenue() + revenue); }
    public boolean isCumulativeEventSent(double threshold) { return getBoolean("cum_sent_" + threshold, false); }
    public void setCumulativeEventSent(double threshold, boolean sent) { putBoolean("cum_sent_" + threshold, sent); }
    public boolean isIntersEventSent(int index) { return getBoolean("inters_sent_" + index, false); }
    public void setIntersEventSent(int index, boolean sent) { putBoolean("inters_sent_" + index, sent); }
    public boolean isFirstHomeVisit() { return getBoolean("first_home_visit", true); }
    public void setFirstHomeVisit(boolean first) { putBoolean("first_home_visit", first); }
    public float lastHomeRevenue() { return getFloat("last_home_revenue", 0f); }
    public void setLastHomeRevenue(float revenue) { putFloat("last_home_revenue", revenue); }
}
