/*
 * Receives run events for batch execution. In timer mode, each callback stores the current Timer
 * in the slot indexed by its event constant and prints the event name. displayResult then prints
 * every later event's delta from INITIALIZE. Trace launches are delegated to PDCoreUtil together
 * with the owning client, and errors go only to the log.
 */
package com.ibm.rational.test.ct.execution.batch.launch;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.launchconfig.IRunHandler;
import com.ibm.rational.test.ct.execution.launchconfig.NXTSessionProcess;
import com.ibm.rational.test.ct.execution.sessions.java.PDCoreUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.util.Timer;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;

public class CTABatchRunHandler implements IRunHandler
{

	
	
	// used for debug purpose
	private final static boolean DBUG_MODE = true; 
	
	 
	// used for debug purpose	
	private final static int INITIALIZE					= 0 ;
	/**
	 * These constants double as indices into image and timerGather, so their values must stay in
	 * step with the order of names in image.
	 */
	private final static int ABOUT_TO_RUN_LAUNCH 		= 1 ;
	private final static int ABOUT_TO_RUN_SUITE 		= 2 ;
	private final static int TEST_SUITE_RUN_COMPLETED 	= 3 ;
	private final static int LAUCH_RUN_COMPLETED 		= 4 ;
	private final static int CLOSE						= 5 ;
	
	
	// used for debug purpose
	private final static  String[] image  = 
		new String[] {
					 "INITIALIZE"
					,"ABOUT_TO_RUN_LAUNCH"
				 	,"ABOUT_TO_RUN_SUITE"
				 	,"TEST_SUITE_RUN_COMPLETED"
				 	,"LAUCH_RUN_COMPLETED"
				 	,"CLOSE"		
		
		
	};
	
	private boolean timerMode = false;
	private boolean profilingMode = false;
	private CTABatchClient client = null;
	

	public CTABatchRunHandler(boolean timerMode, boolean profilingMode, CTABatchClient targ)
	{
		super();
		this.timerMode = timerMode;
		this.profilingMode = profilingMode;
		client = targ;
	}
	
	private static void DBUG(String mess)
	{
		if (DBUG_MODE)
		{
			System.out.println(mess);
		}
	}
	

	private static void DBUG_IMAGE(int i)
	{
		DBUG(image[i]);
	}

	/**
	 * Each slot holds only the latest time for its event; a second suite or launch overwrites the
	 * earlier timestamp.
	 */
	private Timer[] timerGather = new Timer[7];
	
	public boolean isProfilingMode()
	{
		return profilingMode;
	}
	
	public void initialize()
	{
		if(timerMode)
		{
			timerGather[INITIALIZE] = Timer.getCurrentTime();
			DBUG_IMAGE(INITIALIZE);
		}
	}
	
	/**
	 * Passes the owning client through so the trace launch can report errors via
	 * CTABatchClient.error.
	 */
	public boolean launchTrace(TraceArguments args, ArrayList codeCoveradeHTs, Vector remoteJars, String keptExecutionProjectName, String sessionName, ILaunch launch)
	{
		return PDCoreUtil.launchTrace(args, codeCoveradeHTs, remoteJars, keptExecutionProjectName, sessionName, launch, client);
	}
	public void aboutToRun(ILaunch launch)
	{
		if(timerMode)
		{
			timerGather[ABOUT_TO_RUN_LAUNCH] = Timer.getCurrentTime();
			DBUG_IMAGE(ABOUT_TO_RUN_LAUNCH);
		}
	}	
	
	public void aboutToRun(TPFTestSuite ts)
	{
		if(timerMode)
		{
			timerGather[ABOUT_TO_RUN_SUITE] = Timer.getCurrentTime();
			DBUG_IMAGE(ABOUT_TO_RUN_SUITE);
		}
	}
	
	/**
	 * Always returns false after logging the message as an error.
	 */
	public boolean shoudKeepExecutionProject(String mess)
	{
		Log.error(NXTExecutionCore.getDefault(), -1, mess);
		return false;
	}
	
	public void error(String mess)
	{
		Log.error(NXTExecutionCore.getDefault(), -1, mess);
	}
	

	public void testSuiteRunCompleted(TPFTestSuite testSuite, NXTSessionProcess sessionProcess)
	{
		if(timerMode)
		{
			timerGather[TEST_SUITE_RUN_COMPLETED] = Timer.getCurrentTime();
			DBUG_IMAGE(TEST_SUITE_RUN_COMPLETED);
		}
	}
	
	public void close()
	{
		if(timerMode)
		{
			timerGather[CLOSE] = Timer.getCurrentTime();
			DBUG_IMAGE(CLOSE);
		}	
	}

	public void runCompleted(ILaunch arg)
	{
		if(timerMode)
		{
			timerGather[LAUCH_RUN_COMPLETED] = Timer.getCurrentTime();
			DBUG_IMAGE(LAUCH_RUN_COMPLETED);
		}
	}
	
	private void print(String mess)
	{
		System.out.print(mess);
	}
	
	/**
	 * The loop starts at 1 because INITIALIZE is the baseline for every delta. An event never
	 * reached prints "NaN": for example, after initialize and close with no suite run, the
	 * ABOUT_TO_RUN_SUITE line shows NaN while CLOSE shows the elapsed time.
	 */
	public void displayResult()
	{
		if(timerMode)
		{
			Timer initialTime = timerGather[INITIALIZE];
			for(int i = 1; i < image.length; i++ )
			{
				print(image[INITIALIZE]+" -> "+image[i]+" : ");
				
				Timer currentTime = timerGather[i];
				if(currentTime != null)
				{
					print(Timer.delta(initialTime, currentTime).toString());
				}
				else
				{
					print("NaN");
				}
				print("\n");
			}
		}
	}
}
