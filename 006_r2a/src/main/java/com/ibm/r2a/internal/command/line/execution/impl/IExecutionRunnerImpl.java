/*
 * Holds what a command-line run needs: a contained listener, a contained configuration and a
 * non-contained reference to the command-line execution, and starts the run through run. The
 * containment setters keep both ends consistent: they detach the old child and attach the new one
 * through eInverseRemove and eInverseAdd before updating the field, and they batch the resulting
 * notifications into one chain. The execution reference may be a proxy and is resolved lazily when
 * read. eGet, eSet, eUnset and eIsSet map ExecutionPackage feature IDs onto these accessors for
 * reflective access.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IExecutionRunner;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>IExecution Runner</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IExecutionRunnerImpl#getExecutionListener <em>Execution Listener</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IExecutionRunnerImpl#getExecutionConfiguration <em>Execution Configuration</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IExecutionRunnerImpl#getICommandLineExecution <em>ICommand Line Execution</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IExecutionRunnerImpl extends EObjectImpl implements IExecutionRunner {
	/**
	 * The cached value of the '{@link #getExecutionListener() <em>Execution Listener</em>}' containment reference.
	 * 
	 * @see #getExecutionListener()
	 */
	protected IExecutionListener executionListener = null;

	/**
	 * The cached value of the '{@link #getExecutionConfiguration() <em>Execution Configuration</em>}' containment reference.
	 * 
	 * @see #getExecutionConfiguration()
	 */
	protected IExecutionConfiguration executionConfiguration = null;

	/**
	 * The cached value of the '{@link #getICommandLineExecution() <em>ICommand Line Execution</em>}' reference.
	 * 
	 * @see #getICommandLineExecution()
	 */
	protected ICommandLineExecution iCommandLineExecution = null;

	protected IExecutionRunnerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective switches below identify features by the IDs in ExecutionPackage, so those
		// IDs must match this EClass's features.
		return ExecutionPackage.eINSTANCE.getIExecutionRunner();
	}

	public IExecutionListener getExecutionListener() {
		return executionListener;
	}

	/**
	 * Swaps the field with no inverse bookkeeping. If anyone listens, it appends a SET
	 * notification to msgs, or starts a chain with it when msgs is null, and the caller must
	 * dispatch the returned chain. Both setExecutionListener and eInverseRemove use it, the latter
	 * when the child detaches itself.
	 */
	public NotificationChain basicSetExecutionListener(IExecutionListener newExecutionListener, NotificationChain msgs) {
		IExecutionListener oldExecutionListener = executionListener;
		executionListener = newExecutionListener;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER, oldExecutionListener, newExecutionListener);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExecutionListener(IExecutionListener newExecutionListener) {
		// For an identical value no handshake runs, but listeners still receive a SET notification
		// whose old and new values are the same object.
		if (newExecutionListener != executionListener) {
			NotificationChain msgs = null;
			// The old child is detached first so it drops this runner as its container. The new
			// one is then attached, and every notification collected along the way is dispatched
			// once, after the field changes.
			if (executionListener != null)
				msgs = ((InternalEObject) executionListener).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			if (newExecutionListener != null)
				msgs = ((InternalEObject) newExecutionListener).eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			msgs = basicSetExecutionListener(newExecutionListener, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER, newExecutionListener, newExecutionListener));
	}

	public IExecutionConfiguration getExecutionConfiguration() {
		return executionConfiguration;
	}

	/**
	 * Same pattern as basicSetExecutionListener, for the configuration slot.
	 */
	public NotificationChain basicSetExecutionConfiguration(IExecutionConfiguration newExecutionConfiguration, NotificationChain msgs) {
		IExecutionConfiguration oldExecutionConfiguration = executionConfiguration;
		executionConfiguration = newExecutionConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION, oldExecutionConfiguration, newExecutionConfiguration);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExecutionConfiguration(IExecutionConfiguration newExecutionConfiguration) {
		if (newExecutionConfiguration != executionConfiguration) {
			NotificationChain msgs = null;
			// The opposite feature is encoded as EOPPOSITE_FEATURE_BASE minus this feature's ID,
			// which tells the child which slot of this runner it is leaving or entering.
			if (executionConfiguration != null)
				msgs = ((InternalEObject) executionConfiguration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION, null, msgs);
			if (newExecutionConfiguration != null)
				msgs = ((InternalEObject) newExecutionConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION, null, msgs);
			msgs = basicSetExecutionConfiguration(newExecutionConfiguration, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION, newExecutionConfiguration, newExecutionConfiguration));
	}

	public ICommandLineExecution getICommandLineExecution() {
		// A proxy stands for an object not yet loaded. eResolveProxy loads it and the result
		// replaces the field, so later reads skip resolution.
		if (iCommandLineExecution != null && iCommandLineExecution.eIsProxy()) {
			ICommandLineExecution oldICommandLineExecution = iCommandLineExecution;
			iCommandLineExecution = (ICommandLineExecution) eResolveProxy((InternalEObject) iCommandLineExecution);
			// A RESOLVE notification is sent only when resolution yields a different object. A
			// proxy that cannot be resolved comes back as itself and is kept silently.
			if (iCommandLineExecution != oldICommandLineExecution) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION, oldICommandLineExecution, iCommandLineExecution));
			}
		}
		return iCommandLineExecution;
	}

	/**
	 * Returns the stored reference without resolving it, so the result may be a proxy; eGet uses
	 * this when resolve is false.
	 */
	public ICommandLineExecution basicGetICommandLineExecution() {
		return iCommandLineExecution;
	}

	/**
	 * This is not a containment, so there is no inverse handshake. The field is replaced and a SET
	 * notification goes out even when the old and new values are the same.
	 */
	public void setICommandLineExecution(ICommandLineExecution newICommandLineExecution) {
		ICommandLineExecution oldICommandLineExecution = iCommandLineExecution;
		iCommandLineExecution = newICommandLineExecution;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION, oldICommandLineExecution, iCommandLineExecution));
	}

	/**
	 * Requires the command-line execution reference to be set. The reference is resolved through
	 * getICommandLineExecution before execute is called with the listener held here.
	 */
	public void run(IWorkspace workspace) {
		getICommandLineExecution().execute(getExecutionListener(), ResourcesPlugin.getWorkspace());
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A child calls this when it leaves its containment slot. The matching field is cleared
		// through the basic setter, so no inverse call goes back to the child.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER:
				return basicSetExecutionListener(null, msgs);
			case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION:
				return basicSetExecutionConfiguration(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID denotes this object's own container link, which is cleared instead.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER:
			return getExecutionListener();
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION:
			return getExecutionConfiguration();
		case ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION:
			// The resolve flag chooses between proxy-resolving access and raw access to the
			// execution reference.
			if (resolve)
				return getICommandLineExecution();
			return basicGetICommandLineExecution();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER:
			setExecutionListener((IExecutionListener) newValue);
			return;
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION:
			setExecutionConfiguration((IExecutionConfiguration) newValue);
			return;
		case ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION:
			setICommandLineExecution((ICommandLineExecution) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER:
			// Unsetting a reference sets it to null, which for the two containments also detaches
			// the old child through the setter's handshake.
			setExecutionListener((IExecutionListener) null);
			return;
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION:
			setExecutionConfiguration((IExecutionConfiguration) null);
			return;
		case ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION:
			setICommandLineExecution((ICommandLineExecution) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_LISTENER:
			// Each reference counts as set exactly when it is non-null.
			return executionListener != null;
		case ExecutionPackage.IEXECUTION_RUNNER__EXECUTION_CONFIGURATION:
			return executionConfiguration != null;
		case ExecutionPackage.IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION:
			return iCommandLineExecution != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //IExecutionRunnerImpl
