/*
 * Static entry points that create machine constraints and EAR, workbench and local locations
 * inside a target container, and load a location from a file, all by forwarding to one shared
 * LocationPersister. That persister is built on first use from NXTCore's default model persister
 * and reused afterwards, so NXTCore must be available by the first call.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;

/**
 * Utility class for Location operations.
 * <p>
 * Creation and loading of locations is delegated to a lazily created
 * LocationPersister bound to the default model persister.
 */
public class LocationUtils
{
	/**
	 * Shared by every static method here; null until getDefaultPersister first runs.
	 */
	private static LocationPersister defaultPersister;
	private static LocationPersister getDefaultPersister()
	{
		// Created on the first call only; every later call returns this same instance.
		if(defaultPersister == null)
		{
			defaultPersister =	new LocationPersister(NXTCore.getDefault().getDefaultModelPersister());
		}
		return defaultPersister;
	}
	public static CFGMachineConstraint createMachine(IContainer target, String machineName, String hostname) throws ModelException
	{
		return getDefaultPersister().createMachine(target, machineName, hostname);
	}
	
	/**
	 * Unlike machine, local and load, EAR and workbench creation declare CoreException rather than
	 * ModelException.
	 */
	public static CFGLocation createEARLocation(IContainer target, String projectName, String earDirectory) throws CoreException
	{
		return getDefaultPersister().createEARLocation(target, projectName, earDirectory);
	}
	public static CFGLocation createWorkbenchLocation(IContainer target, String projectName) throws CoreException
	{
		return getDefaultPersister().createWorkbenchLocation(target, projectName);
	}
	public static CFGLocation createLocalLocation(IContainer target, String projectName) throws ModelException
	{
		return getDefaultPersister().createLocalLocation(target, projectName);
	}
	
	public static CFGLocation loadLocation(IFile file) throws ModelException
	{
		return getDefaultPersister().loadLocation(file);
	}
}
