/*
 * Builds the adapter factory for the merge views by composing, in order, the notation label
 * factory, the EObject label factory, the factory from ResourceUtil when it is not null, and a
 * ResourceItemProviderAdapterFactory.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.emf.model.internal.services.IAdapterFactoryCreator;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

public class MSLAdapterFactoryCreator
		implements IAdapterFactoryCreator {

	/**
	 * @see com.ibm.xtools.comparemerge.emf.model.internal.services.IAdapterFactoryCreator#createAdapterFactory(com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo)
	 */
	public AdapterFactory createAdapterFactory(MergeSessionInfo sessionInfo) {
		List factories = new ArrayList();

		AdapterFactory factory = new CompareMergeExtendedNotationAdapterFactory();
		if (factory != null) {
			factories.add(factory);
		}
		factory = new CompareMergeExtendedEObjectAdapterFactory();
		if (factory != null) {
			factories.add(factory);
		}
		// This factory is optional; when ResourceUtil returns null the composition has three
		// factories.
		AdapterFactory resourceFactory = ResourceUtil.getAdapterFactory();
		if (resourceFactory != null) {
			factories.add(resourceFactory);
		}
		
		
		factories.add(new ResourceItemProviderAdapterFactory());

		// The composed factory consults its delegates in list order, so the notation factory is
		// asked before the broader EObject one.
		return new ComposedAdapterFactory(factories);
	}
}
