package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.NXTExecutionSessionManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.loaders.common.ExecutionResultData;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.jdt.core.Signature;

/**
 * Holds the state of the execution being loaded (session, current test case,
 * equivalence class and expression), in addition to utilities
 * to resolve information from this context.
 */
public class NXTExecutionContext {

	/**
	 * Per-id state for a complex object: its attribute iterator and, for defining attributes only,
	 * a displayed type. For array infos displayedType stays null.
	 */
	private class ComplexObjectAttributes {
		public String id;
		public String displayedType;
		public Iterator attributeIterator;
	}
	/**
	 * This iterator never ends. Once the known elements run out, it keeps creating placeholder
	 * Attributes named base[n], continuing the count. Callers must bound how many they take.
	 */
	private class ArrayInfoIterator implements Iterator {
		private Iterator elementsIterator;
		private String elementType;
		private int elementDimension;
		private int elementCounter;
		private String elementNameBase;
		public ArrayInfoIterator(Object element, ArrayInfo info) {
			if (element instanceof NXTValuedElement) {
				String signature = Signature.createTypeSignature(((NXTValuedElement)element).getType(), false);
				elementType = Signature.toString(Signature.getElementType(signature));
				// The element dimension is one less than the array's own. For example, a type
				// int[][] gives elements of type int with dimension 1.
				elementDimension = Signature.getArrayCount(signature) - 1;
				elementNameBase = ((NXTValuedElement)element).getName();
			} else if (element instanceof Attribute) {
				elementType = ((Attribute)element).getDataType();
				elementDimension = ((Attribute)element).getArrayDimension() - 1;
				elementNameBase = ((Attribute)element).getName();
			} 
			elementsIterator = info.iterator();
		}
		public boolean hasNext() {
			return true;
		}
		public Object next() {
			Object o;
			if (elementsIterator.hasNext()) {
				elementCounter++;
				o = elementsIterator.next();
			} else {
				// The counter also advances for the real elements, so the first generated name
				// follows on from them. For example, after 2 real elements the next name is x[2].
				String name = new StringBuffer()
					.append(elementNameBase)
					.append("[")
					.append(elementCounter++)
					.append("]")
					.toString();
				o = new Attribute(elementType, name, elementDimension); 
			}
			return o;
		}
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
	}
	private INXTExecutionSession session;
	private Resource internalResource;
	private TPFTestCase currentTestCase;
	private NXTEquivalenceClass currentEquivalenceClass;
	private int currentIndividualTestIndex;
	
	private NXTExpressionEventInfo currentExpressionEventInfo;
	private NXTExpression currentExpression;
	private Resource currentTestCaseBehaviorInternalResource;
	
	private Map complexObjectMap = new HashMap();
	private Map modelToEventInfoMap = new HashMap();
	
	private Map complexValuedElementsMap = new HashMap();
	
	
	/**
	 * Key under which the context registers itself in the HierarchyContext custom data. Loaders
	 * read it back with this same key.
	 */
	public static final String NXT_EXECUTION_SESSION_KEY = "NXTEXECSESSION";
	
	private void register(HierarchyContext context) {
		context.getCustomData().put(NXT_EXECUTION_SESSION_KEY, this);
	}
	
	private void computeExecutionSession(String sessionName) {
		session = NXTExecutionSessionManager.INSTANCE
				.getExecutionSession(sessionName);
	}
	
	/**
	 * Computes the internal resource using informations of the current 
	 * Execution Session.
	 */
	private void computeInternalResource() {
		IFile testScript = TestSuiteFacade.getJavaBehavior(session.getTestSuite());
		// A missing behavior is only logged. The next step would then work with a null script.
		if (testScript == null) {
			Log.error(NXTExecutionCore.getDefault(), -1, "Unable to find the behavior associated to the session's TestSuite");
		}
		try {
			internalResource = BehaviorUtils.getInternalResourceHandler(testScript);
		} catch (ModelException e) {
			Log.error(NXTExecutionCore.getDefault(), -1, 
					new StringBuffer()
							.append("Unable to find the model resource associated to the test script")
							.append(testScript.getFullPath()).toString(), e);
		}
	}
	
	/**
	 * The order matters: the session must be computed before the internal resource, because that
	 * resource is derived from the session's test suite.
	 */
	NXTExecutionContext(HierarchyContext context, String sessionName) {
		register(context);
		computeExecutionSession(sessionName);
		computeInternalResource();
	}

	/**
	 * Resolves Object against the current TestSuite, i.e. against
	 * the Resource associated to the selected Behavior.
	 * @param elementId the element ID
	 * @return the matching element if found, or null.
	 * @see com.ibm.rational.test.ct.execution.loaders.NXTExecutionContext#resolveAgainstCurrentTestCase(String)
	 */
	public NXTDefinitionElement resolveAgainstCurrentTestSuite(String elementId) {
		return BehaviorUtils.getElement(internalResource, elementId);
	}

	/**
	 * Resolves Object against the current TestCase, i.e. against the TestCaseBehavior
	 * that has been set as the currentTestCaseBehavior.</p>
	 * Call setCurrentTestCase(TPFTestCase, NXTTestCaseBehavior) first.
	 * @param elementId the element ID
	 * @return the matching element if found, or null.
	 * @see com.ibm.rational.test.ct.execution.loaders.NXTExecutionContext#setCurrentTestCase(TPFTestCase, NXTTestCaseBehavior)
	 * @see com.ibm.rational.test.ct.execution.loaders.NXTExecutionContext#resolveAgainstCurrentTestSuite(String)
	 */
	public NXTDefinitionElement resolveAgainstCurrentTestCase(String elementId) {
		return BehaviorUtils.getElement(currentTestCaseBehaviorInternalResource, elementId);
	}
	
	public INXTExecutionSession getSession() {
		return session;
	}

	/**
	 * Retrieve the Resource of the given TestCaseBehavior in order to be able to resolve
	 * elements of this behavior. 
	 * @param currentTestCase
	 * @param behavior
	 * @see com.ibm.rational.test.ct.execution.loaders.NXTExecutionContext#resolveAgainstCurrentTestCase(String)
	 */
	public void setCurrentTestCase(TPFTestCase currentTestCase, NXTTestCaseBehavior behavior) {
		this.currentTestCase = currentTestCase;
		this.currentTestCaseBehaviorInternalResource = behavior.eResource();
	}
	
	public TPFTestCase getCurrentTestCase() {
		return currentTestCase;
	}
	
	public void setCurrentEquivalenceClass(NXTEquivalenceClass ec) {
		// Entering a new equivalence class closes any expression still open and restarts the
		// individual test numbering at 0.
		ensureCurrentExpressionIsNull();
		this.currentEquivalenceClass = ec;
		this.currentIndividualTestIndex = 0;
	}
	
	public NXTEquivalenceClass getCurrentEquivalenceClass() {
		return currentEquivalenceClass;
	}
	
	public void incrementCurrentIndividualTestIndex() {
		ensureCurrentExpressionIsNull();
		currentIndividualTestIndex++;
	}
	
	public int getCurrentIndividualTestIndex() {
		return currentIndividualTestIndex;
	}
	
	public NXTExpression getCurrentExpression() {
		return currentExpression;
	}

	private void ensureCurrentExpressionIsNull() {
		// Leftover event infos count as an unclosed expression even when currentExpression is
		// already null.
		if (currentExpression != null || !modelToEventInfoMap.isEmpty()) {
			Log.warning(NXTExecutionCore.getDefault(), -1, "Previous expression context was not cleaned up.");
			cleanupExpressionContext();
		}
	}
	
	public void setCurrentExpression(NXTExpression expression) {
		ensureCurrentExpressionIsNull();
		currentExpression = expression;
	}
	
	public NXTExpressionEventInfo getCurrentExpressionEventInfo() {
		return currentExpressionEventInfo;
	}
		
	public void setCurrentExpressionEventInfo(NXTExpressionEventInfo info) {
		currentExpressionEventInfo = info;
	}
	
	/**
	 * A shared empty iterator. next() returns null instead of throwing, and remove() does nothing.
	 */
	public static class NullIterator implements Iterator {
		public boolean hasNext() {
			return false;
		}

		public Object next() {
			return null;
		}

		public void remove() {
		}

		public final static NullIterator INSTANCE = new NullIterator();
	}
	/**
	 * Registers the given object under the given id, using
	 * its defining attributes or array infos to proceed.
	 * @param object NXTValuedElement or Attribute having a complex 
	 * 				value with defining attributs accessible
	 * @param id
	 * @return true if object has defining attributes or array infos, false if nothing
	 * 		 has been added to the defining attributes map.
	 * @throws IllegalArgumentException if object is of wrong type
	 */
	public boolean registerComplexObject(Object object, String id) {
		Object value = null;
		// Building the value
		if (object instanceof NXTValuedElement) {
			value = complexValuedElementsMap.get(object);
			if (value == null) {
				String valueSkeleton  = ((NXTValuedElement) object).getComplexSkeleton();
				value = ValueClassesUtil.persistObjectFromString(valueSkeleton);
				complexValuedElementsMap.put(object, value);
			}
		} else if (object instanceof Attribute) {
			value = ((Attribute)object).getValue();
		} else {
			throw new IllegalArgumentException("Non authorized type passed to pushComplexObject");
		}
		if (value == null) {
			return false;
		}
		// --- for defining attributes  ---
		if (value instanceof IDefiningAttributes) {
			IDefiningAttributes definingAttributes = (IDefiningAttributes) value;
			ComplexObjectAttributes result = new ComplexObjectAttributes();
			result.id = id;
			result.attributeIterator = definingAttributes.getAttributes().iterator();
			result.displayedType = definingAttributes.toString();
			complexObjectMap.put(id, result);
		} 
		// --- for array infos   ---
		else if (value instanceof ArrayInfo) {
			ArrayInfo ai = (ArrayInfo) value;
			ComplexObjectAttributes result = new ComplexObjectAttributes();
			result.id = id;
			result.attributeIterator = new ArrayInfoIterator(object, ai);
			complexObjectMap.put(id, result);
		}
		else {
			return false;
		}
		return true;
	}
	
	/**
	 * Removes the complex object registered under the given id.
	 * @param id
	 */
	public void unregisterComplexObject(String id) {
		complexObjectMap.remove(id);
	}
	
	/**
	 * Pops the next Defining Attribute from the Defining Attributes list of the given Complex Object.
	 * @param id the id of the complex object as given by the complex object creation event.
	 * @return null if all defining attributes have been released.
	 * The call that returns the last Attribute is also doing unregisterComplexObject(id)
	 * @see com.ibm.rational.test.ct.execution.loaders.NXTExecutionContext#unregisterComplexObject(String)
	 */
	public Attribute getNextDefiningAttribute(String id) {
		ComplexObjectAttributes attrs = (ComplexObjectAttributes) complexObjectMap.get(id);
		Attribute attribute = null;
		if (attrs != null) {
			if (attrs.attributeIterator.hasNext()) {
				attribute = (Attribute) attrs.attributeIterator.next();
				// The entry is removed as soon as the last attribute is handed out. Later calls
				// for this id, including getDisplayedType, then return null. Array entries never
				// get removed this way, because their iterator never ends.
				if (!attrs.attributeIterator.hasNext()) {
					unregisterComplexObject(id);
				}
			}
		}
		return attribute;
	}
	/**
	 * Retrieves the displayed type of the Complex object registered under the given id.
	 * @param id the ID of the Complex object.
	 * @return the type if something could be found, or null if not.
	 */
	public String getDisplayedType(String id) {
		String type = null;
		ComplexObjectAttributes attrs = (ComplexObjectAttributes) complexObjectMap.get(id);
		if (attrs != null && attrs.displayedType != null) {
			type = attrs.displayedType;
		}
		return type;
	}
	
	/**
	 * Walks up the parents and returns the nearest verdict event. If there is none, it returns the
	 * execution result of the top event's history.
	 */
	private EObject getVerdictedParent(TPFVerdictEvent event) {
		TPFExecutionEvent root = event;
		while (root.getParent() != null) {
			root = root.getParent();
			if (root instanceof TPFVerdictEvent) {
				return root;
			}
		}
		return root.getExecutionHistory().getExecutionResult();
	}
	
	/**
	 * Rules: an inconclusive child leaves the parent unchanged. A pass sets the verdict only on an
	 * inconclusive parent, and becomes fail when negated. A fail overrides pass or inconclusive,
	 * or, when negated, turns fail or inconclusive into pass. An error overrides everything but
	 * error. When no rule applies, the parent verdict is kept.
	 */
	private TPFVerdict computeNewVerdict(TPFVerdict parentVerdict, TPFVerdict childVerdict, boolean negated) {
		TPFVerdict calculatedVerdict = null;
		switch (childVerdict.getValue()) {
			// Inconclusive
			case TPFVerdict.INCONCLUSIVE:
				// Does not change anything
				break;

			// Pass
			case TPFVerdict.PASS:
				// Check if we are expecting success or failure
				if ((parentVerdict == TPFVerdict.INCONCLUSIVE_LITERAL)) {
					if (negated) {
						calculatedVerdict = TPFVerdict.FAIL_LITERAL;
					} else {
						calculatedVerdict = TPFVerdict.PASS_LITERAL;
					}
				}
				break;

			// Fail
			case TPFVerdict.FAIL:
				if (negated) {
					switch (parentVerdict.getValue()) {
						case TPFVerdict.FAIL:
						case TPFVerdict.INCONCLUSIVE:
							calculatedVerdict = TPFVerdict.PASS_LITERAL;
							break;
					}
				} else {
					switch (parentVerdict.getValue()) {
						case TPFVerdict.PASS:
						case TPFVerdict.INCONCLUSIVE:
							calculatedVerdict = TPFVerdict.FAIL_LITERAL;
							break;
					}
				}
				break;
			case TPFVerdict.ERROR:
				if (parentVerdict != TPFVerdict.ERROR_LITERAL) {
					// Error has priority over pass or fail
					calculatedVerdict = TPFVerdict.ERROR_LITERAL;
				}
		}
		if (calculatedVerdict == null) {
			calculatedVerdict = parentVerdict;
		}
		return calculatedVerdict;
	}
	
	/**
	 * Tells whether the expected value associated to the given event is negated.
	 * Returns false if the event is not related to a valued element.
	 */
	private boolean isNegated(TPFVerdictEvent event) {
		boolean negated = false;
		NXTExecutionEventInfo ei = ExecutionFacade.INSTANCE.createExecutionEventInfo(event);
		if (ei != null && ei instanceof NXTValuedElementEventInfo) {
			NXTValuedElementEventInfo info = (NXTValuedElementEventInfo) ei;
			negated = info.getExpectedValue() != null && info.getExpectedValue().isNegated();
		}
		return negated;
	}
	
	public void updateContainersVerdicts(TPFVerdictEvent event) {
		EObject verdictedParent = getVerdictedParent(event);
		if (verdictedParent instanceof TPFVerdictEvent) {
			// VerdictEvents are containers, so the rules
			// are easily applied.
			TPFVerdictEvent e = (TPFVerdictEvent) verdictedParent;
			// Negation is read from the parent verdict event, not from the child.
			e.setVerdict(computeNewVerdict(e.getVerdict(), event.getVerdict(), isNegated(e)));
		} else if (verdictedParent instanceof TPFExecutionResult) {
			updateContainersVerdict( (TPFExecutionResult) verdictedParent , event.getVerdict());
		} // no more possible verdict containers --> exit silently
	}
	
	/**
	 * The verdict propagates recursively up through the results of the invoking events. It stops
	 * at a result that has no invocation event.
	 */
	protected void updateContainersVerdict(TPFExecutionResult executionResult, TPFVerdict childVerdict) {
		executionResult.setVerdict(computeNewVerdict(executionResult.getVerdict(), childVerdict, false));
		TPFInvocationEvent e = executionResult.getInvocationExecutionEvent();
		if (e != null) {
			updateContainersVerdict(
					ExecutionResultData.getContainingResult(e), 
					executionResult.getVerdict());
		}
	}
	
	
	public NXTExecutionEventInfo findExecutionEventInfo(Object key) {
		return (NXTExecutionEventInfo) modelToEventInfoMap.get(key);
	}
	
	/**
	 * Outside an expression, infos are dropped, so findExecutionEventInfo returns null for them.
	 */
	public void registerExecutionEventInfo(Object key, NXTExecutionEventInfo info) {
		// Only infos registered within an expression are kept.
		if (currentExpression != null)
			modelToEventInfoMap.put(key, info);
	}

	
	/**
	 * A linear search of the registered infos. If none matches, a new info is created, which is
	 * not registered.
	 */
	public NXTExecutionEventInfo getExecutionEventInfo(TPFExecutionEvent event) {
		Collection c = modelToEventInfoMap.values();
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			NXTExecutionEventInfo info = (NXTExecutionEventInfo) iterator.next();
			if (event.equals(info.getExecutionEvent())) {
				return info;
			}
		}
		return ExecutionFacade.INSTANCE.createExecutionEventInfo(event);
	}
	
	/**
	 * Clears the context in which the current Expression evolve.
	 */
	public void cleanupExpressionContext() {
		currentExpression = null;
		currentExpressionEventInfo = null;
		complexObjectMap.clear();
		complexValuedElementsMap.clear();
		modelToEventInfoMap.clear();
	}

	
}
