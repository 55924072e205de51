/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.util;

import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * A resource that holds UML2 elements, saved as XMI.
 */
public interface UML2Resource extends XMIResource {

	/** The file extension of UML2 resources. */
	String FILE_EXTENSION = "uml2"; //-NLS-1$
}
