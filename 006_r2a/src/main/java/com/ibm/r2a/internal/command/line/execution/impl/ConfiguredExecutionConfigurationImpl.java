package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.internal.utils.ArgumentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The configuration of an R2A execution.
 * 
 * <!-- end-user-doc -->
 * 
 * @generated
 */

public class ConfiguredExecutionConfigurationImpl extends
	IExecutionConfigurationImpl implements ConfiguredExecutionConfiguration {

	/**
	 * Create a configured configuration, the {@link #init(String[])} method has
	 * to be called after that.
	 * 
	 * @generated
	 */
	protected ConfiguredExecutionConfigurationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE
			.getConfiguredExecutionConfiguration();
	}

	/**
	 * Initialize the configuration.
	 * 
	 * @see com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration#init(String[])
	 */
	public void init(String[] args) {
		this.loadDisabledClient(args);
		this.loadOnlyClients(args);
	}

	/**
	 * Loads the clients given with the "excludeClient" token.
	 */
	private final void loadDisabledClient(String[] args) {
		this.commandLineDisabledClients = ArgumentUtils.getValues(
				args, "excludeClient"); //$NON-NLS-1$
	}

	/**
	 * Loads the clients given with the "onlyClient" token.
	 */
	private final void loadOnlyClients(String[] args) {
		this.commandLineOnlyClients = ArgumentUtils.getValues(args,
				"onlyClient"); //$NON-NLS-1$
	}

	/** clients disabled by command line. */
	private List commandLineDisabledClients = new ArrayList(10);

	/** contains the only clients authorized. */
	private List commandLineOnlyClients = new ArrayList(10);

	/**
	 * Tests if the command line has explicit inclusion/exclusion value.
	 * 
	 * @see com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration#isDisabled(java.lang.String)
	 */
	public boolean isDisabled(String client) {

		if (this.commandLineOnlyClients.size() != 0) {
			return !this.commandLineOnlyClients.contains(client);
		}
		return super.isDisabled(client)
			|| this.commandLineDisabledClients.contains(client);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__REPORT_DIRECTORY: // report directory
			return getReportDirectory();
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__DISABLED_CLIENT: // disabled client
			return getDisabledClient();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__REPORT_DIRECTORY: // report directory
			setReportDirectory((File) newValue);
			return;
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__DISABLED_CLIENT: // disabled client
			getDisabledClient().clear();
			getDisabledClient().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__REPORT_DIRECTORY: // report directory
			setReportDirectory(REPORT_DIRECTORY_EDEFAULT);
			return;
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__DISABLED_CLIENT: // disabled client
			getDisabledClient().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__REPORT_DIRECTORY: // report directory
			return REPORT_DIRECTORY_EDEFAULT == null ? reportDirectory != null
				: !REPORT_DIRECTORY_EDEFAULT.equals(reportDirectory);
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION__DISABLED_CLIENT: // disabled client
			return disabledClient != null && !disabledClient.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} // ConfiguredExecutionConfigurationImpl
