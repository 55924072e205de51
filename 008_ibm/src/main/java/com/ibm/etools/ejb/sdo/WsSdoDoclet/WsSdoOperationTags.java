package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The method-level tags of a bean method that yields a value object reference.
 */
public interface WsSdoOperationTags extends EObject {
	/** Returns the 'valueObject' feature. */
	EList getValueObject();

}
