/*
 * Class constraint that rejects an anonymous model group that has an all content model. The static
 * isValid applies the same check through a shared instance, without a validation context.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

public class AnonymousAllModelGroupConstraint extends AbstractClassConstraint {

	private static AnonymousAllModelGroupConstraint eINSTANCE = new AnonymousAllModelGroupConstraint();

	/**
	 * Constructor
	 */
	public AnonymousAllModelGroupConstraint() {
	}

	/**
	 * 
	 * anonymous modelGroup is not allowed to have allContentModel
	 */
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass) {
		// Fails only when both tests hold; for example, an anonymous model group without an all
		// content model passes.
		return !QueryUtility.isAnonymousModelGroup(srcClass) || !QueryUtility.hasAllContentModel(srcClass);
	}
	
	public static boolean isValid(org.eclipse.uml2.Class srcClass) {
		return eINSTANCE.isClassValid(srcClass);
	}

}
