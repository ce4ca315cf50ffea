// Stand-in for the LeanCloud Android SDK: one stored object, as the JSON the server returned.
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVObject {
    private final JSONObject json;

    AVObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
