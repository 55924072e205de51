package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Class represents an expression node of the model of the full Test Data Table View
 */

public class TDTExpressionNode extends AbstractTDTNode {
	
	/**
	 * Null when the node was built without a model element; every accessor below then falls back
	 * to null, false or a no-op instead of failing.
	 */
	private NXTExpression nxtExpression = null;
	
	/**
	 * Ctors
	 */
	public TDTExpressionNode(NXTExpression nxtAction) {
		nxtExpression = nxtAction;
		// Registers this node as an EMF adapter so it is notified of changes to the expression;
		// removeModelListening must undo this or the model keeps a reference to the node.
		if (nxtExpression != null) nxtExpression.eAdapters().add(this);
	}
	
	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getName() {
		// The expression's description is used as its display name.
		if (nxtExpression != null)
			return nxtExpression.getDescription();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setName(String name) {
		if (nxtExpression != null) nxtExpression.setDescription(name);
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getType() {return null;}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setType(String type) {}

	/**
	 * Returns the number of equivalence classes of the test case behavior owning this expression.
	 * @throws CoreException if the equivalence classes cannot be reached
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTTestCaseBehavior monitor = null;
		EList equivalenceClasses = null;
		if (nxtExpression != null) {
			monitor = nxtExpression.getTestCaseBehavior();
			if (monitor != null) {
				equivalenceClasses = monitor.getEquivalenceClasses();
				if (equivalenceClasses != null) return equivalenceClasses.size();
			}
		}
		// The equivalence class has not been found
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the expression: "+this);
		// Only reached if the logging call returns without throwing.
		return 0;
	}
	
	/**
	 * Removes the model listener of this node.
	 * Returns <code>true</code> if the listener was removed, <code>false</code> otherwise.
	 */
	public boolean removeModelListening() {
		// With no linked element nothing was ever registered, so there is nothing to remove and
		// success is reported.
		if (nxtExpression != null)
			return nxtExpression.eAdapters().remove(this);
		else
			return true;
	}

	/**
	 * "Hard-delete" this NXTExpression in the model.
	 */
	public void delete() {
		// Removes the element from the model itself, not just this view node.
		if (nxtExpression != null)
			MergerUtility.removeAction(nxtExpression);
	}

	/**
	 * Returns <code>true</code> if this TreeView node is linked with the model element passed in parameter.
	 */
	public boolean isLinkedWith(Object next) {
		// Identity comparison: an equal but distinct model object does not count as linked.
		if ((next instanceof NXTExpression) && (next == nxtExpression))
			return true;
		else
			return false;
	}

	/**
	 * Returns the model element linked to this node.
	 */
	public NXTAction getNXTAction() {
		return nxtExpression;
	}

	/* (non-Javadoc)
	 * @see NXTExpression
	 */
	public boolean isExpanded() {
		if (nxtExpression != null) return nxtExpression.isExpanded();
		return false;
	}

	/* (non-Javadoc)
	 * @see NXTExpression
	 */
	public void setExpanded(boolean value) {
		if (nxtExpression != null) nxtExpression.setExpanded(value);
	}

	/**
	 * An expression is not a ValuedElement, so this always returns <code>null</code>.
	 */
	public NXTValuedElement getNXTValuedElement() {return null;}

	/**
	 * "Persistent pointer" to this expression in the model
	 */
	public String getModelID() {
		// Null when there is no linked element, so callers cannot build a pointer for an unlinked
		// node.
		if (nxtExpression != null)
			return NXTCore.getModelPersistentPointerTo(nxtExpression);
		return null;
	}
}
