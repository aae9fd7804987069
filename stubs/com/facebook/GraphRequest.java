// Stand-in for the Facebook SDK's graph request internals (GraphRequest.b_2, c_2, d_2), under the names the app's
// code calls; no registry serves them. No request is sent: a response is handed on as given.
package com.facebook;

import org.json.JSONObject;

public final class GraphRequest {

    private GraphRequest() {
    }

    /** Called with the response of a request. */
    public interface b_2 {
        void b(h_2 response);
    }

    /** Told the JSON object of a response together with the response. */
    public interface d_2 {
        void a(JSONObject json, h_2 response);
    }

    public static final class c_2 {

        private c_2() {
        }

        /** Hands a response's JSON object and the response to the callback (if any). */
        public static void b(d_2 callback, h_2 response) {
            if (callback != null) {
                callback.a(response.getJson(), response);
            }
        }
    }
}
