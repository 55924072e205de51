package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Class represents a verification point node of the model of the full Test Data Table View
 */

public class TDTVerificationPointNode extends AbstractTDTNode {
	
	/**
	 * Null when the node was built without a model element; accessors then fall back to null,
	 * false or a no-op.
	 */
	private NXTVerificationPoint nxtVerificationPoint = null;
	
	/**
	 * Ctors
	 */
	public TDTVerificationPointNode(NXTVerificationPoint nxtVerificationPoint) {
		this.nxtVerificationPoint = nxtVerificationPoint;
		// The parameter shadows the field, so this qualification is needed; it registers the node
		// as an EMF adapter that removeModelListening must undo.
		if (this.nxtVerificationPoint != null) this.nxtVerificationPoint.eAdapters().add(this);
	}
	
	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getName() {
		// The name is read with getUserName but written with setName, so the value read back may
		// differ from what was set.
		if (nxtVerificationPoint != null)
			return nxtVerificationPoint.getUserName();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setName(String name) {
		if (nxtVerificationPoint != null) nxtVerificationPoint.setName(name);
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getType() {
		if (nxtVerificationPoint != null)
			return nxtVerificationPoint.getType();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setType(String type) {
		if (nxtVerificationPoint != null) nxtVerificationPoint.setType(type);
	}

	/**
	 * Returns EMF EList of data members for this ValuedElement
	 * @return EMF EList of data members or <code>null</code> if there is no linked model element
	 */
	public EList getNXTDatas() {
		// Returns the model's own list, so changes made through it act on the model.
		if (nxtVerificationPoint != null) return nxtVerificationPoint.getDatas();
		return null;
	}
	
	/**
	 * Returns the number of equivalence classes of the test case behavior owning this verification point.
	 * @throws CoreException if the equivalence classes cannot be reached
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTTestCaseBehavior monitor = null;
		EList equivalenceClasses = null;
		if (nxtVerificationPoint != null) {
			monitor = nxtVerificationPoint.getTestCaseBehavior();
			if (monitor != null) {
				equivalenceClasses = monitor.getEquivalenceClasses();
				if (equivalenceClasses != null) return equivalenceClasses.size();
			}
		}
		// The equivalence class has not been found
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the verification point: "+this);
		// Only reached if the logging call returns without throwing.
		return 0;
	}
	
	/**
	 * Removes the model listener of this node.
	 * Returns <code>true</code> if the listener was removed, <code>false</code> otherwise.
	 */
	public boolean removeModelListening() {
		// With no linked element nothing was registered, so success is reported.
		if (nxtVerificationPoint != null)
			return nxtVerificationPoint.eAdapters().remove(this);
		else
			return true;
	}

	/**
	 * "Hard-delete" this NXTVerificationPoint in the model.
	 */
	public void delete() {
		// Removes the element from the model itself, not just this view node.
		if (nxtVerificationPoint != null)
			MergerUtility.removeAction(nxtVerificationPoint);
	}

	/**
	 * Returns <code>true</code> if this TreeView node is linked with the model element passed in parameter.
	 */
	public boolean isLinkedWith(Object next) {
		// Identity comparison: an equal but distinct object does not count as linked.
		if ((next instanceof NXTVerificationPoint) && (next == nxtVerificationPoint))
			return true;
		else
			return false;
	}

	/**
	 * Returns the model element linked to this node.
	 */
	public NXTAction getNXTAction() {
		return nxtVerificationPoint;
	}

	/**
	 * Returns the skeleton of this ComplexValuedElement
	 * @return the skeleton, or <code>null</code> if there is no linked model element
	 */
	public String getComplexSkeleton() {
		// Null when there is no linked element, the same result as a model element without a
		// skeleton.
		if (nxtVerificationPoint != null) return nxtVerificationPoint.getComplexSkeleton();
		return null;
	}

	/**
	 * Sets the skeleton for this ComplexValuedElement
	 */
	public void setComplexSkeleton(String skeleton) {
		if (nxtVerificationPoint != null) nxtVerificationPoint.setComplexSkeleton(skeleton);
	}
	
	/* (non-Javadoc)
	 * @see NXTVerificationPoint
	 */
	public boolean isExpanded() {
		if (nxtVerificationPoint != null) return nxtVerificationPoint.isExpanded();
		return false;
	}

	/* (non-Javadoc)
	 * @see NXTVerificationPoint
	 */
	public void setExpanded(boolean value) {
		if (nxtVerificationPoint != null) nxtVerificationPoint.setExpanded(value);
	}

	/**
	 * Returns the ValuedElement that is implemented by this node.
	 */
	public NXTValuedElement getNXTValuedElement() {return nxtVerificationPoint;}
}
