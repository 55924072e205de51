/*
 * A base sheet that turns a property model into cells inside a composite made by the subclass.
 * createComponent stores the factory and label lookup, has create() build the composite, then
 * calls setModel. setModel rebuilds the sheet: it disposes the composite's child controls and
 * clears the cell list, then sorts the model's descriptors with the layout data's comparator. It
 * then asks the factory for a cell per descriptor and passes each cell to the subclass's addCell
 * with its group name. The cell list then serves cell lookups and the sheet-wide error and filled
 * checks.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.ISheetLayoutData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class AbstractPropertySheet implements IPropertySheet {

   private ILabelLookup labelLookup;
   private IPropertyModel model;
   private Composite component;
   private IPropertyCellFactory cellFactory;
   private ISheetLayoutData layoutData;
   private List lCells;

   protected AbstractPropertySheet() {
      lCells = new ArrayList();
      // Starts with BasicSheetLayoutData, so cells sort by group, then by name, until
      // setSheetLayoutData replaces it.
      setSheetLayoutData(new BasicSheetLayoutData());
   }

   public IPropertyCell getCell(IPropertyDescriptor property) {
      IPropertyCell retVal = null;
      
      Iterator iCell = lCells.iterator();
      while (iCell.hasNext()) {
         IPropertyCell cell = (IPropertyCell)iCell.next();
         // Matches by descriptor name, not by identity, so a different descriptor object with the
         // same name finds the cell; returns null when none matches.
         if (cell.getPropertyDescriptor().getName().equals(property.getName())) {
            retVal = cell;
            break;
         }
      }
      return retVal;
   }

   /**
    * Does not rebuild; the new layout applies at the next setModel or rebuild.
    */
   public void setSheetLayoutData(ISheetLayoutData layoutData) {
      this.layoutData = layoutData;
   }

   /**
    * The factory must be stored and the composite created before setModel, because rebuild uses
    * both.
    */
   public void createComponent(Composite parent, IPropertyModel m, IPropertyCellFactory factory, ILabelLookup lookup) {
      cellFactory = factory;
      labelLookup = lookup;
      component = create(parent);
      setModel(m);
   }

   public Composite getComponent() {
      return component;
   }

   /**
    * Must follow createComponent: rebuild calls update() on getComponent(), which is null before
    * then.
    */
   public void setModel(IPropertyModel m) {
      model = m;
      rebuild();
   }

   public IPropertyModel getModel() {
      return model;
   }

   public IPropertyCellFactory getPropertyCellFactory() {
      return cellFactory;
   }

   public ILabelLookup getLabelLookup() {
      return labelLookup;
   }

   /**
    * True for a sheet with no cells; stops at the first cell that is not filled.
    */
   public boolean isFilled() {
      boolean retVal = true;
      
      Iterator iCell = lCells.iterator();
      while (iCell.hasNext()) {
         IPropertyCell cell = (IPropertyCell)iCell.next();
         if (!cell.isFilled()) {
            retVal = false;
            break;
         }
      }
      return retVal;
   }

   /**
    * False for a sheet with no cells; stops at the first cell that reports an error.
    */
   public boolean hasErrors() {
      boolean retVal = false;

      Iterator iCell = lCells.iterator();
      while (iCell.hasNext()) {
         IPropertyCell cell = (IPropertyCell)iCell.next();
         if (cell.hasError()) {
            retVal = true;
            break;
         }
      }
      return retVal;
   }

   /**
    * Only reaches the cells that exist now; cells created by a later rebuild do not receive this
    * listener.
    */
   public void setListener(IPropertyCellChangeListener listener) {
      Iterator iCell = lCells.iterator();
      while (iCell.hasNext()) {
         IPropertyCell cell = (IPropertyCell)iCell.next();
         cell.setListener(listener);
      }
   }

   /**
    * Needs the lookup passed to createComponent.
    */
   protected final String getLabel(IPropertyDescriptor property) {
      return labelLookup.getLabel(property);
   }

   /**
    * Old controls are disposed first, so the composite then holds only the new cells' controls
    * before it is refreshed.
    */
   protected void rebuild() {
      clear();
      createCells();
      getComponent().update();
   }

   /**
    * Disposes every child of the composite, not only the cells' controls, because getCellControls
    * returns all children unless a subclass overrides it.
    */
   protected void clear() {
      Control[] children = getCellControls();
      for (int i = 0; i < children.length; i++) {
         children[i].dispose();
      }
      lCells.clear();
   }
   
   private void createCells() {
      IPropertyDescriptor[] descriptors = model.propertyDescriptors();
      // Sorts the array the model returned, in place.
      Arrays.sort(descriptors, layoutData.getDescriptorComparator());
      for (int i = 0; i < descriptors.length; i++) {
         
         IPropertyCell cell = null;
         // If the factory throws, for example because a registered cell class cannot be
         // instantiated, the default cell is used instead.
         try {
            cell = cellFactory.createPropertyCell(descriptors[i]);
         } catch (Exception e) {
            cell = cellFactory.createDefaultPropertyCell(descriptors[i]);
         }
         // The parent sheet is already set when the subclass's addCell receives the cell.
         cell.setParentSheet(this);
         addCell(getComponent(), cell, descriptors[i], model, layoutData.getGroupName(descriptors[i]));
         
         lCells.add(cell);
      }
   }

   /**
    * Subclass hook that places one cell in the composite. It is called in sorted order with the
    * cell's group name, which is NO_GROUP for ungrouped properties under BasicSheetLayoutData.
    */
   protected abstract void addCell(Composite parent, IPropertyCell cell, IPropertyDescriptor property, IPropertyModel model, String groupName);
   
   /**
    * Subclass hook that builds the sheet's own composite under parent; the result becomes
    * getComponent().
    */
   protected abstract Composite create(Composite parent);

   protected ISheetLayoutData getLayoutData() {
      return layoutData;
   }
   
   protected Control[] getCellControls() {
      return getComponent().getChildren();
   }
}
