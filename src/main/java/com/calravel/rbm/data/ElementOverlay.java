/*
 * A typed value that can stand over an item's own setting. resolve converts the stored text and
 * returns null when the result counts as unspecified, or when the item has its own value and
 * override is false. Otherwise it returns the converted value.
 */
package com.calravel.rbm.data;

import com.annimon.stream.OptionalBoolean;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.io.Serializable;

public class ElementOverlay implements Serializable {
    public static final String TYPE_SELECT_DISPLAY_METHOD = "selectDisplayMethod";

    private final String type;
    private final String value;
    private final boolean override;

    /** override: the overlay's value stands over the item's own; else only over an item that has none. */
    public ElementOverlay(String type, String value, boolean override) {
        this.type = type;
        this.value = value;
        this.override = override;
    }

    public boolean isTypeSelectDisplayMathod() {
        // Constant first, so a null type gives false instead of throwing.
        return TYPE_SELECT_DISPLAY_METHOD.equals(type);
    }

    /**
     * For example, an item with a value and override false gives null even for a valid overlay
     * value. An item without a value gets the converted value unless isUnspecified accepts it.
     */
    public <T> T resolve(OptionalBoolean itemValue, Predicate<T> isUnspecified, Function<String, T> converter) {
        // The converter always runs, even when the result is thrown away, and it receives null if
        // value is null.
        T resolved = converter.apply(value);
        if (isUnspecified.test(resolved) || (itemValue.isPresent() && !override)) {
            return null;
        }
        return resolved;
    }
}
