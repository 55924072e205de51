package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.internal.ui.TraceUIManager;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;

public class NXTTestSuiteEventInfoImpl extends NXTExecutionEventInfoImpl implements NXTTestSuiteEventInfo {
	protected static final String TEST_SUITE_NAME_EDEFAULT = null;

	protected static final TPFTestSuite TEST_SUITE_EDEFAULT = null;

	protected static final TRCProcessProxy PROCESS_PROXY_EDEFAULT = null;

	protected NXTTestSuiteEventInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTTestSuiteEventInfo();
	}

	/**
	 * @generated
	 */
	public String getTestSuiteName() {
		return getExecutionEvent().getName();
	}

	/**
	 * @generated
	 */
	public TPFTestSuite getTestSuite() {
		TPFTest tpfTest = getExecutionEvent().getExecutionHistory()
				.getExecutionResult().getTest();
		return (tpfTest == null || !(tpfTest instanceof TPFTestSuite)) ? null
				: (TPFTestSuite) tpfTest;
	}

	/**
	 * @generated
	 */
	public TRCProcessProxy getProcessProxy() {
	    TRCProcessProxy result = null;
        // Retrieve the process proxy
        ResourceSet resourceSet= TraceUIManager.getTraceUIManager().getResourceSet();
        String uriString= loadProperty(PROPERTY_PROFILE_PROCESS_URI, (String) null);
        if (uriString!=null){
            EObject modelElement= resourceSet.getEObject(URI.createURI(uriString), true);
            if (modelElement instanceof TRCProcessProxy && modelElement!=null) {
                result= (TRCProcessProxy) modelElement;
            }
        }
        else {
            // version <= 6.0.0
            String pjtName= loadProperty(PROPERTY_PROFILE_PROJECT_NAME, (String) null);
            if (pjtName !=null) {
                Log.warning(NXTCore.getDefault(), -1, "The link to profiling information is not available in execution files generated in version 6.0.0");
            }
        }
        return result;
	}

	/**
	 * @generated
	 */
	public void setProcessProxy(TRCProcessProxy processProxy) {
        storeProperty(PROPERTY_PROFILE_PROCESS_URI, processProxy == null ? null : EcoreUtil.getURI(processProxy).toString());
	}
	
	/**
	 * @generated
	 */
	public EList getTestCases() {
		EList testCases = new BasicEList();
		for (Iterator itr = getExecutionEvent().getChildren().iterator(); itr
				.hasNext();) {
			TPFExecutionEvent tpfEvent = (TPFExecutionEvent) itr.next();
			if (ExecutionFacade.INSTANCE
					.isTestCaseExecutionEvent(tpfEvent)) {
				NXTExecutionEventInfo eventInfo = ExecutionFacade.INSTANCE
						.createExecutionEventInfo(tpfEvent);
				((NXTExecutionEventInfoImpl) eventInfo)
						.setCachedParentEvent(this);
				testCases.add(eventInfo);
			}
		}
		return testCases;
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__EXECUTION_EVENT:
			return getExecutionEvent();
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__VERDICT:
			return getVerdict();
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE_NAME:
			return getTestSuiteName();
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE:
			return getTestSuite();
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY:
			return getProcessProxy();
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_CASES:
			return getTestCases();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent((TPFExecutionEvent) newValue);
			return;
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY:
			setProcessProxy((TRCProcessProxy) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY:
			setProcessProxy(PROCESS_PROXY_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__EXECUTION_EVENT:
			return EXECUTION_EVENT_EDEFAULT == null ? executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(executionEvent);
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__VERDICT:
			return VERDICT_EDEFAULT == null ? getVerdict() != null
					: !VERDICT_EDEFAULT.equals(getVerdict());
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE_NAME:
			return TEST_SUITE_NAME_EDEFAULT == null ? getTestSuiteName() != null
					: !TEST_SUITE_NAME_EDEFAULT.equals(getTestSuiteName());
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE:
			return TEST_SUITE_EDEFAULT == null ? getTestSuite() != null
					: !TEST_SUITE_EDEFAULT.equals(getTestSuite());
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY:
			return PROCESS_PROXY_EDEFAULT == null ? getProcessProxy() != null
					: !PROCESS_PROXY_EDEFAULT.equals(getProcessProxy());
		case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO__TEST_CASES:
			return !getTestCases().isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated
	 */
	protected String getEventType() {
		return "com.ibm.rational.test.ct.ts";
	}

	/**
	 * @generated
	 */
	public TPFVerdict getVerdict() {
		return executionEvent.getExecutionHistory().getExecutionResult()
				.getVerdict();
	}

    private static final String STUBS_LIST_SEPARATOR = "\u00a7";

    private static final String PROPERTY_PROFILE_PROJECT_NAME = "profileProject";

    private static final String PROPERTY_PROFILE_PROCESS_URI = "profileProcessUri";

    /**
     * Property key storing the stubs
     */
    private static final String PROPERTY_STUBS = "stubs";

    static final String UNIQUE_ID = "-unique_id ";

    /**
     * Returns the stubs used for that test suite
     * 
     * @return the stubbed java elements
     */
    public IJavaElement[] getStubs() {
        StringBuffer sb = new StringBuffer(loadProperty(PROPERTY_STUBS, ""));
        int beginIndex = 0;
        int index = sb.indexOf(STUBS_LIST_SEPARATOR);
        ArrayList stubs = new ArrayList();

        while (index != -1) {
            IJavaElement je = JavaCore.create(sb.substring(beginIndex, index));
            if (je != null) {
                stubs.add(je);
            }
            beginIndex = index + 1;
            index = sb.indexOf(STUBS_LIST_SEPARATOR, beginIndex);
        }
        return (IJavaElement[]) stubs.toArray(new IJavaElement[stubs.size()]);
    }

    /**
     * Sets the stubs used for that test suite execution
     * 
     * @param stubs
     *            an array of the Java elements associated with the stubs
     */
    public void setStubs(IJavaElement[] stubs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stubs.length; i++) {
            sb.append(stubs[i].getHandleIdentifier()).append(STUBS_LIST_SEPARATOR);
        }
        storeProperty(PROPERTY_STUBS, sb.toString());        
    }
}
