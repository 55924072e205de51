package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

/**
 * The rules for where elements of a UML type may be created.
 */
public class SemanticCreationRules {

	private SemanticCreationRules() {
		super();
	}

	/**
	 * @param type a UML type
	 * @param container a candidate owner
	 * @return whether an element of the type can be created in the owner: a
	 *         containment feature of the owner holds its metaclass; a diagram
	 *         can be created in any namespace
	 */
	public static boolean canCreateElementOfType(IUMLType type, EObject container) {
		// A null type or a null owner is never allowed.
		if (type == null || container == null) {
			return false;
		}
		// A type with no metaclass stands for a diagram here, so any namespace may hold it.
		if (type.getEClass() == null) {
			return container instanceof Namespace;
		}
		return EObjectUtil.canContain(container, type.getEClass(), false);
	}
}
