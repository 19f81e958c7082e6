/*
 * A serializable type with no state.
 */
package com.calravel.rbm.data;

import java.io.Serializable;

public class Bookmark implements Serializable {
}
