package com.ibm.rational.test.ct.infrastructure.java.codegen;

import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.Plugin;

public class VisitorStatus {
	
	public final static int OK  = 0; ///< No problem at all
	public final static int PB  = 1; ///< A problem occur at this line, can be handled
	
	private int status 			= OK; ///< New status of computation
	private Throwable except 	= null; ///< exception raised by computation
	private String message 		= ""; ///< other information about the status
	
	// factories 
	
    public static VisitorStatus StatusOK()
    {
    	return new VisitorStatus( OK, null, "" );
    }
    
	public static VisitorStatus StatusPB( Throwable aExecept, String aMsgPb )
	{
		return new VisitorStatus( PB, aExecept, aMsgPb );
	}

	public static VisitorStatus StatusPB( Plugin infrPlugin, String aMsgPb )
	{
		try
		{
			// Log.throwException is expected to throw, and the caught exception is stored in the
			// status.
			Log.throwException(infrPlugin, aMsgPb);
		}
		catch( Throwable t )
		{
			return new VisitorStatus( PB, t, aMsgPb );
		}
		
		// Returns null if no exception was thrown.
		return null;
	}
	
	private VisitorStatus( int aStatus, Throwable aExecept, String aMsg )
	{
		status  = aStatus;
	    except 	= aExecept;
	    message = aMsg;
	}
	
	public int getStatus(){ return status; }
    public Throwable getExcept(){ return except; }
    public String 	getMessage(){ return message; }

}
