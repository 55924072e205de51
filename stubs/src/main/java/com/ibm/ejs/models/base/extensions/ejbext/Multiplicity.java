/*
 * Stands in for the EJB extension model of an application server (the EJB jar extensions model,
 * which no registry serves): written from its callers, built on EMF.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EObject;

/**
 * A multiplicity: a lower and an upper bound, -1 standing for unbounded. It prints as
 * "lower..upper", "*" for unbounded ("0..1", "0..*").
 */
public interface Multiplicity extends EObject {

	/** @return the lower bound */
	int getLower();

	/** @return the upper bound, -1 when unbounded */
	int getUpper();
}
