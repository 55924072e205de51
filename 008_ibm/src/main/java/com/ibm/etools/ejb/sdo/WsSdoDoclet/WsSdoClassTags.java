package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The class-level tags of a bean that yields a value object.
 */
public interface WsSdoClassTags extends EObject {
	/** Returns the 'valueObject' feature. */
	EList getValueObject();

}
