/*
 * Builds Google Mobile Ads requests whose request agent and AdMob network extras come from a
 * provider given at construction. Each request starts from createRequestBuilder, and an ad string
 * is added only when one is given.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    private adconfig.AdParametersProvider provider;

    public AdRequestFactory(adconfig.AdParametersProvider adParametersProvider) {
        provider = adParametersProvider;
    }

    public AdRequest buildRequest() {
        return createRequestBuilder().build();
    }

    public AdRequest buildRequestWithAdString(String adString) {
        // An empty ad string falls back to a plain request, and a null string throws a
        // NullPointerException here.
        if (adString.isEmpty()) {
            return buildRequest();
        } else {
            return createRequestBuilder().setAdString(adString).build();
        }
    }

    public AdRequest.Builder createRequestBuilder() {
        return new AdRequest.Builder().setRequestAgent(provider.getRequestAgent()).addNetworkExtrasBundle(AdMobAdapter.class, provider.getNetworkExtras());
    }
}
