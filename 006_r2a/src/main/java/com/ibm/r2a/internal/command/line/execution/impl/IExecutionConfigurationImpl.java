/*
 * Holds the settings for a command-line run as an EMF object: one report directory and a list of
 * disabled client names. The typed accessors and the reflective eGet, eSet, eUnset and eIsSet
 * reach the same two fields. Changing the directory notifies attached adapters with the old and
 * the new value. isDisabled answers by membership in the disabled-name list.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;

import java.io.File;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

public class IExecutionConfigurationImpl extends EObjectImpl implements IExecutionConfiguration {
	protected IExecutionConfigurationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIExecutionConfiguration();
	}

	public File getReportDirectory() {
		return reportDirectory;
	}

	public void setReportDirectory(File newReportDirectory) {
		// The old value is captured before the assignment so the notification can carry both
		// values.
		File oldReportDirectory = reportDirectory;
		reportDirectory = newReportDirectory;
		// The notification object is built only when an adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_CONFIGURATION__REPORT_DIRECTORY, oldReportDirectory, reportDirectory));
	}

	public EList getDisabledClient() {
		if (disabledClient == null) {
			// Created on first use as a unique list, so a client name is held at most once.
			disabledClient = new EDataTypeUniqueEList(String.class, this, ExecutionPackage.IEXECUTION_CONFIGURATION__DISABLED_CLIENT);
		}
		return disabledClient;
	}

	/**
	 * Matching uses String equality, so it is case-sensitive. If no other code has created the
	 * list yet, this call creates it empty.
	 */
	public boolean isDisabled(String clientName) {
		return getDisabledClient().contains(clientName);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CONFIGURATION__REPORT_DIRECTORY:
				return getReportDirectory();
			case ExecutionPackage.IEXECUTION_CONFIGURATION__DISABLED_CLIENT:
				return getDisabledClient();
		}
		// Any feature not handled above falls through to EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CONFIGURATION__REPORT_DIRECTORY:
				setReportDirectory((File)newValue);
				return;
			case ExecutionPackage.IEXECUTION_CONFIGURATION__DISABLED_CLIENT:
				// The list is cleared and refilled rather than replaced, so holders of the list
				// see the new names. newValue must be a Collection or the cast fails.
				getDisabledClient().clear();
				getDisabledClient().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CONFIGURATION__REPORT_DIRECTORY:
				// Unsetting goes through the setter, so adapters are notified of the change back
				// to null.
				setReportDirectory(REPORT_DIRECTORY_EDEFAULT);
				return;
			case ExecutionPackage.IEXECUTION_CONFIGURATION__DISABLED_CLIENT:
				getDisabledClient().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IEXECUTION_CONFIGURATION__REPORT_DIRECTORY:
				// With a null default this reduces to reportDirectory != null: any File counts as
				// set, and only null reads as unset.
				return REPORT_DIRECTORY_EDEFAULT == null ? reportDirectory != null : !REPORT_DIRECTORY_EDEFAULT.equals(reportDirectory);
			case ExecutionPackage.IEXECUTION_CONFIGURATION__DISABLED_CLIENT:
				// A list that was never created and an empty list both read as unset.
				return disabledClient != null && !disabledClient.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base description, without field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (reportDirectory: ");
		result.append(reportDirectory);
		result.append(", disabledClient: ");
		// Prints null if the disabled list has never been created.
		result.append(disabledClient);
		result.append(')');
		return result.toString();
	}

	/**
	 * The default value of the '{@link #getReportDirectory() <em>Report Directory</em>}' attribute.
	 * @see #getReportDirectory()
	 */
	protected static final File REPORT_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportDirectory() <em>Report Directory</em>}' attribute.
	 * @see #getReportDirectory()
	 */
	protected File reportDirectory = REPORT_DIRECTORY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDisabledClient() <em>Disabled Client</em>}' attribute list.
	 * @see #getDisabledClient()
	 */
	protected EList disabledClient = null;
} //IExecutionConfigurationImpl
