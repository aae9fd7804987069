package app.facebook.callbacks;

import com.facebook.GraphRequest;
import com.facebook.h_2;

public final class GraphRequestCallback implements GraphRequest.b_2 {
    public GraphRequestCallback(GraphRequest.d_2 callback) {
    }

    /**
     * Forwards each response unchanged to a static handler, passing null first.
     */
    @Override
    public final void b(h_2 response) {
        GraphRequest.c_2.b(null, response);
    }
}
