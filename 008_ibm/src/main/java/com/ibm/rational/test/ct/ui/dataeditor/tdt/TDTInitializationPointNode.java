package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Class represents an initialization point node of the model of the full Test Data Table View.
 */
public class TDTInitializationPointNode extends AbstractTDTNode {
	
	/**
	 * Null when the node was built without a model element; accessors then fall back to null,
	 * false or a no-op.
	 */
	private NXTInitializationPoint nxtInitializationPoint = null;
	
	/**
	 * Ctors
	 */
	public TDTInitializationPointNode(NXTInitializationPoint nxtInitPoint) {
		nxtInitializationPoint = nxtInitPoint;
		// Registers this node as an EMF adapter on the initialization point; removeModelListening
		// must undo this or the model keeps a reference to the node.
		if (nxtInitializationPoint != null) nxtInitializationPoint.eAdapters().add(this);
	}
	
	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getName() {
		// The name is read with getUserName but written with setName, so a value set here may not
		// be the one read back.
		if (nxtInitializationPoint != null)
			return nxtInitializationPoint.getUserName();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setName(String name) {
		if (nxtInitializationPoint != null) nxtInitializationPoint.setName(name);
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getType() {
		if (nxtInitializationPoint != null)
			return nxtInitializationPoint.getType();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setType(String type) {
		if (nxtInitializationPoint != null) nxtInitializationPoint.setType(type);
	}

	/**
	 * Returns EMF EList of data members for this ValuedElement
	 * @return EMF EList of data members or <code>null</code> if there is no linked model element
	 */
	public EList getNXTDatas() {
		// Returns the model's own list, so changes made through it act on the model.
		if (nxtInitializationPoint != null) return nxtInitializationPoint.getDatas();
		return null;
	}
	
	/**
	 * Returns the number of equivalence classes of the test case behavior owning this initialization point.
	 * @throws CoreException if the equivalence classes cannot be reached
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTTestCaseBehavior monitor = null;
		EList equivalenceClasses = null;
		if (nxtInitializationPoint != null) {
			monitor = nxtInitializationPoint.getTestCaseBehavior();
			if (monitor != null) {
				equivalenceClasses = monitor.getEquivalenceClasses();
				if (equivalenceClasses != null) return equivalenceClasses.size();
			}
		}
		// The equivalence class has not been found
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the initialization point: "+this);
		// Only reached if the logging call returns without throwing.
		return 0;
	}
	
	/**
	 * Removes the model listener of this node.
	 * Returns <code>true</code> if the listener was removed, <code>false</code> otherwise.
	 */
	public boolean removeModelListening() {
		// With no linked element nothing was registered, so success is reported.
		if (nxtInitializationPoint != null)
			return nxtInitializationPoint.eAdapters().remove(this);
		else
			return true;
	}

	/**
	 * "Hard-delete" this NXTInitializationPoint in the model.
	 */
	public void delete() {
		// Removes the element from the model itself, not just this view node.
		if (nxtInitializationPoint != null)
			MergerUtility.removeAction(nxtInitializationPoint);
	}

	/**
	 * Returns <code>true</code> if this TreeView node is linked with the model element passed in parameter.
	 */
	public boolean isLinkedWith(Object next) {
		// Identity comparison: an equal but distinct object does not count as linked.
		if ((next instanceof NXTInitializationPoint) && (next == nxtInitializationPoint))
			return true;
		else
			return false;
	}

	/**
	 * Returns the model element linked to this node.
	 */
	public NXTAction getNXTAction() {
		return nxtInitializationPoint;
	}

	/**
	 * Returns the skeleton of this ComplexValuedElement
	 * @return the skeleton, or <code>null</code> if there is no linked model element
	 */
	public String getComplexSkeleton() {
		if (nxtInitializationPoint != null) return nxtInitializationPoint.getComplexSkeleton();
		return null;
	}

	/**
	 * Sets the skeleton for this ComplexValuedElement
	 */
	public void setComplexSkeleton(String skeleton) {
		if (nxtInitializationPoint != null) nxtInitializationPoint.setComplexSkeleton(skeleton);
	}

	/* (non-Javadoc)
	 * @see NXTInitializationPoint
	 */
	public boolean isExpanded() {
		if (nxtInitializationPoint != null) return nxtInitializationPoint.isExpanded();
		return false;
	}

	/* (non-Javadoc)
	 * @see NXTInitializationPoint
	 */
	public void setExpanded(boolean value) {
		if (nxtInitializationPoint != null) nxtInitializationPoint.setExpanded(value);
	}

	/**
	 * Returns the ValuedElement that is implemented by this node.
	 */
	public NXTValuedElement getNXTValuedElement() {return nxtInitializationPoint;}
}
