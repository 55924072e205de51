package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.execution.launchconfig.NXTTestLaunchConfigurationFacade;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.extensions.IExecutionHistoryDefaultsProvider2;

/**
 * Provides the default name and location of the execution history that results from the execution of this test.
 *
 */
public class NXTExecutionHistoryDefaultsProvider implements IExecutionHistoryDefaultsProvider2
{
	/**
	 * Provides the default name for the new execution history that will be created on execution of this test.<br>
	 *
	 * @param launch_config The launch configuration being used to run this test
	 * @return The name of the launch configuration, used as the default history name.
	 * 
	 */
	public String getDefaultName(ILaunchConfiguration launch_config)
    {
		return launch_config.getName();
    }

	/**
	 * Retrieves the default value for the property whether to override an existing execution history with the same name, or not.<br>
	 * By default false is returned.
	 *
	 * @param launch_config The launch configuration being used to run this test
	 * @return Returns false.
	 */
	public boolean getDefaultOverrideState(ILaunchConfiguration launch_config)
    {
		return false;
    }

	/**
	 * Retrieves the default value for the model parent folder of the execution history.<br>
	 * Default corresponds to the "Test Run" folder of the current NeXT project.<br>
	 * <p/>
	 * The project is retrieved from the launch configuration, then the ProjectUtils.getTestRunFolder() method is used to get the "Test Run" IContainer object.
	 *
	 * @param launch_config The launch configuration being used to run this test
	 * @return The IContainer that represents the parent of the execution history file or {@code null} if no location is found.
	 */
	public IContainer getDefaultLocation(ILaunchConfiguration launch_config)
    {
	    try
	    {
    		// Only the first launched element decides the location; later elements in the list are
    		// not consulted.
    		List tests = NXTTestLaunchConfigurationFacade.getTests(launch_config);
    		// An empty test list means there is no project to derive a location from.
    		if (tests.size() == 0)
    			return null;
    		
    		Object launched_object = tests.get(0);
    		IProject nxt_project = null;
    		if (launched_object instanceof NXTProject)
    		{
        		nxt_project = ProjectUtils.getProject((NXTProject) launched_object);        		
    		}
    		else if (launched_object instanceof TPFTest)
    		{
    			// A TPFTest that is neither a suite nor a case leaves test_suite null, and the
    			// call below is still made with that null.
    			TPFTestSuite test_suite = null;
    			if (launched_object instanceof TPFTestSuite)
        			test_suite = (TPFTestSuite) launched_object;
    			else if (launched_object instanceof TPFTestCase)
    				test_suite = (((TPFTestCase)launched_object).getTestSuite());
       
                IFile file = TestSuiteUtils.getTestSuiteResource(test_suite);
                                
                // A suite with no backing file leaves the project unknown, which ends in a null
                // location.
                if(file != null)
                	nxt_project = file.getProject();               
    		}
    		
    		if (nxt_project == null)
    			return null;
    		
    		return ProjectUtils.getTestRunFolder(nxt_project);
	    }
	    catch (Throwable t)
	    {
	    	// Failures are logged and fall through to the null return, so callers must handle
	    	// null.
	    	Log.error(NXTExecutionUiPlugin.getDefault(), 3507, "Exception caught in getDefaultLocation", t);
	    }
	    
	    // No default location could be determined
	    return null;
    }
}
