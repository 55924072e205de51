/*
 * Models a test-invocation value that refers to an equivalence class by name only. The name is the
 * stored attribute; the class itself is looked up on every read by going from the owning data to
 * its test invocation and then to that invocation's test case behavior. Setting a class stores
 * only its name, so the class feature has no field of its own. Reflective access maps feature id 0
 * to the inherited negated flag, 1 to the name and 2 to the looked-up class, and copy builds a new
 * value with the same name and negation.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTTestInvocationValueImpl extends NXTValueImpl implements NXTTestInvocationValue
{

	/**
	 * With a null default, eIsSet for the name is a plain null check, and eUnset clears the name
	 * back to null.
	 */
	protected static final String EQUIVALENCE_CLASS_NAME_EDEFAULT = null;

	protected String equivalenceClassName = EQUIVALENCE_CLASS_NAME_EDEFAULT;

	protected NXTTestInvocationValueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DataPackage.eINSTANCE.getNXTTestInvocationValue();
	}

	public String getEquivalenceClassName()
	{
		return equivalenceClassName;
	}

	public void setEquivalenceClassName(String newEquivalenceClassName)
	{
		String oldEquivalenceClassName = equivalenceClassName;
		equivalenceClassName = newEquivalenceClassName;
		// No equality check is made, so assigning the same name again still notifies listeners on
		// feature 1.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEquivalenceClassName, equivalenceClassName));
	}

	/**
	 * Precondition: this value must be contained in NXTTestInvocationData whose valued element is
	 * an NXTTestInvocation. With no container, the null data is dereferenced and fails; another
	 * container type fails the cast. The class is looked up anew on each call and nothing is
	 * cached.
	 */
	public NXTEquivalenceClass getEquivalenceClass()
	{
		NXTTestInvocationData testInvocationData = (NXTTestInvocationData) eContainer();
		NXTTestInvocation testInvocation = (NXTTestInvocation) testInvocationData.getValuedElement();
		return testInvocation.getTestCaseBehavior().getEquivalenceClassByName( getEquivalenceClassName() );
	}

	public NotificationChain basicSetEquivalenceClass(NXTEquivalenceClass newEquivalenceClass, NotificationChain msgs)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Only the name is kept: a class named X stores X and null stores null. The notification
	 * listeners receive is therefore on the name feature 1, not on feature 2.
	 */
	public void setEquivalenceClass(NXTEquivalenceClass newEquivalenceClass)
	{
		setEquivalenceClassName( newEquivalenceClass == null ? null : newEquivalenceClass.getName() );
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetEquivalenceClass(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getEquivalenceClassName();
			case 2:
				return getEquivalenceClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setNegated(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setEquivalenceClassName((String) newValue);
				return;
			case 2:
				setEquivalenceClass((NXTEquivalenceClass) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setNegated(NEGATED_EDEFAULT);
				return;
			case 1:
				setEquivalenceClassName(EQUIVALENCE_CLASS_NAME_EDEFAULT);
				return;
			case 2:
				setEquivalenceClass((NXTEquivalenceClass) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return negated != NEGATED_EDEFAULT;
			case 1:
				return EQUIVALENCE_CLASS_NAME_EDEFAULT == null ? equivalenceClassName != null : !EQUIVALENCE_CLASS_NAME_EDEFAULT.equals(equivalenceClassName);
			case 2:
				// Unlike the name case, this asks whether the lookup finds a class. A name with no
				// matching class counts as unset, and the container precondition of
				// getEquivalenceClass applies here too.
				return getEquivalenceClass() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		// For a negated value named X this gives the base text followed by " (negated: true)
		// (equivalenceClassName: X)", because the parent appends its negated part first.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (equivalenceClassName: ");
		result.append(equivalenceClassName);
		result.append(')');
		return result.toString();
	}

	/**
	 * The class is set first and the name afterwards, so the final name is always this value's
	 * name even when the lookup found nothing. The lookup is skipped when this value is not
	 * contained in test invocation data.
	 */
	@Override
	public NXTValue copy()
	{
		final NXTTestInvocationValue copy = DataFactory.eINSTANCE.createNXTTestInvocationValue();
		if (eContainer() instanceof NXTTestInvocationData)
			copy.setEquivalenceClass( getEquivalenceClass() );
		copy.setEquivalenceClassName( getEquivalenceClassName() );
		copy.setNegated( isNegated() );
		return copy;
	}

}
