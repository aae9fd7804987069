package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded button background whose fill follows a tint list: set the list, then refresh.
 */
public class TintedBackground extends GradientDrawable {

    private ColorStateList tintList;

    public TintedBackground() {
        setCornerRadius(48f);
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
    }

    public void refresh() {
        setColor(tintList);
    }
}
