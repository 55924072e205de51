/*
 * Maps a property descriptor to the label a sheet displays for it.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

public interface ILabelLookup {

   public String getLabel(IPropertyDescriptor property);
}
