package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.util.ObjectAdapter;

/**
 * Adapts to a model element, for the services that take adaptable arguments.
 */
public class EObjectAdapter
	extends ObjectAdapter {

	/**
	 * @param element the model element
	 */
	public EObjectAdapter(EObject element) {
		super(element);
	}
}
