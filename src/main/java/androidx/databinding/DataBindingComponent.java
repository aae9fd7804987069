package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler writes it per app); no binding adapters
 * need one here.
 */
public interface DataBindingComponent {
}
