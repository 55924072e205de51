package com.ibm.xtools.comparemerge.emf.model.internal.services;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Interface to create {@link AdapterFactory}.
 */
public interface IAdapterFactoryCreator
{
	/**
	 * Creates an {@link AdapterFactory}.
	 * 
	 * @param sessionInfo The session for which the {@link AdapterFactory} is created.
	 * 
	 * @return The created {@link AdapterFactory}.
	 */
	public AdapterFactory createAdapterFactory(MergeSessionInfo sessionInfo);
}
