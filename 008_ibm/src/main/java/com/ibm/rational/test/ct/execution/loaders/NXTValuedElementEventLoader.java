/*
 * Converts one valued-element record from an XML execution log (a verification point,
 * initialization point, timer check, argument, expected exception or nested attribute) into a
 * verdict event plus a display info object. The parser feeds attributes and children through
 * addAttribute, startChild and endChild, then calls addYourselfInContext. That method either
 * builds a new TPFVerdictEvent and info, or reuses the info already registered for the same model
 * element and merges the new values into it. The NXT execution context shared through the
 * hierarchy context's custom data resolves model elements, stores infos by key and pushes verdicts
 * up to the containing events.
 */
package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;

import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.loaders.common.XMLexecutionEventLoader;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictReason;
import org.eclipse.jdt.core.Signature;

/**
 * Loader instances are reused: initialize resets every per-record field, so any new field must
 * also be reset there.
 */
public class NXTValuedElementEventLoader extends XMLexecutionEventLoader {

	/**
	 * Set from the "complex" attribute; it marks the values as complex, selects the displayed type
	 * from the context and registers the key as a complex object.
	 */
	protected boolean complex = false;

	/**
	 * Resolved lazily by getContext; null until the first lookup.
	 */
	private NXTExecutionContext nContext;

	private Attribute cachedAttribute;
	private NXTValuedElement cachedValuedElement;
	/**
	 * A single flag shared by getValuedElement and getDefiningAttribute, so whichever of the two
	 * runs first fixes the cached result for this record.
	 */
	private boolean cachedValueComputed;
	/**
	 * True when the record carries an ownerId, meaning it refers to a top-level model element
	 * rather than a nested defining attribute.
	 */
	protected boolean isRootValuedElement;
	private boolean isSynthetic;

	private boolean passed;
	private NXTValue expectedValue=null;
	private NXTSingleValue actualValue=null;
	private boolean negated=false;
	private boolean isManualFail;
	private boolean isError;
	private boolean isManualError;
	/**
	 * Set only when a "passed" attribute is present; without it the verdict falls back to
	 * inconclusive.
	 */
	private boolean verdictSpecified;
	private NXTSingleValue inputValue=null;
	private boolean isStopEvent;
	/**
	 * Remembers a failed lookup so the custom data map is not searched again for every call.
	 */
	private boolean noContext;
	
	@SuppressWarnings("unchecked")
	protected NXTExecutionContext getContext() {
		if(!noContext && nContext==null) {
			nContext = (NXTExecutionContext)context.getCustomData().get("NXTEXECSESSION");
			if(nContext == null) {
				noContext = true;
			}
		}
		return nContext;
	}

	/**
	 * Manual and error owners name no real model element, so they always yield null. Otherwise the
	 * ownerId is resolved against the current test case once, and a result that is missing or not
	 * a valued element is logged and cached as null.
	 */
	protected NXTValuedElement getValuedElement() {
		if(isManualFail || isError || isManualError) {
			return null;
		}
		if(!cachedValueComputed) {
			if(!isRootValuedElement) {
				cachedValuedElement = null;
			} else {
				NXTDefinitionElement element = getContext().resolveAgainstCurrentTestCase(ownerId);
				if(element != null && (element instanceof NXTValuedElement)) {
					cachedValuedElement = (NXTValuedElement) element;
				} else {
					Log.error(NXTExecutionCore.getDefault(), 3537, "Unable to compute action.");
					cachedValuedElement = null;
				}
			}
			cachedValueComputed = true;
		}
		return cachedValuedElement;
	}

	/**
	 * Asks the context for the next defining attribute under parentId; because the context hands
	 * out the "next" one, calling it a second time per record would advance it, hence the cache.
	 */
	protected Attribute getDefiningAttribute() {
		if(!cachedValueComputed) {
			cachedAttribute = getContext().getNextDefiningAttribute(parentId);
			cachedValueComputed = true;
		}
		return cachedAttribute;
	}

	/**
	 * Clears all state left over from the previous record parsed by this instance.
	 */
	public void initialize(HierarchyContext theContext, String childName) {
		super.initialize(theContext, childName);
		complex = false;
		cachedAttribute = null;
		cachedValueComputed = false;
		cachedValuedElement = null;
		isSynthetic = false;
		passed = false;
		actualValue = null;
		expectedValue = null;
		negated = false;
		isManualFail = false;
		isError = false;
		isManualError = false;
		verdictSpecified = false;
		inputValue = null;
		isStopEvent = false;
		noContext = false;
	}

	/**
	 * Wraps raw text in a new model single value with no other properties set.
	 */
	protected NXTSingleValue createSingleValue(String value) {
		NXTSingleValue singleValue = DataFactory.eINSTANCE.createNXTSingleValue();
		singleValue.setValue(value);
		return singleValue;
	}

	/**
	 * Each expectedValueAs... helper creates the expected value on first use, so the first
	 * expected-value attribute decides its kind; a later attribute of a different kind makes the
	 * cast throw ClassCastException.
	 */
	private NXTSingleValue expectedValueAsSingle() {
		if(expectedValue == null) {
			expectedValue = DataFactory.eINSTANCE.createNXTSingleValue();
		}
		return (NXTSingleValue) expectedValue;
	}
	
	private NXTRangeCheckValue expectedValueAsRange() {
		if(expectedValue == null) {
			expectedValue = DataFactory.eINSTANCE.createNXTRangeCheckValue();
		}
		return (NXTRangeCheckValue) expectedValue;
	}
	
	private NXTSetValue expectedValueAsSet() {
		if(expectedValue == null) {
			expectedValue = DataFactory.eINSTANCE.createNXTSetValue();
		}
		return (NXTSetValue) expectedValue;
	}

	/**
	 * Dispatches one XML attribute to the matching field; names not listed here are left to the
	 * superclass. Min and max build a range, each "value" adds one member to a set, and "comments"
	 * goes to the inherited text field.
	 */
	public void addAttribute (String aName, String aValue) {
		printAttribute(aName, aValue);
		if(aName.equals(ATTRIBUTE_INIT_VALUE)) {
			inputValue = createSingleValue(aValue);
		} else if(aName.equals(ATTRIBUTE_PASSED)) {
			passed = aValue.equals(VALUE_TRUE);
			verdictSpecified = true;
		} else if(aName.equals(ATTRIBUTE_ACTUAL_VALUE)) {
			actualValue = createSingleValue(aValue);
		} else if(aName.equals(ATTRIBUTE_EXPECTED_VALUE)) {
			expectedValueAsSingle().setValue(aValue);
		} else if(aName.equals(ATTRIBUTE_EXPECTED_VALUE_MIN)) {
			expectedValueAsRange().setMin(createSingleValue(aValue));
		} else if(aName.equals(ATTRIBUTE_EXPECTED_VALUE_MAX)) {
			expectedValueAsRange().setMax(createSingleValue(aValue));
		} else if(aName.equals(ATTRIBUTE_NEGATED)) {
			negated = aValue.equals(VALUE_TRUE);
		} else if(aName.equals(ATTRIBUTE_EXPECTED_VALUE_SET_VALUE)) {
			expectedValueAsSet().getValues().add(createSingleValue(aValue));
		} else if(aName.equals(ATTRIBUTE_COMPLEX)) {
			complex = aValue.equals(VALUE_TRUE);
		} else if(aName.equals(ATTRIBUTE_COMMENTS)) {
			text = aValue;
		} else if(aName.equals(ATTRIBUTE_SYNTHETIC)) {
			isSynthetic = aValue.equals(VALUE_TRUE);
		} else if(aName.equals(ATTRIBUTE_TYPE)) {
			// A type of "stop" makes addYourselfInContext reuse the parent event instead of
			// creating one.
			isStopEvent = aValue.equals(VALUE_TYPE_STOP);
		} else {
			super.addAttribute(aName, aValue);
		}
	}
	
	/**
	 * Opening an expected-value set creates the set even if no member values follow, so an empty
	 * set is still reported as the expected value.
	 */
	public void startChild (String aName) {
		if(aName.equals(ATTRIBUTE_EXPECTED_VALUE_SET)) {
			expectedValueAsSet();
		} else {
			super.startChild(aName);
		}
	}

	public void endChild (String aName) {
		if(aName.equals(ATTRIBUTE_EXPECTED_VALUE_SET)) {
			//nothing to do
		} else {
			super.endChild(aName);
		}
	}

	/**
	 * Applies the parsed complex and negated flags to the values after all attributes are read. A
	 * negated complex record with no expected value gets a placeholder single value so the
	 * negation still has a carrier.
	 */
	private void updateValuesComplexFlag() {
		if(inputValue != null) {
			inputValue.setComplex(complex);
		}
		if(actualValue != null) {
			actualValue.setComplex(complex);
		}
		if(expectedValue != null) {
			if(expectedValue instanceof NXTSingleValue) {
				expectedValueAsSingle().setComplex(complex);
			}
			// Negation is stored on the expected value of any kind, while the complex flag applies
			// only to single values.
			expectedValue.setNegated(negated);
		} else if(negated && complex) {
			expectedValue = createSingleValue("");
			expectedValue.setNegated(true);
		}
	}

	/**
	 * Verdict priority: error or manual error, then manual fail, then an explicit passed
	 * attribute, and otherwise inconclusive. For example an OWNER_ERROR record with passed="true"
	 * is still reported as ERROR.
	 */
	private void populateVerdict(TPFVerdictEvent theEvent) {
		if(isError || isManualError) {
			theEvent.setVerdict(TPFVerdict.ERROR_LITERAL);
			theEvent.setReason(TPFVerdictReason.SEE_DESCRIPTION_LITERAL);
		} else if(isManualFail) {
			theEvent.setVerdict(TPFVerdict.FAIL_LITERAL);
			theEvent.setReason(TPFVerdictReason.SEE_DESCRIPTION_LITERAL);
		} else if (verdictSpecified){
			if (passed) {
				theEvent.setVerdict(TPFVerdict.PASS_LITERAL);
				theEvent.setReason(TPFVerdictReason.NONE_LITERAL);
			} else {
				theEvent.setVerdict(TPFVerdict.FAIL_LITERAL);
				theEvent.setReason(TPFVerdictReason.SEE_DESCRIPTION_LITERAL);
			}
		} else if (complex) {
			theEvent.setVerdict(TPFVerdict.INCONCLUSIVE_LITERAL);
			theEvent.setReason(TPFVerdictReason.NONE_LITERAL);
		} else {
			theEvent.setVerdict(TPFVerdict.INCONCLUSIVE_LITERAL);
			theEvent.setReason(TPFVerdictReason.NONE_LITERAL);
		}
	}

	/**
	 * The verdict is set before the value flags are applied; neither step depends on the other.
	 */
	protected TPFExecutionEvent createEvent() {
		TPFVerdictEvent newEvent = Common_TestprofileFactory.eINSTANCE.createTPFVerdictEvent();
		populateVerdict(newEvent);
		updateValuesComplexFlag();
		return newEvent;
	}

	/**
	 * Applied when a record refers to an element that already has an event, so the latest record's
	 * verdict replaces the earlier one.
	 */
	protected void mergeEvent(TPFExecutionEvent theEvent) {
		if(theEvent instanceof TPFVerdictEvent) {
			TPFVerdictEvent verdictEvent = (TPFVerdictEvent)theEvent;
			populateVerdict(verdictEvent);
			updateValuesComplexFlag();
		}
	}

	/**
	 * Root records build their info from the resolved model element, nested ones from the defining
	 * attribute; records that cannot be resolved get a placeholder info instead.
	 */
	protected NXTExecutionEventInfo createInfo() {
		if(isRootValuedElement) {
			NXTValuedElement element = getValuedElement();
			if(element == null) {
				return fillEmptyInfo();
			} else {
				// classifier ids of the behavior model
				switch(element.eClass().getClassifierID()) {
				case 8:
					return fillInfo((NXTVerificationPoint) element);
				case 7:
					return fillInfo((NXTInitializationPoint) element);
				case 6:
					return fillInfo((NXTTimerVerificationPoint) element);
				case 9:
					return fillInfo((NXTArgument) element);
				case 15:
					return fillInfo((NXTExpectedException) element);
				default:
					// The default branch returns null with only a warning logged.
					Log.warning(NXTExecutionCore.getDefault(), 3532, "Unexpected type of action found in VerificationPointEventLoader");
					return null;
				}
			}			
		} else {
			Attribute attribute = getDefiningAttribute();
			if(attribute != null) {
				return fillInfo(attribute);
			} else {
				return fillEmptyNestedInfo();
			}
		}
	}

	/**
	 * Only values present in this record overwrite the stored info, so a later record without,
	 * say, an actual value keeps the earlier one.
	 */
	protected void mergeInfo( NXTExecutionEventInfo theInfo) {
		if(theInfo instanceof NXTValuedElementEventInfo) {
			NXTValuedElementEventInfo info = (NXTValuedElementEventInfo)theInfo;
			if(actualValue != null) {
				info.setActualValue(actualValue);
			}
			if(expectedValue != null) {
				info.setExpectedValue(expectedValue);
			}
			if(inputValue != null) {
				info.setInputValue(inputValue);
			}
		}
	}

	/**
	 * Pushes this event's verdict to its containing events; does nothing when there is no session
	 * context.
	 */
	protected void updateEventInContext() {	
		if(event == null || !(event instanceof TPFVerdictEvent)) {
			Log.error(NXTExecutionCore.getDefault(), 3552, "Unexpected conditions met in VerificationPointLoader");
		} else {
			if(getContext() == null) {
				//nothing to do
			} else {
				getContext().updateContainersVerdicts((TPFVerdictEvent) event);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private TPFExecutionEvent getParentEvent() {
		return (TPFExecutionEvent)((ExecutionContext)context.getCustomData().get(ExecutionContext.root)).getEObjectByID(parentId);
	}

	/**
	 * Synthetic records fold their verdict and values into the parent's event and info; stop
	 * records only re-propagate the parent's verdict. Other records either create a new event and
	 * info or merge into the one already registered for the same key.
	 */
	public void addYourselfInContext () {
		if(isSynthetic || isStopEvent) {
			//This is synthetic valuedelement... use the parent event
			TPFExecutionEvent parentEvent = getParentEvent();
			if(parentEvent == null) {
				Log.error(NXTExecutionCore.getDefault(), 3540, "Unable to compute parent event of synthetic event");
				return;
			}
			if(isSynthetic) {
				mergeEvent(parentEvent);
				NXTExecutionEventInfo parentInfo = getContext().getExecutionEventInfo(parentEvent);
				mergeInfo(parentInfo);
				parentInfo.setExecutionEvent(parentEvent);
			}			
			event = parentEvent;
			updateEventInContext();
		} else {
			//Real verification point
			isRootValuedElement = ownerId != null;
			// These sentinel owner ids set flags that make getValuedElement return null and select
			// the matching verdict and placeholder name.
			if(VALUE_OWNERID_MANUAL_CHECK.equals(ownerId)) {
				isManualFail = true;
			} else if(VALUE_OWNERID_MANUAL_ERROR.equals(ownerId)) {
				isManualError = true;
			} else if(VALUE_OWNERID_ERROR.equals(ownerId)) {
				isError = true;
			}

			// The resolved element or attribute identifies the same check across records, so
			// repeated reports of one check share one event and info.
			Object key;
			if(isRootValuedElement){
				// Resolving here also fills the cache, which createInfo later relies on after
				// ownerId has been cleared.
				key = getValuedElement();
			} else {
				key = getDefiningAttribute();
			}
			
			if(complex && key != null) {	//undefined defining attribute can be null
				// Records the event id that produced this complex value.
				getContext().registerComplexObject(key, id);
			}
			NXTExecutionEventInfo info = null;
			if(getContext() != null) {
				info = getContext().findExecutionEventInfo(key);
			}
			// First report for this key: build the event, add it through the superclass, then
			// build the info and register it under the key.
			if(info==null) {
				this.event = createEvent();
				// Cleared before the superclass calls; isRootValuedElement and the cached element
				// already hold what later steps need from the owner id.
				this.ownerId = null;
				super.addYourselfToContainer();
				super.addYourselfInContext();
				info = createInfo();
				info.setExecutionEvent(event);
				if(getContext() != null) {
					getContext().registerExecutionEventInfo(key, info);
				}
			} else {
				// Repeat report: the existing event is registered under this record's id too,
				// takes the new verdict and is renamed to this id.
				this.event = info.getExecutionEvent();
				((ExecutionContext)context.getCustomData().get(ExecutionContext.root)).putEObjectByID(this.id, event);
				mergeEvent(event);
				this.event.setId(this.id);
				mergeInfo(info);
				info.setExecutionEvent(event);
			}
			updateEventInContext();
		}
	}


	/**
	 * Placeholder for a nested record whose defining attribute could not be found: localized name,
	 * empty type and only the input value.
	 */
	private NXTExecutionEventInfo fillEmptyNestedInfo() {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		info.setKind(NXTValuedElementInfoKind.NESTED_ATTRIBUTE_LITERAL);
		
		String typeName = "";
		info.setName(NXTExecutionCore.getString("NXTInitializationPointEventLoader.nestedAttribute")); //$NON-NLS-1$
		info.setType(typeName);
		info.setInputValue(inputValue);
		
		return info;
	}

	/**
	 * Placeholder for a root record with no resolvable element; the name tells which sentinel
	 * owner applied, and without an actual value the comment text is shown in its place.
	 */
	private NXTExecutionEventInfo fillEmptyInfo() {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		info.setKind(NXTValuedElementInfoKind.VERIFICATION_POINT_LITERAL);
		if(isError) {
			info.setName(NXTExecutionCore.getString("NXTVerificationPointEventLoader.errorAction")); //$NON-NLS-1$
		} else if(isManualError) {
			info.setName(NXTExecutionCore.getString("NXTVerificationPointEventLoader.manualErrorAction")); //$NON-NLS-1$
		} else if(isManualFail) {
			info.setName(NXTExecutionCore.getString("NXTVerificationPointEventLoader.manualFailAction")); //$NON-NLS-1$
		} else {
			info.setName(NXTExecutionCore.getString("NXTVerificationPointEventLoader.unresolvedReference")); //$NON-NLS-1$
		}
		info.setType("");
		info.setInputValue(inputValue);
		info.setExpectedValue(expectedValue);
		if(actualValue != null) {
			info.setActualValue(actualValue);
		} else {
			info.setActualValue(createSingleValue(text));
		}
		
		return info;
	}

	/**
	 * Argument kind follows the model's enum values as commented below; any other value leaves the
	 * kind unset.
	 */
	private NXTExecutionEventInfo fillInfo(NXTArgument argument) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		
		// 0 = out, 1 = in, 2 = in/out
		switch (argument.getKind().getValue()){
			case 0 : {info.setKind(NXTValuedElementInfoKind.ARGUMENT_OUT_LITERAL); break;}
			case 1 : {info.setKind(NXTValuedElementInfoKind.ARGUMENT_IN_LITERAL); break;}
			case 2 : {info.setKind(NXTValuedElementInfoKind.ARGUMENT_IN_OUT_LITERAL); break;}
		}

		info.setName(argument.getUserName());
		String actualType = null;
		// A complex value's displayed type comes from the context by event id; the declared
		// argument type is the fallback when none is recorded.
		if(complex) {
			actualType = getContext().getDisplayedType(this.id);
		}
		if(actualType == null) {
			actualType = argument.getType();
		}
		info.setType(actualType);
		info.setInputValue(inputValue);
		info.setExpectedValue(expectedValue);
		info.setActualValue(actualValue);
		return info;
	}

	/**
	 * Missing expected or actual values are shown as the localized "no exception" text, so both
	 * columns always have content.
	 */
	private NXTExecutionEventInfo fillInfo(NXTExpectedException argument) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();

		info.setKind(NXTValuedElementInfoKind.EXPECTED_EXCEPTION_LITERAL);
		info.setName(argument.getUserName());
		info.setType(argument.getType());
		if(expectedValue == null) {
			info.setExpectedValue(createNoExceptionValue());
		} else {
			info.setExpectedValue(expectedValue);
		}
		if(actualValue == null) {
			info.setActualValue(createNoExceptionValue());
		} else {
			info.setActualValue(actualValue);
		}
		
		return info;
	}
	
	/**
	 * Combines the comparator and unit from the timer data of the current equivalence class with
	 * the numbers parsed from the log. The actual value is always shown as "equal to" in the
	 * expected unit; actualValue must have been parsed, since it is dereferenced.
	 */
	private NXTExecutionEventInfo fillInfo(NXTTimerVerificationPoint point) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		
		info.setKind(NXTValuedElementInfoKind.TIMER_VERIFICATION_POINT_LITERAL);
		info.setName(point.getUserName());
		info.setType(point.getType());

		NXTTimerValue timerValue = ((NXTTimerData)point.getData(getContext().getCurrentEquivalenceClass())).getValue();
		NXTTimerValue expectedTimerValue = DataFactory.eINSTANCE.createNXTTimerValue();
		expectedTimerValue.setComparator(timerValue.getComparator());
		// If no expected value was parsed, this creates an empty single value and uses its unset
		// value.
		expectedTimerValue.setValue( this.expectedValueAsSingle().getValue() );
		expectedTimerValue.setUnit(timerValue.getUnit());
		
		NXTTimerValue actValue = DataFactory.eINSTANCE.createNXTTimerValue();
		actValue.setComparator(NXTComparator.EQUAL_TO_LITERAL);
		actValue.setValue(actualValue.getValue());
		actValue.setUnit(expectedTimerValue.getUnit());
		
		info.setExpectedValue(expectedTimerValue);
		info.setActualValue(actValue);
		
		return info;		
	}

	/**
	 * Verification points report expected and actual values but no input value.
	 */
	private NXTExecutionEventInfo fillInfo (NXTVerificationPoint point) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		
		info.setKind(NXTValuedElementInfoKind.VERIFICATION_POINT_LITERAL);
		info.setName(point.getUserName());
		
		String actualType = null;
		if(complex) {
			actualType = getContext().getDisplayedType(this.id);
		}
		if(actualType == null) {
			actualType = point.getType();
		}

		info.setType(actualType);
		info.setExpectedValue(expectedValue);
		info.setActualValue(actualValue);
		
		return info;
	}

	/**
	 * Initialization points report only the input value.
	 */
	private NXTExecutionEventInfo fillInfo(NXTInitializationPoint point) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		
		info.setKind(NXTValuedElementInfoKind.INITIALIZATION_POINT_LITERAL);
		info.setName(point.getUserName());
		
		String actualType = null;
		if(complex) {
			actualType = getContext().getDisplayedType(this.id);
		}
		if(actualType == null) {
			actualType = point.getType();
		}

		info.setType(actualType);
		info.setInputValue(inputValue);
		
		return info;
	}
	
	private NXTSingleValue createNoElementValue() {
		return createSingleValue(NXTExecutionCore.getString("NXTValuedElementEventLoader.noArrayElement")); //$NON-NLS-1$
	}

	private NXTSingleValue createNoExceptionValue() {
		return createSingleValue(NXTExecutionCore.getString("NXTValuedElementEventLoader.noException")); //$NON-NLS-1$
	}

	/**
	 * Nested attribute info; when only one of expected and actual is present, the other is shown
	 * as the localized "no array element" text, while both absent stay null.
	 */
	private NXTExecutionEventInfo fillInfo(Attribute attribute) {
		NXTValuedElementEventInfo info = ExecutionFactory.eINSTANCE.createNXTValuedElementEventInfo();
		
		info.setKind(NXTValuedElementInfoKind.NESTED_ATTRIBUTE_LITERAL);

		if(attribute == null) {
			info.setName(NXTExecutionCore.getString("NXTVerificationPointEventLoader.unresolvedAttribute")); //$NON-NLS-1$
			info.setType(NXTExecutionCore.getString("NXTVerificationPointEventLoader.unknownType")); //$NON-NLS-1$
		} else {			
			info.setName(attribute.getName());
			info.setType(getType(attribute.getDataType(), attribute.getArrayDimension()));
		}
		
		info.setInputValue(inputValue);
		if(expectedValue == null && actualValue != null) {
			info.setExpectedValue(createNoElementValue());
		} else {
			info.setExpectedValue(expectedValue);
		}
		
		if(actualValue == null && expectedValue != null) {
			info.setActualValue(createNoElementValue());
		} else {
			info.setActualValue(actualValue);
		}
		return info;
	}

	/**
	 * Builds a Java-style type name from the attribute's data type and array depth, unless a
	 * displayed type is recorded for a complex value. For example datatype "int" with dimension 2
	 * becomes the signature "[[I", printed as "int[][]".
	 */
	private String getType(String datatype, int dimension) {
		String actualType = null;
		if(complex) {
			actualType = getContext().getDisplayedType(this.id);
		}
		if(actualType == null) {
			actualType = Signature.toString(Signature.createArraySignature(Signature.createTypeSignature(datatype, false), dimension));
		}
		return actualType;
	}

	/**
	 * XML attribute and child names recognized by addAttribute and startChild.
	 */
	private static final String ATTRIBUTE_TYPE="type";
	private static final String ATTRIBUTE_COMMENTS="comments";
	private static final String ATTRIBUTE_COMPLEX = "complex";

	private static final String ATTRIBUTE_INIT_VALUE = "initValue";
	private static final String ATTRIBUTE_ACTUAL_VALUE = "actualValue";
	private static final String ATTRIBUTE_EXPECTED_VALUE = "expectedValue";
	private static final String ATTRIBUTE_EXPECTED_VALUE_MAX = "expectedValueMax";
	private static final String ATTRIBUTE_EXPECTED_VALUE_MIN = "expectedValueMin";
	private static final String ATTRIBUTE_EXPECTED_VALUE_SET = "expectedValueSet";
	private static final String ATTRIBUTE_EXPECTED_VALUE_SET_VALUE = "value";
	private static final String ATTRIBUTE_NEGATED = "negated";
	private static final String ATTRIBUTE_PASSED = "passed";
	private static final String ATTRIBUTE_SYNTHETIC = "synthetic";

	/**
	 * Attribute values compared against: the stop type, the sentinel owner ids for error and
	 * manual verdicts, and the boolean true text.
	 */
	private static final String VALUE_TYPE_STOP = "stop";
	private static final String VALUE_OWNERID_ERROR="OWNER_ERROR";
	private static final String VALUE_OWNERID_MANUAL_CHECK="OWNER_MANUAL_CHECK";
	private static final String VALUE_OWNERID_MANUAL_ERROR="OWNER_MANUAL_ERROR";
	private static final String VALUE_TRUE = "true";

}
