/*
 * Inflates dialog_paywall and exposes only its root through getRoot; the constructor is private,
 * so inflate is the one way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renviren.android.rockidentifier.R;

/** View binding of the full-screen loading page shown before a paywall (layout dialog_paywall). */
public final class DialogPaywallBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private DialogPaywallBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes make no LayoutParams until a
        // container adds it.
        return new DialogPaywallBinding(inflater.inflate(R.layout.dialog_paywall, null, false));
    }
}
