package com.ibm.r2a.internal.util.ui.propertysheet;

/**
 * A list property descriptor represents a property that allows multiple values
 * to be created for it.
 */
public interface IListPropertyDescriptor extends IPropertyDescriptor {
}
