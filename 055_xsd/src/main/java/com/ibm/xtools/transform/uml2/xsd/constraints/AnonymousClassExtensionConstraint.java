package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

/**
 * Only direct superclasses are checked; the loop stops at the first anonymous one.
 */
public class AnonymousClassExtensionConstraint extends AbstractClassConstraint {

	private static AnonymousClassExtensionConstraint eINSTANCE = new AnonymousClassExtensionConstraint();

	/**
	 * Constructor
	 */
	public AnonymousClassExtensionConstraint() {
	}
	
	/**
	 * A complexType may not extend a particle that is anonymous. 
	 *
	 *	Checks the direct superclasses of a class
	 *	
	 */
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass) {
		boolean result = true;
		Iterator generals = srcClass.getSuperClasses().iterator();
		while (result && generals.hasNext() ) {
			// search extenders, and verify that they are not anonymous types
			org.eclipse.uml2.Class superClass = (org.eclipse.uml2.Class) generals.next();
			result = !QueryUtility.isAnonymousType(superClass);
		}
		return result;
	}
	
	public static boolean isValid(org.eclipse.uml2.Class srcClass) {
		return eINSTANCE.isClassValid(srcClass);
	}

}
