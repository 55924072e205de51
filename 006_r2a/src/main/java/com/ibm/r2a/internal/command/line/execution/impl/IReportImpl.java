package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IReport;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IReport</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportImpl#getReportType <em>Report Type</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportImpl#getReportName <em>Report Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IReportImpl extends EObjectImpl implements IReport {
	/**
	 * The default value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportType()
	 * @generated
	 * @ordered
	 */
	protected static final String REPORT_TYPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportType()
	 * @generated
	 * @ordered
	 */
	protected String reportType = REPORT_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #getReportName() <em>Report Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportName()
	 * @generated
	 * @ordered
	 */
	protected static final String REPORT_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getReportName() <em>Report Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReportName()
	 * @generated
	 * @ordered
	 */
	protected String reportName = REPORT_NAME_EDEFAULT;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IReportImpl() {
		super();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIReport();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReportType() {
		return reportType;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReportType(String newReportType) {
		String oldReportType = reportType;
		reportType = newReportType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT__REPORT_TYPE, oldReportType, reportType));
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getReportName() {
		return reportName;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReportName(String newReportName) {
		String oldReportName = reportName;
		reportName = newReportName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT__REPORT_NAME, oldReportName, reportName));
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IREPORT__REPORT_TYPE:
				return getReportType();
			case ExecutionPackage.IREPORT__REPORT_NAME:
				return getReportName();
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
			case ExecutionPackage.IREPORT__REPORT_TYPE:
				setReportType((String)newValue);
				return;
			case ExecutionPackage.IREPORT__REPORT_NAME:
				setReportName((String)newValue);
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
			case ExecutionPackage.IREPORT__REPORT_TYPE:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IREPORT__REPORT_NAME:
				setReportName(REPORT_NAME_EDEFAULT);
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
			case ExecutionPackage.IREPORT__REPORT_TYPE:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case ExecutionPackage.IREPORT__REPORT_NAME:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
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
		result.append(" (reportType: ");
		result.append(reportType);
		result.append(", reportName: ");
		result.append(reportName);
		result.append(')');
		return result.toString();
	}

} //IReportImpl
