package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.extensions.IDeploymentsProvider;

/**
 * This class provides the deployments associated with a Test (TestSuite or TestCase).<br>
 * 
 * If there is no deployment associated with the input, an empty array is returned.
 */
public class NXTDeploymentsProvider implements IDeploymentsProvider
{
	/**
	 * Returns the deployments associated with a Test (TestSuite or TestCase), which is only the default deployment.<br>
	 * 
	 * @see org.eclipse.hyades.test.ui.launch.extensions.IDeploymentsProvider#getDeployments(java.lang.Object)
	 */
	public TPFDeployment[] getDeployments(Object object)
	{
		// Yields a one-element array when a default deployment exists and an empty array
		// otherwise, never null.
		TPFDeployment defaultDeployment = getDefaultDeployment(object);
		TPFDeployment[] deployments;
		if (defaultDeployment != null)
		{
			deployments = new TPFDeployment[1];
			deployments[0] = defaultDeployment;
		}
		else
		{
			deployments = new TPFDeployment[0];
		}
		return deployments;
	}

	/**
	 * Returns the default deployment associated with a Test (TestSuite or TestCase).<br>
	 * 
	 * @see org.eclipse.hyades.test.ui.launch.extensions.IDeploymentsProvider#getDefaultDeployment(java.lang.Object)
	 */
	public TPFDeployment getDefaultDeployment(Object object)
	{
		// Unsupported objects have no deployment
		if (!(object instanceof TPFTest))
		{
			return null;
		}

		// Any failure while resolving the suite or its resource is logged and turned into a null
		// result rather than thrown.
		try
		{
			// Get the Test Suite 
			TPFTestSuite testSuite;
			// A test case has no deployment of its own here, so the deployment is always the one
			// of its owning test suite.
			if (object instanceof TPFTestCase)
			{
				testSuite = ((TPFTestCase) object).getTestSuite();
			}
			else
			{
				testSuite = (TPFTestSuite) object;
			}

			// Return the deployment
			return DeploymentUtils.getDefaultDeployment(TestSuiteUtils.getTestSuiteResource(testSuite));
		}
		catch (Throwable e)
		{
			Log.error(NXTExecutionUiPlugin.getDefault(), 3506, "Caught an exception when retrieving default deployment", e);
		}

		return null;
	}
}
