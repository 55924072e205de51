/*
 * Default creator that composes three EMF item provider factories into one ComposedAdapterFactory
 * on each call, ignoring the session info. The nested factory swaps in
 * CustomReflectiveItemProvider, so reflective labels show the type name plus a chosen attribute
 * value.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.services;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * Default implementation of {@link IAdapterFactoryCreator}
 */
public final class DefaultAdapterFactoryCreator implements IAdapterFactoryCreator
{
	public static class CustomReflectiveItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory
	{
		final DefaultAdapterFactoryCreator creator;
		
		public CustomReflectiveItemProviderAdapterFactory(DefaultAdapterFactoryCreator creator)
		{
			super();
			this.creator= creator;
			// Replaces the inherited reflective provider after the super constructor runs, so this
			// factory hands out the custom provider instead of the plain one.
			reflectiveItemProviderAdapter= new CustomReflectiveItemProvider(this);
		}
	}

	public AdapterFactory createAdapterFactory(MergeSessionInfo sessionInfo)
	{
		// A fresh list and fresh factories are built on each call, so no factory instances are
		// shared between sessions.
		List factories= new ArrayList();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new CustomReflectiveItemProviderAdapterFactory(this));
		factories.add(new EcoreItemProviderAdapterFactory());
		AdapterFactory result = new ComposedAdapterFactory(
				factories);
		
		return result;
	}
}
