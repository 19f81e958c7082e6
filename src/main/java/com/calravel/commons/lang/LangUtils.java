/*
 * Emptiness checks that accept null: a null string or collection counts as empty. A string made
 * only of spaces is not empty.
 */
package com.calravel.commons.lang;

import java.util.Collection;

public final class LangUtils {
    private LangUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
