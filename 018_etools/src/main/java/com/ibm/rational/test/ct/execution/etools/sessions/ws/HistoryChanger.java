package com.ibm.rational.test.ct.execution.etools.sessions.ws;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;

/**
 * Handles the launch history for the web services session.
 * 
 */
public class HistoryChanger 
{
   /**
    * This constant is not read by the code shown here.
    */
   public static final String RUN_GROUP_ID = "org.eclipse.debug.ui.launchGroup.run";
   public static final String NEXT_DEPLOYMENT_PLUGIN = "com.ibm.rational.test.ct.execution";
   
/**
 * The body is empty, so calling this after a run has no effect.
 */
public void setMostRecentTestLaunchConfigToTop() 
{

}
/**
 * Determine if the launch is one of ours....
 */
private boolean isATestOne(ILaunchConfiguration l) 
{
	try{
		if (l ==null){
			return false;
		}

		ILaunchConfigurationType  t = l.getType();

		// Only launch types whose defining plugin matches NEXT_DEPLOYMENT_PLUGIN exactly count as
		// test launches.
		String pi = t.getPluginIdentifier();

		return pi.equals(NEXT_DEPLOYMENT_PLUGIN);
	}
	catch (CoreException ce){
		return false;
	}
}

}
