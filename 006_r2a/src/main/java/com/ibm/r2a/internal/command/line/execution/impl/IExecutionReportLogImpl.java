/*
 * Stores an execution log entry as an EMF object that holds its persister report by containment.
 * Setting the report makes this log the report's container and detaches any previous report. The
 * typed setters notify adapters with the old and the new value. The reflective eGet, eSet, eUnset
 * and eIsSet cover the two inherited report attributes and the three added here.
 * setPersisterinformation, basicSetPersisterinformation and eInverseRemove handle containment
 * changes; they gather notifications into one chain that is dispatched once.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IReport;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A report that adds a timestamp, a client name and a contained persister report to the
 * inherited report type and name.
 */
public class IExecutionReportLogImpl extends IReportImpl implements IExecutionReportLog {
	protected IExecutionReportLogImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionReportLog();
	}

	public Long getExecutionTimeStamp() {
		return executionTimeStamp;
	}

	/**
	 * The value is stored whether or not an adapter is attached. Only the notification depends on
	 * one.
	 */
	public void setExecutionTimeStamp(Long newExecutionTimeStamp) {
		Long oldExecutionTimeStamp = executionTimeStamp;
		executionTimeStamp = newExecutionTimeStamp;
		// Listeners receive both the old and the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP, oldExecutionTimeStamp, executionTimeStamp));
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String newClientName) {
		String oldClientName = clientName;
		clientName = newClientName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_REPORT_LOG__CLIENT_NAME, oldClientName, clientName));
	}

	public IReport getPersisterinformation() {
		return persisterinformation;
	}

	/**
	 * Only updates the field and queues a SET notification into msgs; it does no inverse
	 * bookkeeping, so the caller must already have handled the child's container link. A null msgs
	 * is replaced by the new notification, which then serves as the chain.
	 */
	public NotificationChain basicSetPersisterinformation(IReport newPersisterinformation, NotificationChain msgs) {
		IReport oldPersisterinformation = persisterinformation;
		persisterinformation = newPersisterinformation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION, oldPersisterinformation, newPersisterinformation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPersisterinformation(IReport newPersisterinformation) {
		// The check is by identity. A different object triggers the full containment swap, while
		// the same object only yields a SET notification whose old and new values are identical.
		if (newPersisterinformation != persisterinformation) {
			NotificationChain msgs = null;
			// The old child is told to drop this log as its container. EOPPOSITE_FEATURE_BASE
			// minus the feature ID gives a negative ID, which EMF reads as a container link: for
			// feature ID 0 the value passed is -1 - 0 = -1.
			if (persisterinformation != null)
				msgs = ((InternalEObject)persisterinformation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION, null, msgs);
			// The new child takes this log as its container. In EMF this first removes the child
			// from any container it already had.
			if (newPersisterinformation != null)
				msgs = ((InternalEObject)newPersisterinformation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION, null, msgs);
			// The field is set last, after both ends have queued their notifications, and the
			// whole chain is dispatched together on the next line.
			msgs = basicSetPersisterinformation(newPersisterinformation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION, newPersisterinformation, newPersisterinformation));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID means this log
		// itself is leaving its container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION:
					// Clears the field without calling back into the child, because the child's
					// side of the link is already being removed.
					return basicSetPersisterinformation(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Drops the link from this log to its own container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// The first two cases expose the attributes inherited from IReportImpl under this
			// class's feature IDs.
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_TYPE:
				return getReportType();
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_NAME:
				return getReportName();
			case ExecutionPackage.IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP:
				return getExecutionTimeStamp();
			case ExecutionPackage.IEXECUTION_REPORT_LOG__CLIENT_NAME:
				return getClientName();
			case ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION:
				return getPersisterinformation();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_TYPE:
				setReportType((String)newValue);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_NAME:
				setReportName((String)newValue);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP:
				setExecutionTimeStamp((Long)newValue);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__CLIENT_NAME:
				setClientName((String)newValue);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION:
				// Goes through the containment-aware setter, so a reflective set also moves the
				// report's container link.
				setPersisterinformation((IReport)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_TYPE:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_NAME:
				setReportName(REPORT_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP:
				setExecutionTimeStamp(EXECUTION_TIME_STAMP_EDEFAULT);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__CLIENT_NAME:
				setClientName(CLIENT_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION:
				// Unsetting detaches the current report through the same setter, which clears its
				// container link.
				setPersisterinformation((IReport)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_TYPE:
				// Report type and name are compared against the defaults and fields inherited from
				// IReportImpl.
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case ExecutionPackage.IEXECUTION_REPORT_LOG__REPORT_NAME:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
			case ExecutionPackage.IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP:
				// The default is null, so this reduces to a non-null check: a stamp of 0L counts
				// as set, and only null does not.
				return EXECUTION_TIME_STAMP_EDEFAULT == null ? executionTimeStamp != null : !EXECUTION_TIME_STAMP_EDEFAULT.equals(executionTimeStamp);
			case ExecutionPackage.IEXECUTION_REPORT_LOG__CLIENT_NAME:
				return CLIENT_NAME_EDEFAULT == null ? clientName != null : !CLIENT_NAME_EDEFAULT.equals(clientName);
			case ExecutionPackage.IEXECUTION_REPORT_LOG__PERSISTERINFORMATION:
				// The containment has no default object, so any report counts as set.
				return persisterinformation != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the two attributes are appended to the inherited text; the persister report is left
		// out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (executionTimeStamp: ");
		result.append(executionTimeStamp);
		result.append(", clientName: ");
		result.append(clientName);
		result.append(')');
		return result.toString();
	}

	/**
	 * The default value of the '{@link #getExecutionTimeStamp() <em>Execution Time Stamp</em>}' attribute.
	 * @see #getExecutionTimeStamp()
	 */
	protected static final Long EXECUTION_TIME_STAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExecutionTimeStamp() <em>Execution Time Stamp</em>}' attribute.
	 * @see #getExecutionTimeStamp()
	 */
	protected Long executionTimeStamp = EXECUTION_TIME_STAMP_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientName() <em>Client Name</em>}' attribute.
	 * @see #getClientName()
	 */
	protected static final String CLIENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientName() <em>Client Name</em>}' attribute.
	 * @see #getClientName()
	 */
	protected String clientName = CLIENT_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPersisterinformation() <em>Persisterinformation</em>}' containment reference.
	 * @see #getPersisterinformation()
	 */
	protected IReport persisterinformation = null;
} //IExecutionReportLogImpl
