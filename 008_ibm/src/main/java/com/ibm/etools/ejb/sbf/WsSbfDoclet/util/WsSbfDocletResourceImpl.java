package com.ibm.etools.ejb.sbf.WsSbfDoclet.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The XML resource holding WsSbfDoclet objects; made by {@link WsSbfDocletResourceFactoryImpl}.
 */
public class WsSbfDocletResourceImpl extends XMLResourceImpl {

	/**
	 * @param uri the URI of the resource
	 */
	public WsSbfDocletResourceImpl(URI uri) {
		// Only records the URI; contents are read on load, with XMLResourceImpl's default
		// handling.
		super(uri);
	}
}
