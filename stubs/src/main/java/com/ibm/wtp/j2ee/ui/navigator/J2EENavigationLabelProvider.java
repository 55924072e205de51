/*
 * Stands in for the outside J2EE tooling's label provider of its project navigator,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.ui.navigator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * Labels and images of the J2EE models' objects in the navigator, from the item providers of the
 * adapter factory.
 */
public class J2EENavigationLabelProvider extends AdapterFactoryLabelProvider {

	/**
	 * @param adapterFactory the factory of the item providers
	 */
	public J2EENavigationLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
