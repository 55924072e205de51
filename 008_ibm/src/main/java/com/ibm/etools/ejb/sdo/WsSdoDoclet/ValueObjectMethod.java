package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The doclet tag of a value object method: whether its target is contained, its match and its target value object.
 */
public interface ValueObjectMethod extends EObject {
	/** Returns the 'contained' flag. */
	boolean isContained();

	/** Sets the 'contained' feature. */
	void setContained(boolean newContained);

	/** Unsets the 'contained' feature. */
	void unsetContained();

	/** Tells whether the 'contained' feature is set. */
	boolean isSetContained();

	/** Returns the 'match' feature. */
	String getMatch();

	/** Sets the 'match' feature. */
	void setMatch(String newMatch);

	/** Returns the 'targetValueObject' feature. */
	String getTargetValueObject();

	/** Sets the 'targetValueObject' feature. */
	void setTargetValueObject(String newTargetValueObject);

}
