/*
 * Base class for the tree nodes of the stub data editor. It fills a node with data items, taken
 * from the model's data list when one exists, otherwise from a count of stub states that the
 * subclass supplies. It also builds the context menu for the first column, where the entries
 * depend on whether this node's type or its parent's type is an array, and on the concrete
 * subclass. Breakpoint accessors here do nothing.
 */
package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Signature;

public abstract class AbstractSDTNode extends AbstractTreeNode {
  
  /**
   * Count of stub states used to create data items when getNXTDatas returns null.
   */
  public abstract int getStubStateNumber() throws CoreException;
  
  /**
   * SDTComplexObjectNode overrides this with the same logic but passes true instead of false as
   * the last argument.
   */
  public void createNodeItems() throws CoreException {
  	EList nxtData = getNXTDatas();
  	if(nxtData != null) {		
  		DatapoolUtil.createDataItems(this,nxtData,false);
  	} else {
  		DatapoolUtil.createDataItems(this,getStubStateNumber(),false);
  	}
  }
  
  public ICellMenu getNewMenu(int columnIndex) throws CoreException{
    ICellMenu oRet = null;
    TDTView oView = getRoot().getView();
    // Set for every column, including the columns whose menu is delegated to the superclass.
    oView.setCurrentModelItem(this);
    
    // Columns after the first use the inherited menu; column 0 gets the menu assembled below.
    if (columnIndex > 0) {
      oRet = super.getNewMenu(columnIndex);
      
    } else {
    
      oRet = new CellMenu();
      // add new object menu
      List oActions = oRet.getActions();
      
      // for node between class node and value node
      String type = getType();
      if (type != null) {
      	// Turns a source type name into a JDT signature, e.g. "int[]" becomes "[I" with array
      	// count 1, so only array types add the entry; "int" gives 0.
      	type = Signature.createTypeSignature(type,false);
      	if (type != null && Signature.getArrayCount(type) > 0) {
    	  	oActions.add(oView.getAddListChildElementAction());
      	}
      }
      
      // on node for value
      type = getParent().getType();
      if (type != null) {
      	type = Signature.createTypeSignature(type,false);
      	if (type != null && Signature.getArrayCount(type) > 0) {
    	  	oActions.add(oView.getAddListElementAction());
    	  	oActions.add(oView.getDeleteListElementAction());
      	}
      }
      
      if (this instanceof SDTStubMethodNode ) {
        // add the clear and breakpoint menu
        if (oActions.size() > 0) {
          // The null entry goes in only after existing entries, so the menu never starts with one.
          oActions.add(null);
        }
        oActions.add(oView.getClearAction());
        oActions.add(null);
        oActions.add(oView.getToggleRowBreakPointAction());
      } 
      if ((this instanceof SDTStubParameterNode) || (this instanceof SDTStubExceptionNode)) {
        // add the clipboard menu
        if (oActions.size() > 0) {
          oActions.add(null);
        }
        oActions.add(oView.getClearAction());
        oActions.add(null);
        oActions.add(oView.getCutAction());
        oActions.add(oView.getCopyAction());
        oActions.add(oView.getPasteAction());
      } 
    }

    return oRet;
  }
  
  /**
   * Default breakpoint accessors: getBreakpoint always returns null and setBreakpoint ignores its
   * argument; subclasses may override both.
   */
  public NXTBreakpoint getBreakpoint() {
  	return null;
  }
  
  public void setBreakpoint(NXTBreakpoint bkp) {
  	return;
  }
}
