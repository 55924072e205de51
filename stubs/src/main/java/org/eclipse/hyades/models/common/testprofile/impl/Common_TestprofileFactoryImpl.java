/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofileFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFSUT;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;

/**
 * Creates the objects of the model.
 */
public class Common_TestprofileFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements Common_TestprofileFactory {

	public TPFTest createTPFTest() {
		return new TPFTestImpl();
	}

	public TPFTestComponent createTPFTestComponent() {
		return new TPFTestComponentImpl();
	}

	public TPFTestSuite createTPFTestSuite() {
		return new TPFTestSuiteImpl();
	}

	public TPFTestCase createTPFTestCase() {
		return new TPFTestCaseImpl();
	}

	public TPFSUT createTPFSUT() {
		return new TPFSUTImpl();
	}

	public TPFBehavior createTPFBehavior() {
		return new TPFBehaviorImpl();
	}

	public TPFDeployment createTPFDeployment() {
		return new TPFDeploymentImpl();
	}

	public TPFExecutionResult createTPFExecutionResult() {
		return new TPFExecutionResultImpl();
	}

	public TPFExecutionHistory createTPFExecutionHistory() {
		return new TPFExecutionHistoryImpl();
	}

	public TPFExecutionEvent createTPFExecutionEvent() {
		return new TPFExecutionEventImpl();
	}

	public TPFTypedEvent createTPFTypedEvent() {
		return new TPFTypedEventImpl();
	}

	public TPFVerdictEvent createTPFVerdictEvent() {
		return new TPFVerdictEventImpl();
	}

	public TPFInvocationEvent createTPFInvocationEvent() {
		return new TPFInvocationEventImpl();
	}

	public TPFMessageEvent createTPFMessageEvent() {
		return new TPFMessageEventImpl();
	}
}
