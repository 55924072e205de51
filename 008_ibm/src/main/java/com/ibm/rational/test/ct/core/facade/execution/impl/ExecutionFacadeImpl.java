/*
 * Turns test-profile execution events into typed info objects, chosen by the event's type string.
 * Test suite, test case, equivalence class and individual test events each get a new info object
 * from ExecutionFactory, bound to the event. Expression and valued-element events are rebuilt
 * instead from an XMI fragment held as text in the event's extended property named "info". Any
 * other type gives null. The private property lookup backs the package-visible storeProperty and
 * loadProperty, and the predicates each test one type string.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.model.resource.NXTResourceSetImpl;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.common.CommonFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

public class ExecutionFacadeImpl implements ExecutionFacade {

	/**
	 * Prefix shared by all six type strings below; the methods compare full literals rather than
	 * this prefix.
	 */
	public static final String EVENT_TYPE_PREFIX = "com.ibm.rational.test.ct.";
	
	/**
	 * Name of the extended property that loadInfoFromEvent reads to get the serialized info
	 * fragment.
	 */
	public static final String PROPERTY_INFO = "info";

	/**
	 * The types isNXTExecutionEvent accepts; they are the same six that createExecutionEventInfo
	 * handles.
	 */
	private static final String[] RECOGNIZED_TYPES = {
		"com.ibm.rational.test.ct.ts",
		"com.ibm.rational.test.ct.tc",
		"com.ibm.rational.test.ct.ec",
		"com.ibm.rational.test.ct.it",
		"com.ibm.rational.test.ct.expr",
		"com.ibm.rational.test.ct.ve"
	};
	
	/**
	 * The literal is on the left of each equals, so a null event type reaches the else branch and
	 * returns null; a null event throws NullPointerException. For example, type
	 * "com.ibm.rational.test.ct.ec" gives a new NXTEquivalenceClassEventInfo whose execution event
	 * is this event.
	 */
	public NXTExecutionEventInfo createExecutionEventInfo(TPFExecutionEvent executionEvent) {
		String eventType = executionEvent.getEventType();
		if("com.ibm.rational.test.ct.ts".equals(eventType)) {
			NXTTestSuiteEventInfo nxtTestSuite = ExecutionFactory.eINSTANCE.createNXTTestSuiteEventInfo();
			nxtTestSuite.setExecutionEvent(executionEvent);
			return nxtTestSuite;
		} else if("com.ibm.rational.test.ct.tc".equals(eventType)) {
			NXTTestCaseEventInfo nxtTestCase = ExecutionFactory.eINSTANCE.createNXTTestCaseEventInfo();
			nxtTestCase.setExecutionEvent(executionEvent);
			return nxtTestCase;
		} else if("com.ibm.rational.test.ct.ec".equals(eventType)) {
			NXTEquivalenceClassEventInfo nxtEquivalenceClass = ExecutionFactory.eINSTANCE.createNXTEquivalenceClassEventInfo();
			nxtEquivalenceClass.setExecutionEvent(executionEvent);
			return nxtEquivalenceClass;
		} else if("com.ibm.rational.test.ct.it".equals(eventType)) {
			NXTIndividualTestEventInfo nxtIndividualTest = ExecutionFactory.eINSTANCE.createNXTIndividualTestEventInfo();
			nxtIndividualTest.setExecutionEvent(executionEvent);
			return nxtIndividualTest;
		} else if("com.ibm.rational.test.ct.expr".equals(eventType)) {
			// Expression and valued-element infos are read back from the stored fragment rather
			// than created empty, so they get the state the fragment holds.
			return loadInfoFromEvent(executionEvent);
		} else if("com.ibm.rational.test.ct.ve".equals(eventType)) {
			return loadInfoFromEvent(executionEvent);
		} else {
			return null;
		}
	}

	/**
	 * Returns the info for the first test-suite event in the result's history, and only when the
	 * result has a test whose type TestSuiteFacade maps to something other than -1. It returns
	 * null when there is no test, the type maps to -1, or the history has no such event. The cast
	 * holds because createExecutionEventInfo builds an NXTTestSuiteEventInfo for that type.
	 */
	public NXTTestSuiteEventInfo createTestSuiteEventInfo(TPFExecutionResult executionResult) {
		if (executionResult.getTest() != null && TestSuiteFacade.getTestSuiteType(executionResult.getTest().getType()) != -1) {
			List events = executionResult.getExecutionHistory().getExecutionEvents();
			for(Iterator it = events.iterator(); it.hasNext(); ) {
				TPFExecutionEvent curEvent = (TPFExecutionEvent)it.next();
				String curEventType = curEvent.getEventType();
				if ("com.ibm.rational.test.ct.ts".equals(curEventType)) {
					return (NXTTestSuiteEventInfo)createExecutionEventInfo(curEvent);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null without logging when the "info" property is absent. It logs and returns null
	 * when UTF-8 encoding fails, the load throws, the fragment does not have exactly one root, or
	 * the root is not an NXTExecutionEventInfo.
	 */
	private NXTExecutionEventInfo loadInfoFromEvent(TPFExecutionEvent executionEvent) {
		String stringInfo = loadProperty(executionEvent, PROPERTY_INFO, null);
		if (stringInfo == null) {
			return null;
		}
		else {
      ByteArrayInputStream bais;
      try {
        // Encodes as UTF-8 to match the encoding set on the resource before loading.
        bais = new ByteArrayInputStream(stringInfo.getBytes("UTF-8")); //$NON-NLS-1$
      } catch (UnsupportedEncodingException usee) {
        Log.error(NXTCore.getDefault(),
                  101,
                  "Unable to serialize with the specified encoding", //$NON-NLS-1$
                  usee);
        return null;
      }
			// A new resource with no URI, filled only from the byte stream, so each call parses
			// its own copy.
			XMIResourceImpl resrc = new XMIResourceImpl();
			resrc.setEncoding("UTF-8"); //$NON-NLS-1$
			Map options = NXTResourceSetImpl.NXT_RESOURCES_LOAD_OPTIONS;
			try {
				resrc.load(bais, options);
			} catch (Exception e) {
				Log.warning(NXTCore.getDefault(),
										47,
										"Unhandled exception while loading ExecutionEventInfo",
										e);
				return null;
			}
			List loadedResources = resrc.getContents();
			// For example, a fragment with no root elements gives size 0 here, which logs warning
			// 48 and returns null.
			if (loadedResources.size() != 1) {
				Log.warning(NXTCore.getDefault(),
										48,
										"The ExecutionEventInfo fragment does not contain exactly one root element. Ignored"); //$NON-NLS-1$
				return null;
			}
			Object resrcContent = loadedResources.get(0);
			if (resrcContent instanceof NXTExecutionEventInfo) {
				NXTExecutionEventInfo info = (NXTExecutionEventInfo)resrcContent;
				// Binds the loaded info to the event it came from, as the directly created infos
				// are bound in createExecutionEventInfo.
				info.setExecutionEvent(executionEvent);
				return info;
			}
			else {
				Log.warning(NXTCore.getDefault(),
										49,
										"The ExecutionEventInfo fragment does not contain an ExecutionEventInfo object. Ignored"); //$NON-NLS-1$
				return null;
			}
		}
	}
	
	/**
	 * Linear scan over the six known types; a null type matches none and gives false.
	 */
	public boolean isNXTExecutionEvent(TPFExecutionEvent executionEvent) {
		String eventType = executionEvent.getEventType();
		for(int i = 0; i < RECOGNIZED_TYPES.length; i++) {
			if (RECOGNIZED_TYPES[i].equals(eventType)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * This predicate and the five after it each compare against one literal: a null type gives
	 * false, and a null event throws NullPointerException.
	 */
	public boolean isEquivalenceClassExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.ec".equals(executionEvent.getEventType());
	}
	
	public boolean isExpressionExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.expr".equals(executionEvent.getEventType());
	}
	
	public boolean isIndividualTestExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.it".equals(executionEvent.getEventType());
	}
	
	public boolean isTestCaseExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.tc".equals(executionEvent.getEventType());
	}
	
	public boolean isTestSuiteExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.ts".equals(executionEvent.getEventType());
	}
	
	public boolean isValuedElementExecutionEvent(TPFExecutionEvent executionEvent) {
		return "com.ibm.rational.test.ct.ve".equals(executionEvent.getEventType());
	}
	
	/**
	 * Scans the properties in list order, skips any that are not CMNExtendedProperty, and returns
	 * the first one whose name matches, so with duplicate names the earliest wins. If none matches
	 * and createIfAbsent is set, it appends a new property with that name. The name must be
	 * non-null, since name.equals is called on it.
	 */
	private static CMNExtendedProperty getProperty(TPFExecutionEvent event,
		                                             String name,
		                                             boolean createIfAbsent) {
		for(Iterator it = event.getProperties().iterator(); it.hasNext(); ) {
			// Every element of the list is cast to CMNDefaultProperty, so an element of another
			// type throws ClassCastException.
			CMNDefaultProperty currentProperty = (CMNDefaultProperty)it.next();
			if (currentProperty instanceof CMNExtendedProperty) {
				CMNExtendedProperty xprop = (CMNExtendedProperty)currentProperty;
				if (name.equals(xprop.getName())) {
					return xprop;
				}
			}
		}
		if (createIfAbsent) {
			CMNExtendedProperty result = CommonFactory.eINSTANCE.createCMNExtendedProperty();
			result.setName(name);
			event.getProperties().add(result);
			return result;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Overwrites the first property with this name, or appends one, and always sets its type to
	 * "string".
	 */
	static void storeProperty(TPFExecutionEvent event,
	                          String name,
	                          String value) {
		CMNExtendedProperty property = getProperty(event, name, true);
		property.setValue(value);
		property.setType("string"); //$NON-NLS-1$
	}
	
	/**
	 * The default applies only when no property has this name; an existing property whose value is
	 * null returns null. loadInfoFromEvent passes null as the default, so both cases look the same
	 * to it.
	 */
	static String loadProperty(TPFExecutionEvent event,
	                           String name,
	                           String defaultValue) {
		CMNExtendedProperty property = getProperty(event, name, false);
		return (property != null) ? property.getValue() : defaultValue;
	}

}
