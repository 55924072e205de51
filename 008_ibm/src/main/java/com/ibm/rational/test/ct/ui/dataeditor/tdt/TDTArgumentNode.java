package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * A TDT node which corresponds to NXTArgument.
 * 
 */
public class TDTArgumentNode extends AbstractTDTNode {
	/**
	 * The NXTArgument which is linked to this tree node.
	 */
	private NXTArgument nxtArgument = null;

	/**
	 * Constructs a TreeNode associated with an NXTArgument. The datas of the
	 * underlying model will be displayed by this node.
	 * 
	 * @param nxtArgument
	 *            The NXTArgument associated with this TDT tree node.
	 */

	public TDTArgumentNode(NXTArgument nxtArgument) {
		super();
		this.nxtArgument = nxtArgument;
		if (nxtArgument != null) {
			// The node registers itself as an adapter so it hears of changes to the argument;
			// removeModelListening must remove it again.
			nxtArgument.eAdapters().add(this);
		}
	}

	/**
	 * get the test data name.
	 * 
	 * @return The test data name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
	 */

	public String getName() {
		if (nxtArgument != null) {
			// The displayed name comes from getUserName, but setName writes through setName, so
			// what is read back may differ from what was written.
			return nxtArgument.getUserName();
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
	 * get the argument type.
	 * 
	 * @return The argument type.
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
	 * set the argument type.
	 * 
	 * @param type
	 *            The new argument type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
	 */

	public void setType(String type) {
		if (nxtArgument != null) {
			nxtArgument.setType(type);
		}
	}

	/**
	 * Returns the datas of the linked NXTArgument.
	 * 
	 * @return the datas (may be null)
	 */
	public EList getNXTDatas() {
		if (nxtArgument != null) {
			return nxtArgument.getDatas();
		}
		return null;
	}

	/**
	 * Implementation of the abstract method
	 * AbstractTDTNode.getEquivalenceClassNumber().
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode#getEquivalenceClassNumber()
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTExpression nxtExpression = null;
		NXTTestCaseBehavior testCaseBehavior = null;
		EList equivalenceClasses = null;
		// Every link from argument to expression to behavior to class list may be null; any break
		// ends in the failure call below instead of a count.
		if (nxtArgument != null) {
			nxtExpression = nxtArgument.getNXTExpression();
			if (nxtExpression != null) {
				testCaseBehavior = nxtExpression.getTestCaseBehavior();
				if (testCaseBehavior != null) {
					equivalenceClasses = testCaseBehavior.getEquivalenceClasses();
					if (equivalenceClasses != null) {
						return equivalenceClasses.size();
					}
				}
			}
		}
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the argument: " + this); //$NON-NLS-1$
		// This zero is returned only if the failure call above returns.
		return 0;
	}

	/**
	 * Remove the adapter from the underlying model of the test datas.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#removeModelListening()
	 */

	public boolean removeModelListening() {
		if (nxtArgument != null) {
			// Returns false if this node was not registered on the argument's adapters.
			return nxtArgument.eAdapters().remove(this);
		}
		return true;
	}

	/**
	 * dummy method: shouldn't be called.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#delete()
	 */
	public void delete() {
		// Arguments cannot be deleted from the tree; callers must not offer delete on this node.
		throw new UnsupportedOperationException("The delete action on a TDTArgumentNode should be never called"); //$NON-NLS-1$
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
		if ((object instanceof NXTArgument) && (object == nxtArgument)) {
			return true;
		}
		return false;
	}

	/**
	 * get the NXTAction which is linked with this node. The returned NXTAction
	 * is always null because it's not its own model.
	 * 
	 * @return the NXTAction
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode#getNXTAction()
	 */
	public NXTAction getNXTAction() {
		return null;
	}

	/**
	 * get the complex skeleton associated with the underlying model
	 * XXValuedElement.
	 * 
	 * @return the complex skeleton string (maybe null)
	 */
	public String getComplexSkeleton() {
		if (nxtArgument != null) {
			return nxtArgument.getComplexSkeleton();
		}
		return null;
	}

	/**
	 * set the complex skeleton of the underlying model XXValuedElement.
	 * <p>
	 * The specified skeleton is saved without checking it.
	 */
	public void setComplexSkeleton(String skeleton) {
		if (nxtArgument != null) {
			nxtArgument.setComplexSkeleton(skeleton);
		}
	}

	/**
	 * get the expanded state stored in the linked NXTArgument.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#isExpanded()
	 * 
	 * @return true if the node is expanded, else false.
	 */
	public boolean isExpanded() {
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
	 * get the XXValuedElement which is linked with this node, that is the
	 * linked NXTArgument.
	 * 
	 * @return the XXValuedElement
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNXTValuedElement()
	 */
	public NXTValuedElement getNXTValuedElement() {
		return nxtArgument;
	}
}
