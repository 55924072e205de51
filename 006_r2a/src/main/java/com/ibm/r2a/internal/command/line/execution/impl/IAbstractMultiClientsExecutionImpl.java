/*
 * Holds a group of command line executions together with the client name each one was bound under.
 * bind records the name in a private map and adds the execution to a containment list that is
 * created lazily. Subclasses read the name back through getClientNameForExecution. The reflective
 * EMF accessors expose only the list. The names live outside the model, so eSet, eUnset and
 * containment removal change the list without touching the map.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class IAbstractMultiClientsExecutionImpl extends
		ICommandLineExecutionImpl implements IAbstractMultiClientsExecution {
	protected EList iCommandLineExecution = null;
	/**
	 * Private, so only bind writes it and nothing ever removes an entry; a second bind of the same
	 * execution keeps just the latest name.
	 */
	private Map clientsByexecution = new HashMap(10);

	protected IAbstractMultiClientsExecutionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIAbstractMultiClientsExecution();
	}

	/**
	 * eIsSet reads the field rather than calling this getter, so that testing the feature does not
	 * create an empty list.
	 */
	public EList getICommandLineExecution() {
		if (iCommandLineExecution == null) {
			// Containment makes this object the container of every added execution, which moves an execution
			// that already has another container.
			iCommandLineExecution = new EObjectContainmentEList(
					ICommandLineExecution.class, this, ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION);
		}
		return iCommandLineExecution;
	}
	/**
	 * The name goes into the map before the add, and it stays there even after the execution later
	 * leaves the list.
	 */
	public void bind(ICommandLineExecution execution, String clientName) {
		this.clientsByexecution.put(execution, clientName);
		this.getICommandLineExecution().add(execution);
	}
	/**
	 * Returns null for an execution that was never bound, including one added through eSet or
	 * directly through getICommandLineExecution.
	 */
	protected final String getClientNameForExecution(ICommandLineExecution execution) {
		return (String) this.clientsByexecution.get(execution);
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name one of this class's own features; a negative ID refers to the
		// container link, which is dropped by clearing the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION:
				return ((InternalEList) getICommandLineExecution())
						.basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION:
			return getICommandLineExecution();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION:
			getICommandLineExecution().clear();
			getICommandLineExecution().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION:
			getICommandLineExecution().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION:
			return iCommandLineExecution != null
					&& !iCommandLineExecution.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
}
