// Stand-in for the analytics library's hit builder: an event hit as a map of its non-null fields.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    private MapBuilder() {
    }

    /**
     * Plain keys and no hit type; the library writes &t, &ec, &ea, &el and &ev.
     */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.put("category", category);
        builder.put("action", action);
        builder.put("label", label);
        builder.put("value", value == null ? null : value.toString());
        return builder;
    }

    private void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(fields);
    }
}
