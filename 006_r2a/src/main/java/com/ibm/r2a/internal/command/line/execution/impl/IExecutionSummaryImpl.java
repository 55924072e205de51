/*
 * Extends the multi-report with an execution time stamp held as a nullable Long. A summary
 * therefore carries the inherited report type, name and list of child reports, plus when the
 * execution happened. The reflective methods dispatch this class's feature IDs to the inherited
 * report accessors and to the time stamp accessor. The time stamp is unset exactly when it is
 * null, its default.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IExecution Summary</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IExecutionSummaryImpl#getExecutionTimeStamp <em>Execution Time Stamp</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IExecutionSummaryImpl extends IMultiReportImpl implements IExecutionSummary {
	/**
	 * The default value of the '{@link #getExecutionTimeStamp() <em>Execution Time Stamp</em>}' attribute.
	 * 
	 * @see #getExecutionTimeStamp()
	 */
	protected static final Long EXECUTION_TIME_STAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExecutionTimeStamp() <em>Execution Time Stamp</em>}' attribute.
	 * 
	 * @see #getExecutionTimeStamp()
	 */
	protected Long executionTimeStamp = EXECUTION_TIME_STAMP_EDEFAULT;

	protected IExecutionSummaryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionSummary();
	}

	public Long getExecutionTimeStamp() {
		return executionTimeStamp;
	}

	/**
	 * Stores the new value, null included, and notifies listeners of a SET even when the old and
	 * new values are equal.
	 */
	public void setExecutionTimeStamp(Long newExecutionTimeStamp) {
		Long oldExecutionTimeStamp = executionTimeStamp;
		executionTimeStamp = newExecutionTimeStamp;
		// The feature ID continues after the three inherited report features (type, name, report
		// list).
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP, oldExecutionTimeStamp, executionTimeStamp));
	}

	/**
	 * Only the report list (inherited) holds contained children here, so it alone needs
	 * inverse removal; the timestamp is a plain attribute.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case ExecutionPackage.IEXECUTION_SUMMARY__IREPORT:
				// basicRemove takes the child out of the list without calling back into it,
				// because the child is the one detaching.
				return ((InternalEList)getIReport()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID denotes the summary's own container link.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_TYPE:
			return getReportType();
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_NAME:
			return getReportName();
		case ExecutionPackage.IEXECUTION_SUMMARY__IREPORT:
			return getIReport();
		case ExecutionPackage.IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP:
			return getExecutionTimeStamp();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_TYPE:
			setReportType((String)newValue);
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_NAME:
			setReportName((String)newValue);
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__IREPORT:
			// Reflective set replaces the whole list: the existing reports are removed first, then
			// every element of the given collection is added in iteration order.
			getIReport().clear();
			getIReport().addAll((Collection)newValue);
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP:
			setExecutionTimeStamp((Long)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_TYPE:
			setReportType(REPORT_TYPE_EDEFAULT);
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_NAME:
			setReportName(REPORT_NAME_EDEFAULT);
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__IREPORT:
			// Unsetting the list empties it rather than dropping the list object.
			getIReport().clear();
			return;
		case ExecutionPackage.IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP:
			setExecutionTimeStamp(EXECUTION_TIME_STAMP_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_TYPE:
			// With a null default, a string feature counts as set when it is non-null; with a
			// non-null default, it counts as set when it differs by equals.
			return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
		case ExecutionPackage.IEXECUTION_SUMMARY__REPORT_NAME:
			return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
		case ExecutionPackage.IEXECUTION_SUMMARY__IREPORT:
			// The list field stays null until the list is first created, so both null and empty
			// mean unset.
			return iReport != null && !iReport.isEmpty();
		case ExecutionPackage.IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP:
			return EXECUTION_TIME_STAMP_EDEFAULT == null ? executionTimeStamp != null : !EXECUTION_TIME_STAMP_EDEFAULT.equals(executionTimeStamp);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the time stamp.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Example: a time stamp of 1500 gives the inherited text followed by "
		// (executionTimeStamp: 1500)"; a null stamp prints as null.
		result.append(" (executionTimeStamp: ");
		result.append(executionTimeStamp);
		result.append(')');
		return result.toString();
	}

} //IExecutionSummaryImpl
