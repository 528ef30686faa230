/*
 * Reads the int fields of each nested class of R by reflection and checks that each has top byte
 * 0x7f, that ids are unique, and that every class keeps one upper-16-bit type distinct from other
 * classes.
 */
package com.belsanix.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachNestedClassHoldsAppIdsOfItsOwnType() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> types = new HashSet<>();
        for (Class<?> nested : R.class.getDeclaredClasses()) {
            Set<Integer> typesHere = new HashSet<>();
            for (Field field : nested.getFields()) {
                // Passing null reads a static field; an instance field makes this call throw.
                int id = field.getInt(null);
                String name = nested.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // Shifting by 16 keeps the top byte plus the type byte, so 0x7f040012 gives
                // 0x7f04.
                typesHere.add(id >>> 16);
            }
            assertEquals(nested.getSimpleName() + " types", 1, typesHere.size());
            // Since the set holds exactly one type, addAll returns false only if an earlier class
            // already used it.
            assertTrue(nested.getSimpleName() + " shares a type", types.addAll(typesHere));
        }
    }
}
