// Stand-in for Gson (obfuscated name j): hands on to com.google.gson.Gson, naming fields by their @c annotation.
package com.google.a;

import com.google.a.a.c;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class j {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> field.isAnnotationPresent(c.class)
                    ? field.getAnnotation(c.class).a() : field.getName())
            .create();

    public <T> T a(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new ab(e);
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        return a(json, type);
    }

    public String a(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src) {
        return a(src);
    }
}
