package app.facebook.callbacks;

import com.facebook.GraphRequest;
import com.facebook.h_2;

public final class GraphRequestCallback implements GraphRequest.b_2 {
    private final GraphRequest.d_2 callback;

    public GraphRequestCallback(GraphRequest.d_2 callback) {
        this.callback = callback;
    }

    /**
     * Forwards each response unchanged to a static handler, with the callback given at construction.
     */
    @Override
    public final void b(h_2 response) {
        GraphRequest.c_2.b(callback, response);
    }
}
