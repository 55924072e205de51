/*
 * An execution listener that collects each generated report, paired with the client that produced
 * it, into a multi-report created at construction. reportGenerated wraps the pair in an
 * IReportInformation and appends it to that multi-report's child list, so the execution report
 * grows by one entry per accepted call. The execution report is a containment reference, and
 * setExecutionReport detaches the old report before attaching the new one. The remaining listener
 * behaviour comes from IExecutionListenerImpl.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ILogExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ILog Execution Listener</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.command.line.execution.impl.ILogExecutionListenerImpl#getExecutionReport <em>Execution Report</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class ILogExecutionListenerImpl extends IExecutionListenerImpl implements ILogExecutionListener {
	/**
	 * The cached value of the '{@link #getExecutionReport() <em>Execution Report</em>}' containment reference.
	 * 
	 * @see #getExecutionReport()
	 */
	protected IReport executionReport = null;

	protected ILogExecutionListenerImpl() {
		super();
		// Going through the setter rather than the field makes this listener the container of the
		// new multi-report. reportGenerated relies on the report being an IMultiReport.
		setExecutionReport(ExecutionFactory.eINSTANCE.createIMultiReport());
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getILogExecutionListener();
	}

	public IReport getExecutionReport() {
		return executionReport;
	}

	/**
	 * Replaces the field without touching the report's container link and adds a SET notification
	 * to the chain, which the caller must dispatch.
	 */
	public NotificationChain basicSetExecutionReport(IReport newExecutionReport, NotificationChain msgs) {
		IReport oldExecutionReport = executionReport;
		executionReport = newExecutionReport;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT, oldExecutionReport, newExecutionReport);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setExecutionReport(IReport newExecutionReport) {
		// Setting the same report still sends a SET notification whose old and new values are
		// identical.
		if (newExecutionReport != executionReport) {
			NotificationChain msgs = null;
			// The old report is detached before the new one is attached, and all collected
			// notifications are dispatched once, after the field is updated.
			if (executionReport != null)
				msgs = ((InternalEObject) executionReport).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			if (newExecutionReport != null)
				msgs = ((InternalEObject) newExecutionReport).eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			msgs = basicSetExecutionReport(newExecutionReport, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT, newExecutionReport, newExecutionReport));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Called when the contained report leaves this listener; the field is cleared without
		// calling back into the report.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT:
				return basicSetExecutionReport(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT:
			return getExecutionReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT:
			setExecutionReport((IReport)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT:
			setExecutionReport((IReport)null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.ILOG_EXECUTION_LISTENER__EXECUTION_REPORT:
			// The report counts as set exactly when it is non-null, and the constructor makes it
			// non-null from the start.
			return executionReport != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void reportGenerated(ICommandLineExecutionClient iClient, IReport iReport) {
		// Only calls with both a client and a report are recorded. Otherwise an
		// UnsupportedOperationException is logged through the plugin and nothing is added. If the
		// execution report has been replaced by something other than an IMultiReport, the cast
		// throws ClassCastException.
		if (isConsistent(iClient, iReport)) {
			IReportInformation reportInformation = ExecutionFactory.eINSTANCE.createIReportInformation();
			reportInformation.setClient(iClient);
			reportInformation.setExecutionReport(iReport);
			((IMultiReport)getExecutionReport()).getIReport().
			add(reportInformation);
		} else {
			R2ACommandLineModePlugin.getDefault().error(new UnsupportedOperationException());
		}
	}

	/**
	 * A report counts as consistent only when both the client and the report are non-null; nothing
	 * else about them is checked.
	 */
	private boolean isConsistent(ICommandLineExecutionClient iClient, IReport iReport) {
		return iClient != null && iReport != null;
	}
	
	@Override
	public void worked(int monitorWork) {
		super.worked(monitorWork);
	}
	
	@Override
	public Map getErrorsByClient() {
		return super.getErrorsByClient();
	}

} //ILogExecutionListenerImpl
