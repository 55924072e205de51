package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * A descriptor of a filterable attribute that identifies a class of elements
 * for which a subkind may be shown or hidden.
 */
public class ElementFilterableAttributeDescriptor {
	/**
	 * Shared marker for the show interaction content attribute; it has no EClass and no subkinds,
	 * and callers compare against it by identity.
	 */
	public static final ElementFilterableAttributeDescriptor SHOW_INTERACTION_CONTENTS = new ElementFilterableAttributeDescriptor();
	
	EClass eClass;
	/**
	 * Subkind names; the list is shared with the provider, which adds to it as new attribute ids
	 * for the same EClass are parsed.
	 */
	List subKinds;

	private ElementFilterableAttributeDescriptor() {
	}

	/**
	 * Initializes me with my EClass and the enumerated list of my
	 * subkinds.  Each subkind is identified by name.
	 */
	ElementFilterableAttributeDescriptor(EClass eClass, List subKinds) {
		this.eClass = eClass;
		this.subKinds = subKinds;
	}

	/**
	 * Queries my class of elements.
	 * 
	 * @return my EClass
	 */
	EClass getEClass() {
		return eClass;
	}

	/**
	 * Queries whether a particular subkind is encompassed by this attribute.
	 * 
	 * @param subKind the name of a subkind
	 * 
	 * @return <code>true</code> if I represent that subkind;
	 *     <code>false</code>, otherwise
	 */
	boolean hasSubKind(String subKind) {
		// Throws NullPointerException for the SHOW_INTERACTION_CONTENTS marker, whose list is
		// null.
		return subKinds.contains(subKind);
	}
}
