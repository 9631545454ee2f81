/*
 * Reads a named field, private or not, from an object or any superclass. field() chains such reads
 * to reach nested values.
 */
package com.elvenor.advlib.util.reflect;

import java.lang.reflect.Field;

/**
 * Reads fields, private ones too, of an object and its superclasses.
 */
public class Reflect {

    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect field(String name) throws ReflectiveOperationException {
        // Wraps the value read, so a null field makes the next get on the result throw
        // NullPointerException.
        return on(get(name));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) throws ReflectiveOperationException {
        // Walks from the runtime class upward, so a field declared in a subclass hides a
        // same-named field further up.
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked; a wrong T shows up as ClassCastException where the caller
                // assigns the result.
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // Object has no superclass, so a name that no class in the chain declares ends in
                // NoSuchFieldException.
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
