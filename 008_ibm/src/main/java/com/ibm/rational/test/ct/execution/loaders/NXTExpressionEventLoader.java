/*
 * Loads typed expression events from an execution log and links each one to its expression in the
 * model, keeping per-expression state in the NXTExecutionContext stored in the hierarchy context's
 * custom data under "NXTEXECSESSION". An event whose type value is 0 resolves the expression
 * against the current test case, stores it in that context, records a new typed event, and stores
 * event info that wraps that event. An event whose type value is 1 reads both back and rebuilds
 * the recorded event's children. The rebuilt children follow the expression's argument order and
 * end with the expected exception, and placeholder events stand in where nothing was logged. The
 * expression state is then cleared, so the two event types must arrive in that order for the
 * rebuild to happen.
 */
package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.loaders.common.XMLtypedEventLoader;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFSeverity;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class NXTExpressionEventLoader extends XMLtypedEventLoader {

    /**
     * Fetched lazily on first use; if custom data has no entry the field stays null and the next
     * call looks again.
     */
    private NXTExecutionContext nContext = null;
    private NXTExecutionContext getContext()
    {
        if(nContext == null)
            nContext = (NXTExecutionContext)context.getCustomData().get("NXTEXECSESSION"); //$NON-NLS-1$
        return nContext;
    }

    /**
     * Resolves ownerId against the current test case; when the result is missing or not an
     * expression it calls Log.throwException and, if that returns, yields null.
     */
    private NXTExpression getExpression() throws CoreException
    {
        NXTExpression rv = null;
        
        NXTDefinitionElement de = getContext().resolveAgainstCurrentTestCase(ownerId);
        
        if(de != null && de instanceof NXTExpression)
            rv = (NXTExpression)de;
        else
        	Log.throwException(NXTExecutionCore.getDefault(), "Unable to compute expression.");

        return rv;
    }

    public void addYourselfInContext() {
        switch (type.getValue()) {
        case 0:
            NXTExpression e = null;
            try
            {
                // If resolution fails, the catch only logs a warning and leaves e null, so the
                // typed event is still created and added but no event info is stored for the later
                // type 1 event.
                e = getExpression();
                getContext().setCurrentExpression(e);
            }
            catch(CoreException ex)
            {
                e = null;
                Log.warning(NXTExecutionCore.getDefault(), 3528,
                        "Exception caught in ExpressionEventLoader", ex); //$NON-NLS-1$
            }
            // A fresh typed event must be assigned before the superclass call so that the
            // superclass handles this event object.
            event = (TPFExecutionEvent)Common_TestprofileFactory.eINSTANCE.createTPFTypedEvent();

            // ownerId has already served to resolve the expression and is cleared before the
            // superclass handles the event.
            ownerId = null;
            super.addYourselfInContext();

            if(e != null)
            {
                // The info is linked to the event created above and kept in the context, where the
                // type 1 branch finds it to rebuild that event's children.
                NXTExpressionEventInfo eei = fillInfo(e);
                eei.setExecutionEvent(event);
                getContext().setCurrentExpressionEventInfo(eei);
            }
            break;
        case 1:
            // Both the expression and its event info must have been stored by an earlier type 0
            // event; otherwise nothing is rebuilt and only the cleanup below runs.
            e = getContext().getCurrentExpression();
            if(e != null)
            {
                NXTExpressionEventInfo eei = getContext().getCurrentExpressionEventInfo();
                if(eei != null)
                    fixExpression(e, eei);
            }

            // Runs whether or not a rebuild happened, so the next expression never sees stale
            // state.
            getContext().cleanupExpressionContext();
            break;
        }
    }

    /**
     * Only the expression's description is copied into the new info; the execution event is
     * attached by the caller.
     */
    private NXTExpressionEventInfo fillInfo(NXTExpression e)
    {
        NXTExpressionEventInfo rv = ExecutionFactory.eINSTANCE.createNXTExpressionEventInfo();
        
        rv.setDescription(e.getDescription());
        
        return rv;
    }

    /**
     * Replaces the event's children with exactly one event per argument, in argument order, plus
     * one for the expected exception; children not matched by name are dropped. Per argument:
     * neither message nor verdict gives a placeholder, only one gives that event, and both give
     * the verdict carrying the input value from the message. Example: arguments a and b, where a
     * has a message and a verdict and b has neither, gives [a's verdict, placeholder for b,
     * expected exception event].
     */
    private void fixExpression(NXTExpression e, NXTExpressionEventInfo eei)
    {
        List l = new ArrayList(e.getArguments().size() + 1);
        for(Iterator i = e.getArguments().iterator(); i.hasNext();)
        {
            NXTArgument a = (NXTArgument)i.next();
            NXTValuedElementEventInfo input = findInitializationEventInfo(eei, a);
            NXTValuedElementEventInfo verify = findVerificationEventInfo(eei, a);

            if(verify == null)
            {
                if(input == null)
                    l.add(createEmptyExecutionEvent(a, eei.getExecutionEvent()));
                else
                    l.add(input.getExecutionEvent());
            }
            else
            {
                if(input == null)
                    l.add(verify.getExecutionEvent());
                else
                {
                    verify.setInputValue(input.getInputValue());
                    verify.setExecutionEvent(verify.getExecutionEvent());
                    l.add(verify.getExecutionEvent());
                }
            }
        }

        // The expected exception is always appended last and is matched only against verdict
        // events, never message events.
        NXTExpectedException ee = e.getExpectedException();
        NXTValuedElementEventInfo vei = findVerificationEventInfo(eei, ee);
        if(vei == null)
            l.add(createEmptyExecutionEvent(ee, eei.getExecutionEvent()));
        else
            l.add(vei.getExecutionEvent());

        // Clearing happens only after every lookup above has scanned the old children, which those
        // lookups depend on.
        List children = eei.getExecutionEvent().getChildren();
        children.clear();

        for(Iterator i = l.iterator(); i.hasNext();)
            children.add((TPFExecutionEvent)i.next());
    }
        
    /**
     * Returns the first message-event child whose info is a valued element named like ve's user
     * name, or null if none matches.
     */
    private NXTValuedElementEventInfo findInitializationEventInfo(NXTExpressionEventInfo eei, NXTValuedElement ve)
    {
        for(Iterator i = eei.getExecutionEvent().getChildren().iterator(); i.hasNext();)
        {
            TPFExecutionEvent ev = (TPFExecutionEvent)i.next();
            if(ev instanceof TPFMessageEvent)
            {
                NXTExecutionEventInfo eo = ExecutionFacade.INSTANCE.createExecutionEventInfo(ev);
                if(eo != null && eo instanceof NXTValuedElementEventInfo)
                {
                    NXTValuedElementEventInfo vei = (NXTValuedElementEventInfo)eo;
                    if(vei.getName().equals(ve.getUserName()))
                        return vei;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findInitializationEventInfo, but over verdict events only.
     */
    private NXTValuedElementEventInfo findVerificationEventInfo(NXTExpressionEventInfo eei, NXTValuedElement ve)
    {
        for(Iterator i = eei.getExecutionEvent().getChildren().iterator(); i.hasNext();)
        {
            TPFExecutionEvent ev = (TPFExecutionEvent)i.next();
            if(ev instanceof TPFVerdictEvent)
            {
                NXTExecutionEventInfo eo = ExecutionFacade.INSTANCE.createExecutionEventInfo(ev);
                if(eo != null && eo instanceof NXTValuedElementEventInfo)
                {
                    NXTValuedElementEventInfo vei = (NXTValuedElementEventInfo)eo;
                    if(vei.getName().equals(ve.getUserName()))
                        return vei;
                }
            }
        }
        return null;
    }

    /**
     * Builds a placeholder message event with INFO severity and the parent's timestamp, and
     * attaches to it a valued-element info named and typed after the argument. Argument kind value
     * 0 maps to OUT, 1 to IN and 2 to IN_OUT; any other value leaves the kind unset. Only the
     * message event is returned.
     */
    private TPFMessageEvent createEmptyExecutionEvent(NXTArgument arg, TPFExecutionEvent eei)
    {
        TPFMessageEvent me = Common_TestprofileFactory.eINSTANCE.createTPFMessageEvent();

        me.setSeverity(TPFSeverity.INFO_LITERAL);
        me.setTimestamp(eei.getTimestamp());
        me.setParent(eei);

        NXTValuedElementEventInfo vei = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
        switch(arg.getKind().getValue())
        {
        case 0:
            vei.setKind(NXTValuedElementInfoKind.ARGUMENT_OUT_LITERAL);
            break;
        case 1:
            vei.setKind(NXTValuedElementInfoKind.ARGUMENT_IN_LITERAL);
            break;
        case 2:
            vei.setKind(NXTValuedElementInfoKind.ARGUMENT_IN_OUT_LITERAL);
            break;
        }
        vei.setName(arg.getUserName());
        vei.setType(arg.getType());

        vei.setExecutionEvent(me);

        return me;
    }

    /**
     * Same placeholder as the argument variant, but the info kind is always EXPECTED_EXCEPTION.
     */
    private TPFMessageEvent createEmptyExecutionEvent(NXTExpectedException arg, TPFExecutionEvent eei)
    {
        TPFMessageEvent me = Common_TestprofileFactory.eINSTANCE.createTPFMessageEvent();

        me.setSeverity(TPFSeverity.INFO_LITERAL);
        me.setTimestamp(eei.getTimestamp());
        me.setParent(eei);

        NXTValuedElementEventInfo vei = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
        vei.setKind(NXTValuedElementInfoKind.EXPECTED_EXCEPTION_LITERAL);
        vei.setName(arg.getUserName());
        vei.setType(arg.getType());

        vei.setExecutionEvent(me);

        return me;
    }
}
