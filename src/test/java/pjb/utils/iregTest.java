/*
 * Checks ireg's split and replace on one small input each.
 */
package pjb.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class iregTest {

    @Test
    void emptyPatternSplitsOnCommasAndWhiteSpace() {
        // An empty pattern splits on commas and white space, and runs like ",," or " \t " leave no
        // empty items.
        assertArrayEquals(new String[] {"a", "b", "c", "d"}, ireg.ereg_split("", "a, b \t c,,d"));
    }

    @Test
    void replaceChangesEveryMatch() {
        // Each run of "o" is one match, so "o-oo-ooo" becomes "x-x-x".
        assertEquals("x-x-x", ireg.ereg_replace("o+", "x", "o-oo-ooo"));
    }
}
