package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IReport Information</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportInformationImpl#getClient <em>Client</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportInformationImpl#getTimeStamp <em>Time Stamp</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportInformationImpl#getExecutionReport <em>Execution Report</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IReportInformationImpl extends IReportImpl implements IReportInformation {
	/**
	 * The cached value of the '{@link #getClient() <em>Client</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClient()
	 * @generated
	 * @ordered
	 */
	protected ICommandLineExecutionClient client = null;

	/**
	 * The default value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected static final long TIME_STAMP_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeStamp()
	 * @generated
	 * @ordered
	 */
	protected long timeStamp = TIME_STAMP_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecutionReport() <em>Execution Report</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionReport()
	 * @generated
	 * @ordered
	 */
	protected IReport executionReport = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IReportInformationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIReportInformation();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICommandLineExecutionClient getClient() {
		if (client != null && client.eIsProxy()) {
			ICommandLineExecutionClient oldClient = client;
			client = (ICommandLineExecutionClient)eResolveProxy((InternalEObject)client);
			if (client != oldClient) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExecutionPackage.IREPORT_INFORMATION__CLIENT, oldClient, client));
			}
		}
		return client;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICommandLineExecutionClient basicGetClient() {
		return client;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClient(ICommandLineExecutionClient newClient) {
		ICommandLineExecutionClient oldClient = client;
		client = newClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT_INFORMATION__CLIENT, oldClient, client));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTimeStamp(long newTimeStamp) {
		long oldTimeStamp = timeStamp;
		timeStamp = newTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT_INFORMATION__TIME_STAMP, oldTimeStamp, timeStamp));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IReport getExecutionReport() {
		return executionReport;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetExecutionReport(IReport newExecutionReport, NotificationChain msgs) {
		IReport oldExecutionReport = executionReport;
		executionReport = newExecutionReport;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT, oldExecutionReport, newExecutionReport);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExecutionReport(IReport newExecutionReport) {
		if (newExecutionReport != executionReport) {
			NotificationChain msgs = null;
			if (executionReport != null)
				msgs = ((InternalEObject)executionReport).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT, null, msgs);
			if (newExecutionReport != null)
				msgs = ((InternalEObject)newExecutionReport).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT, null, msgs);
			msgs = basicSetExecutionReport(newExecutionReport, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT, newExecutionReport, newExecutionReport));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT:
					return basicSetExecutionReport(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_TYPE:
				return getReportType();
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_NAME:
				return getReportName();
			case ExecutionPackage.IREPORT_INFORMATION__CLIENT:
				if (resolve) return getClient();
				return basicGetClient();
			case ExecutionPackage.IREPORT_INFORMATION__TIME_STAMP:
				return new Long(getTimeStamp());
			case ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT:
				return getExecutionReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_TYPE:
				setReportType((String)newValue);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_NAME:
				setReportName((String)newValue);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__CLIENT:
				setClient((ICommandLineExecutionClient)newValue);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__TIME_STAMP:
				setTimeStamp(((Long)newValue).longValue());
				return;
			case ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT:
				setExecutionReport((IReport)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_TYPE:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_NAME:
				setReportName(REPORT_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__CLIENT:
				setClient((ICommandLineExecutionClient)null);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__TIME_STAMP:
				setTimeStamp(TIME_STAMP_EDEFAULT);
				return;
			case ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT:
				setExecutionReport((IReport)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_TYPE:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case ExecutionPackage.IREPORT_INFORMATION__REPORT_NAME:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
			case ExecutionPackage.IREPORT_INFORMATION__CLIENT:
				return client != null;
			case ExecutionPackage.IREPORT_INFORMATION__TIME_STAMP:
				return timeStamp != TIME_STAMP_EDEFAULT;
			case ExecutionPackage.IREPORT_INFORMATION__EXECUTION_REPORT:
				return executionReport != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (timeStamp: ");
		result.append(timeStamp);
		result.append(')');
		return result.toString();
	}
} //IReportInformationImpl
