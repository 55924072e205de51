/*
 * Loads test-suite typed events, capturing the sessionId attribute and creating an
 * NXTExecutionContext from it when none is in custom data. Each event is named after the session's
 * test suite. For a start event, the suite's event info also receives the profiled process of a
 * Java session and the original Java elements of the suite's Java stubs.
 */
package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;

import java.util.ArrayList;

import org.eclipse.hyades.loaders.common.XMLtypedEventLoader;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jdt.core.IJavaElement;

public class NXTTestSuiteEventLoader extends XMLtypedEventLoader
{

    private NXTExecutionContext nContext = null;

    /**
     * Unlike the other loaders, this one builds a new context from sessionId when none is stored,
     * so sessionId should be set by addAttribute before the first call.
     */
    private NXTExecutionContext getContext()
    {
        if(nContext == null)
        {
            nContext = 
                (NXTExecutionContext)context.getCustomData().get("NXTEXECSESSION"); //$NON-NLS-1$
            if(nContext == null)
                nContext = new NXTExecutionContext(context, sessionId);
        }

        return nContext;
    }

    private TPFTestSuite getTestSuite()
    {
        // Returns null if the context has no session.
        INXTExecutionSession session = getContext().getSession();
        return (session != null) ? session.getTestSuite() : null;
    }

    private String sessionId;
    
    private static final String ATTRIBUTE_SESSION_ID = "sessionId";
    
    public void addAttribute(String attrName, String value)
    {
        printAttribute(attrName, value);

        // sessionId is kept here and not passed to the superclass.
        if(attrName.equals(ATTRIBUTE_SESSION_ID))
            sessionId = value;
        else
            super.addAttribute(attrName, value);
    }

    public void addYourselfInContext()
    {
        TPFTestSuite testSuite = getTestSuite();

        if(testSuite != null)
            name = testSuite.getName();
        else
            name = "(Unresolved Test Suite)";
        eventType = "com.ibm.rational.test.ct.ts"; //$NON-NLS-1$
        super.addYourselfInContext();

        // Process and stubs are attached only for start events, after the superclass has handled
        // the event.
        if(type == TPFExecutionType.START_LITERAL)
        {
            NXTTestSuiteEventInfo eOI =
                (NXTTestSuiteEventInfo)ExecutionFacade.INSTANCE.createExecutionEventInfo(event);
            INXTExecutionSession session = getContext().getSession();
            // Only a Java session can supply a profiled process, and a null process is not set.
            if ((session != null) && (session instanceof NXTJavaExecutionSession)) {
            	TRCProcessProxy pp = ((NXTJavaExecutionSession)session).getProfiledProcess(); 
                if (pp!=null)
                	eOI.setProcessProxy(pp);
            }
            
            if(testSuite != null)
            {
                // Only Java stub handles with a non-null original element are kept: for three
                // stubs, two of them Java and one of those with a null element, the array holds
                // one element.
                IStubHandle sh[] = StubFacade.getStubs(testSuite);
                ArrayList l = new ArrayList();
                for(int i = 0; i < sh.length; i++)
                    if(sh[i] instanceof JavaStubHandle)
                    {
                        IJavaElement ijel = 
                            ((JavaStubHandle)sh[i]).getOriginalJavaElement();
                        if(ijel != null)
                            l.add(ijel);
                    }
                IJavaElement[] iJavaElements = new IJavaElement[l.size()];
                l.toArray(iJavaElements);
                eOI.setStubs(iJavaElements);
            }
        }
    }
}
