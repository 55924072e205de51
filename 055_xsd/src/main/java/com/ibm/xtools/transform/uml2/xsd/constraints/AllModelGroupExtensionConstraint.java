package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

/**
 * Only direct superclasses are checked, so an all complexType further up the hierarchy is not
 * detected.
 */
public class AllModelGroupExtensionConstraint extends AbstractClassConstraint {

	private static AllModelGroupExtensionConstraint eINSTANCE = new AllModelGroupExtensionConstraint();

	/**
	 * Constructor
	 */
	public AllModelGroupExtensionConstraint() {
	}
	
	/**
	 * •A complexType may not extend a particle that has an AllContent model
		extension.
	 * 
	 *	Checks the direct superclasses of a class
	 *
	 */
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass) {
		boolean result = true;
		Iterator generals = srcClass.getSuperClasses().iterator();
		while (result && generals.hasNext() ) {
			// search extenders, and verify that they are not all model groups
			org.eclipse.uml2.Class superClass = (org.eclipse.uml2.Class) generals.next();
			result = !QueryUtility.isAllComplexType(superClass);
		}
		return result;
	}
	
	public static boolean isValid(org.eclipse.uml2.Class srcClass) {
		return eINSTANCE.isClassValid(srcClass);
	}

}
