package com.ibm.rational.test.ct.ui.dataeditor.tdt;

import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Class represents a test invocation node of the model of the full Test Data Table View
 */
public class TDTTestInvocationNode extends AbstractTDTNode {
	
	/**
	 * Null when the node was built without a model element; accessors then fall back to null or a
	 * no-op.
	 */
	private NXTTestInvocation nxtTestInvocation = null;
	
	/**
	 * Ctors
	 */
	public TDTTestInvocationNode(NXTTestInvocation nxtInvoc) {
		nxtTestInvocation = nxtInvoc;
		// Registers this node as an EMF adapter on the invocation; removeModelListening must undo
		// this.
		if (nxtTestInvocation != null) nxtTestInvocation.eAdapters().add(this);
	}
	
	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getName() {
		// Joins suite and test case names with a dot, for example "Suite" and "run" give
		// "Suite.run"; either one alone is returned as is, and null only when both are missing.
		String name = null;
		String suiteName = null;
		if (nxtTestInvocation != null) {
			suiteName = nxtTestInvocation.getTestSuiteName();
			if (suiteName != null) {
				name = nxtTestInvocation.getTestCaseName();
				if (name != null) return suiteName+"."+name;
				else return suiteName; 
			} else {
				name = nxtTestInvocation.getTestCaseName();
				if (name != null) return name;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setName(String name) {
		// Sets a single name, while getName builds one from two parts, so the text read back may
		// differ from what was set.
		if (nxtTestInvocation != null) nxtTestInvocation.setName(name);
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public String getType() {
		if (nxtTestInvocation != null) return nxtTestInvocation.getType();
		return null;
	}

	/* (non-Javadoc)
	 * @see NXTValuedElement
	 */
	public void setType(String type) {
		if (nxtTestInvocation != null) nxtTestInvocation.setType(type);
	}

	/**
	 * Returns EMF EList of data members for this ValuedElement
	 * @return EMF EList of data members or <code>null</code> if there is no linked model element
	 */
	public EList getNXTDatas() {
		// Returns the model's own list, so changes made through it act on the model.
		if (nxtTestInvocation != null) return nxtTestInvocation.getDatas();
		return null;
	}
	
	/**
	 * Returns the number of equivalence classes of the test case behavior owning this test invocation.
	 * @throws CoreException if the equivalence classes cannot be reached
	 */
	public int getEquivalenceClassNumber() throws CoreException {
		NXTTestCaseBehavior monitor = null;
		EList equivalenceClasses = null;
		if (nxtTestInvocation != null) {
			monitor = nxtTestInvocation.getTestCaseBehavior();
			if (monitor != null) {
				equivalenceClasses = monitor.getEquivalenceClasses();
				if (equivalenceClasses != null) return equivalenceClasses.size();
			}
		}
		// The equivalence class has not been found
		Log.throwException(DataPlugin.getDefault(), "Cannot get the correct equivalence classes number for the test invocation: "+this);
		// Only reached if the logging call returns without throwing.
		return 0;
	}
	
	/**
	 * Removes the model listener of this node.
	 * Returns <code>true</code> if the listener was removed, <code>false</code> otherwise.
	 */
	public boolean removeModelListening() {
		// With no linked element nothing was registered, so success is reported.
		if (nxtTestInvocation != null)
			return nxtTestInvocation.eAdapters().remove(this);
		else
			return true;
	}

	/**
	 * "Hard-delete" this NXTTestInvocation in the model.
	 */
	public void delete() {
		if (nxtTestInvocation != null)
			MergerUtility.removeAction(nxtTestInvocation);
	}

	/**
	 * Returns <code>true</code> if this TreeView node is linked with the model element passed in parameter.
	 */
	public boolean isLinkedWith(Object next) {
		// Identity comparison: an equal but distinct object does not count as linked.
		if ((next instanceof NXTTestInvocation) && (next == nxtTestInvocation))
			return true;
		else
			return false;
	}

	/**
	 * Returns the model element linked to this node.
	 */
	public NXTAction getNXTAction() {
		return nxtTestInvocation;
	}

	/**
	 * Returns the ValuedElement that is implemented by this node.
	 */
	public NXTValuedElement getNXTValuedElement() {
		return nxtTestInvocation;
	}
}
