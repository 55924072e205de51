package com.ibm.xtools.comparemerge.emf.model.internal;

/**
 * Id values for custom help context ids.
 */
public interface IHelpContextIds {

	/**
	 * Default help context id for components that do not provide a customized
	 * context help id.
	 */
	final String DEFAULT_CS_HELP = "com.ibm.xtools.comparemerge.infopop.chome"; //$NON-NLS-1$

	/**
	 * Help context id for the Eclipse preference page.
	 */
	final String ECLIPSE_PREF_DEFAULT = "com.ibm.xtools.comparemerge.infopop.chome"; //$NON-NLS-1$
}
