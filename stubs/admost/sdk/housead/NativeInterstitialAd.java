// Stand-in for the AdMost SDK's native interstitial screen (the AdMost SDK is served by no
// registry here): it shows the ad view handed in before it starts, and a tap on it reports the
// click and closes the screen.
package admost.sdk.housead;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import callbacks.ClickCallback;

public class NativeInterstitialAd extends Activity {
    private static View pendingView;
    private static ClickCallback pendingCallback;

    /** Hands the ad view and its click callback to the next screen that starts. */
    public static void d(View view, ClickCallback callback) {
        pendingView = view;
        pendingCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = pendingView;
        ClickCallback callback = pendingCallback;
        pendingView = null;
        pendingCallback = null;
        if (view == null) {
            finish();
            return;
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        setContentView(view);
        view.setOnClickListener(v -> {
            if (callback != null) callback.onClick("click");
            finish();
        });
    }
}
