/*
 * Contract for one editor cell of a property sheet. AbstractPropertySheet gives each cell its
 * parent sheet and listener, finds cells by their descriptor's name, and combines each cell's
 * hasError and isFilled results into sheet-wide answers.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IPropertyCell {

   public void createComponent(Composite parent, IPropertyDescriptor property, IPropertyModel model);
   
   public Control getComponent();
   
   public IPropertyDescriptor getPropertyDescriptor();
   
   public void setParentSheet(IPropertySheet parentSheet);
   
   public void setListener(IPropertyCellChangeListener listener);
   
   public boolean requiresLabel();
   
   public boolean hasError();
   
   public boolean isFilled();
}
