/*
 * A property sheet is a widget built from a property model, a cell factory and a label lookup. In
 * AbstractPropertySheet, createComponent must come first, because setModel rebuilds the cells
 * inside the composite that createComponent creates. hasErrors and isFilled combine the answers of
 * every current cell.
 */
package com.ibm.r2a.internal.util.ui.propertysheet;

import org.eclipse.swt.widgets.Composite;

public interface IPropertySheet {

   public void createComponent(Composite parent, IPropertyModel model,
      IPropertyCellFactory cellFactory, ILabelLookup lookup);
   
   public Composite getComponent();

   public IPropertyCell getCell(IPropertyDescriptor descriptor);

   public IPropertyCellFactory getPropertyCellFactory();
   
   public ILabelLookup getLabelLookup();
   
   public IPropertyModel getModel();
   
   public void setModel(IPropertyModel model);

   public boolean hasErrors();
   
   public boolean isFilled();

   public void setListener(IPropertyCellChangeListener listener);
   
   public void setSheetLayoutData(ISheetLayoutData layoutData);

   public IPropertySheet createChildSheet();
}
