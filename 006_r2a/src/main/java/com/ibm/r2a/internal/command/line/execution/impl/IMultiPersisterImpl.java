package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IMultiPersister;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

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
public class IMultiPersisterImpl extends IPersisterImpl implements IMultiPersister {
	/**
     * The cached value of the '{@link #getIPersister() <em>IPersister</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIPersister()
     * @generated
     * @ordered
     */
	protected EList iPersister = null;

	/**
     * @generated
     */
	protected IMultiPersisterImpl() {
		super();
	}

	/**
     * @generated
     */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIMultiPersister();
	}

	/**
     * @generated
     */
	public EList getIPersister() {
		if (iPersister == null) {
			iPersister = new EObjectContainmentEList(IPersister.class, this, ExecutionPackage.IMULTI_PERSISTER__IPERSISTER);
		}
		return iPersister;
	}

	/**
     * @generated
     */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IMULTI_PERSISTER__IPERSISTER:
					return ((InternalEList) getIPersister()).basicRemove(otherEnd, msgs);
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
			case ExecutionPackage.IMULTI_PERSISTER__PERSISTANCETYPE_NAME:
				return getPersistancetypeName();
			case ExecutionPackage.IMULTI_PERSISTER__IPERSISTER:
				return getIPersister();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName((String) newValue);
				return;
			case ExecutionPackage.IMULTI_PERSISTER__IPERSISTER:
				getIPersister().clear();
				getIPersister().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_PERSISTER__PERSISTANCETYPE_NAME:
				setPersistancetypeName(PERSISTANCETYPE_NAME_EDEFAULT);
				return;
			case ExecutionPackage.IMULTI_PERSISTER__IPERSISTER:
				getIPersister().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_PERSISTER__PERSISTANCETYPE_NAME:
				return PERSISTANCETYPE_NAME_EDEFAULT == null ? persistancetypeName != null : !PERSISTANCETYPE_NAME_EDEFAULT
						.equals(persistancetypeName);
			case ExecutionPackage.IMULTI_PERSISTER__IPERSISTER:
				return iPersister != null && !iPersister.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see com.ibm.r2a.internal.command.line.execution.IPersister#save(IReport, File)
	 */
	public IReport save(IReport commitedReport, File destinationProject) {
		IMultiReport result = ExecutionFactory.eINSTANCE.createIMultiReport();

		for (Iterator iterator = getIPersister().iterator(); iterator.hasNext();) {
			IPersister persister = (IPersister) iterator.next();
			try {
				IReport taskReport = persister.save(commitedReport, destinationProject);
				if (taskReport != null)
					result.getIReport().add(taskReport);
			} catch (Throwable e) {
				R2ACommandLineModePlugin.getDefault().error(e);
			}
		}

		if (result.getIReport().size() == 0)
			return null;
		return result;
	}
} //IMultiPersisterImpl
