package com.ibm.etools.ejb.sbf.WsSbfModel.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The XML resource holding WsSbfModel objects; made by {@link WsSbfModelResourceFactoryImpl}.
 */
public class WsSbfModelResourceImpl extends XMLResourceImpl {

	/**
	 * @param uri the URI of the resource
	 */
	public WsSbfModelResourceImpl(URI uri) {
		// Stores the URI only; loading and saving keep XMLResourceImpl's behaviour unchanged.
		super(uri);
	}
}
