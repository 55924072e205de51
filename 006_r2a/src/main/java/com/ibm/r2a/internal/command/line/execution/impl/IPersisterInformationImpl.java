package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IPersisterInformation;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import java.io.File;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IPersister Information</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IPersisterInformationImpl#getPersisterType <em>Persister Type</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IPersisterInformationImpl#getFile <em>File</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IPersisterInformationImpl extends IReportImpl implements IPersisterInformation {
	/**
	 * The default value of the '{@link #getPersisterType() <em>Persister Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersisterType()
	 * @generated
	 * @ordered
	 */
	protected static final String PERSISTER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPersisterType() <em>Persister Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersisterType()
	 * @generated
	 * @ordered
	 */
	protected String persisterType = PERSISTER_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFile() <em>File</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFile()
	 * @generated
	 * @ordered
	 */
	protected EList file = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IPersisterInformationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIPersisterInformation();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPersisterType() {
		return persisterType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPersisterType(String newPersisterType) {
		String oldPersisterType = persisterType;
		persisterType = newPersisterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IPERSISTER_INFORMATION__PERSISTER_TYPE, oldPersisterType, persisterType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFile() {
		if (file == null) {
			file = new EDataTypeUniqueEList(File.class, this, ExecutionPackage.IPERSISTER_INFORMATION__FILE);
		}
		return file;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_TYPE:
				return getReportType();
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_NAME:
				return getReportName();
			case ExecutionPackage.IPERSISTER_INFORMATION__PERSISTER_TYPE:
				return getPersisterType();
			case ExecutionPackage.IPERSISTER_INFORMATION__FILE:
				return getFile();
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
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_TYPE:
				setReportType((String)newValue);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_NAME:
				setReportName((String)newValue);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__PERSISTER_TYPE:
				setPersisterType((String)newValue);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__FILE:
				getFile().clear();
				getFile().addAll((Collection)newValue);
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
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_TYPE:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_NAME:
				setReportName(REPORT_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__PERSISTER_TYPE:
				setPersisterType(PERSISTER_TYPE_EDEFAULT);
				return;
			case ExecutionPackage.IPERSISTER_INFORMATION__FILE:
				getFile().clear();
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
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_TYPE:
				return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
			case ExecutionPackage.IPERSISTER_INFORMATION__REPORT_NAME:
				return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
			case ExecutionPackage.IPERSISTER_INFORMATION__PERSISTER_TYPE:
				return PERSISTER_TYPE_EDEFAULT == null ? persisterType != null : !PERSISTER_TYPE_EDEFAULT.equals(persisterType);
			case ExecutionPackage.IPERSISTER_INFORMATION__FILE:
				return file != null && !file.isEmpty();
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
		result.append(" (persisterType: ");
		result.append(persisterType);
		result.append(", File: ");
		result.append(file);
		result.append(')');
		return result.toString();
	}
} //IPersisterInformationImpl
