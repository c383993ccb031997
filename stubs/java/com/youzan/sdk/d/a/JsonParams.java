// Stand-in for the Youzan mall SDK (com.youzan.sdk.d.a): the JSON arguments of a bridge call.
package com.youzan.sdk.d.a;

import org.json.JSONObject;

public class JsonParams {
    private final JSONObject json;

    public JsonParams(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String optString(String key) {
        return json.optString(key);
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
