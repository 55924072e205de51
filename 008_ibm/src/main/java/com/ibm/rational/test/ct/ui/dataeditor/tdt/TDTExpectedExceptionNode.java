package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * A TDT node which corresponds to an NXTExpectedException.
 * 
 */
public class TDTExpectedExceptionNode extends AbstractTDTNode {
	/**
	 * The NXTExpectedException which is linked to this node.
	 */
	private NXTExpectedException nxtExpectedException = null;

	/**
	 * Constructs a TreeNode associated with an NXTExpectedException. The NXTData
	 * of the underlying model will be displayed by this node.
	 * 
	 * @param nxtExpectedException
	 *            The NXTExpectedException associated with this TDT tree node.
	 */

	public TDTExpectedExceptionNode(NXTExpectedException nxtExpectedException) {
		super();
		this.nxtExpectedException = nxtExpectedException;
		if (nxtExpectedException != null) {
			// Registered as an adapter on the expected exception; removeModelListening undoes
			// this.
			nxtExpectedException.eAdapters().add(this);
		}
	}

	/**
	 * get the Exception name.
	 * 
	 * @return The Exception name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getName()
	 */

	public String getName() {
		if (nxtExpectedException != null) {
			return nxtExpectedException.getUserName();
		}
		return null;
	}

	/**
	 * set the Exception name.
	 * 
	 * @param name
	 *            The new Exception name.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setName(java.lang.String)
	 */

	public void setName(String name) {
		if (nxtExpectedException != null) {
			nxtExpectedException.setName(name);
		}
	}

	/**
	 * get the Expected Exception type.
	 * 
	 * @return the Expected Exception type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getType()
	 */

	public String getType() {
		if (nxtExpectedException != null) {
			return nxtExpectedException.getType();
		}
		return null;
	}

	/**
	 * set the Expected Exception type.
	 * 
	 * @param type
	 *            The new Expected Exception type.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#setType(java.lang.String)
	 */

	public void setType(String type) {
		if (nxtExpectedException != null) {
			nxtExpectedException.setType(type);
		}
	}

	/**
	 * Returns the datas of the linked NXTExpectedException.
	 * 
	 * @return the datas (may be null)
	 */
	public EList getNXTDatas() {
		if (nxtExpectedException != null) {
			return nxtExpectedException.getDatas();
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
		if (nxtExpectedException != null) {
			// Same lookup as in TDTArgumentNode: a null link anywhere ends in the failure call,
			// and 0 is returned only if that call returns.
			nxtExpression = nxtExpectedException.getNXTExpression();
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
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the expected exception: " + this); //$NON-NLS-1$
		return 0;
	}

	/**
	 * get the allowed Exceptions associated with the linked Expression. The
	 * allowed Exceptions are the ones declared by the methods of the
	 * Expression, given by qualified name.
	 * 
	 * @return allowed Exceptions List (may be null)
	 */
	public List getAllowedExceptions() {
		List exceptionsList = null;
		NXTExpression nxtExpression = null;
		if (nxtExpectedException != null) {
			nxtExpression = nxtExpectedException.getNXTExpression();
			// Null means no expression is linked; an empty list means an expression is linked but
			// its methods declare no exceptions.
			if (nxtExpression != null) {
				exceptionsList = new ArrayList();
				Iterator it_methods = nxtExpression.getMethods().iterator();
				while (it_methods.hasNext()) {
					NXTMethod method = (NXTMethod) it_methods.next();
					Iterator it_exceptions = method.getExceptions().iterator();
					while (it_exceptions.hasNext()) {
						NXTException exception = (NXTException) it_exceptions.next();
						// A name declared by several methods is added once per method, so the list
						// can hold duplicates.
						exceptionsList.add(exception.getQualifiedName());
					}
				}
			}
		}
		return exceptionsList;
	}

	/**
	 * Remove the adapter from the underlying model of the test datas.
	 * 
	 * @return true if the model listening has been removed without problem, false
	 *         otherwise.
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#removeModelListening()
	 */

	public boolean removeModelListening() {
		if (nxtExpectedException != null) {
			// Returns false if this node was not among the exception's adapters.
			return nxtExpectedException.eAdapters().remove(this);
		}
		return true;
	}

	/**
	 * dummy method: shouldn't be called.
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#delete()
	 */
	public void delete() {
		// Expected exception nodes cannot be deleted from the tree; callers must not offer delete
		// on them.
		throw new UnsupportedOperationException("The delete action on a TDTExpectedExceptionNode should be never called"); //$NON-NLS-1$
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
		if ((object instanceof NXTExpectedException) && (object == nxtExpectedException)) {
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
	 * get the XXValuedElement which is linked with this node.
	 * 
	 * @return the XXValuedElement
	 * 
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode#getNXTValuedElement()
	 */
	public NXTValuedElement getNXTValuedElement() {
		return nxtExpectedException;
	}
}
