package com.ibm.xtools.comparemerge.msl.internal;

import org.eclipse.core.runtime.IStatus;

/**
 * Status codes recognized by the Compare/Merge MSL plug-in.
 */
public final class CompareMergeMSLStatusCodes {

	/**
	 * Holds only constants; the private constructor prevents instances. Code 4 is not assigned
	 * here, so new codes should not assume the values are contiguous.
	 */
	private CompareMergeMSLStatusCodes(){
		//No instantiation.
	}
	
    /** Shorthand for acceptable status codes. */
    public static final int OK = IStatus.OK;
	
    /** Failure to start this plug-in. */
	public static final int PLUGIN_STARTUP_FAILURE = 1;
	
	/** Failure to shut down this plug-in. */
	public static final int PLUGIN_SHUTDOWN_FAILURE = 2;
	
	/** Failure to execute a Compare/Merge action. */
	public static final int ACTION_FAILURE = 3;
	
	/** Warning associated with the ignoring of a particular exception. */
	public static final int IGNORED_EXCEPTION_WARNING = 5;
    
    /** Failure to set diagram contents */
    public static final int SET_DIAGRAM_CONTENTS_ERROR = 6;
    
    /** Failure to execute a model command */
    public static final int MODEL_COMMAND_FAILURE = 7;
    
}
