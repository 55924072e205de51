package com.ibm.rational.test.ct.infrastructure.etools.ws.util;

/**
 * Groups integer codes into four sets: run states, synchronization states, launch modes (as bytes)
 * and server types. Run states use 0–7 and sync states 10–15, so those two sets never share a
 * value. Launch modes and server types reuse small numbers, so 0 means STOPPED, START_RUN and
 * WAS60 alike. A value is therefore only meaningful against the group it is compared with.
 */
public interface IApplicationServerConstants {

	// Server running
	public static final int STOPPED = 0;

	public static final int STOPPING = 1;

	public static final int STARTED = 2;

	public static final int STARTING = 3;

	public static final int STARTED_DEBUG = 4;

	public static final int STARTED_PROFILE = 5;

	public static final int UNSUPPORTED = 6;

	public static final int STATE_UNKNOWN = 7;
	
	// Server sync state
	public static final int SERVER_SYNCHRONIZED = 10;
	
	public static final int SERVER_SHOULD_PUBLISH = 11;
	
	public static final int SERVER_SHOULD_RESTART = 12;

	public static final int SERVER_SHOULD_PUBLISH_RESTART = 13;
	
	public static final int SERVER_NOT_CONFIGURED = 14;
	
	public static final int SERVER_SYNC_UNKNOWN = 15;

	// Run mode
	public static final byte START_RUN = 0;
	
	public static final byte START_DEBUG= 1;
	
	public static final byte START_PROFILE= 2;
	
	// Server Type
	public static final int WAS60 = 0;
	
	public static final int WAS51 = 1;
	
	public static final int WAS50 = 2;
	
	public static final int TOMCAT50 = 3;
	
	public static final int TOMCAT41 = 4;
	
	public static final int TOMCAT40 = 5;
	
	public static final int TOMCAT32 = 6;
	
	/**
	 * Unknown type is 10, leaving 7–9 unused between the known types and it.
	 */
	public static final int SERVERTYPE_UNKNOWN = 10;

}
