/*
 * Adds two string features, report type and client name, to the persistence type name inherited
 * from IPersisterImpl, and routes all three through the EMF reflective accessors. Each setter
 * stores the value. It then sends a SET notification with the old and new values, but only when
 * eNotificationRequired reports a listener. The two new features default to null, so they count as
 * set whenever they are non-null. The persistence type name counts as set whenever it differs from
 * the empty string.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Persister base class adding a report type and a client name to the inherited persistence type
 * name.
 */
public abstract class IAbstractReportPersisterImpl extends IPersisterImpl
		implements IAbstractReportPersister {

	/**
	 * Serves as the initial field value and is also read by eUnset and eIsSet; the three places
	 * agree only while they all use this constant.
	 */
	protected static final String REPORT_TYPE_EDEFAULT = null;

	protected String reportType = REPORT_TYPE_EDEFAULT;

	protected static final String CLIENT_NAME_EDEFAULT = null;

	protected String clientName = CLIENT_NAME_EDEFAULT;

	protected IAbstractReportPersisterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIAbstractReportPersister();
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String newReportType) {
		String oldReportType = reportType;
		reportType = newReportType;
		// The notification is allocated only when needed. The old value is captured before the
		// assignment so that the event carries both values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.IABSTRACT_REPORT_PERSISTER__REPORT_TYPE,
					oldReportType, reportType));
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String newClientName) {
		String old = this.clientName;
		this.clientName = newClientName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ExecutionPackage.IABSTRACT_REPORT_PERSISTER__CLIENT_NAME,
					old, clientName));
	}

   
    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
			return getPersistancetypeName();
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__REPORT_TYPE:
			return getReportType();
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__CLIENT_NAME:
			return getClientName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
			// Casts to String, so a value of any other type raises ClassCastException; null is
			// stored as is.
			setPersistancetypeName((String) newValue);
			return;
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__REPORT_TYPE:
			setReportType((String) newValue);
			return;
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__CLIENT_NAME:
			setClientName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
			// It resets to the empty string, not null, matching the empty-string test in
			// eIsSet. A null persistence type name therefore counts as set.
			setPersistancetypeName("");
			return;
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__REPORT_TYPE:
			setReportType(REPORT_TYPE_EDEFAULT);
			return;
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__CLIENT_NAME:
			setClientName(CLIENT_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__PERSISTANCETYPE_NAME:
			return !"".equals(persistancetypeName);
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__REPORT_TYPE:
			// With a null default this reduces to reportType != null; for example, after
			// setReportType("csv") it returns true, and after eUnset it returns false. The equals
			// branch matters only if the default becomes non-null.
			return REPORT_TYPE_EDEFAULT == null ? reportType != null
					: !REPORT_TYPE_EDEFAULT.equals(reportType);
		case ExecutionPackage.IABSTRACT_REPORT_PERSISTER__CLIENT_NAME:
			return CLIENT_NAME_EDEFAULT == null ? clientName != null
					: !CLIENT_NAME_EDEFAULT.equals(clientName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints just the inherited text, without the two fields.
		if (eIsProxy())
			return super.toString();

		// Appends to the superclass text; a null client name prints as "clientName: null", because
		// StringBuffer.append writes null as that word.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (reportType: ");
		result.append(reportType);
		result.append(", clientName: ");
		result.append(clientName);
		result.append(')');
		return result.toString();
	}

} // IAbstractReportPersisterImpl
