// Stand-in for Google Mobile Ads' AdMob adapter class (an ad network, not rebuilt here): only its
// class names the network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
