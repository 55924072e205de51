/*
 * Creates cells for descriptors; AbstractPropertySheet falls back to createDefaultPropertyCell
 * when createPropertyCell throws.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

public interface IPropertyCellFactory {

   public IPropertyCell createPropertyCell(IPropertyDescriptor property) throws Exception;
   
   public IPropertyCell createDefaultPropertyCell(IPropertyDescriptor property);
}
