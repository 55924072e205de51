package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IReportManager;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IReport Manager</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportManagerImpl#getLimitExecutionSummarySize <em>Limit Execution Summary Size</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IReportManagerImpl#getIExecutionSummary <em>IExecution Summary</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IReportManagerImpl extends EObjectImpl implements IReportManager {
	/**
	 * The default value of the '{@link #getLimitExecutionSummarySize() <em>Limit Execution Summary Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLimitExecutionSummarySize()
	 * @generated
	 * @ordered
	 */
	protected static final int LIMIT_EXECUTION_SUMMARY_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLimitExecutionSummarySize() <em>Limit Execution Summary Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLimitExecutionSummarySize()
	 * @generated
	 * @ordered
	 */
	protected int limitExecutionSummarySize = LIMIT_EXECUTION_SUMMARY_SIZE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getIExecutionSummary() <em>IExecution Summary</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIExecutionSummary()
	 * @generated
	 * @ordered
	 */
	protected EList iExecutionSummary = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IReportManagerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIReportManager();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getLimitExecutionSummarySize() {
		return limitExecutionSummarySize;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLimitExecutionSummarySize(int newLimitExecutionSummarySize) {
		int oldLimitExecutionSummarySize = limitExecutionSummarySize;
		limitExecutionSummarySize = newLimitExecutionSummarySize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE, oldLimitExecutionSummarySize, limitExecutionSummarySize));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getIExecutionSummary() {
		if (iExecutionSummary == null) {
			iExecutionSummary = new EObjectContainmentEList(IExecutionSummary.class, this, ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY);
		}
		return iExecutionSummary;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IExecutionSummary[] getSortedIExecutionSummary() {
		EList tmp = getIExecutionSummary();
		return (IExecutionSummary[])tmp.toArray(new IExecutionSummary[0]);

	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY:
					return ((InternalEList)getIExecutionSummary()).basicRemove(otherEnd, msgs);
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
			case ExecutionPackage.IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE:
				return new Integer(getLimitExecutionSummarySize());
			case ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY:
				return getIExecutionSummary();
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
			case ExecutionPackage.IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE:
				setLimitExecutionSummarySize(((Integer)newValue).intValue());
				return;
			case ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY:
				getIExecutionSummary().clear();
				getIExecutionSummary().addAll((Collection)newValue);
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
			case ExecutionPackage.IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE:
				setLimitExecutionSummarySize(LIMIT_EXECUTION_SUMMARY_SIZE_EDEFAULT);
				return;
			case ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY:
				getIExecutionSummary().clear();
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
			case ExecutionPackage.IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE:
				return limitExecutionSummarySize != LIMIT_EXECUTION_SUMMARY_SIZE_EDEFAULT;
			case ExecutionPackage.IREPORT_MANAGER__IEXECUTION_SUMMARY:
				return iExecutionSummary != null && !iExecutionSummary.isEmpty();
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
		result.append(" (limitExecutionSummarySize: ");
		result.append(limitExecutionSummarySize);
		result.append(')');
		return result.toString();
	}
} //IReportManagerImpl
