package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Class represents a timer verification point node of the model of the full Test Data Table View
 */

public class TDTTimerVerificationPointNode extends AbstractTDTNode {
	
	/**
	 * Null when the node was built without a model element; accessors then fall back to null,
	 * false or a no-op.
	 */
	private NXTTimerVerificationPoint nxtTimerVerificationPoint = null;
	
	/**
	 * Ctors
	 */
	public TDTTimerVerificationPointNode(NXTTimerVerificationPoint nxtTimerVPoint) {
		nxtTimerVerificationPoint = nxtTimerVPoint;
		// Registers this node as an EMF adapter on the timer verification point;
		// removeModelListening must undo this or the model keeps a reference to the node.
		if (nxtTimerVerificationPoint != null) nxtTimerVerificationPoint.eAdapters().add(this);
	}
	
	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getName() {
		// The name is read with getUserName but written with setName, so the value read back may
		// differ from what was set.
		if (nxtTimerVerificationPoint != null)
			return nxtTimerVerificationPoint.getUserName();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setName(String name) {
		if (nxtTimerVerificationPoint != null) nxtTimerVerificationPoint.setName(name);
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getType() {
		if (nxtTimerVerificationPoint != null)
			return nxtTimerVerificationPoint.getType();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setType(String type) {
		if (nxtTimerVerificationPoint != null) nxtTimerVerificationPoint.setType(type);
	}

	/**
	 * Returns EMF EList of data members for this ValuedElement
	 * @return EMF EList of data members or <code>null</code> if there is no linked model element
	 */
	public EList getNXTDatas() {
		// Returns the model's own list, so changes made through it act on the model.
		if (nxtTimerVerificationPoint != null) return nxtTimerVerificationPoint.getDatas();
		return null;
	}
	
	/**
	 * Returns the number of equivalence classes of the test case behavior owning this timer verification point.
	 * @throws CoreException if the equivalence classes cannot be reached
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTTestCaseBehavior monitor = null;
		EList equivalenceClasses = null;
		if (nxtTimerVerificationPoint != null) {
			monitor = nxtTimerVerificationPoint.getTestCaseBehavior();
			if (monitor != null) {
				equivalenceClasses = monitor.getEquivalenceClasses();
				if (equivalenceClasses != null) return equivalenceClasses.size();
			}
		}
		// The equivalence class has not been found
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the timer verification point: "+this);
		// Only reached if the logging call returns without throwing.
		return 0;
	}
	
	/**
	 * Removes the model listener of this node.
	 * Returns <code>true</code> if the listener was removed, <code>false</code> otherwise.
	 */
	public boolean removeModelListening() {
		// With no linked element nothing was registered, so success is reported.
		if (nxtTimerVerificationPoint != null)
			return nxtTimerVerificationPoint.eAdapters().remove(this);
		else
			return true;
	}

	/**
	 * "Hard-delete" this NXTTimerVerificationPoint in the model.
	 */
	public void delete() {
		// Removes the element from the model itself, not just this view node.
		if (nxtTimerVerificationPoint != null)
			MergerUtility.removeAction(nxtTimerVerificationPoint);
	}

	/**
	 * Returns <code>true</code> if this TreeView node is linked with the model element passed in parameter.
	 */
	public boolean isLinkedWith(Object next) {
		// Identity comparison: an equal but distinct object does not count as linked.
		if ((next instanceof NXTTimerVerificationPoint) && (next == nxtTimerVerificationPoint))
			return true;
		else
			return false;
	}

	/**
	 * Returns the model element linked to this node.
	 */
	public NXTAction getNXTAction() {
		return nxtTimerVerificationPoint;
	}

	/* (non-Javadoc)
	 * @see NXTTimerVerificationPoint
	 */
	public boolean isExpanded() {
		if (nxtTimerVerificationPoint != null) return nxtTimerVerificationPoint.isExpanded();
		return false;
	}

	/* (non-Javadoc)
	 * @see NXTTimerVerificationPoint
	 */
	public void setExpanded(boolean value) {
		if (nxtTimerVerificationPoint != null) nxtTimerVerificationPoint.setExpanded(value);
	}

	/**
	 * Returns the ValuedElement that is implemented by this node.
	 */
	public NXTValuedElement getNXTValuedElement() {return nxtTimerVerificationPoint;}
}
