/*
 * Checks that every feature of an Interface is public, selected by constraint id suffix; any other
 * id passes.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.uml2.Feature;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.VisibilityKind;

/**
 * Validation constraint implementations for UML2 interfaces
 * package.
 */
public class Interfaces
		implements IConstraintWithExtractions {
	
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("interfaces.publicFeatures")) {
			return featuresArePublic(ctx, extractions);
		}
		
		return true;
	}
	
	/**
	 * Collects each feature whose visibility is anything but PUBLIC_LITERAL, including an unset
	 * one, reports them, and stores them under "badFeatures". It passes only when none are found.
	 */
	private static boolean featuresArePublic(IValidationContext ctx,
			Map extractions) {
		
		Interface iface = (Interface) ctx.getTarget();
		// A HashSet holds each feature once, in no set order.
		Collection badFeatures = new HashSet();
		
		Iterator iter = iface.getFeatures().iterator();
		while (iter.hasNext()) {
			Feature feature = (Feature) iter.next();
			
			if (feature.getVisibility() != VisibilityKind.PUBLIC_LITERAL)
				badFeatures.add(feature);
		}
		
		if (!badFeatures.isEmpty()) {
			extractions.put("badFeatures", badFeatures);
			ctx.addResults(badFeatures);
		}
		
		return badFeatures.isEmpty();
	}
}
