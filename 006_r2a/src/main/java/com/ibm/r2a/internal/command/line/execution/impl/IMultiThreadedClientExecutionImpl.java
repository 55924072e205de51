package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.internal.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * @generated
 */
public class IMultiThreadedClientExecutionImpl extends IAbstractMultiClientsExecutionImpl implements
		IMultiThreadedClientExecution {
	/**
     * The default value of the '{@link #getMaximumMinutes() <em>Maximum Minutes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaximumMinutes()
     * @generated
     * @ordered
     */
	protected static final int MAXIMUM_MINUTES_EDEFAULT = 17280;

	/**
     * The cached value of the '{@link #getMaximumMinutes() <em>Maximum Minutes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMaximumMinutes()
     * @generated
     * @ordered
     */
	protected int maximumMinutes = MAXIMUM_MINUTES_EDEFAULT;

	/**
     * @generated
     */
	protected IMultiThreadedClientExecutionImpl() {
		super();
	}

	/**
     * @generated
     */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIMultiThreadedClientExecution();
	}

	/**
     * @generated
     */
	public int getMaximumMinutes() {
		return maximumMinutes;
	}

	/**
     * @generated
     */
	public void setMaximumMinutes(int newMaximumMinutes) {
		int oldMaximumMinutes = maximumMinutes;
		maximumMinutes = newMaximumMinutes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES, oldMaximumMinutes, maximumMinutes));
	}

	/**
     * @generated
     */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION:
					return ((InternalEList) getICommandLineExecution()).basicRemove(otherEnd, msgs);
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
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION:
				return getICommandLineExecution();
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES:
				return new Integer(getMaximumMinutes());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION:
				getICommandLineExecution().clear();
				getICommandLineExecution().addAll((Collection) newValue);
				return;
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES:
				setMaximumMinutes(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION:
				getICommandLineExecution().clear();
				return;
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES:
				setMaximumMinutes(MAXIMUM_MINUTES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION:
				return iCommandLineExecution != null && !iCommandLineExecution.isEmpty();
			case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES:
				return maximumMinutes != MAXIMUM_MINUTES_EDEFAULT;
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
		result.append(" (maximumMinutes: ");
		result.append(maximumMinutes);
		result.append(')');
		return result.toString();
	}

	public void execute(IExecutionListener plistener, IWorkspace xworkspace) {
		realListener = plistener;
		Iterator iterator = this.getICommandLineExecution().iterator();
		List list = new ArrayList(10);
		while (iterator.hasNext())
			try {
				list.add(new ExecutionThread(this, (ICommandLineExecution) iterator.next(), xworkspace,
						new SimpleListener(this)));
			} catch (Throwable t) {
				R2ACommandLineModePlugin.getDefault().error(t);
			}
		startAll(list, realListener, xworkspace);
		waitAllEnd(list);
		finish();
	}

	private void finish() {
		try {
			observer.interrupt();
		} catch (Exception e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
	}

	private void startAll(List list, IExecutionListener plistener, IWorkspace xworkspace) {
		allCount = list.size();

		if (allCount != 0)
			plistener.beginTask("Execution", IMultiThreadedClientExecutionImpl.getAllEstimatedCount(list, xworkspace));
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
			try {
				ExecutionThread executionThread = (ExecutionThread) iterator.next();
				plistener.subTask("start "
						+ getClientNameForExecution(executionThread.getCommandLineExecution()));
				executionThread.start();
			} catch (Exception e) {
				R2ACommandLineModePlugin.getDefault().error(e);
			}
		observer = new ThreadObserver(this, getMaximumMinutes(), list);
		try {
			observer.start();
		} catch (Exception e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
	}

	private static int getAllEstimatedCount(List list, IWorkspace xworkspace) {
		int result = 0;
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
			result += ((ExecutionThread) iterator.next()).getCommandLineExecution()
					.getEstimatedExecutionItems(xworkspace);
		return result;
	}

	private static class ExecutionThread extends Thread {
		private final IMultiThreadedClientExecutionImpl owner;
		private IWorkspace xworkspace;
		private IExecutionListener plistener;
		private ICommandLineExecution execution;

		public ExecutionThread(IMultiThreadedClientExecutionImpl owner, ICommandLineExecution execution,
				IWorkspace xworkspace, IExecutionListener plistener) {
			this.owner = owner;
			this.execution = execution;
			this.plistener = plistener;
			this.xworkspace = xworkspace;
		}

		public void run() {
			try {
				execution.execute(plistener, xworkspace);
			} catch (Exception e) {
				synchronized (R2ACommandLineModePlugin.getDefault()) {
					R2ACommandLineModePlugin.getDefault().error(e);
				}
			} finally {
				owner.endExecution(this);
			}
		}

		public IExecutionListener getListener() {
			return plistener;
		}

		public ICommandLineExecution getCommandLineExecution() {
			return execution;
		}
	}

	private static class SimpleListener extends ILogExecutionListenerImpl {
		private final IMultiThreadedClientExecutionImpl owner;

		public SimpleListener(IMultiThreadedClientExecutionImpl owner) {
			this.owner = owner;
		}

		public void worked(int work) {
			synchronized (owner.realListener) {
				owner.realListener.worked(work);
			}
		}

		public boolean isCanceled() {
			synchronized (owner.realListener) {
				return super.isCanceled() || owner.realListener.isCanceled();
			}
		}

		public void reportGenerated(ICommandLineExecutionClient client, IReport result) {
			super.reportGenerated(client, result);
			synchronized (owner.realListener) {
				owner.realListener.reportGenerated(client, result);
			}
		}

		public void error(ICommandLineExecutionClient client, String msg) {
			super.error(client, msg);
			synchronized (owner.realListener) {
				owner.realListener.error(client, msg);
			}
		}
	}

	private static class ThreadObserver extends Thread {
		private long delay;
		private List list;
		private final IMultiThreadedClientExecutionImpl owner;

		public ThreadObserver(IMultiThreadedClientExecutionImpl owner, int minutes, List list) {
			this.owner = owner;
			this.delay = TimeUtils.getTimeMax(minutes);
			this.list = list;
		}

		public void run() {
			while (delay > TimeUtils.getTimeStamp()) {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
			interruptThreads();
		}

		public void interruptThreads() {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				try {
					Thread thread = (Thread) iter.next();
					thread.interrupt();
				} catch (Exception e) {
					synchronized (R2ACommandLineModePlugin.getDefault()) {
						R2ACommandLineModePlugin.getDefault().error(e);
					}
				}
			}
		}
	}

	private int allCount = 0;

	private int currentCount = 0;

	private File baseDirectory = null;

	private IExecutionListener realListener;

	private ThreadObserver observer;

	private synchronized void waitAllEnd(List list) {
		while (currentCount < allCount)
			try {
				wait(100);
			} catch (InterruptedException e) {
				realListener.setCanceled(true);
				return;
			}
	}

	private synchronized void endExecution(ExecutionThread thread) {
		currentCount++;
		notifyAll();
		realListener.subTask("End execution "
				+ getClientNameForExecution(thread.getCommandLineExecution()));
	}
} //IMultiThreadedClientExecutionImpl
