// Stand-in for the AdMost SDK's native view binder (the AdMost SDK is served by no registry here),
// with the obfuscated builder names the app calls.
package admost.sdk;

/** The layout of a native ad and the ids of its views. */
public class AdMostViewBinder {
    public final int layoutId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int iconId;
    public int mainImageId;
    public int attributionId;
    public int privacyIconId;
    public boolean attributionShown;

    private AdMostViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final AdMostViewBinder binder;

        public Builder(int layoutId) {
            binder = new AdMostViewBinder(layoutId);
        }

        public Builder u(int titleId) { binder.titleId = titleId; return this; }
        public Builder A(int textId) { binder.textId = textId; return this; }
        public Builder s(int callToActionId) { binder.callToActionId = callToActionId; return this; }
        public Builder z(int iconId) { binder.iconId = iconId; return this; }
        public Builder q(int mainImageId) { binder.mainImageId = mainImageId; return this; }
        public Builder w(int attributionId) { binder.attributionId = attributionId; return this; }
        public Builder v(boolean attributionShown) { binder.attributionShown = attributionShown; return this; }
        public Builder y(int privacyIconId) { binder.privacyIconId = privacyIconId; return this; }
        public AdMostViewBinder r() { return binder; }
    }
}
