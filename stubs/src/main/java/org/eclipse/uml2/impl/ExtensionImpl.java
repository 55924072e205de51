/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Extension' metaclass.
 */
public class ExtensionImpl extends AssociationImpl implements Extension {

	protected ExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExtension();
	}

	public org.eclipse.uml2.Class getMetaclass() {
		for (Iterator i = getMemberEnds().iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (!(p instanceof ExtensionEnd) && p.getType() instanceof org.eclipse.uml2.Class) {
				return (org.eclipse.uml2.Class) p.getType();
			}
		}
		return null;
	}

	public boolean isRequired() {
		for (Iterator i = getOwnedEnds().iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (p instanceof ExtensionEnd) {
				return p.getLower() == 1;
			}
		}
		return false;
	}

}
