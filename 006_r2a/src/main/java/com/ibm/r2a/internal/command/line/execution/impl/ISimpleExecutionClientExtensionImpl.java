package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.ITransformer;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ISimple Execution
 * Client Extension</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getISimpleCommandLineExecutionClient <em>ISimple Command Line Execution Client</em>}</li>
 * </ul>
 * </p>
 */
public class ISimpleExecutionClientExtensionImpl extends IExecutionClientExtensionImpl
		implements ISimpleExecutionClientExtension {
	/**
	 * The cached value of the '{@link #getISimpleCommandLineExecutionClient()
	 * <em>ISimple Command Line Execution Client</em>}' containment reference list.
	 * @see #getISimpleCommandLineExecutionClient()
	 */
	protected EList iSimpleCommandLineExecutionClient = null;

	/**
	 * Model object that owns its simple command-line clients as a containment list.
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getISimpleExecutionClientExtension();
	}

	/**
	 * Returns the value of the '<em><b>ISimple Command Line Execution Client</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient}.
	 * @return the value of the '<em>ISimple Command Line Execution Client</em>' containment
	 *         reference list.
	 */
	public EList getISimpleCommandLineExecutionClient() {
		if (iSimpleCommandLineExecutionClient == null) {
			// A containment list: adding a client makes this object its container, and that
			// removes the client from any earlier container.
			iSimpleCommandLineExecutionClient = new EObjectContainmentEList(iSimpleCommandLineExecutionClientClass == null
					? (iSimpleCommandLineExecutionClientClass = loadClass("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))
					: iSimpleCommandLineExecutionClientClass, this, ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT);
		}
		return iSimpleCommandLineExecutionClient;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A negative ID is the container link. A non-negative ID means a contained client is
		// being removed from the list.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT :
					return ((InternalEList)getISimpleCommandLineExecutionClient()).basicRemove(otherEnd,
							msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT :
				return getISimpleCommandLineExecutionClient();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT :
				getISimpleCommandLineExecutionClient().clear();
				getISimpleCommandLineExecutionClient().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT :
				getISimpleCommandLineExecutionClient().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT :
				return iSimpleCommandLineExecutionClient != null
						&& !iSimpleCommandLineExecutionClient.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The returned array is a snapshot of the contained clients at the time of the call.
	 */
	public final ICommandLineExecutionClient[] getClients() {
		return (ICommandLineExecutionClient[])getISimpleCommandLineExecutionClient()
				.toArray(new ICommandLineExecutionClient[0]);
	}

	public final ICommandLineExecution getCommandLineExecution(
			ICommandLineExecutionClient client) {
		// Each client is assumed to also be its own execution. A client that is not an
		// ICommandLineExecution throws ClassCastException.
		return (ICommandLineExecution)client;
	}

	public final ITransformer[] getTransformers(ICommandLineExecutionClient client, IReport source) {
		// Only works for simple clients. Any other client type throws ClassCastException.
		return ((ISimpleCommandLineExecutionClient)client).getTransformers(source);
	}

	public final IPersister[] getPersisters(ICommandLineExecutionClient client, IReport source) {
		return ((ISimpleCommandLineExecutionClient)client).getPersisters(source);
	}

	static Class iSimpleCommandLineExecutionClientClass;

    static Class loadClass(String packageName) {
        try {
            return Class.forName(packageName);        
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
