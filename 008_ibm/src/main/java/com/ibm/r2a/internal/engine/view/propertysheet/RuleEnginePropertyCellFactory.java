/*
 * Supplies property-sheet cells for rule-engine objects on top of the JDT cell factory.
 * Descriptors named "categoryPath" always receive a CategoryPropertyCell. ICategory-typed values
 * are registered for the same cell class, and all other descriptors fall through to the inherited
 * lookup.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

import com.ibm.r2a.internal.jdt.ui.propertysheet.JDTPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellFactory;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.engine.ICategory;

public class RuleEnginePropertyCellFactory extends JDTPropertyCellFactory {
  /**
   * Shared factory instance; it is a public non-final field, so it can be reassigned.
   */
  public static IPropertyCellFactory INSTANCE = new RuleEnginePropertyCellFactory();
  
  public RuleEnginePropertyCellFactory() {	  
	// Maps ICategory values to CategoryPropertyCell.
	registerEditor(
			ICategory.class,
			CategoryPropertyCell.class);
  }
  
  public IPropertyCell createPropertyCell( IPropertyDescriptor descriptor ) throws Exception {
    IPropertyCell result;
    
    // Matching is done on the property name, so this branch applies whatever the descriptor's type
    // is.
    if( "categoryPath".equals( descriptor.getName() ) ) {
      result = new CategoryPropertyCell();
    } else {
      result = super.createPropertyCell( descriptor );
    }
    
    return result;
  }
  
}
