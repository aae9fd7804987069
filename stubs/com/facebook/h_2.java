// Stand-in for the Facebook SDK's internal graph response (com.facebook.h_2): the JSON object a request answered.
package com.facebook;

import org.json.JSONObject;

public final class h_2 {

    private final JSONObject json;

    public h_2(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
