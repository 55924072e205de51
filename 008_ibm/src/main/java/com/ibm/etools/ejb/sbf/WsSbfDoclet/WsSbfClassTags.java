package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The class-level tags of a session facade source: the facade tag they hold.
 */
public interface WsSbfClassTags extends EObject {
	/** Returns the 'sessionFacade' feature. */
	EList getSessionFacade();

	/** Returns the 'query' feature. */
	EList getQuery();

}
