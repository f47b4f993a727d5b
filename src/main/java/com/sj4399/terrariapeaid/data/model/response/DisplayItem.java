/*
 * Marker for objects that can sit in a display list; it declares no methods.
 */
package com.sj4399.terrariapeaid.data.model.response;

public interface DisplayItem {
}
