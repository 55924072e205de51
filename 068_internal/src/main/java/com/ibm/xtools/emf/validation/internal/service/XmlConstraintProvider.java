package com.ibm.xtools.emf.validation.internal.service;

/**
 * The constraint provider of a plug-in whose constraints are all declared in
 * its extension: it gives the declared constraints only.
 */
public class XmlConstraintProvider
	extends AbstractConstraintProvider {

	/**
	 * Creates the provider (called by the platform).
	 */
	public XmlConstraintProvider() {
		// All behaviour is inherited; the platform needs this public no-argument constructor.
		super();
	}
}
