// Stand-in for Firebase Realtime Database's DataSnapshot: the JSON found at a path. As in the
// database, null values and empty objects or arrays are no data. getValue() gives plain Java
// objects (Map, List, String, Long, Double, Boolean); getValue(Class) maps the data with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    /** null when there is no data here. */
    private final JsonElement node;

    DataSnapshot(String key, JsonElement node) {
        this.key = key;
        this.node = hasData(node) ? node : null;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        if (node == null) return null;
        try {
            return GSON.fromJson(node, valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert the value to " + valueType.getName() + ": " + e.getMessage(), e);
        }
    }

    /** The children that hold data, in the file's order (array children are keyed "0", "1", ...). */
    public Iterable<DataSnapshot> getChildren() {
        // The SDK sorts children by key instead, with integer-like keys first and in numeric
        // order.
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JsonObject) {
            for (String name : ((JsonObject) node).keySet()) addIfData(children, child(name));
        } else if (node instanceof JsonArray) {
            for (int i = 0; i < ((JsonArray) node).size(); i++) addIfData(children, child(String.valueOf(i)));
        }
        return children;
    }

    /** The snapshot one level down; a missing child is a snapshot without data. */
    DataSnapshot child(String name) {
        // Takes one segment only, while the SDK's public child(path) also takes slash-separated
        // paths.
        JsonElement found = null;
        if (node instanceof JsonObject) {
            found = ((JsonObject) node).get(name);
        } else if (node instanceof JsonArray && name.matches("\\d{1,9}")) {
            int index = Integer.parseInt(name);
            if (index < ((JsonArray) node).size()) found = ((JsonArray) node).get(index);
        }
        return new DataSnapshot(name, found);
    }

    private static void addIfData(List<DataSnapshot> children, DataSnapshot child) {
        if (child.exists()) children.add(child);
    }

    private static boolean hasData(JsonElement element) {
        if (element == null || element.isJsonNull()) return false;
        if (element.isJsonObject()) return element.getAsJsonObject().size() > 0;
        if (element.isJsonArray()) return !element.getAsJsonArray().isEmpty();
        return true;
    }

    private static Object toJava(JsonElement element) {
        if (!hasData(element)) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object value = toJava(entry.getValue());
                if (value != null) map.put(entry.getKey(), value);
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) list.add(toJava(item));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        // Whole numbers are Long, others Double.
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }
}
