/*
 * Checks generated resource ids by reflection: ids in the listed nested classes must be distinct,
 * start with package byte 0x7f and share one type byte per class, and each int field of
 * R.styleable must index its set array at the matching attr id.
 */
package org.allarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    private static final Class<?>[] ID_CLASSES = {
        R.anim.class, R.array.class, R.attr.class, R.color.class, R.dimen.class,
        R.drawable.class, R.id.class, R.integer.class, R.layout.class, R.menu.class,
        R.plurals.class, R.string.class, R.style.class, R.xml.class
    };

    @Test
    public void resourceIdsAreUniqueAndTyped() throws Exception {
        Map<Integer, String> seen = new HashMap<>();
        for (Class<?> type : ID_CLASSES) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                String other = seen.put(id, name);
                assertTrue(name + " has the id of " + other, other == null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte, so 0x7f020001 gives 0x02; the first field of a
                // class sets the value the others must match.
                int idTypeByte = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = idTypeByte;
                }
                assertEquals(name + " type byte", typeByte.intValue(), idTypeByte);
            }
        }
        assertEquals(481, seen.size());
    }

    @Test
    public void styleableIndicesPointAtTheirAttrs() throws Exception {
        int checked = 0;
        for (Field field : R.styleable.class.getFields()) {
            // Skips the int[] set arrays, leaving only index fields.
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Splitting at the first underscore maps Foo_bar to set R.styleable.Foo and attr
            // R.attr.bar.
            int split = name.indexOf('_');
            int[] set = (int[]) R.styleable.class.getField(name.substring(0, split)).get(null);
            int attr = R.attr.class.getField(name.substring(split + 1)).getInt(null);
            assertEquals("R.styleable." + name, attr, set[field.getInt(null)]);
            checked++;
        }
        assertEquals(19, checked);
    }
}
