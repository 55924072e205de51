/*
 * Receives error and error-fixed notices about one property cell.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

public interface IPropertyCellChangeListener {

   public void error(IPropertyCell cell, Throwable problem);
   
   public void errorFixed(IPropertyCell cell);
}
