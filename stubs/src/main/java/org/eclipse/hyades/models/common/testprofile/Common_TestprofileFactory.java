/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory): the factory of the model.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface Common_TestprofileFactory extends EFactory {

	Common_TestprofileFactory eINSTANCE = (Common_TestprofileFactory) Common_TestprofilePackage.eINSTANCE.getEFactoryInstance();

	TPFTest createTPFTest();

	TPFTestComponent createTPFTestComponent();

	TPFTestSuite createTPFTestSuite();

	TPFTestCase createTPFTestCase();

	TPFSUT createTPFSUT();

	TPFBehavior createTPFBehavior();

	TPFDeployment createTPFDeployment();

	TPFExecutionResult createTPFExecutionResult();

	TPFExecutionHistory createTPFExecutionHistory();

	TPFExecutionEvent createTPFExecutionEvent();

	TPFTypedEvent createTPFTypedEvent();

	TPFVerdictEvent createTPFVerdictEvent();

	TPFInvocationEvent createTPFInvocationEvent();

	TPFMessageEvent createTPFMessageEvent();
}
