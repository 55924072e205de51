/*
 * Builds cells from a registry of cell classes, keyed either by one specific descriptor or by a
 * value type. A descriptor entry wins over a type entry. When neither exists, the subclass's
 * createDefaultPropertyCell supplies the cell.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl;

import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPropertyCellFactory implements IPropertyCellFactory {

   private Map htRegistry;

   protected AbstractPropertyCellFactory() {
      htRegistry = new HashMap();
   }

   public IPropertyCell createPropertyCell(IPropertyDescriptor property) throws Exception {
      // Both lookups are exact HashMap matches: a type entry applies only to a descriptor whose
      // getType() is that very Class, not to a subtype.
      Class cellClass = (Class)htRegistry.get(property);
      if (cellClass == null) {
         cellClass = (Class)htRegistry.get(property.getType());
      }
      IPropertyCell retVal = null;
      if (cellClass == null) {
         retVal = createDefaultPropertyCell(property);
      } else {
         // newInstance needs an accessible no-arg constructor. If it fails, the exception
         // propagates to the caller; AbstractPropertySheet then uses the default cell.
         retVal = (IPropertyCell)cellClass.newInstance();
      }
      return retVal;
   }
   
   
   public void registerEditor(Class c, Class g) {
      htRegistry.put(c, g);      
   }
   
   public void registerEditor(IPropertyDescriptor p, Class g) {
      htRegistry.put(p, g);      
   }
}
