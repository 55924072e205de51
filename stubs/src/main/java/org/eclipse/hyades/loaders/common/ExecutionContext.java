/*
 * Stand-in for the Hyades/TPTP execution loading context (org.eclipse.hyades.loaders.common.ExecutionContext):
 * the execution result being built from the events of a test run, and its events by id.
 */
package org.eclipse.hyades.loaders.common;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * The execution result of a test suite run, in its resource, with the events loaded so far by id.
 */
public class ExecutionContext {

	/** The key of the execution context in the custom data of the loading context. */
	public static final String root = "ExecutionContext.root";

	private final Resource resource;
	private final TPFTestSuite testSuite;
	private final TPFExecutionResult executionResult;
	private final Map objectsById = new HashMap();

	/**
	 * Creates the root execution result of the test suite in the resource.
	 */
	public ExecutionContext(Resource resource, TPFTestSuite testSuite, TPFExecutionResult executionResult) {
		this.resource = resource;
		this.testSuite = testSuite;
		this.executionResult = executionResult;
		if (executionResult.getExecutionHistory() == null) {
			TPFExecutionHistory history = org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory.eINSTANCE.createTPFExecutionHistory();
			executionResult.setExecutionHistory(history);
		}
		if (executionResult.eResource() == null)
			resource.getContents().add(executionResult);
	}

	public Resource getResource() {
		return resource;
	}

	public TPFTestSuite getTestSuite() {
		return testSuite;
	}

	public TPFExecutionResult getExecutionResult() {
		return executionResult;
	}

	/**
	 * Returns the object loaded under that id, or null.
	 */
	public EObject getEObjectByID(String id) {
		return id == null ? null : (EObject) objectsById.get(id);
	}

	public void putEObjectByID(String id, EObject object) {
		if (id != null)
			objectsById.put(id, object);
	}
}
