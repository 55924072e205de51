/*
 * Reads and writes the launch settings of a workbench-type CFGLocation as string properties:
 * runtime workspace directory, clear-workspace flag, alternate application and product, and user
 * arguments. Every getter and setter first runs checkWorkbenchLocation, which throws
 * IllegalArgumentException unless the location's type is "cworkbench"; callers can test with
 * isWorkbenchLocation beforehand to avoid that. Values pass through the inherited getProperty and
 * setProperty under fixed keys. getDefaultUserArguments builds an argument string from the running
 * platform and touches no location.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.configuration.CFGLocation;

public class WorkbenchLocationFacade extends LocationFacade
{
	/**
	 * Type string compared against getLocationtype by both the public test and the private guard.
	 */
	public static final String LOCATION_TYPE_WORKBENCH = "cworkbench"; //$NON-NLS-1$
	
	/**
	 * Keys the settings are stored under; renaming one leaves values saved under the old key
	 * unreadable by these getters.
	 */
	private static final String PROPERTY_WORKSPACE_DIR		= "workspace.dir"; //$NON-NLS-1$
	private static final String PROPERTY_WORKSPACE_CLEAR	= "workspace.clear"; //$NON-NLS-1$
	private static final String PROPERTY_ALTERNATE_APPLICATION	= "alt.application"; //$NON-NLS-1$
	private static final String PROPERTY_ALTERNATE_PRODUCT	= "alt.product"; //$NON-NLS-1$
	private static final String PROPERTY_USER_ARGS			= "user.args"; //$NON-NLS-1$
	
	public static boolean isWorkbenchLocation(CFGLocation location)
	{
		return LOCATION_TYPE_WORKBENCH.equals(getLocationtype(location));
	}
	
	private static void checkWorkbenchLocation(CFGLocation location)
	{
		if(!LOCATION_TYPE_WORKBENCH.equals(getLocationtype(location)))
			throw new IllegalArgumentException("location is not a Workbench Location");
	}
	
	public static String getRuntimeWorkspaceLocation(CFGLocation location)
	{
		checkWorkbenchLocation(location);
		String string = getProperty(location, PROPERTY_WORKSPACE_DIR);
		// An empty stored value is reported as null, and a null from getProperty also comes back
		// as null, so callers see a single "unset" value.
		return "".equals(string) ? null : string; //$NON-NLS-1$		
	}

	public static boolean isRuntimeWorkspaceClear(CFGLocation location)
	{
		checkWorkbenchLocation(location);
		// Only the exact text "true" counts; an empty, missing or "TRUE" value yields false.
		return "true".equals(getProperty(location, PROPERTY_WORKSPACE_CLEAR)); //$NON-NLS-1$		
	}
	
	public static String getAlternateApplication(CFGLocation location)
	{
		checkWorkbenchLocation(location);
		String string = getProperty(location, PROPERTY_ALTERNATE_APPLICATION);
		return "".equals(string) ? null : string; //$NON-NLS-1$		
	}
	
	public static String getAlternateProduct(CFGLocation location)
	{
		checkWorkbenchLocation(location);
		String string = getProperty(location, PROPERTY_ALTERNATE_PRODUCT);
		return "".equals(string) ? null : string; //$NON-NLS-1$		
	}
	
	public static String getUserArguments(CFGLocation location)
	{	
		checkWorkbenchLocation(location);
		// Unlike the other string getters, an empty value is returned as is rather than mapped to
		// null.
		return getProperty(location, PROPERTY_USER_ARGS);
	}
	
	/**
	 * Builds launch arguments for the running platform, for example "-os win32 -ws win32 -arch x86
	 * -nl en_US", with " -clean" appended (the runtime is always OSGi).
	 */
	public static String getDefaultUserArguments()
	{
		// Each value is read from the running platform at call time, so the result differs between
		// machines.
		String os   = Platform.getOS();
		String ws   = Platform.getWS();
		String arch = Platform.getOSArch();
		String nl   = Platform.getNL();
		String clean = " -clean"; //$NON-NLS-1$
		String arguments =	new StringBuffer("-os ").append(os). //$NON-NLS-1$
							append(" -ws ").append(ws). //$NON-NLS-1$
							append(" -arch ").append(arch). //$NON-NLS-1$
							append(" -nl ").append(nl). //$NON-NLS-1$
							append(clean). 
							toString();
		return arguments;
	}
	
	public static void setRuntimeWorkspaceLocation(CFGLocation location, String runtimeWorkspaceLocation)
	{
		checkWorkbenchLocation(location);
		setProperty(location, PROPERTY_WORKSPACE_DIR, runtimeWorkspaceLocation);
	}
	
	public static void setRuntimeWorkspaceClear(CFGLocation location, boolean clear)
	{
		checkWorkbenchLocation(location);
		// Written as "true" or "false" text so the exact match in isRuntimeWorkspaceClear reads it
		// back.
		setProperty(location, PROPERTY_WORKSPACE_CLEAR, clear ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static void setAlternateApplication(CFGLocation location, String application)
	{
		checkWorkbenchLocation(location);
		setProperty(location, PROPERTY_ALTERNATE_APPLICATION, application);
	}

	public static void setAlternateProduct(CFGLocation location, String product)
	{
		checkWorkbenchLocation(location);
		setProperty(location, PROPERTY_ALTERNATE_PRODUCT, product);
	}
	
	public static void setUserArguments(CFGLocation location, String userArguments)
	{
		checkWorkbenchLocation(location);
		setProperty(location, PROPERTY_USER_ARGS, userArguments);
	}
}
