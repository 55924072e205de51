/*
 * Presents a GMF editing domain through this package's EditingDomain API. Each client operation is
 * wrapped as a GMF read or modify operation and run by the delegate; any result set on the wrapper
 * is converted and copied back onto the client operation. GMF exceptions leaving run are
 * translated into this package's exception types. Client listeners are wrapped once and cached, so
 * add and remove pass the delegate the same wrapper, and each event reaches them later on the UI
 * thread.
 */
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.EditingDomain;
import com.ibm.xtools.emf.msl.OperationListener;
import com.ibm.xtools.emf.msl.ResourceSetModifyOperation;
import com.ibm.xtools.emf.msl.ResourceSetOperation;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.gmf.runtime.emf.core.IOperationEvent;
import org.eclipse.gmf.runtime.emf.core.ResourceSetReadOperation;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLActionAbandonedException;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLCheckedException;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException;

/**
 * Editing domain implementation that delegates to the GMF deprecated MSL implementation.
 * 
 */
public final class CompatibilityEditingDomain
		extends EditingDomain {

	private final org.eclipse.gmf.runtime.emf.core.EditingDomain delegate;

	/**
	 * Keys are client listeners and values are their wrappers. Because a wrapper reaches its
	 * client only through a WeakReference, no value keeps its own key reachable, so an entry can
	 * be dropped once its client listener is otherwise unreferenced.
	 */
	private final Map<Object, Listener> listenerMap = new WeakHashMap<Object, Listener>();
	
	/**
	 * Initializes me with my (deprecated GMF MSL) delegate.
	 * 
	 * @param delegate the implementation to which I delegate
	 */
	public CompatibilityEditingDomain(org.eclipse.gmf.runtime.emf.core.EditingDomain delegate) {
		super();
		
		this.delegate = delegate;
	}

	@Override
	public ResourceSet getResourceSet() {
		return delegate.getResourceSet();
	}
	
	@Override
	public void addOperationListener(OperationListener operationListener) {
		delegate.addOperationListener(getCompatibilityListener(operationListener));
	}

	@Override
	public void removeOperationListener(OperationListener operationListener) {
		delegate.removeOperationListener(getCompatibilityListener(operationListener));
	}

	@Override
	public void run(ResourceSetOperation operation, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		
		try {
			// A new wrapper is built on each call. Its execute calls the client's run(monitor),
			// which in turn calls the client's execute. InterruptedException passes through
			// untouched.
			delegate.run(getCompatibilityOperation(operation), monitor);
		} catch (MSLRuntimeException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw getCompatibilityException(e);
		}
	}

	/**
	 * Rebuilds the target of the InvocationTargetException as this package's matching exception
	 * type. The message, the status or cause, and the stack trace are copied so traces still point
	 * where the failure happened. Branches are tested in order and the first match wins. A target
	 * of any other type returns the original exception unchanged.
	 */
	private InvocationTargetException getCompatibilityException(InvocationTargetException ite) {
		InvocationTargetException result = ite;
		
		Throwable target = ite.getTargetException();
		if (target instanceof MSLActionAbandonedException) {
			MSLActionAbandonedException maae = (MSLActionAbandonedException)target;
			
			result = new InvocationTargetException(new com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException(
					maae.getLocalizedMessage(), maae.getStatus()));
			result.getTargetException().setStackTrace(maae.getStackTrace());
		} else if (target instanceof MSLCheckedException) {
			MSLCheckedException mce = (MSLCheckedException)target;
			
			result = new InvocationTargetException(new com.ibm.xtools.emf.msl.exceptions.MSLCheckedException(
					mce.getLocalizedMessage(), mce.getCause()));
			result.getTargetException().setStackTrace(mce.getStackTrace());
		} else if (target instanceof MSLRuntimeException) {
			MSLRuntimeException mre = (MSLRuntimeException)target;
			
			result = new InvocationTargetException(new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(
					mre.getLocalizedMessage(), mre.getCause()));
			result.getTargetException().setStackTrace(mre.getStackTrace());
		}
		
		return result;
	}

	private org.eclipse.gmf.runtime.emf.core.ResourceSetOperation getCompatibilityOperation(
			ResourceSetOperation operation) {
		
		// A ResourceSetModifyOperation becomes a GMF modify operation that carries its label.
		// Every other operation, including a direct ResourceSetOperation subclass, runs as a GMF
		// read operation.
		return (operation instanceof ResourceSetModifyOperation)
				? new ModifyOperation((ResourceSetModifyOperation)operation)
				: new ReadOperation(operation);
	}
	
	/**
	 * Returns the same wrapper for the same client listener, and removal relies on this. For
	 * example, add(L) caches L mapped to wrapper W, so a later remove(L) finds W and hands that
	 * identical object to the delegate.
	 */
	private Listener getCompatibilityListener(OperationListener listener) {
		Listener result = listenerMap.get(listener);
		if (result == null) {
			result = new Listener(listener);
			listenerMap.put(listener, result);
		}
		
		return result;
	}
	
	//
	// Nested types
	//
	
	private static final class Listener
			extends org.eclipse.gmf.runtime.emf.core.OperationListener {
		
		/**
		 * A registered wrapper does not keep its client alive. Once the client is collected, its
		 * events are dropped.
		 */
		private final WeakReference<OperationListener> delegate;
		
		Listener(OperationListener delegate) {
			super();
			
			this.delegate = new WeakReference<OperationListener>(delegate);
		}
		
		private OperationListener getDelegate() {
			return delegate.get();
		}
		
		/**
		 * Delivery is posted with asyncExec, so the client runs on the UI thread after this method
		 * returns, even if the event was fired on that thread.
		 */
		@Override
		public final void done(final IOperationEvent operationEvent) {
			// Ensure asynchronous delivery always
			DisplayUtils.getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						doneOnUI(operationEvent);
					}
				});
		}
		
		@Override
		public final void redone(final IOperationEvent operationEvent) {
			// Ensure asynchronous delivery always
			DisplayUtils.getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						redoneOnUI(operationEvent);
					}
				});
		}
		
		@Override
		public final void undone(final IOperationEvent operationEvent) {
			// Ensure asynchronous delivery always
			DisplayUtils.getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						undoneOnUI(operationEvent);
					}
				});
		}
		
		/**
		 * Forwards a <code>done()</code> notification to the delegate
		 * listener, if it is still reachable.
		 * 
		 * @param event
		 *        the operation event instance
		 */
		public void doneOnUI(IOperationEvent event) {
			OperationListener listener = getDelegate();
			// The client may have been collected before this delayed delivery runs; in that case
			// the event is skipped.
			if (listener != null) {
				listener.done(new OperationEvent(event));
			}
		}
		
		/**
		 * Forwards a <code>redone()</code> notification to the delegate
		 * listener, if it is still reachable.
		 * 
		 * @param event
		 *        the operation event instance
		 */
		public void redoneOnUI(IOperationEvent event) {
			OperationListener listener = getDelegate();
			if (listener != null) {
				listener.redone(new OperationEvent(event));
			}
		}
		
		/**
		 * Forwards an <code>undone()</code> notification to the delegate
		 * listener, if it is still reachable.
		 * 
		 * @param event
		 *        the operation event instance
		 */
		public void undoneOnUI(IOperationEvent event) {
			OperationListener listener = getDelegate();
			if (listener != null) {
				listener.undone(new OperationEvent(event));
			}
		}
	}
	
	/**
	 * A new instance is made for each delivery, and it returns the GMF event's notification list
	 * without copying it.
	 */
	private static final class OperationEvent
			implements com.ibm.xtools.emf.msl.IOperationEvent {
		
		private final IOperationEvent delegate;
		
		OperationEvent(IOperationEvent delegate) {
			super();
			
			this.delegate = delegate;
		}
		
		@Override
		public List<Notification> getNotifications() {
			return delegate.getNotifications();
		}
	}
	
	private static final class ReadOperation
			extends ResourceSetReadOperation {
		
		private final ResourceSetOperation delegate;
		
		ReadOperation(ResourceSetOperation delegate) {
			super();
			
			this.delegate = delegate;
		}
		
		@Override
		protected void execute(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException {
			
			delegate.run(monitor);
		}
		
		/**
		 * The status is converted once, and that same object is stored on this wrapper and on the
		 * client operation. This lets the client's getResult return this package's validation
		 * statuses. ModifyOperation does the same.
		 */
		@Override
		public void setResult(IStatus resultIn) {
			IStatus status = CompatibilityValidationStatus.create(resultIn);
			super.setResult(status);
			delegate.setResult(status);
		}
	}
	
	private static final class ModifyOperation
			extends org.eclipse.gmf.runtime.emf.core.ResourceSetModifyOperation {
		
		private final ResourceSetModifyOperation delegate;
		
		ModifyOperation(ResourceSetModifyOperation delegate) {
			super(delegate.getLabel());
			
			this.delegate = delegate;
		}
		
		@Override
		protected void execute(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException {
			
			delegate.run(monitor);
		}
		
		@Override
		public void setResult(IStatus resultIn) {
			IStatus status = CompatibilityValidationStatus.create(resultIn);
			super.setResult(status);
			delegate.setResult(status);
		}
	}
}
