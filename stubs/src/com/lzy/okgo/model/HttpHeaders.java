// Replaces com.lzy.okgo.model.HttpHeaders (OkGo is not served by any registry here): the header set
// handed to OkGo.addCommonHeaders.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    /** A later put of the same name replaces the earlier value. */
    public void put(String name, String value) {
        headers.put(name, value);
    }

    public String get(String name) {
        return headers.get(name);
    }

    public Set<String> names() {
        return headers.keySet();
    }
}
