package com.ibm.xtools.emf.validation.internal.service;

/**
 * Thrown when a constraint is registered with the id of another.
 */
public class ConstraintExistsException
	extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param id the id
	 */
	public ConstraintExistsException(String id) {
		// The message names the id that clashed, so the rejected declaration can be found.
		super("A constraint is already registered with id " + id); //$NON-NLS-1$
	}
}
