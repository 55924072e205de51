/*
 * A property-sheet cell that shows a category path as a read-only label and lets the user pick a
 * replacement through a browse dialog. The constructor binds the cell to the engine registered as
 * "Code Review". updateEditor resolves the incoming path against that engine to build the label,
 * and showSelectionDialog returns whatever the engine's category dialog yields.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.common.CategorySelection;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.AbstractBrowsePropertyCell;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CategoryPropertyCell extends AbstractBrowsePropertyCell {
  
  private IRuleEngine engine;
  
  public CategoryPropertyCell() {
	  engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
  }
  
  protected void updateEditor( Object newObject ) {
    String[] categoryPath = (String[]) newObject;
    
    // A null path leaves the current text untouched.
    if( categoryPath!=null ) {
      ICategory category = EngineUtils.findCategoryByPath( engine, categoryPath );
      ICategory parent = EngineUtils.findParentCategory( engine, category );
      String categoryName;
      // A nested category is labelled from a separate message key that receives the parent name
      // first and the category name second.
      if( parent!=null ) {
        categoryName = R2ARuleEnginePlugin.getDefault().getString
          ( getClass(), "CATEGORY_WITH_PARENT_LABEL", new Object[] { parent.getName(), category.getName() } );
      } else {
        categoryName = R2ARuleEnginePlugin.getDefault().getString
          ( getClass(), "CATEGORY_LABEL", new Object[] { category.getName() } );
      }
      getText().setText( categoryName );
    }    
  }
    
  protected Control create( Composite parent ) {
    Control ctrl = super.create( parent );
    // The field only displays the resolved label, so any change must go through the browse dialog.
    getText().setEditable( false );
    return ctrl;
  }
    
  protected Object showSelectionDialog( Object oldObject ) {
    return CategorySelection.selectCategory( engine );
  }
}
