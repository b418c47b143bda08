// Stand-in for the maker's JSON parser: hands on to Gson.
package com.solnorix.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParser {

    private static final JsonParser sParser = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getParser() {
        return sParser;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
