package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IReport;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * @generated
 */
public class IMultiReportImpl extends IReportImpl implements IMultiReport {
	/**
     * The cached value of the '{@link #getIReport() <em>IReport</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIReport()
     * @generated
     * @ordered
     */
	protected EList iReport = null;

	/**
     * @generated
     */
	protected IMultiReportImpl() {
		super();
	}

	/**
     * @generated
     */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIMultiReport();
	}

	/**
     * @generated
     */
	public EList getIReport() {
		if (iReport == null) {
			iReport = new EObjectContainmentEList(IReport.class, this, ExecutionPackage.IMULTI_REPORT__IREPORT);
		}
		return iReport;
	}

	/**
     * @generated
     */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IMULTI_REPORT__IREPORT:
					return ((InternalEList) getIReport()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
     * @generated
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_REPORT__REPORT_TYPE:
				return getReportType();
			case ExecutionPackage.IMULTI_REPORT__REPORT_NAME:
				return getReportName();
			case ExecutionPackage.IMULTI_REPORT__IREPORT:
				return getIReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_REPORT__REPORT_TYPE:
				setReportType((String) newValue);
				return;
			case ExecutionPackage.IMULTI_REPORT__REPORT_NAME:
				setReportName((String) newValue);
				return;
			case ExecutionPackage.IMULTI_REPORT__IREPORT:
				getIReport().clear();
				getIReport().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_REPORT__REPORT_TYPE:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IMULTI_REPORT__REPORT_NAME:
				setReportName(REPORT_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IMULTI_REPORT__IREPORT:
				getIReport().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_REPORT__REPORT_TYPE:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case ExecutionPackage.IMULTI_REPORT__REPORT_NAME:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
			case ExecutionPackage.IMULTI_REPORT__IREPORT:
				return iReport != null && !iReport.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
} //IMultiReportImpl
