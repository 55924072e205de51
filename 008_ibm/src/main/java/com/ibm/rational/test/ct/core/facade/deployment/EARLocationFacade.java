/*
 * Reads and writes the EAR name and server configuration of a location whose type property is
 * "cear". Storage goes through LocationFacade's shared property group. Every getter and setter
 * first checks the type and throws IllegalArgumentException for any other type, so the type must
 * be set before either property.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import org.eclipse.hyades.models.common.configuration.CFGLocation;

public class EARLocationFacade extends LocationFacade {
	
	public static boolean isEARLocation(CFGLocation location) {
		// Returns false when the type property is missing, because getLocationtype then gives
		// null.
		return LOCATION_TYPE_EAR.equals(getLocationtype(location));
	}

	/**
	 * Guards each accessor: a location with no type, or a different type, throws before anything
	 * is read or written.
	 */
	private static void checkEARLocation(CFGLocation location) {
		if (!LOCATION_TYPE_EAR.equals(getLocationtype(location))) {
			throw new IllegalArgumentException("location is not an EAR Location"); //$NON-NLS-1$
		}
	}

	public static void setEARLocationEarName(CFGLocation location, String name) {
		checkEARLocation(location);
		setProperty(location, PROPERTY_EAR, name);
	}
	
	public static String getEARLocationEarName(CFGLocation location) {
		checkEARLocation(location);
		return getProperty(location, PROPERTY_EAR);
	}
	
	public static void setEARLocationServerConf(CFGLocation location, String serverConf) {
		checkEARLocation(location);
		setProperty(location, PROPERTY_SERVER_CONF, serverConf);
	}
	
	public static String getEARLocationServerConf(CFGLocation location) {
		checkEARLocation(location);
		return getProperty(location, PROPERTY_SERVER_CONF);
	}
	
	/**
	 * The type value written by LocationPersister.createEARLocation and checked by isEARLocation.
	 */
	public static final String LOCATION_TYPE_EAR = "cear";  //$NON-NLS-1$
	private static final String PROPERTY_EAR = "ear";  //$NON-NLS-1$
	private static final String PROPERTY_SERVER_CONF = "serverConf";  //$NON-NLS-1$
}
