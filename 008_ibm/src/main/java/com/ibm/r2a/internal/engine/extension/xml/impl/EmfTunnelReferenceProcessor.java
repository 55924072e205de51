package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

/**
 * This method is use to add emf parameters wich are only impacting full scenario
 *
 */
public class EmfTunnelReferenceProcessor extends EmfReferenceProcessor {

	/**
	 * Constructor
	 */
	public EmfTunnelReferenceProcessor(EmfFactorySupport support) {
		super(support);
	}

	/**
	 * Changing the tag is the only difference; references are built exactly as in the superclass.
	 */
	protected String getTagName() {
		return "emftunnelreference";
	}
}
