/*
 * Supplies the filter map that lets items be filtered by UML visibility, mapping each visibility
 * name to a flag. The map is built lazily on the first getFilterMap call and reused afterwards.
 * The four flags are distinct powers of two, so they can be combined into one mask.
 */
package com.ibm.xtools.uml.diagram.internal.util;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.criteria.IFilterItems;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.VisibilityKind;

/**
 * Visibility modifiers filter items for filtering according to visibility
 */
public class UMLModifiers implements IFilterItems {

	private Map umlModifiers;

	private final Integer PRIVATE_VALUE = new Integer(0x1);

	private final Integer PROTECTED_VALUE = new Integer(0x2);

	private final Integer PACKAGE_VALUE = new Integer(0x4);

	private final Integer PUBLIC_VALUE = new Integer(0x8);

	/**
	 * Create map of visibility UMLModifiers
	 */
	private void createMap() {
		umlModifiers = new HashMap();
		// Keys are the VisibilityKind literal names, so lookups must use exactly those names.
		umlModifiers.put(VisibilityKind.PRIVATE_LITERAL.getName(), PRIVATE_VALUE);
		umlModifiers.put(VisibilityKind.PROTECTED_LITERAL.getName(), PROTECTED_VALUE);
		umlModifiers.put(VisibilityKind.PACKAGE_LITERAL.getName(), PACKAGE_VALUE);
		umlModifiers.put(VisibilityKind.PUBLIC_LITERAL.getName(), PUBLIC_VALUE);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.criteria.IFilterItems#getFilterMap()
	 */
	public Map getFilterMap() {
		if (umlModifiers == null) {
			createMap();
		}
		return umlModifiers;
	}
}
