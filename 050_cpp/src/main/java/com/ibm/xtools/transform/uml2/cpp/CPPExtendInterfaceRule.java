package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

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
 * This is the Extension Framework for UML2.0 Interface objects of any kind.
 * 
 */
public abstract class CPPExtendInterfaceRule extends CPPExtendClassifierRule {

	/**
	 * Extend Interface rules must provde an id as in the default rules.
	 * 
	 * @param theId The Id of this new extension rule.
	 */
	public CPPExtendInterfaceRule(String theId) {
		super(theId);
	}

	/**
	 * Re-implementation of canAccept method from AbstractRule. This method
	 * cannot be re-implemented by ECLASS-SPECIFIC frameworks. If more refined
	 * canAccept/canUse functionality is required, re-implemented the canAcceptExt
	 * method.
	 * 
	 * This canAccept method returns true if the source object of this context is an
	 * org.eclipse.uml2.Interface, and the returned value of canAcceptExt is
	 * also true. Otherwise it returns false.
	 * 
	 * @param theContext The transform context to interrogate.
	 * @return boolean True if the source object of this context is an
	 *         org.eclipse.uml2.Interface, and the returned value of canAcceptExt
	 *         is also true, otherwise false.
	 * @see com.ibm.xtools.transform.uml2.cpp.CPPExtendFramework#canAcceptExt(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public final boolean canAccept(ITransformContext theContext) {
		Object theSourceObj = theContext.getSource();
		if (theSourceObj instanceof EObject) {
			EObject eObject = (EObject) theSourceObj;
			EClass eClass = eObject.eClass();
			// Exact EClass match, so only true Interface instances pass.
			if (eClass == UML2Package.eINSTANCE.getInterface()) {
				return canAcceptExt(theContext);
			}
		}
		return false;
	}

	/**
	 * This method returns the source object of the given context expressed as a
	 * org.eclipse.uml2.Interface. Calls to this method are strongly recommended
	 * over any other means of obtaining the source object.
	 * 
	 * @param theContext the context to interrogate for the source object.
	 * @return the source object expressed as a org.eclipse.uml2.Interface or null.
	 * @see ITransformContext#getSource()
	 */
	protected final Interface getSourceInterface(ITransformContext theContext) {
		Object theSourceObj = theContext.getSource();
		if (theSourceObj instanceof Interface) {
			return (Interface) theSourceObj;
		}
		return null;
	}

}
