package com.ibm.xtools.notation;

/**
 * The position and size of a shape.
 */
public interface Bounds extends Location, Size {
}
