package com.ibm.r2a.saber.internal.analysis.logger;

import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;

/**
 * Each output goes both to the superclass's output and to the JCS log.
 */
public class SaberSys extends JCSSys {
	
	/**
	 * Outputs a trace message through the superclass.
	 * <P>
	 * Trace messages are also sent to the JCS log.
	 */
	protected void sysout( String msg ) {
		// The superclass prints first, then the log is written.
		super.sysout(msg); // Call superclass
		JCSLog.out(msg);
	}

	/** 
	 * Outputs an exception through the superclass.
	 * <P>
	 * Exceptions are also logged to the JCS log.
	 * @param e The exception object to display
	 */
	protected void sysout( Exception e){
		super.sysout( e ); // Call superclass method
		JCSLog.logException( e );
	}

	/**
	 * Outputs an error message through the superclass.
	 * <P>
	 * Error messages are also sent to the JCS log at level 7.
	 * @param msg The error string to display.
	 */
	protected void syserr( String msg ) {
		super.syserr(msg); // Call superclass
		JCSLog.logMessage(7, msg);
	}	
}
