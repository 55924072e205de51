/*
 * Stand-in for the Hyades/TPTP test execution harness (org.eclipse.hyades.execution.harness.TestExecutionHarness):
 * runs a test on this machine. The executor, executable object and adapters of a test type come from
 * the extension point org.eclipse.hyades.execution.harness.execution (elements execution with the
 * attributes type, executor, executableObject, executableObjectAdapter,
 * executionEnvironmentAdapter and executionDeploymentAdapter). The tester process is given the
 * port of the loopback socket of its data processor in the system property
 * org.eclipse.hyades.execution.port; no agent controller is used.
 */
package org.eclipse.hyades.execution.harness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.core.INode;
import org.eclipse.hyades.execution.core.IOrderedProperty;
import org.eclipse.hyades.execution.local.ExecutorStub;
import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Launches and stops tests.
 */
public class TestExecutionHarness {

	/** The extension point of the test types the harness runs. */
	public static final String EXECUTION_EXTENSION_POINT = "org.eclipse.hyades.execution.harness.execution";

	private static final INode LOCAL_NODE = new INode() {
		public String getName() {
			return "localhost";
		}
	};

	/**
	 * Starts a test on this machine. The execution result goes to
	 * &lt;location&gt;/&lt;resultsName&gt;.execution in the workspace.
	 * @param port the port of the agent controller; not used, the tester is reached over loopback
	 * @return the executor running the test, or null with the reason in errors
	 */
	public IExecutor launchTest(TPFTest test, CFGClass root, String testType, TPFDeployment deployment, String port,
			String location, String resultsName, boolean overwrite, List dataProcessorClassNames, StringBuffer errors) {
		IConfigurationElement type = findTestType(testType);
		if (type == null) {
			errors.append("No execution support for test type ").append(testType);
			return null;
		}
		try {
			ExecutorStub executor = (ExecutorStub) type.createExecutableExtension("executor");
			IExecutableObject executableObject = (IExecutableObject) type.createExecutableExtension("executableObject");
			Environment environment = new Environment();
			TPFTestSuite suite = root instanceof TPFTestSuite ? (TPFTestSuite) root : null;
			if (type.getAttribute("executionEnvironmentAdapter") != null)
				((IExecutionEnvironmentAdapter) type.createExecutableExtension("executionEnvironmentAdapter"))
						.setupExecutionEnvironment(environment, root, suite == null ? null : suite.getBehavior(), deployment);
			if (type.getAttribute("executableObjectAdapter") != null)
				((IExecutableObjectAdapter) type.createExecutableExtension("executableObjectAdapter"))
						.setupExecutableObject(executableObject, root, suite == null ? null : suite.getBehavior(), deployment);
			if (type.getAttribute("executionDeploymentAdapter") != null)
				((IExecutionDeploymentAdapterExtended) type.createExecutableExtension("executionDeploymentAdapter"))
						.deployTestAssets(LOCAL_NODE, deployment, true, errors);
			if (errors.length() > 0)
				return null;

			XMLExecutionDataProcessor processor = new XMLExecutionDataProcessor();
			ResourceSet resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("execution", new FacadeResourceFactoryImpl());
			Resource resource = resourceSet.createResource(URI.createPlatformResourceURI(location + "/" + resultsName + ".execution", true));
			TPFExecutionResult result = Common_TestprofileFactory.eINSTANCE.createTPFExecutionResult();
			result.setName(resultsName);
			result.setTest(test);
			result.setDeployment(deployment);
			int loopbackPort = processor.open(resource, suite, result);

			executor.setExecutionEnvironment(environment);
			executor.setDataProcessors(new Object[] { processor });
			executor.addSystemProperty(RemoteComponentSkeleton.PORT_PROPERTY, Integer.toString(loopbackPort));
			executor.setExecutableObject(executableObject);
			executor.launch();
			return executor;
		} catch (Exception e) {
			errors.append(e.getClass().getName()).append(": ").append(e.getMessage());
			return null;
		}
	}

	/**
	 * Stops a running test.
	 * @return null when stopped, else why not
	 */
	public String stopTest(IExecutor executor, TPFExecutionResult result) {
		try {
			executor.kill();
			return null;
		} catch (RuntimeException e) {
			return e.getMessage();
		}
	}

	private static IConfigurationElement findTestType(String testType) {
		if (Platform.getExtensionRegistry() == null)
			return null;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXECUTION_EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			if (testType.equals(elements[i].getAttribute("type")))
				return elements[i];
		}
		return null;
	}

	/**
	 * The environment entries of the tester process.
	 */
	private static class Environment implements IExecutionEnvironment {

		private final Map entries = new HashMap();

		public IOrderedProperty getEnvByName(String name) {
			return (IOrderedProperty) entries.get(name);
		}

		public void setEnv(IOrderedProperty property) {
			entries.put(property.getName(), property);
		}
	}
}
