/*
 * An EMF model object that describes one valued element (name, type, kind and up to three NXTValue
 * references) reported during a test run. It sits on top of a TPFExecutionEvent kept by the
 * superclass. The expanded, name, type and kind attributes live in fields, and each setter fires a
 * SET notification. The three value references are kept two-sided by the set/basicSet pairs and by
 * eInverseRemove. Comments, verdict and attributes are not stored: they are recomputed from the
 * execution event on every read. The reflective eGet/eSet/eUnset/eIsSet methods switch on feature
 * IDs and pass any other feature to the dynamic handlers.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class NXTValuedElementEventInfoImpl extends NXTExecutionEventInfoImpl implements NXTValuedElementEventInfo {

	// Feature IDs: 0 execution event, 1 verdict, 2 expanded, 3 name, 4 type, 5 kind,
	// 6 comments, 7 input value, 8 actual value, 9 expected value, 10 attributes
	protected static final boolean EXPANDED_EDEFAULT = true;
	/**
	 * The default is true, so eIsSet reports expanded as set only after it has been turned false.
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TYPE_EDEFAULT = null;
	protected String type = TYPE_EDEFAULT;
	protected static final NXTValuedElementInfoKind KIND_EDEFAULT = NXTValuedElementInfoKind.ARGUMENT_IN_LITERAL;
	/**
	 * kind is never null, because setKind replaces null with KIND_EDEFAULT; eIsSet and toString
	 * rely on that.
	 */
	protected NXTValuedElementInfoKind kind = KIND_EDEFAULT;
	/**
	 * There is no comments field; this default exists only so eIsSet can compare it with the
	 * derived comments.
	 */
	protected static final String COMMENTS_EDEFAULT = null;
	/**
	 * The three value references start null, and eIsSet counts any non-null reference as set.
	 */
	protected NXTValue inputValue = null;
	protected NXTValue actualValue = null;
	protected NXTValue expectedValue = null;
	
	protected NXTValuedElementEventInfoImpl ()
	{
		super ();
	}

	protected EClass eStaticClass ()
	{
		// Reflective lookups take this class's metaclass from the package singleton, so feature
		// IDs here must match that metaclass.
		return ExecutionPackage.eINSTANCE.getNXTValuedElementEventInfo ();
	}

	public boolean isExpanded ()
	{
		return expanded;
	}

	public void setExpanded (boolean newExpanded)
	{
		// The old value is captured before it is overwritten so the notification carries both
		// values; the notification is only built when listeners need it.
		boolean oldExpanded = expanded;
		expanded = newExpanded;
		if (eNotificationRequired ())
				eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED, oldExpanded, expanded));
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired ())
				eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__NAME, oldName, name));
	}

	public String getType ()
	{
		return type;
	}

	public void setType (String newType)
	{
		String oldType = type;
		type = newType;
		if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__TYPE, oldType, type));
	}

	public NXTValuedElementInfoKind getKind ()
	{
		return kind;
	}

	public void setKind (NXTValuedElementInfoKind newKind)
	{
		NXTValuedElementInfoKind oldKind = kind;
		// For example, setKind(null) leaves kind at KIND_EDEFAULT, and the notification reports
		// that default as the new value, not null.
		kind = newKind == null ? KIND_EDEFAULT : newKind;
			if (eNotificationRequired ())
				eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__KIND, oldKind, kind));
	}

	public String getComments ()
	{
		// Comments are not stored here; they are always read from the text of the execution event.
		// That is why eSet and eUnset have no case for comments, which falls through to the
		// dynamic handlers.
		return getExecutionEvent().getText();
	}

	public NXTValue getInputValue ()
	{
		return inputValue;
	}

	/**
	 * Only assigns the field and appends a notification to the chain, without touching the other
	 * end. setInputValue calls it after handling the inverse, and eInverseRemove calls it when the
	 * value drops the link. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetInputValue (NXTValue newInputValue, NotificationChain msgs)
	{
		NXTValue oldInputValue = inputValue;
		inputValue = newInputValue;
		if (eNotificationRequired ())
		{
			ENotificationImpl notification = new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE, oldInputValue, newInputValue);
			// The first notification becomes the chain itself; later ones are added to it.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add (notification);
		}
		return msgs;
	}

	public void setInputValue (NXTValue newInputValue)
	{
		// Identity comparison: passing the object already held skips all inverse work and only
		// emits a notification whose old and new values are equal.
		if (newInputValue != inputValue)
		{
			NotificationChain msgs = null;
			// The old value is detached before the new one is attached. The negative ID,
			// EOPPOSITE_FEATURE_BASE minus the feature ID, tells each value which feature of this
			// object holds it, the EMF convention for a reference without a declared opposite.
			if (inputValue != null)
				msgs = ((InternalEObject) inputValue).eInverseRemove (this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE, null, msgs);
			if (newInputValue != null)
				msgs = ((InternalEObject) newInputValue).eInverseAdd (this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE, null, msgs);
			// The field changes only after both inverse calls, and every notification gathered in
			// msgs is dispatched once at the end.
			msgs = basicSetInputValue (newInputValue, msgs);
			if (msgs != null)
				msgs.dispatch ();
		}
		else if (eNotificationRequired())
			eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE, newInputValue, newInputValue));
	}

	public NXTValue getActualValue ()
	{
		return actualValue;
	}

	public NotificationChain basicSetActualValue (NXTValue newActualValue, NotificationChain msgs)
	{
		NXTValue oldActualValue = actualValue;
		actualValue = newActualValue;
		if (eNotificationRequired ())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE, oldActualValue, newActualValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add (notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, assign, dispatch protocol as setInputValue, for the actual
	 * value.
	 */
	public void setActualValue (NXTValue newActualValue)
	{
		if (newActualValue != actualValue)
		{
			NotificationChain msgs = null;
			if (actualValue != null)
				msgs = ((InternalEObject) actualValue).eInverseRemove (this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE, null, msgs);
			if (newActualValue != null)
				msgs = ((InternalEObject) newActualValue).eInverseAdd (this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE, null, msgs);
			msgs = basicSetActualValue (newActualValue, msgs);
			if (msgs != null)
				msgs.dispatch ();
		}
		else if (eNotificationRequired())
			eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE, newActualValue, newActualValue));
	}

	public NXTValue getExpectedValue ()
	{
		return expectedValue;
	}

	public NotificationChain basicSetExpectedValue (NXTValue newExpectedValue, NotificationChain msgs)
	{
		NXTValue oldExpectedValue = expectedValue;
		expectedValue = newExpectedValue;
		if (eNotificationRequired ())
		{
			ENotificationImpl notification = new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE, oldExpectedValue, newExpectedValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add (notification);
		}
		return msgs;
	}

	/**
	 * Follows the same protocol as setInputValue, for the expected value.
	 */
	public void setExpectedValue (NXTValue newExpectedValue)
	{
		if (newExpectedValue != expectedValue)
		{
			NotificationChain msgs = null;
			if (expectedValue != null)
				msgs = ((InternalEObject)expectedValue).eInverseRemove (this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE, null, msgs);
			if (newExpectedValue != null)
				msgs = ((InternalEObject) newExpectedValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE, null, msgs);
			msgs = basicSetExpectedValue (newExpectedValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired ())
			eNotify (new ENotificationImpl (this, Notification.SET, ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE, newExpectedValue, newExpectedValue));
	}

	public EList getAttributes ()
	{
		// Throws NullPointerException if no execution event is attached.
		TPFExecutionEvent parentEvent = getExecutionEvent();
		Iterator iterator = parentEvent.getChildren().iterator();
		// Builds a new list on each call, with capacity sized to all children. For example, 5
		// children of which 3 are recognised by the facade give a list of 3. Each entry is a newly
		// created info object, so edits to the list do not reach the model.
		EList attributes = new BasicEList(parentEvent.getChildren().size());
		while (iterator.hasNext()) {
			TPFExecutionEvent childEvent = (TPFExecutionEvent) iterator.next();
			if (ExecutionFacade.INSTANCE.isNXTExecutionEvent(childEvent)) {
				attributes.add(ExecutionFacade.INSTANCE.createExecutionEventInfo(childEvent));
			}			
		}
		return attributes;
	}

	public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name this object's own features; negative IDs denote the link to its
		// container, which is cleared with eBasicSetContainer.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE:
					// Uses basicSet rather than the public setter so the value that is already
					// detaching is not called back.
					return basicSetInputValue(null, msgs);
				case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE:
					return basicSetActualValue(null, msgs);
				case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE:
					return basicSetExpectedValue(null, msgs);
				default:
					return eDynamicInverseRemove (otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The resolve flag is not used for the features handled here; unknown features go to
		// eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXECUTION_EVENT:
				return getExecutionEvent();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__VERDICT:
				return getVerdict();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED:
				// The primitive flag is boxed because the reflective API returns Object.
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__NAME:
				return getName();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__TYPE:
				return getType();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__KIND:
				return getKind();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__COMMENTS:
				return getComments();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE:
				return getInputValue();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE:
				return getActualValue();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE:
				return getExpectedValue();
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ATTRIBUTES:
				return getAttributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Casts throw ClassCastException on a wrong type, and a null Boolean for expanded throws
		// NullPointerException on unboxing. Attributes are computed too and so have no case here
		// either.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXECUTION_EVENT:
				setExecutionEvent ((TPFExecutionEvent) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED:
				setExpanded(((Boolean) newValue).booleanValue());
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__NAME:
				setName((String) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__TYPE:
				setType((String) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__KIND:
				setKind((NXTValuedElementInfoKind) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE:
				setInputValue((NXTValue) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE:
				setActualValue((NXTValue) newValue);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE:
				setExpectedValue((NXTValue) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		// References are cleared through their public setters, so the values they held are
		// detached as well. Kind goes back to its default through setKind.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXECUTION_EVENT:
				setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED:
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE:
				setInputValue((NXTValue) null);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE:
				setActualValue((NXTValue) null);
				return;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE:
				setExpectedValue((NXTValue) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// Derived features are judged by their live values. Verdict counts as set only when the
		// event is a verdict event with a non-null verdict. Attributes count as set when at least
		// one child is recognised, which rebuilds the list on each query.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXECUTION_EVENT:
				return EXECUTION_EVENT_EDEFAULT == null ? executionEvent != null : !EXECUTION_EVENT_EDEFAULT.equals(executionEvent);
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__VERDICT:
				return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT.equals(getVerdict());
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED:
				// Primitive and enum values are compared by identity; nullable strings use the
				// null-aware default check.
				return expanded != EXPANDED_EDEFAULT;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__KIND:
				return kind != KIND_EDEFAULT;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__COMMENTS:
				return COMMENTS_EDEFAULT == null ? getComments() != null : !COMMENTS_EDEFAULT.equals(getComments());
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE:
				return inputValue != null;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE:
				return actualValue != null;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE:
				return expectedValue != null;
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO__ATTRIBUTES:
				return !getAttributes().isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	{
		// When viewed as NXTExpandable, this class's feature 2 (expanded) is that interface's
		// feature 0, and every other ID has no counterpart (-1). Other base classes are resolved
		// by the superclass.
		if (baseClass == NXTExpandable.class)
		{
			switch (derivedFeatureID)
			{
				case 2:
					return 0;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID (int baseFeatureID, Class baseClass)
	{
		// The inverse of eBaseStructuralFeatureID: feature 0 of NXTExpandable maps back to 2. The
		// two methods must stay consistent with each other and with the feature numbering.
		if (baseClass == NXTExpandable.class)
		{
			switch (baseFeatureID)
			{
				case 0:
					return 2;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString ()
	{
		// Proxies use the superclass form, since their attributes are not loaded.
		if (eIsProxy()) return super.toString();

		// Gives "[kind] type name". For example, kind K, type "int" and name "x" give "[K] int x";
		// a null type or name appears as "null".
		StringBuffer result = new StringBuffer();
		result.append("[");
		result.append(kind);
		result.append("] ");
		result.append(type);
		result.append(" ");
		result.append(name);
		return result.toString();
	}
	
	/*
	 * implementation for NXTExecutionEventInfo
	 */
	protected boolean hasAdditionalInfo() {
		// Unconditionally true for this class, independent of the event's contents.
		return true;
	}
	
	protected String getEventType() {
		// A constant identifier; unlike the other accessors it does not depend on the execution
		// event.
		return "com.ibm.rational.test.ct.ve";
	}
	
	/**
	 * Only verdict events carry a verdict; any other event yields null. The verdict is derived, so
	 * eSet has no case for it.
	 */
	public TPFVerdict getVerdict() {
		// If no event is attached, the instanceof test is false and null is returned without an
		// exception.
		if (getExecutionEvent() instanceof TPFVerdictEvent)
			return ((TPFVerdictEvent)getExecutionEvent()).getVerdict();
		else
			return null;
	}

}
