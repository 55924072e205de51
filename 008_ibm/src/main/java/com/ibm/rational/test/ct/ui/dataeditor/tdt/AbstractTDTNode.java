package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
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

/**
 * An abstract tree node for the TDT tree.
 * 
 */
public abstract class AbstractTDTNode extends AbstractTreeNode {

	/**
	 * constructs an AbstractTDTNode.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#AbstractTreeNode()
	 */
	public AbstractTDTNode() {
		super();
	}

	/**
	 * Returns the number of the linked equivalence classes.
	 * 
	 * @return The number of the linked equivalence classes
	 */
	public abstract int getEquivalenceClassNumber() throws CoreException;

	/**
	 * Create the test cases.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#createNodeItems()
	 */
	public void createNodeItems() throws CoreException {
		EList datas = null;
		// Stored datas take precedence; only when there are none are items built from the
		// equivalence class count. The false flag differs from TDTComplexObjectNode, which passes
		// true.
		if ((datas = getNXTDatas()) != null) {
			DatapoolUtil.createDataItems(this, datas, false);
		} else {
			DatapoolUtil.createDataItems(this, getEquivalenceClassNumber(), false);
		}
	}

	/**
	 * get the menu which is used for cellEdition at a certain column.
	 * 
	 * @param columnIndex
	 *            the column index
	 * 
	 * @return an ICellMenu
	 */
	public ICellMenu getNewMenu(int columnIndex) throws CoreException {
		TDTView view = getRoot().getView();
		// The view is told which node the menu belongs to before the menu is built, so its shared
		// actions work on this node.
		view.setCurrentModelItem(this);
		ICellMenu menu = null;
		// Only column 0 gets the node-specific menu built below.
		if (columnIndex > 0) { // columns other than the first one use the default menu
			menu = super.getNewMenu(columnIndex);
		} else {
			menu = new CellMenu();

			// fill the menu actions list
			List actions = menu.getActions();
			// add the default TDT menu
			String elementType = getType();
			if (elementType != null) {
				String elementSignature = Signature.createTypeSignature(elementType, false);
				if (elementSignature != null) {
					// An array-typed element can take new child entries.
					if (Signature.getArrayCount(elementSignature) > 0) {
						// add actions
						actions.add(view.getAddListChildElementAction());
					}
				}
			}
			// getParent is not null-checked here, so this menu assumes the node has a parent. An
			// array-typed parent lets this node be added or deleted as a list element.
			String parentType = getParent().getType();
			if (parentType != null) {
				String parentSignature = Signature.createTypeSignature(parentType, false);
				if (parentSignature != null) {
					if (Signature.getArrayCount(parentSignature) > 0) {
						// add actions
						actions.add(view.getAddListElementAction());
						actions.add(view.getDeleteListElementAction());
					}
				}
			}

			if (getNXTAction() != null) {
				// A null entry acts as a separator. It is added only when list actions came first,
				// so the menu never starts with one.
				if (actions.size() > 0) {
					actions.add(null);
				}
				// add the default menu for elements which contains a NXTAction
				actions.add(view.getInsertInitializationPointBeforeAction());
				actions.add(view.getInsertInitializationPointAfterAction());
				actions.add(view.getInsertVerificationPointBeforeAction());
				actions.add(view.getInsertVerificationPointAfterAction());
				actions.add(view.getInsertTimerVerificationPointBeforeAction());
				actions.add(view.getInsertTimerVerificationPointAfterAction());
				actions.add(null);
				actions.add(view.getDeleteAction());
				actions.add(null);
				actions.add(view.getClearAction());

				// do not allow cut, copy and paste on expression nodes
				if (!(this instanceof TDTExpressionNode)) {
					actions.add(null);
					actions.add(view.getCutAction());
					actions.add(view.getCopyAction());
					actions.add(view.getPasteAction());
				}
				actions.add(null);
				actions.add(view.getToggleRowBreakPointAction());
			} else if (!(this instanceof TDTComplexObjectNode)) {
				if (actions.size() > 0) {
					actions.add(null);
				}
				// add the default menu for elements which doesn't contain a NXTAction
				actions.add(view.getClearAction());
				actions.add(null);
				actions.add(view.getCutAction());
				actions.add(view.getCopyAction());
				actions.add(view.getPasteAction());
			}//else no action
		}
		return menu;
	}

	/**
	 * Returns the NXTAction linked with this node.
	 * 
	 * @return the linked NXTAction or null
	 */
	public abstract NXTAction getNXTAction();

	/**
	 * Returns the breakpoint associated with this node (the breakpoint may not
	 * exist in the underlying model).
	 * 
	 * @return the breakpoint associated with this node or null
	 */
	public NXTBreakpoint getBreakpoint() {
		NXTBreakpoint breakpoint = null;
		NXTAction nxtAction = getNXTAction();
		// Nodes without an action have no breakpoint: the getter returns null and the setter does
		// nothing.
		if (nxtAction != null) {
			breakpoint = nxtAction.getBreakpoint();
		}
		return breakpoint;
	}

	/**
	 * Sets the breakpoint associated with this node (the new breakpoint may not
	 * exist in the underlying model).
	 * 
	 * @param breakpoint
	 *            the breakpoint to set (may be null)
	 */
	public void setBreakpoint(NXTBreakpoint breakpoint) {
		NXTAction nxtAction = getNXTAction();
		if (nxtAction != null) {
			nxtAction.setBreakpoint(breakpoint);
		}
	}
}
