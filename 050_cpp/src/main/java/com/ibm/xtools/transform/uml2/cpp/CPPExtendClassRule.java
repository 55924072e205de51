package com.ibm.xtools.transform.uml2.cpp;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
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
 * This is the Extension Framework for UML2.0 Class objects of any kind.
 * 
 */
public abstract class CPPExtendClassRule extends CPPExtendClassifierRule {

	/**
	 * Extend Class rules must provde an id as in the default rules.
	 * 
	 * @param theId The Id of this new extension rule.
	 */
	public CPPExtendClassRule(String theId) {
		super(theId);
	}

	/**
	 * Re-implementation of canAccept method from AbstractRule. This method
	 * cannot be re-implemented by ECLASS-SPECIFIC frameworks. If more refined
	 * canAccept/canUse functionality is required, re-implemented the canAcceptExt
	 * method.
	 * 
	 * This canAccept method returns true if the source object of this context is
	 * an org.eclipse.uml2.Class, and the returned value of canAcceptExt is also
	 * true. Otherwise it returns false.
	 * 
	 * @param theContext The transform context to interrogate.
	 * @return boolean True if the source object of this context is an
	 *         org.eclipse.uml2.Class, and the returned value of canAcceptExt is also
	 *         true, otherwise false.
	 * @see com.ibm.xtools.transform.uml2.cpp.CPPExtendFramework#canAcceptExt(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public final boolean canAccept(ITransformContext theContext) {
		// Unlike the classifier rule this test admits only Class, so Interface sources never reach
		// canAcceptExt through this rule.
		Object theSourceObj = theContext.getSource();
		if (theSourceObj instanceof EObject) {
			EObject eObject = (EObject) theSourceObj;
			EClass eClass = eObject.eClass();
			// Exact EClass identity, not instanceof, so subclasses of Class in the metamodel such
			// as other class-like kinds are rejected here.
			if (eClass == UML2Package.eINSTANCE.getClass_()) {
				return canAcceptExt(theContext);
			}
		}
		return false;
	}

	/**
	 * This method returns the source object of the given context expressed as a
	 * org.eclipse.uml2.Class. Calls to this method are strongly recommended over any
	 * other means of obtaining the source object.
	 * 
	 * @param theContext the context to interrogate for the source object.
	 * @return the source object expressed as a org.eclipse.uml2.Class or null.
	 * @see ITransformContext#getSource()
	 */
	protected final org.eclipse.uml2.Class getSourceClass(ITransformContext theContext) {
		Object theSourceObj = theContext.getSource();
		// A plain instanceof test, so this may return subtypes that canAccept would have refused
		// by exact EClass.
		if (theSourceObj instanceof org.eclipse.uml2.Class) {
			return (org.eclipse.uml2.Class) theSourceObj;
		}
		return null;
	}

}
