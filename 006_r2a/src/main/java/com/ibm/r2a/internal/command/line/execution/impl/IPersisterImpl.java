package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.internal.utils.ReportUtils;

import java.io.File;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class IPersisterImpl extends EObjectImpl implements IPersister {
	/**
     * The default value of the '{@link #getPersistancetypeName() <em>Persistancetype Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPersistancetypeName()
     * @generated
     * @ordered
     */
	protected static final String PERSISTANCETYPE_NAME_EDEFAULT = "";

	/**
     * The cached value of the '{@link #getPersistancetypeName() <em>Persistancetype Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPersistancetypeName()
     * @generated
     * @ordered
     */
	protected String persistancetypeName = PERSISTANCETYPE_NAME_EDEFAULT;

	/**
     * @generated
     */
	protected IPersisterImpl() {
		super();
	}

	/**
     * @generated
     */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIPersister();
	}

	/**
     * @generated
     */
	public String getPersistancetypeName() {
		return persistancetypeName;
	}

	/**
     * @generated
     */
	public void setPersistancetypeName(String newPersistancetypeName) {
		String oldPersistancetypeName = persistancetypeName;
		persistancetypeName = newPersistancetypeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IPERSISTER__PERSISTANCETYPE_NAME, oldPersistancetypeName,
					persistancetypeName));
	}

	public IReport save(IReport commitedReport, File commitedProject) {
		return ReportUtils.createPersisterInformation(getPersistancetypeName());
	}

	public boolean persistanceTypeCompatibleWith(String structureManager) {
		return structureManager.equalsIgnoreCase(getPersistancetypeName());
	}

	/**
     * @generated
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IPERSISTER__PERSISTANCETYPE_NAME:
				return getPersistancetypeName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IPERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IPERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName(PERSISTANCETYPE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IPERSISTER__PERSISTANCETYPE_NAME:
				return PERSISTANCETYPE_NAME_EDEFAULT == null ? persistancetypeName != null : !PERSISTANCETYPE_NAME_EDEFAULT
						.equals(persistancetypeName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
     * @generated
     */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (persistancetypeName: ");
		result.append(persistancetypeName);
		result.append(')');
		return result.toString();
	}
} //IPersisterImpl
