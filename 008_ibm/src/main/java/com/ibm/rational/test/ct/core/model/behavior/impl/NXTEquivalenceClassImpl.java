/*
 * Models an equivalence-class column: it adds a name, a linear-mode flag and a breakpoint
 * reference to the data-column state it inherits, and it can be contained in a test-case behavior.
 * Each setter stores the new value and then notifies listeners. The container and breakpoint
 * setters also update the other end of the link, collect every resulting notification in one chain
 * and dispatch it once at the end. The reflective eGet/eSet/eUnset/eIsSet methods map feature IDs
 * to these typed accessors and send unknown features to the dynamic handlers. getRealDatas filters
 * the inherited datas down to those placed in their behavior's main block.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.data.impl.NXTDataColumnImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class NXTEquivalenceClassImpl extends NXTDataColumnImpl implements NXTEquivalenceClass {
	/**
	 * Null default, so eIsSet reports the name as set for any non-null value, and eUnset restores
	 * null.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	/**
	 * False default, which eUnset restores and eIsSet compares against.
	 */
	protected static final boolean LINEAR_MODE_EDEFAULT = false;
	protected boolean linearMode = LINEAR_MODE_EDEFAULT;

	/**
	 * Non-containment reference; the breakpoint side is reached through
	 * EOPPOSITE_FEATURE_BASE-offset IDs rather than a named opposite feature.
	 */
	protected NXTBreakpoint breakpoint = null;

	protected NXTEquivalenceClassImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTEquivalenceClass();
	}

	public String getName() {
		return name;
	}

	/**
	 * There is no equality check, so setting the current value again still assigns it and sends a
	 * SET notification when listeners are present.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EQUIVALENCE_CLASS__NAME, oldName, name));
	}

	public boolean isLinearMode() {
		return linearMode;
	}

	public void setLinearMode(boolean newLinearMode) {
		boolean oldLinearMode = linearMode;
		linearMode = newLinearMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EQUIVALENCE_CLASS__LINEAR_MODE, oldLinearMode, linearMode));
	}

	/**
	 * Returns null whenever this object is held through any other container feature, even though
	 * eContainer is then non-null.
	 */
	public NXTTestCaseBehavior getNXTTestCaseBehavior() {
		if (eContainerFeatureID != BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR) return null;
		return (NXTTestCaseBehavior)eContainer;
	}

	public void setNXTTestCaseBehavior(NXTTestCaseBehavior newNXTTestCaseBehavior) {
		// A full move happens when the target differs from the current container, or is the same
		// object holding this one through another feature. Otherwise, for example null to null,
		// only a SET notification with identical old and new values is sent.
		if (newNXTTestCaseBehavior != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR && newNXTTestCaseBehavior != null)) {
			// isAncestor is true when the target is this object or lies inside it, which would
			// create a containment cycle.
			if (EcoreUtil.isAncestor(this, newNXTTestCaseBehavior))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// The old container must drop this object before the new one adds it, because an
			// object has only one container slot.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTTestCaseBehavior != null)
				msgs = ((InternalEObject)newNXTTestCaseBehavior).eInverseAdd(this, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES, NXTTestCaseBehavior.class, msgs);
			// Records the new container and feature ID last, so msgs holds the remove, add and set
			// notifications, which are dispatched together on the next line.
			msgs = eBasicSetContainer((InternalEObject)newNXTTestCaseBehavior, BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR, newNXTTestCaseBehavior, newNXTTestCaseBehavior));
	}

	public NXTBreakpoint getBreakpoint() {
		return breakpoint;
	}

	/**
	 * Changes only this end and appends its notification to msgs without dispatching it. Callers
	 * must update the breakpoint's side and dispatch the chain themselves.
	 */
	public NotificationChain basicSetBreakpoint(NXTBreakpoint newBreakpoint, NotificationChain msgs) {
		NXTBreakpoint oldBreakpoint = breakpoint;
		breakpoint = newBreakpoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT, oldBreakpoint, newBreakpoint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBreakpoint(NXTBreakpoint newBreakpoint) {
		// Detaches the old breakpoint's back link before attaching the new one, then stores the
		// field through basicSetBreakpoint so that all notifications travel in one chain.
		if (newBreakpoint != breakpoint) {
			NotificationChain msgs = null;
			if (breakpoint != null)
				msgs = ((InternalEObject)breakpoint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT, null, msgs);
			if (newBreakpoint != null)
				msgs = ((InternalEObject)newBreakpoint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT, null, msgs);
			msgs = basicSetBreakpoint(newBreakpoint, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT, newBreakpoint, newBreakpoint));
	}

	/**
	 * Called by the other end while it adds this object, so it updates only this side. basicAdd
	 * skips inverse handling, which stops the two ends from calling each other endlessly.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID denotes a container whose containment reference has no opposite here; this
		// object leaves its old container and is stored under that raw ID.
		if (featureID >= 0) {
			// Converts an ID that is relative to baseClass into this class's own feature
			// numbering.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd: the other end is already dropping this object, so only local state
	 * changes. The breakpoint case clears the field without calling back into the breakpoint.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
					return eBasicSetContainer(null, BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR, msgs);
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT:
					return basicSetBreakpoint(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
					// Asks the behavior to remove this object from its equivalence classes, mirroring the
					// add in setNXTTestCaseBehavior.
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES, NXTTestCaseBehavior.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID means the container's reference has no opposite, so the
		// same offset encoding is passed back to identify it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	
	/**
	 * Finds the block that holds a data's valued element. Arguments and expected exceptions reach
	 * it through their expression, while the other three kinds hold it directly. It returns null
	 * for null data, a missing expression or any other element kind.
	 */
	private NXTBlock getBlock(NXTData data)
	{
		if (data==null)
		{
			return null;
		}
		NXTValuedElement element = data.getValuedElement ();
		if (element instanceof NXTArgument)
		{
			NXTExpression expression = ((NXTArgument)element).getNXTExpression();
			if (expression==null)
			{
				return null;
			}
			return expression.getParentBlock();

		}
		else if (element instanceof NXTInitializationPoint)
		{
			return ((NXTInitializationPoint)element).getParentBlock();
		}
		else if (element instanceof NXTExpectedException)
		{
			NXTExpression expression = ((NXTExpectedException)element).getNXTExpression();
			if (expression==null)
			{
				return null;
			}
			return expression.getParentBlock();
		}
		else if (element instanceof NXTTimerVerificationPoint)
		{
			return ((NXTTimerVerificationPoint)element).getParentBlock();
		}
		else if (element instanceof NXTVerificationPoint)
		{
			return ((NXTVerificationPoint)element).getParentBlock();
		}
		
		else return null;
	}
	
	/**
	 * Builds a fresh list on each call, so edits to it do not touch datas and send no
	 * notifications. A null datas gives an empty list. For example, with one data in the main
	 * block, one in a nested block and one argument without an expression, only the first is kept.
	 */
	public EList getRealDatas() {
		EList list = new BasicEList();
		if (datas != null)
		for (Iterator iterator = datas.iterator(); iterator.hasNext();) {
			NXTData data = ((NXTData) iterator.next());
				NXTBlock block = getBlock(data);
				// Compares by identity against the main block of the block's own behavior, so data
				// in nested blocks is excluded.
				if ((block != null) && (block.getTestCaseBehavior().getMainBlock()==block))
				{
					list.add(data);
				}
		}
		return list;
	}

	/**
	 * Boxes primitive features into Integer, Long or Boolean. The resolve flag is passed on only
	 * to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__UNIQUE_ID:
				// The number of set or range values is read-only here: eSet and eUnset have no case
				// for it, so a call for it goes to the dynamic handlers.
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__EXPANDED:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NUMBER_OF_SET_OR_RANGE_VALUES:
				return new Integer(getNumberOfSetOrRangeValues());
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__IN_COLUMN_WIDTH:
				return new Long(getInColumnWidth());
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__OUT_COLUMN_WIDTH:
				return new Long(getOutColumnWidth());
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
				return getDatas();
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NAME:
				return getName();
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__LINEAR_MODE:
				return isLinearMode() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
				return getNXTTestCaseBehavior();
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT:
				return getBreakpoint();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__UNIQUE_ID:
				// The casts require the matching wrapper type. A wrong type throws
				// ClassCastException, and null throws NullPointerException on unboxing.
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__EXPANDED:
				setExpanded(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__IN_COLUMN_WIDTH:
				setInColumnWidth(((Long)newValue).longValue());
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__OUT_COLUMN_WIDTH:
				setOutColumnWidth(((Long)newValue).longValue());
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
				// Replaces the whole contents: it clears the list first, then adds every element
				// of newValue, which must be a Collection.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NAME:
				setName((String)newValue);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__LINEAR_MODE:
				setLinearMode(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
				setNXTTestCaseBehavior((NXTTestCaseBehavior)newValue);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__UNIQUE_ID:
				// Zero is the value eIsSet treats as unset, and the two width features below
				// follow the same pattern.
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__EXPANDED:
				// Unset means expanded becomes true, which matches eIsSet reporting it as set only
				// when expanded is false.
				setExpanded(true);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__IN_COLUMN_WIDTH:
				setInColumnWidth(0L);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__OUT_COLUMN_WIDTH:
				setOutColumnWidth(0L);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
				// Clearing rather than nulling the list keeps the datas case of eIsSet false,
				// because it checks for emptiness.
				getDatas().clear();
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__LINEAR_MODE:
				setLinearMode(LINEAR_MODE_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
				// Unsetting the container detaches this object from its behavior through the full
				// setter, so the behavior's list is updated too.
				setNXTTestCaseBehavior((NXTTestCaseBehavior)null);
				return;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__EXPANDED:
				return !expanded;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NUMBER_OF_SET_OR_RANGE_VALUES:
				return numberOfSetOrRangeValues != 0;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__IN_COLUMN_WIDTH:
				return inColumnWidth != 0L;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__OUT_COLUMN_WIDTH:
				return outColumnWidth != 0L;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__DATAS:
				// A list that was never created counts as unset, so reading this does not force
				// its creation.
				return datas != null && !datas.isEmpty();
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__LINEAR_MODE:
				return linearMode != LINEAR_MODE_EDEFAULT;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR:
				// True only while this object is held through this specific container feature.
				return getNXTTestCaseBehavior() != null;
			case BehaviorPackage.NXT_EQUIVALENCE_CLASS__BREAKPOINT:
				return breakpoint != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base representation. Otherwise name and linear mode are appended, for
	 * example "(name: null, linearMode: false)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", linearMode: ");
		result.append(linearMode);
		result.append(')');
		return result.toString();
	}

} //NXTEquivalenceClassImpl
