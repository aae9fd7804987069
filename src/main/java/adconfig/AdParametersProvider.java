package adconfig;

import android.os.Bundle;

/** Supplies the request agent and the AdMob network extras of ad requests. */
public interface AdParametersProvider {
    String getRequestAgent();

    Bundle getNetworkExtras();
}
