/*
 * Wrapper for values that may be null in Gson payloads: the JsonAdapter annotation routes it
 * through Serializer, which writes the wrapped value in place of the wrapper, or JSON null when
 * empty.
 */
package com.obsalio.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * A value that may be null. Gson writes it as the bare value, so an empty Optional is left out of
 * the payload.
 */
@JsonAdapter(Optional.Serializer.class)
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }

    static final class Serializer implements JsonSerializer<Optional<?>> {
        @Override
        public JsonElement serialize(Optional<?> src, Type typeOfSrc, JsonSerializationContext context) {
            // context.serialize uses the value's runtime class, so fromNullable(5) writes 5, not
            // an object with a value field.
            return src.value == null ? JsonNull.INSTANCE : context.serialize(src.value);
        }
    }
}
