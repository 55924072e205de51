/*
 * Stands in for the outside J2EE tooling API (workbench edit support), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * The item providers of every registered model, for the given view (or any view when
 * <code>null</code>); objects of models without their own providers are shown reflectively.
 */
public class DynamicAdapterFactory extends ComposedAdapterFactory {

	private final String viewID;

	public DynamicAdapterFactory(String viewID) {
		super(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		this.viewID = viewID;
		addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
	}

	public String getViewID() {
		return viewID;
	}
}
