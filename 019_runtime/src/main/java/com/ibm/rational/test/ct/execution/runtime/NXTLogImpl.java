/*
 * Turns the runner's nested start and exit calls into a tree of execution events, written as text
 * to an event writer between the opening and closing root tags that start and exit write. A stack
 * holds the open events. Each new event takes the top of the stack as its parent, or "ROOT" when
 * the stack is empty, and each printed event gets the next number from a shared counter as its id.
 * Suites, test cases, equivalence classes, individual tests, expressions and complex objects are
 * pushed on start and popped on exit. Values, errors and messages are printed as leaves under the
 * current top. printEvent is where text leaves the class, and subclasses override it.
 */
package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;
import com.ibm.rational.test.ct.execution.runtime.events.NXTEquivalenceClassEvent;
import com.ibm.rational.test.ct.execution.runtime.events.NXTExpressionEvent;
import com.ibm.rational.test.ct.execution.runtime.events.NXTIndividualTest;
import com.ibm.rational.test.ct.execution.runtime.events.NXTTestCaseEvent;
import com.ibm.rational.test.ct.execution.runtime.events.NXTTestSuiteEvent;
import com.ibm.rational.test.ct.execution.runtime.events.NXTValuedElementEvent;
import com.ibm.rational.test.ct.execution.runtime.values.AbstractValue;
import com.ibm.rational.test.ct.execution.runtime.values.EmptyValue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EmptyStackException;
import java.util.Stack;

import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.MessageEvent;

//-----------------------------------------------------------------------------
/**
 * This class hierarchy abstract the agent for the reporting
 * mechanism.
 * Instanciated by the CTest runner, this reporter turns the
 * execution steps into Hyades execution events and writes them
 * to an event writer.
 */
public class NXTLogImpl implements NXTLog 
{

//-----------------------------------------------------------------------------
    public static final String ROOT_NAME = "EXECUTION"; //$NON-NLS-1$
    /**
     * Owner ids for the leaf events written by logManualFail, logManualError and logError, which
     * set them apart from ordinary values.
     */
    private static final String OWNER_MANUAL_CHECK = "OWNER_MANUAL_CHECK"; //$NON-NLS-1$
    private static final String OWNER_MANUAL_ERROR = "OWNER_MANUAL_ERROR"; //$NON-NLS-1$
    private static final String OWNER_ERROR = "OWNER_ERROR"; //$NON-NLS-1$

    private String sessionId;
    /**
     * Set once exitTestSuite has emitted the suite's closing event, so that exit does not emit a
     * second one.
     */
    private boolean exitTestSuiteEmitted = false;
    private NXTClassGetter classGetter;
    private INXTEventWriter eventWriter;

    public NXTLogImpl(INXTEventWriter theWriter, String theSessionId, NXTClassGetter theClassGetter)
    {
        eventWriter = theWriter;
        sessionId = theSessionId;
        classGetter = theClassGetter;
    }
    
    // currently open events, the top one is the parent of new events
    private Stack eventsStack = new Stack();
    /**
     * Shared by opening, closing and leaf events, so ids are unique and rise in print order across
     * the whole log.
     */
    private int eventUniqueId = 0;
    
    private String currentValuedElementId = null;
    /**
     * Counts open complex objects within the current valued element. Only values at depth 0 carry
     * the valued element's owner id; nested ones are identified by their parent complex object.
     */
    private int currentComplexObjectDepth = 0;
    
    private void push(ExecutionEvent event)
    {
        // Printing before pushing makes the event's parent the previous top; swapping the two
        // lines would make every opened event its own parent.
        print(event);
        eventsStack.push(event);
    }
    
    private void print(ExecutionEvent event)
    {
        ExecutionEvent lastParent = peek();
        if (lastParent == null)
        {
            event.setParentId("ROOT"); //$NON-NLS-1$
        }
        else
        {
            event.setParentId(lastParent.getId());
        }
        // For example, startTestSuite on an empty stack prints id "0" with parent "ROOT", and a
        // test case started next prints id "1" with parent "0".
        event.setId(Integer.toString(eventUniqueId++));
        printEvent(event);
    }
    
    private ExecutionEvent peek()
    {
        try 
        {
            // Stack.peek throws on an empty stack; the null returned here is what makes print
            // choose "ROOT".
            return (ExecutionEvent) eventsStack.peek();
        } 
        catch (EmptyStackException e) 
        {
            return null;
        }
    }

    private ExecutionEvent pop(ExecutionEvent event)
    {
        ExecutionEvent parent = pop();
        
        // The closing event copies the opened event's parent and owner, so it sits beside the
        // opening event as its sibling. For example, closing a suite opened as id "0" under "ROOT"
        // prints a stop event with parent "ROOT", the same owner and the next free id. An empty
        // stack makes the pop throw EmptyStackException.
        event.setParentId(parent.getParentId());
        event.setId(Integer.toString(eventUniqueId++));
        event.setOwnerId(parent.getOwnerId());
        printEvent(event);
        return parent;
    }
    
    private ExecutionEvent pop()
    {
        return (ExecutionEvent) eventsStack.pop();
    }

//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#start()
     */
    public void start()
    {
        eventWriter.writeEvent("<" + ROOT_NAME + ">"); //$NON-NLS-1$ //$NON-NLS-2$
    }

//-----------------------------------------------------------------------------
    /* 
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exit()
     */   
    public void exit()
    {
        //to ensure proper closening of the execution tree.
        //close the current testsuite
        if (!exitTestSuiteEmitted)
        {
            //then say to the host that this testsuite is ended.
            NXTTestSuiteEvent suiteEvent = new NXTTestSuiteEvent(sessionId);
            // Reached only when exitTestSuite was never called. This stop event goes through
            // print, not pop, so its parent is whatever is on top of the stack (or "ROOT"), it has
            // no owner id, and the stack is left as it is.
            suiteEvent.setTimestamp(System.currentTimeMillis());
            suiteEvent.setType(1);
            print(suiteEvent);
        }
        eventWriter.writeEvent("</" + ROOT_NAME + ">"); //$NON-NLS-1$ //$NON-NLS-2$
    }

//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startTestSuite(java.lang.String)
     */
    public void startTestSuite(String ownerId) 
    {
        NXTTestSuiteEvent suiteEvent = new NXTTestSuiteEvent(sessionId);
        suiteEvent.setOwnerId(ownerId);
        suiteEvent.setTimestamp(System.currentTimeMillis());
        suiteEvent.setType(0);
        push(suiteEvent);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitTestSuite()
     */
    public void exitTestSuite()
    {
        //close any pending started items
        while (eventsStack.size() > 1)
        {
            // Pending events are dropped without closing events, leaving only the first pushed
            // event, which the suite's stop event below then pops.
            pop();
        }
        NXTTestSuiteEvent suiteEvent = new NXTTestSuiteEvent(sessionId);
        suiteEvent.setTimestamp(System.currentTimeMillis());
        suiteEvent.setType(1);
        pop(suiteEvent);
        exitTestSuiteEmitted = true;
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startTestCase(java.lang.String, java.lang.String)
     */
    public void startTestCase(String ownerId, String testCaseId) 
    {
        NXTTestCaseEvent event = new NXTTestCaseEvent();
        event.setOwnerId(ownerId);
        event.setTestCaseId(testCaseId);
        event.setTimestamp(System.currentTimeMillis());
        push(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitTestCase()
     */
    public void exitTestCase()
    {
        // Test cases, equivalence classes and individual tests close without any event; only the
        // stack is popped, so later events go back under the enclosing parent.
        pop();
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startEquivalenceClass(java.lang.String)
     */
    public void startEquivalenceClass(String testEquivalenceClassId)
    {
        NXTEquivalenceClassEvent event = new NXTEquivalenceClassEvent();
        event.setOwnerId(testEquivalenceClassId);
        event.setTimestamp(System.currentTimeMillis());
        push(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitEquivalenceClass()
     */
    public void exitEquivalenceClass()
    {
        pop();
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startIndividualTest()
     */
    public void startIndividualTest()
    {
        NXTIndividualTest electronicEvent = new NXTIndividualTest();
        electronicEvent.setTimestamp(System.currentTimeMillis());
        push(electronicEvent);
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitIndividualTest()
     */
    public void exitIndividualTest()
    {
        pop();
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startExpression(java.lang.String)
     */
    public void startExpression(String expressionName)
    {
        NXTExpressionEvent event = new NXTExpressionEvent();
        event.setOwnerId(expressionName);
        event.setType(0);
        event.setTimestamp(System.currentTimeMillis());
        push(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitExpression()
     */
    public void exitExpression()
    {
        NXTExpressionEvent event = new NXTExpressionEvent();
        event.setType(1);
        event.setTimestamp(System.currentTimeMillis());
        // Unlike the exits above, an expression gets an explicit stop event of type 1, written as
        // a sibling of its opening event with the same owner.
        pop(event);
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logValuedElement(java.lang.String, com.ibm.rational.test.ct.execution.runtime.values.AbstractValue)
     */
    public void logValuedElement(String valuedElementId, AbstractValue value)
    {
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setOwnerId(valuedElementId);
        event.setValue(value);
        event.setTimestamp(System.currentTimeMillis());
        // Printed as a leaf under the current top without being pushed, so the stack is unchanged.
        print(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logValue(com.ibm.rational.test.ct.execution.runtime.values.AbstractValue)
     */
    public void logValue(AbstractValue value)
    {
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        // At depth 0 the value belongs directly to the valued element set by startValuedElement.
        // Inside a complex object the owner stays unset, and the parent link to the complex
        // object's event identifies the value. Outside any valued element, currentValuedElementId
        // is null.
        if (currentComplexObjectDepth == 0)
        {
            event.setOwnerId(currentValuedElementId);
        }
        event.setValue(value);
        event.setTimestamp(System.currentTimeMillis());
        print(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logManualFail(java.lang.String)
     */
    public void logManualFail(String theErrorText)
    {
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setOwnerId(OWNER_MANUAL_CHECK);
        // The text travels as the comments of an empty value, the same shape that logManualError
        // and logError use with their own owner ids.
        EmptyValue value = new EmptyValue();
        value.setComments(theErrorText);
        event.setValue(value);
        event.setTimestamp(System.currentTimeMillis());
        print(event);
    }
    
    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logManualError(java.lang.String)
     */
    public void logManualError(String theErrorText)
    {
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setOwnerId(OWNER_MANUAL_ERROR);
        EmptyValue value = new EmptyValue();
        value.setComments(theErrorText);
        event.setValue(value);
        event.setTimestamp(System.currentTimeMillis());
        print(event);
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startValuedElement(java.lang.String)
     */
    public void startValuedElement(String valuedElementExecutionId)
    {
        // Only records state and prints no event; values logged until exitValuedElement take this
        // id as owner.
        currentValuedElementId = valuedElementExecutionId;
        currentComplexObjectDepth = 0;
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitValuedElement()
     */
    public void exitValuedElement()
    {
        if (currentComplexObjectDepth > 0)
        {
            // The error event is printed under whatever complex object event is still on top of
            // the stack; this method resets the depth but does not pop those events.
            logError("Invalid Complex Object stack when leaving Valued Element"); //$NON-NLS-1$
        }
        currentComplexObjectDepth = 0;
        currentValuedElementId = null;
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#startComplexObject(com.ibm.rational.test.ct.execution.runtime.values.AbstractValue)
     */
    public void startComplexObject(AbstractValue complexObject)
    {
        // The value is marked complex and pushed, so the values logged until exitComplexObject
        // become its children. Only an outermost complex object takes the valued element's owner
        // id.
        complexObject.setComplex(true);
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setValue(complexObject);
        event.setTimestamp(System.currentTimeMillis());
        if (currentComplexObjectDepth == 0)
        {
            event.setOwnerId(currentValuedElementId);
        }
        push(event);
        currentComplexObjectDepth++;
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#exitComplexObject()
     */
    public void exitComplexObject()
    {
        currentComplexObjectDepth--;
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setValue(new EmptyValue());
        event.setStop(true);
        event.setTimestamp(System.currentTimeMillis());
        // The stop event is printed while the complex object is still on top, so it becomes that
        // object's last child; the pop afterwards sends later events back to the enclosing parent.
        // For example, a complex object printed as id "5" with one value "6" ends with stop event
        // "7", whose parent is "5".
        print(event);
        pop();
    }

    //-----------------------------------------------------------------------------
    /**
     * Logs a text as a message event.
     */
    public void logMessage(String theText)
    {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setTimestamp(System.currentTimeMillis());
        messageEvent.setText(theText);
        messageEvent.setSeverity(0);
        print(messageEvent);        
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logError(java.lang.String)
     */
    public void logError(String theErrorText)
    {
        NXTValuedElementEvent event = new NXTValuedElementEvent();
        event.setOwnerId(OWNER_ERROR);
        EmptyValue value = new EmptyValue();
        value.setComments(theErrorText);
        event.setValue(value);
        event.setTimestamp(System.currentTimeMillis());
        print(event);
    }

    //-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLog#logException(java.lang.Throwable)
     */
    public void logException(Throwable e)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream output = new PrintStream(bytes);
        output.println("Exception: "+e.getMessage()); //$NON-NLS-1$
        // The stack trace goes into the same in-memory stream after the message line, so one error
        // event carries both.
        e.printStackTrace(output);
        logError(bytes.toString());
    }

    //-----------------------------------------------------------------------------
    protected void printEvent(ExecutionEvent event)
    {
        // Every event passes through here, which lets NXTConsoleLogImpl flush console text before
        // each one. The root tags written by start and exit skip this method and go straight to
        // the writer.
        eventWriter.writeEvent(event.toString());
    }

    //-----------------------------------------------------------------------------
    
    public NXTClassGetter getClassGetter()
    {
        return classGetter;
    }
    
}
