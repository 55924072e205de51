/*
 * Abstract model element for a data column that holds a two-way linked list of NXTData, an
 * expanded flag, a set-or-range count and two column widths. getDatas creates the list lazily, and
 * eInverseAdd and eInverseRemove keep it in step when the other end of a link changes. The
 * reflective eGet, eSet, eUnset and eIsSet methods route feature IDs 0 to 5 to the typed
 * accessors. The expanded flag is also exposed as feature 0 of NXTExpandable through the two
 * ID-mapping methods. containsSetOrRangeValues, purgeOrphanedDatas and clearValues each walk the
 * data list.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.impl.NXTDefinitionElementImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class NXTDataColumnImpl extends NXTDefinitionElementImpl implements NXTDataColumn {

	/**
	 * A new column starts expanded, and eIsSet for feature 1 compares against this value.
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;

	protected boolean expanded = EXPANDED_EDEFAULT;

	protected static final int NUMBER_OF_SET_OR_RANGE_VALUES_EDEFAULT = 0;

	protected int numberOfSetOrRangeValues = NUMBER_OF_SET_OR_RANGE_VALUES_EDEFAULT;

	protected static final long IN_COLUMN_WIDTH_EDEFAULT = 0L;

	protected long inColumnWidth = IN_COLUMN_WIDTH_EDEFAULT;

	protected static final long OUT_COLUMN_WIDTH_EDEFAULT = 0L;

	protected long outColumnWidth = OUT_COLUMN_WIDTH_EDEFAULT;

	protected EList datas = null;

	protected NXTDataColumnImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTDataColumn();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean newExpanded) {
		boolean oldExpanded = expanded;
		expanded = newExpanded;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldExpanded, expanded));
	}

	public int getNumberOfSetOrRangeValues() {
		return numberOfSetOrRangeValues;
	}

	public long getInColumnWidth() {
		return inColumnWidth;
	}

	/**
	 * Unlike setExpanded, this sets the field without sending a notification, and so does
	 * setOutColumnWidth.
	 */
	public void setInColumnWidth(long newInColumnWidth) {
		this.inColumnWidth = newInColumnWidth;
	}

	public long getOutColumnWidth() {
		return outColumnWidth;
	}

	public void setOutColumnWidth(long newOutColumnWidth) {
		this.outColumnWidth = newOutColumnWidth;
	}

	public EList getDatas() {
		if (datas == null) {
			// Feature 5 on this side is paired with feature 1 on each NXTData, so an add or a
			// removal here also updates the data's reference back to this column.
			datas = new EObjectWithInverseResolvingEList(NXTData.class, this, 5, 1);
		}
		return datas;
	}

	/**
	 * Returns true at the first range-check, range-generate or set value in any data. It returns
	 * false when the list is empty or every value is of another kind. For example, if the first
	 * data has only single values and the second has a set value, the scan stops at the second and
	 * returns true.
	 */
	public boolean containsSetOrRangeValues() {
		Iterator i = getDatas().iterator();
		while (i.hasNext()) {
			NXTData currentData = (NXTData) i.next();
			NXTValue[] values = currentData.getValues();
			for (int valId = 0; valId < values.length; valId++) {
				if (values[valId] instanceof NXTRangeCheckValue || values[valId] instanceof NXTRangeGenerateValue || values[valId] instanceof NXTSetValue) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called when the other end of a link is set. For feature 5, basicAdd appends without calling
	 * back, which avoids an endless inverse loop.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					return ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative ID is a container link: the object leaves its old container before the
			// new one is set, so it never has two containers.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// Removing a container link just clears the container.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	// feature ids: 0 uniqueId, 1 expanded, 2 numberOfSetOrRangeValues, 3 inColumnWidth, 4 outColumnWidth, 5 datas
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Feature IDs are resolved through eDerivedStructuralFeatureID, so a request for
				// NXTExpandable's feature 0 arrives here as 1.
				return new Integer(getUniqueId());
			case 1:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return new Integer(getNumberOfSetOrRangeValues());
			case 3:
				return new Long(getInColumnWidth());
			case 4:
				return new Long(getOutColumnWidth());
			case 5:
				return getDatas();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case 1:
				setExpanded(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setInColumnWidth(((Long)newValue).longValue());
				return;
			case 4:
				setOutColumnWidth(((Long)newValue).longValue());
				return;
			case 5:
				// Clearing first makes eSet a full replacement rather than a merge. Each removal
				// and add also updates the other end.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUniqueId(0);
				return;
			case 1:
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case 3:
				setInColumnWidth(IN_COLUMN_WIDTH_EDEFAULT);
				return;
			case 4:
				setOutColumnWidth(OUT_COLUMN_WIDTH_EDEFAULT);
				return;
			case 5:
				// Unsetting the list empties it, which also unlinks each data from this column.
				getDatas().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return uniqueId != 0;
			case 1:
				return expanded != EXPANDED_EDEFAULT;
			case 2:
				return numberOfSetOrRangeValues != NUMBER_OF_SET_OR_RANGE_VALUES_EDEFAULT;
			case 3:
				return inColumnWidth != IN_COLUMN_WIDTH_EDEFAULT;
			case 4:
				return outColumnWidth != OUT_COLUMN_WIDTH_EDEFAULT;
			case 5:
				// Does not force the lazy list into being; a null list and an empty list both
				// count as unset.
				return datas != null && !datas.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	// maps between this class's "expanded" feature (1) and NXTExpandable's (0)
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
				case 1: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
				case 0: return 1;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// A proxy shows only the inherited text, because its fields have not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(expanded);
		result.append(", numberOfSetOrRangeValues: ");
		result.append(numberOfSetOrRangeValues);
		result.append(", inColumnWidth: ");
		result.append(inColumnWidth);
		result.append(", outColumnWidth: ");
		result.append(outColumnWidth);
		result.append(')');
		return result.toString();
	}

	public void purgeOrphanedDatas() {
		// Copies the list first so that removing during the loop cannot disturb iteration. A data
		// with no resource is removed, which also clears its link back to this column.
		Object[] arrayOfDatas = getDatas().toArray();
		for (int i = 0; i < arrayOfDatas.length; i++) {
			if (((NXTData)arrayOfDatas[i]).eResource() == null) {
				getDatas().remove(arrayOfDatas[i]);
			}
		}
	}
	
	/**
	 * Delegates to each data's own clearValues; the data objects themselves stay in the list.
	 */
	public void clearValues() {
		EList datas = getDatas();
		if (datas != null) {
			for (Iterator i = datas.iterator(); i.hasNext();) {
				NXTData data = (NXTData) i.next();
				data.clearValues();
			}
		}
	}

}
