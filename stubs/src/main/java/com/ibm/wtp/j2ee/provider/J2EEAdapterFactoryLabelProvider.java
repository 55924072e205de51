/*
 * Stands in for the outside J2EE tooling's label provider of its J2EE views,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * Labels and images of the J2EE models' objects, from the item providers of the adapter factory.
 */
public class J2EEAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	/**
	 * @param adapterFactory the factory of the item providers
	 */
	public J2EEAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
