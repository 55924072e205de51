package com.ibm.rational.test.ct.ui.dataeditor.tdc;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeActionItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTDCItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTypeItem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

/**
 * A TDC node which corresponds to an NXTValuedElementEventInfo.
 * 
 */
public class TDCValuedElementEventInfoNode extends AbstractTDCNode {

	/**
	 * The NXTValuedElementEventInfo which is linked to this tree node.
	 */
	private NXTValuedElementEventInfo nxtArgument = null;

	/**
	 * Constructs a TreeNode associated with an NXTValuedElementEventInfo. The
	 * datas of the underlying model will be displayed by this node.
	 * 
	 * @param nxtArgument
	 *            The NXTValuedElementEventInfo associated with this TDC tree node.
	 */

	public TDCValuedElementEventInfoNode(NXTValuedElementEventInfo nxtArgument) {
		super();
		this.nxtArgument = nxtArgument;
	}

	/**
	 * get the test data name.
	 * 
	 * @return The test data name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
	 */

	public String getName() {
		// With no linked event info the node has no name, and setName below does nothing.
		if (nxtArgument != null) {
			return nxtArgument.getName();
		}
		return null;
	}

	/**
	 * set the test data name.
	 * 
	 * @param name
	 *            The new test data name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setName(java.lang.String)
	 */

	public void setName(String name) {
		if (nxtArgument != null) {
			nxtArgument.setName(name);
		}
	}

	/**
	 * get the datas type.
	 * 
	 * @return The datas type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getType()
	 */

	public String getType() {
		if (nxtArgument != null) {
			return nxtArgument.getType();
		}
		return null;
	}

	/**
	 * set the datas type.
	 * 
	 * @param type
	 *            The new datas type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
	 */

	public void setType(String type) {
		if (nxtArgument != null) {
			nxtArgument.setType(type);
		}
	}

	/**
	 * Create the action, type, input, expected and actual value columns.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#createNodeItems()
	 */
	public void createNodeItems() throws CoreException {
		// Without a linked event info no items are created, so getColumnItems stays empty and
		// getNewStyle rejects every column.
		if (nxtArgument != null) {
			// add action column
			addColumnItem(new TreeNodeActionItem());

			// add type column
			addColumnItem(new TreeNodeTypeItem(false));

			// add the input, expected and actual values columns
			NXTValuedElementInfoKind kind = nxtArgument.getKind();
			addColumnItem(new TreeNodeTDCItem(nxtArgument.getInputValue(), kind));
			addColumnItem(new TreeNodeTDCItem(nxtArgument.getExpectedValue(), kind));
			addColumnItem(new TreeNodeTDCItem(nxtArgument.getActualValue(), kind));
		}
	}

	/**
	 * No adapter is registered on the underlying model, so there is nothing to
	 * remove.
	 * 
	 * @return always true
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#removeModelListening()
	 */

	public boolean removeModelListening() {
		return true;
	}

	/**
	 * Determines if this TreeNode is linked to the specified Object.
	 * 
	 * @param object
	 *            The Object to compare.
	 * @return True if the specified Object is the model associated with this
	 *         TreeNode, false otherwise.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#isLinkedWith(java.lang.Object)
	 */

	public boolean isLinkedWith(Object object) {
		// The match is by identity, not equals, so an equal but distinct event info is not treated
		// as linked.
		if ((object instanceof NXTValuedElementEventInfo) && (object == nxtArgument)) {
			return true;
		}
		return false;
	}

	/**
	 * get the expanded state stored in the linked NXTValuedElementEventInfo.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#isExpanded()
	 * 
	 * @return true if the node is expanded, else false.
	 */
	public boolean isExpanded() {
		// An unlinked node reports collapsed, and setExpanded below does nothing, so that state
		// cannot be changed.
		if (nxtArgument != null) {
			return nxtArgument.isExpanded();
		}
		return false;
	}

	public void setExpanded(boolean expanded) {
		if (nxtArgument != null) {
			nxtArgument.setExpanded(expanded);
		}
	}

	/**
	 * Creates a new style for the current node at the specified position. The
	 * style of the actual value column depends on the verdict. If there is no
	 * item at the specified position, an exception is logged and null is
	 * returned.
	 * 
	 * @param column
	 *            the tree column position of the requested style
	 * @return a new ICellStyle for the current node
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNewStyle(int)
	 */
	public ICellStyle getNewStyle(int column) throws CoreException {
		ICellStyle cellStyle = null;
		if ((column >= 0) && (column < getColumnItems().length)) {
			// Column 4 is the fifth item added by createNodeItems (action, type, input, expected,
			// actual), so only the actual value cell is styled by verdict. The bounds check above
			// keeps this branch off nodes with fewer than five items.
			if (column == 4) { // if the actual value column is requested
				TPFVerdict verdict = nxtArgument.getVerdict();
				// A missing verdict gets the same style as an inconclusive one, so an event that
				// has not been judged looks inconclusive.
				if (verdict == null) {
					cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_NORMAL);
				} else {
					// Failed and error verdicts share a style with any unlisted value, so a new
					// verdict kind falls back to that style rather than to the default one.
					switch (verdict.getValue()) {
						case TPFVerdict.INCONCLUSIVE:
							cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_NORMAL);
							break;
						case TPFVerdict.PASS:
							cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_SUCCEED);
							break;
						case TPFVerdict.FAIL:
						case TPFVerdict.ERROR:
							cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_FAILED);
							break;
						default:
							cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_FAILED);
							break;
					}
				}
			} else { // the other columns get the default style
				cellStyle = new CellStyle(ICellStyle.Kind.TDC_TEST_NORMAL);
			}
		} else {
			// Out-of-range columns, including negative ones, reach this call; if it returns,
			// cellStyle is still null and that null is returned.
			Log.throwException(
				DataPlugin.getDefault(),
				"Cannot create a style for the TDC item " + this + " at the position '" + column + "', there is no item at this position."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return cellStyle;
	}

	/**
	 * get the XXValuedElement which is linked with this node. The returned
	 * XXValuedElement is always null because it's not its own model.
	 * 
	 * @return the XXValuedElement
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNXTValuedElement()
	 */
	public NXTValuedElement getNXTValuedElement() {
		return null;
	}

	/**
	 * get the ModelID which is linked with this node. The returned ModelID
	 * is the persistent pointer to the associated NXTValuedElementEventInfo.
	 * 
	 * @return the ModelID
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getModelID()
	 */
	public String getModelID() {
		String pointer = null;
		if (nxtArgument != null) {
			// Null is returned when no event info is linked, and the persistent pointer call is
			// then skipped.
			pointer = NXTCore.getModelPersistentPointerTo(nxtArgument);
		}
		return pointer;
	}
}
