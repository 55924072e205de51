/*
 * Records each individual test as an invocation event marked successful with no reason, named by a
 * running index that it reads and then advances in the shared NXTExecutionContext. After the
 * superclass has handled the event, it creates an execution result when the event has none, under
 * the current test case or, failing that, the test suite.
 */
package com.ibm.rational.test.ct.execution.loaders;

import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.loaders.common.ExecutionResultData;
import org.eclipse.hyades.loaders.common.XMLexecutionEventLoader;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationReason;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

public class NXTIndividualTestEventLoader extends XMLexecutionEventLoader {

    private NXTExecutionContext nContext = null;
    private NXTExecutionContext getContext()
    {
        if(nContext == null)
            nContext = (NXTExecutionContext)context.getCustomData().get("NXTEXECSESSION"); //$NON-NLS-1$
        return nContext;
    }

    public void addYourselfInContext() {
        TPFInvocationEvent tpfEvent = Common_TestprofileFactory.eINSTANCE.createTPFInvocationEvent();

        ExecutionContext eContext = (ExecutionContext)context.getCustomData().get(ExecutionContext.root);

        tpfEvent.setStatus(TPFInvocationStatus.SUCCESSFUL_LITERAL);
        tpfEvent.setReason(TPFInvocationReason.NONE_LITERAL);

        event = tpfEvent;
        eventType = "com.ibm.rational.test.ct.it"; //$NON-NLS-1$
        // The index is read before it is incremented, so the first individual test is named "0",
        // the next "1".
        name = Integer.toString(getContext().getCurrentIndividualTestIndex());
        getContext().incrementCurrentIndividualTestIndex();
        ownerId = null;
        // The event, type and name must all be set before these superclass calls.
        super.addYourselfToContainer();
        super.addYourselfInContext();

        TPFExecutionResult result = tpfEvent.getInvokedExecutionResult();
        // The result is built from the parent test and this loader's id; getResult's return value
        // is not kept here.
        if (result == null) {
                Object parent = getContext().getCurrentTestCase();
                if (parent == null)
                        parent = eContext.getTestSuite();
                ExecutionResultData erData = new ExecutionResultData((TPFTest)parent, id);
                erData.setInvocationEvent(tpfEvent);
                erData.getResult();
        }
    }
}
