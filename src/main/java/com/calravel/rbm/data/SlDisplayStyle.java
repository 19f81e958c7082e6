/*
 * A serializable value holding one display-style name, fixed at construction.
 */
package com.calravel.rbm.data;

import java.io.Serializable;

public class SlDisplayStyle implements Serializable {
    private final String name;

    public SlDisplayStyle(String name) {
        this.name = name;
    }
}
