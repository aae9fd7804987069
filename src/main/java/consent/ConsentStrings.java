/*
 * Exposes the consent error string resource id as a named constant.
 */
package consent;

import com.renviren.android.rockidentifier.R;

public final class ConsentStrings {
    public static final int consentError = R.string.consent_error;
}
