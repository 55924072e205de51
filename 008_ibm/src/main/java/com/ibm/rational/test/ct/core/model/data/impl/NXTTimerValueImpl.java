/*
 * Represents a timed condition as a unit, a textual amount and a comparator, plus the inherited
 * negation flag. The unit and comparator never hold null: their setters substitute the defaults
 * DAY_LITERAL and GREATER_THAN_LITERAL. Reflective access maps feature ids 0 to 3 onto negated,
 * unit, value and comparator, and copy reproduces all four on a new instance.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NXTTimerValueImpl extends NXTValueImpl implements NXTTimerValue
{

	protected static final NXTTimerUnit UNIT_EDEFAULT = NXTTimerUnit.DAY_LITERAL;

	protected NXTTimerUnit unit = UNIT_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The amount is kept as text and is neither parsed nor checked here; null is its default and
	 * counts as unset.
	 */
	protected String value = VALUE_EDEFAULT;

	protected static final NXTComparator COMPARATOR_EDEFAULT = NXTComparator.GREATER_THAN_LITERAL;

	protected NXTComparator comparator = COMPARATOR_EDEFAULT;

	protected NXTTimerValueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return DataPackage.eINSTANCE.getNXTTimerValue();
	}

	public NXTTimerUnit getUnit()
	{
		return unit;
	}

	public void setUnit(NXTTimerUnit newUnit)
	{
		NXTTimerUnit oldUnit = unit;
		// Null becomes the default, so setUnit(null) leaves DAY_LITERAL, and the notification
		// reports the old unit and DAY_LITERAL rather than null.
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUnit, unit));
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String newValue)
	{
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, value));
	}

	public NXTComparator getComparator()
	{
		return comparator;
	}

	public void setComparator(NXTComparator newComparator)
	{
		NXTComparator oldComparator = comparator;
		// As with the unit, a null comparator falls back to GREATER_THAN_LITERAL, and the
		// notification carries the substituted literal.
		comparator = newComparator == null ? COMPARATOR_EDEFAULT : newComparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldComparator, comparator));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isNegated() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getUnit();
			case 2:
				return getValue();
			case 3:
				return getComparator();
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
				setUnit((NXTTimerUnit) newValue);
				return;
			case 2:
				setValue((String) newValue);
				return;
			case 3:
				setComparator((NXTComparator) newValue);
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
				setUnit(UNIT_EDEFAULT);
				return;
			case 2:
				setValue(VALUE_EDEFAULT);
				return;
			case 3:
				setComparator(COMPARATOR_EDEFAULT);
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
				// Identity comparison works for enum literals. A unit explicitly set to
				// DAY_LITERAL reports unset, the same as one never set, and the comparator case
				// below behaves the same way.
				return unit != UNIT_EDEFAULT;
			case 2:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 3:
				return comparator != COMPARATOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		// The three fields follow the parent's negated text in the fixed order unit, value,
		// comparator.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (unit: ");
		result.append(unit);
		result.append(", value: ");
		result.append(value);
		result.append(", comparator: ");
		result.append(comparator);
		result.append(')');
		return result.toString();
	}

	@Override
	public NXTValue copy()
	{
		// The enum literals and the immutable String are shared with the copy rather than
		// duplicated, so later setter calls on either object do not affect the other.
		final NXTTimerValue copy = DataFactory.eINSTANCE.createNXTTimerValue();
		copy.setComparator( getComparator() );
		copy.setValue( getValue() );
		copy.setUnit( getUnit() );
		copy.setNegated( isNegated() );
		return copy;
	}

}
