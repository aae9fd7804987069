/*
 * Exposes the onboarding image drawable resource id as a named constant.
 */
package coreresources;

import com.renviren.android.rockidentifier.R;

public final class ImageRes {
    public static final int onboarding_image = R.drawable.onboarding_image;
}
