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
			iReport = new EObjectContainmentEList(IReport.class, this, 2);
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
				case 2:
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
			case 0:
				return getReportType();
			case 1:
				return getReportName();
			case 2:
				return getIReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setReportType((String) newValue);
				return;
			case 1:
				setReportName((String) newValue);
				return;
			case 2:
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
			case 0:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case 1:
				setReportName(REPORT_NAME_EDEFAULT);
				return;
			case 2:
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
			case 0:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case 1:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
			case 2:
				return iReport != null && !iReport.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
} //IMultiReportImpl
