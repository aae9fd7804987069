/*
 * Defers a static call on the captured state until call() runs, returning its result as an untyped
 * Object.
 */
package app.facebook.callbacks;

import com.facebook.e_2;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    private final e_2.b_2 state;

    public ResultCallable(e_2.b_2 state) {
        this.state = state;
    }

    @Override
    public final Object call() {
        return e_2.e(state);
    }
}
