package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.cpp.write.CPPOutput;

import org.eclipse.uml2.Operation;

/**
 * This class is an ECLASS SPECIFIC FRAMEWORK FOR CREATING EXTENSIONS TO THE C++
 * GENERATOR EXTENSION POINTS.
 * 
 * An extension to the C++ generator must be a subclass of this framework. For
 * each main extension point in the conversion process this class provides a
 * abstract method that CAN be reimplement if it is desired to change default
 * processing behavior.
 * 
 * Since the exact use of each of these extension methods differs in non trivial
 * ways between UML2.0ECLASS types in the model several different extension
 * frameworks have been designed. Each such framework is created to be specific
 * to a norm Model Element EClass Type.
 * 
 * This is the Extension Framework for UML2.0 Operation objects of any kind.
 * 
 */
public abstract class CPPExtendOperationRule extends CPPExtendFramework {

	/**
	 * Extend Operation rules must provde an id as in the default rules.
	 * 
	 * @param theId The Id of this new extension rule.
	 */
	public CPPExtendOperationRule(String theId) {
		super(theId);
	}

	/**
	 * Sets the model defined implementation of the body of the currently generated
	 * operation. This method is used typically from extensions to the addBody
	 * extension point ave this work normally done by the original addBody. This
	 * method can be called more than once in order to splice text from many model
	 * elements into a single operation body.
	 */
	protected final boolean addBody(String theBody, ITransformContext theContext) {
		// Writes into the parent context under the operation body key; the doc says repeated calls
		// splice text into one body.
		return CPPOutput.setParentAttribute("com.ibm.xtools.transform.uml2.cpp.operationBodyId", theBody, theContext); //$NON-NLS-1$
	}

	/**
	 * This method returns the source object of the given context expressed as a
	 * org.eclipse.uml2.Operation. Calls to this method are strongly recommended over
	 * any other means of obtaining the source object.
	 * 
	 * @param theContext the context to interrogate for the source object.
	 * @return the source object expressed as a org.eclipse.uml2.Operation or null.
	 * @see ITransformContext#getSource()
	 */
	protected final Operation getSourceOperation(ITransformContext theContext) {
		Object theSourceObj = theContext.getSource();
		if (theSourceObj instanceof Operation) {
			return (Operation) theSourceObj;
		}
		return null;
	}

}
