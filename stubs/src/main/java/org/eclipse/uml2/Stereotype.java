/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

/**
 * The 'Stereotype' metaclass.
 */
public interface Stereotype extends org.eclipse.uml2.Class {

	/** The profile that owns this stereotype, or null. */
	Profile getProfile();

	/** The metaclasses this stereotype extends, with their specializations, as EClasses of the UML2 package. */
	Set getAllExtendedEClasses();
}
