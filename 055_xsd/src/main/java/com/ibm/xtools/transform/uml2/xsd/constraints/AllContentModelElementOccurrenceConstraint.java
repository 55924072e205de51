package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Iterator;

import org.eclipse.uml2.Property;

public class AllContentModelElementOccurrenceConstraint extends AbstractClassConstraint {

	
	private static AllContentModelElementOccurrenceConstraint eINSTANCE = new AllContentModelElementOccurrenceConstraint();

	/**
	 * Constructor
	 */
	public AllContentModelElementOccurrenceConstraint() {
	}
	
	/**
	 *  Requirements are ...
		• A class with an AllContentModel must only contain elements (attribute
		properties owned by the class), that have lower bound of 0 or 1 and an upper
		bound of 1.
		(applied to classes that own Properties)
	*/
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass) {
		// Classes without an all content model always pass.
		if (!QueryUtility.hasAllContentModel(srcClass)) return true;
		Iterator properties = srcClass.getOwnedAttributes().iterator();
		boolean result = true;
		while (properties.hasNext() && result == true) {
			// search properties, and verify that they have the right multiplicity
			Property p = (Property) properties.next();
			// Example: multiplicity 0..1 and 1..1 pass, while 0..* fails because its upper bound
			// is not 1.
			result =  p.upper() == 1 && p.lower() <= 1; 
		}
		return result;
	}
	
	public static boolean isValid(org.eclipse.uml2.Class srcClass) {
		return eINSTANCE.isClassValid(srcClass);
	}

	public static boolean isValid(Property p) {
		// Same bounds rule applied to a single property; it throws if the property has no owning
		// class and hasAllContentModel rejects null.
		if (!QueryUtility.hasAllContentModel(p.getClass_())) return true;
		if (p.upper() == 1 && p.lower() <= 1) return true;
		return false;
		
	}
	

}
