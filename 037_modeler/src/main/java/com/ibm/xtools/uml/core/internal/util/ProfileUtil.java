package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * The rules for the elements of profile models: a profile holds stereotypes,
 * classes, enumerations and their properties, which become an Ecore
 * definition.
 */
public class ProfileUtil {

	private ProfileUtil() {
		super();
	}

	/**
	 * @param element an element
	 * @return whether it is in a profile model (its root is a profile)
	 */
	public static boolean isProfileModel(EObject element) {
		// A null element is never in a profile model.
		return element != null && EcoreUtil.getRootContainer(element) instanceof Profile;
	}

	/**
	 * Tells whether an element of a profile model may show the slot: no
	 * behaviours, operations, ports or connectors, which a profile's Ecore
	 * definition cannot hold.
	 * 
	 * @param element an element of a profile model
	 * @param feature a feature of it
	 * @return whether the slot is supported
	 */
	public static boolean isSlotSupportedForProfileModels(EObject element, Object feature) {
		// Anything that is not a reference is always allowed. Only references are filtered, by
		// their type.
		if (!(feature instanceof EReference)) {
			return true;
		}
		UML2Package uml2 = UML2Package.eINSTANCE;
		org.eclipse.emf.ecore.EClass type = ((EReference) feature).getEReferenceType();
		// isSuperTypeOf also holds for the class itself, so references typed exactly Behavior,
		// BehavioralFeature, Connector or Port are refused, as are references to their subtypes.
		return !(uml2.getBehavior().isSuperTypeOf(type)
			|| uml2.getBehavioralFeature().isSuperTypeOf(type)
			|| uml2.getConnector().isSuperTypeOf(type) || uml2.getPort().isSuperTypeOf(type));
	}

	/**
	 * @param element a candidate type of a property of a profile
	 * @return whether it may be: a primitive type, an enumeration, or a class
	 *         (or stereotype) of a profile
	 */
	public static boolean isValidPropertyType(Element element) {
		// A class counts only if it is itself in a profile model. Primitive types and enumerations
		// may come from any model.
		return element instanceof PrimitiveType || element instanceof Enumeration
			|| (element instanceof org.eclipse.uml2.Class && isProfileModel(element));
	}

	/**
	 * @param source the element dropped
	 * @param target where it is dropped
	 * @return whether both are in profile models or both are not
	 */
	public static boolean canDropElement(EObject source, EObject target) {
		// Two elements outside profiles, including two nulls, give true.
		return isProfileModel(source) == isProfileModel(target);
	}
}
