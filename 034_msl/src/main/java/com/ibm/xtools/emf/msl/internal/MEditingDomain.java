package com.ibm.xtools.emf.msl.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.ibm.xtools.emf.msl.EditingDomain;
import com.ibm.xtools.emf.msl.IOperationEvent;
import com.ibm.xtools.emf.msl.OperationListener;
import com.ibm.xtools.emf.msl.ResourceSetModifyOperation;
import com.ibm.xtools.emf.msl.ResourceSetOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * The editing domain of the model services layer: the models of one EMF
 * resource set, read and changed through operations.
 * <p>
 * Reads, writes and unchecked writes run one at a time (a reentrant lock).
 * The writes of an undo interval are recorded with a {@link ChangeRecorder}, so
 * the interval undoes and redoes as one; a write run outside an interval gets
 * an interval of its own. An unchecked write outside an interval is not
 * recorded. When the outermost operation ends, the notifications that it
 * caused reach the {@link MListener}s whose filter passes them and the
 * {@link OperationListener}s.
 * </p>
 */
public abstract class MEditingDomain
	extends EditingDomain {

	/** Option bit of resource methods: the path is a URI (else a file path). */
	public static final int OPTION_URI = 1;

	private static final int READ = 0;

	private static final int WRITE = 1;

	private static final int UNCHECKED = 2;

	private final ResourceSet resourceSet;

	private final ReentrantLock lock = new ReentrantLock();

	/** Kinds of the running actions, innermost last (Integer). */
	private final LinkedList actions = new LinkedList();

	private ChangeRecorder recorder;

	private boolean abandoned;

	private boolean intervalAbandoned;

	private MUndoInterval openInterval;

	private int intervalDepth;

	private boolean implicitInterval;

	private int silent;

	private final List pending = new ArrayList();

	private final List undoHistory = new ArrayList();

	private final List redoHistory = new ArrayList();

	private final List listeners = new ArrayList();

	private final List operationListeners = new ArrayList();

	/**
	 * Creates a domain with a new resource set.
	 */
	protected MEditingDomain() {
		ResourceSetImpl set = new ResourceSetImpl();
		set.setResourceFactoryRegistry(new ResourceFactoryRegistryImpl() {

			protected Resource.Factory delegatedGetFactory(URI uri, String contentTypeIdentifier) {
				Resource.Factory factory = Resource.Factory.Registry.INSTANCE.getFactory(uri,
					contentTypeIdentifier);
				// URIs with no registered factory are read as XMI with UUIDs.
				return factory != null ? factory : DEFAULT_FACTORY;
			}
		});
		resourceSet = set;
		synchronized (DOMAINS) {
			// The constructor uses DOMAINS, and INSTANCE is built during static initialisation. So
			// DOMAINS must stay declared above INSTANCE; otherwise the first domain would meet a
			// null map.
			DOMAINS.put(set, this);
		}
		set.eAdapters().add(new EContentAdapter() {

			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				// Touch notifications (no real change) are dropped, except those of a resource.
				if (!notification.isTouch() || notification.getNotifier() instanceof Resource) {
					changed(notification);
				}
			}

			// Proxies are not resolved while the adapter attaches, so attaching does not load
			// other resources.
			protected boolean resolve() {
				return false;
			}
		});
	}

	/** Resources whose elements carry UUIDs, for files that no other factory reads. */
	private static final Resource.Factory DEFAULT_FACTORY = new XMIResourceFactoryImpl() {

		public Resource createResource(URI uri) {
			XMIResourceImpl resource = new XMIResourceImpl(uri) {

				protected boolean useUUIDs() {
					return true;
				}
			};
			return resource;
		}
	};

	/** Domains by resource set. */
	private static final Map DOMAINS = new WeakHashMap();

	/** The editing domain shared by the modeling tools. */
	public static final MEditingDomain INSTANCE = new MSLEditingDomain();

	static {
		MSLEditingDomain.INSTANCE = (MSLEditingDomain) INSTANCE;
	}

	/**
	 * @return a new domain, with a resource set of its own
	 */
	public static MEditingDomain createNewDomain() {
		return new MSLEditingDomain();
	}

	/**
	 * @param notifier an element, a resource or a resource set
	 * @return the editing domain that holds it (the default one if none)
	 */
	public static MEditingDomain getEditingDomain(Notifier notifier) {
		ResourceSet set = null;
		if (notifier instanceof EObject) {
			Resource resource = ((EObject) notifier).eResource();
			set = resource == null ? null : resource.getResourceSet();
		} else if (notifier instanceof Resource) {
			set = ((Resource) notifier).getResourceSet();
		} else if (notifier instanceof ResourceSet) {
			set = (ResourceSet) notifier;
		}
		MEditingDomain domain = null;
		if (set != null) {
			synchronized (DOMAINS) {
				domain = (MEditingDomain) DOMAINS.get(set);
			}
		}
		return domain != null ? domain : INSTANCE;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	//
	// Actions
	//

	/** Starts a read action. */
	public void startRead() {
		start(READ);
	}

	/** Starts a write action; it is recorded for undo. */
	public void startWrite() {
		start(WRITE);
	}

	/** Starts a write action that need not be undoable. */
	public void startUnchecked() {
		start(UNCHECKED);
	}

	private void start(int kind) {
		// The hold taken here is released only by the matching end, so every start needs a
		// complete or an abandon.
		lock.lock();
		// This is computed before the kind is added, so it is true only when no write of this
		// thread is running. A write nested in a read is still an outermost write.
		boolean outermostWrite = kind != READ && !isWriting();
		// the action counts as running while the recorder attaches, since attaching reads
		// (and lazily fills) the models: the reads and writes that makes are nested in it
		actions.addLast(new Integer(kind));
		if (outermostWrite) {
			abandoned = false;
			// A write outside an interval gets an implicit one. An unchecked write outside an
			// interval gets no recorder, so it is not recorded.
			if (openInterval == null && kind == WRITE) {
				openInterval = new MUndoInterval(this, ""); //$NON-NLS-1$
				implicitInterval = true;
			}
			if (openInterval != null) {
				recorder = new ChangeRecorder(resourceSet);
			}
		}
	}

	/**
	 * @return whether a write (checked or not) is running on this thread
	 */
	public boolean isWriting() {
		// On any other thread this is false without reading the list, which only the lock holder
		// touches.
		if (!lock.isHeldByCurrentThread()) {
			return false;
		}
		for (Iterator i = actions.iterator(); i.hasNext();) {
			if (((Integer) i.next()).intValue() != READ) {
				return true;
			}
		}
		return false;
	}

	/** Ends the innermost action, keeping its changes. */
	public void complete() {
		end(false);
	}

	/**
	 * Ends the innermost action, keeping its changes.
	 * 
	 * @throws MSLActionAbandonedException if the action had been abandoned
	 */
	public void completeAndValidate()
		throws MSLActionAbandonedException {
		boolean wasAbandoned = abandoned;
		end(false);
		if (wasAbandoned) {
			throw new MSLActionAbandonedException(new org.eclipse.core.runtime.Status(
				org.eclipse.core.runtime.IStatus.CANCEL, "com.ibm.xtools.emf.msl", "abandoned")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Ends the innermost action; the changes of the outermost write action
	 * are rolled back.
	 */
	public void abandon() {
		abandoned = true;
		end(true);
	}

	private void end(boolean rollBack) {
		if (actions.isEmpty() || !lock.isHeldByCurrentThread()) {
			throw new IllegalStateException("No action is running"); //$NON-NLS-1$
		}
		int kind = ((Integer) actions.removeLast()).intValue();
		try {
			if (kind != READ && !isWriting()) {
				if (recorder != null) {
					org.eclipse.emf.ecore.change.ChangeDescription change = recorder.endRecording();
					recorder.dispose();
					recorder = null;
					// abandoned is reset only when an outermost write starts. An abandon of any
					// nested action therefore rolls back the whole outermost write, and its
					// completeAndValidate throws too.
					if (abandoned) {
						// Applying the description restores the models to their state when
						// recording began.
						change.apply();
						// An explicit interval remembers the abandon, so that closeUndoInterval
						// rolls the interval back and throws. An implicit interval is closed just
						// below without rollback, since its changes are already undone.
						intervalAbandoned = !implicitInterval;
					} else if (!change.getObjectChanges().isEmpty()
						|| !change.getResourceChanges().isEmpty()
						|| !change.getObjectsToAttach().isEmpty()) {
						openInterval.add(change);
					}
				}
				if (implicitInterval) {
					implicitInterval = false;
					closeInterval(false);
				}
			}
		} finally {
			// The lock hold is released even if rollback or closing the interval throws.
			lock.unlock();
		}
		// Events go out only when this thread holds the lock no more. Ends of nested actions, and
		// actions inside an open interval, keep their events pending until the outermost release.
		if (!lock.isHeldByCurrentThread()) {
			dispatch();
		}
	}

	//
	// Running
	//

	/**
	 * Runs a read.
	 * 
	 * @param runnable the work
	 * @return its result
	 * @throws MSLRuntimeException if the read was abandoned
	 */
	public Object runAsRead(MRunnable runnable) {
		try {
			return runAs(READ, runnable);
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		}
	}

	/**
	 * Runs a write, recorded for undo.
	 * 
	 * @param runnable the work
	 * @return its result
	 * @throws MSLRuntimeException if the write was abandoned
	 */
	public Object runAsWrite(MRunnable runnable) {
		try {
			return runAs(WRITE, runnable);
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		}
	}

	/** Runs a read, reporting an abandoned read as checked. */
	Object readChecked(MRunnable runnable)
		throws MSLActionAbandonedException {
		return runAs(READ, runnable);
	}

	/** Runs a write, reporting an abandoned write as checked. */
	Object writeChecked(MRunnable runnable)
		throws MSLActionAbandonedException {
		return runAs(WRITE, runnable);
	}

	/**
	 * Runs a write that need not be undoable.
	 * 
	 * @param runnable the work
	 * @return its result
	 */
	public Object runAsUnchecked(MRunnable runnable) {
		try {
			return runAs(UNCHECKED, runnable);
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		}
	}

	/**
	 * Runs a write with options: {@link OperationUtil#SILENT} keeps its events
	 * from the listeners, {@link OperationUtil#UNCHECKED} runs it unchecked;
	 * the other bits (no validation, no triggers) change nothing here.
	 * 
	 * @param runnable the work
	 * @param options the option bits
	 * @return its result
	 */
	public Object runWithOptions(MRunnable runnable, int options) {
		boolean quiet = (options & OperationUtil.SILENT) != 0;
		if (quiet) {
			// The lock is taken before silent is raised, because changed() honours silent only on
			// the thread holding the lock.
			lock.lock();
			silent++;
		}
		try {
			// Without an open interval even a write option runs unchecked. This method therefore
			// never makes an implicit interval, and such writes are not undoable.
			return runAs((options & OperationUtil.UNCHECKED) != 0 || !isUndoIntervalOpen()
				? UNCHECKED : WRITE, runnable);
		} catch (MSLActionAbandonedException e) {
			throw new MSLRuntimeException(e);
		} finally {
			if (quiet) {
				silent--;
				lock.unlock();
				if (!lock.isHeldByCurrentThread()) {
					dispatch();
				}
			}
		}
	}

	/**
	 * Runs a write whose events reach no listener.
	 * 
	 * @param runnable the work
	 * @return its result
	 */
	public Object runSilent(MRunnable runnable) {
		return runWithOptions(runnable, OperationUtil.SILENT | OperationUtil.UNCHECKED);
	}

	private Object runAs(int kind, MRunnable runnable)
		throws MSLActionAbandonedException {
		start(kind);
		Object result;
		try {
			result = runnable.run();
		} catch (RuntimeException e) {
			abandon();
			throw e;
		} catch (Error e) {
			abandon();
			throw e;
		}
		if (kind == READ) {
			complete();
		} else {
			// Writes check for an abandon, so an abandon nested inside the work still makes this
			// throw.
			completeAndValidate();
		}
		return result;
	}

	//
	// Undo intervals
	//

	/**
	 * Opens an undo interval: the writes until it closes undo as one.
	 * 
	 * @param label the label of the interval
	 */
	public void openUndoInterval(String label) {
		lock.lock();
		// Nested opens share the outermost interval and its label; the depth counts them. The lock
		// hold lasts until the matching close, so an interval belongs to one thread.
		if (openInterval == null) {
			openInterval = new MUndoInterval(this, label);
		}
		intervalDepth++;
	}

	/**
	 * @return whether an undo interval is open on this thread
	 */
	public boolean isUndoIntervalOpen() {
		return openInterval != null && lock.isHeldByCurrentThread();
	}

	/**
	 * Closes the undo interval opened last.
	 * 
	 * @return the interval
	 * @throws MSLActionAbandonedException if a write of the interval was abandoned
	 */
	public MUndoInterval closeUndoInterval()
		throws MSLActionAbandonedException {
		if (!isUndoIntervalOpen()) {
			throw new IllegalStateException("No undo interval is open"); //$NON-NLS-1$
		}
		boolean wasAbandoned = intervalAbandoned;
		MUndoInterval interval = openInterval;
		// Only the outermost close closes the interval. Inner closes never report an abandon.
		if (--intervalDepth == 0) {
			intervalAbandoned = false;
			closeInterval(wasAbandoned);
		} else {
			wasAbandoned = false;
		}
		lock.unlock();
		if (!lock.isHeldByCurrentThread()) {
			dispatch();
		}
		if (wasAbandoned) {
			throw new MSLActionAbandonedException(new org.eclipse.core.runtime.Status(
				org.eclipse.core.runtime.IStatus.CANCEL, "com.ibm.xtools.emf.msl", //$NON-NLS-1$
				"Undo interval abandoned: " + interval.getLabel())); //$NON-NLS-1$
		}
		return interval;
	}

	private MUndoInterval closeInterval(boolean rollBack) {
		MUndoInterval interval = openInterval;
		openInterval = null;
		if (rollBack) {
			interval.applyChanges(true);
			interval.setFlushed();
		} else if (!interval.isEmpty()) {
			// A new interval on the history ends the redo history. Those intervals are flushed and
			// can no longer be redone.
			undoHistory.add(interval);
			for (Iterator i = redoHistory.iterator(); i.hasNext();) {
				((MUndoInterval) i.next()).setFlushed();
			}
			redoHistory.clear();
		}
		// A CLOSED event is queued even for an empty or rolled-back interval.
		pending.add(new IntervalEvent(interval, MUndoInterval.CLOSED));
		return interval;
	}

	/**
	 * Runs the work in an undo interval of its own.
	 * 
	 * @param label the label of the interval
	 * @param runnable the work
	 * @return the closed interval
	 * @throws MSLActionAbandonedException if a write of the interval was abandoned
	 */
	public MUndoInterval runInUndoInterval(String label, Runnable runnable)
		throws MSLActionAbandonedException {
		openUndoInterval(label);
		try {
			runAs(WRITE, toMRunnable(runnable));
		} catch (MSLActionAbandonedException e) {
			// reported when the interval closes
		} catch (RuntimeException e) {
			// The interval is closed, and rolled back, before the exception goes on. closeQuietly
			// drops the abandon report so that the original exception is the one thrown.
			intervalAbandoned = true;
			closeQuietly();
			throw e;
		}
		return closeUndoInterval();
	}

	private void closeQuietly() {
		try {
			closeUndoInterval();
		} catch (MSLActionAbandonedException e) {
			// the cause is the exception being thrown
		}
	}

	/**
	 * @return the intervals that can be undone, the last one last
	 */
	public List getUndoHistory() {
		return Collections.unmodifiableList(undoHistory);
	}

	/**
	 * Undoes the last interval that can be undone.
	 * 
	 * @return whether there was one
	 */
	public boolean undo() {
		if (undoHistory.isEmpty()) {
			return false;
		}
		undo((MUndoInterval) undoHistory.get(undoHistory.size() - 1));
		return true;
	}

	/**
	 * Redoes the last interval undone.
	 * 
	 * @return whether there was one
	 */
	public boolean redo() {
		if (redoHistory.isEmpty()) {
			return false;
		}
		redo((MUndoInterval) redoHistory.get(redoHistory.size() - 1));
		return true;
	}

	void undo(MUndoInterval interval) {
		replay(interval, true);
	}

	void redo(MUndoInterval interval) {
		replay(interval, false);
	}

	private void replay(MUndoInterval interval, boolean undo) {
		List events;
		lock.lock();
		try {
			// The lock is reentrant, so this catches an action or interval of this same thread.
			// Another thread's work blocks at lock() instead.
			if (!actions.isEmpty() || openInterval != null) {
				throw new IllegalStateException("Cannot undo or redo while an operation runs"); //$NON-NLS-1$
			}
			// Events pending from earlier work go out as done first, so they are not mixed into
			// this undo or redo.
			dispatch();
			// The changes raise notifications into pending under the lock with no recorder. They
			// are collected below and sent as undone or redone rather than done.
			interval.applyChanges(undo);
			(undo ? undoHistory : redoHistory).remove(interval);
			(undo ? redoHistory : undoHistory).add(interval);
			events = new ArrayList(pending);
			pending.clear();
		} finally {
			lock.unlock();
		}
		notifyListeners(events);
		OperationEvent event = new OperationEvent(events);
		OperationListener[] all = getOperationListeners();
		for (int i = 0; i < all.length; i++) {
			if (undo) {
				all[i].undone(event);
			} else {
				all[i].redone(event);
			}
		}
	}

	void flush(MUndoInterval interval) {
		lock.lock();
		try {
			undoHistory.remove(interval);
			redoHistory.remove(interval);
			interval.setFlushed();
			pending.add(new IntervalEvent(interval, MUndoInterval.FLUSHED));
		} finally {
			lock.unlock();
		}
		if (!lock.isHeldByCurrentThread()) {
			dispatch();
		}
	}

	//
	// Events
	//

	void addListener(MListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	void removeListener(MListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void addOperationListener(OperationListener listener) {
		synchronized (operationListeners) {
			if (!operationListeners.contains(listener)) {
				operationListeners.add(listener);
			}
		}
	}

	public void removeOperationListener(OperationListener listener) {
		synchronized (operationListeners) {
			operationListeners.remove(listener);
		}
	}

	private OperationListener[] getOperationListeners() {
		synchronized (operationListeners) {
			return (OperationListener[]) operationListeners
				.toArray(new OperationListener[operationListeners.size()]);
		}
	}

	/** Keeps a change for the listeners; outside any operation it goes at once. */
	private void changed(Notification notification) {
		// Silent changes are neither recorded in the interval nor sent, but only on the thread
		// running the silent work.
		if (silent > 0 && lock.isHeldByCurrentThread()) {
			return;
		}
		if (recorder != null && lock.isHeldByCurrentThread()) {
			openInterval.record(notification);
		}
		synchronized (pending) {
			pending.add(notification);
		}
		// A change outside any operation goes out at once. If another thread holds the lock, the
		// change waits for that thread's dispatch.
		if (!lock.isHeldByCurrentThread() && !lock.isLocked()) {
			dispatch();
		}
	}

	/** Sends the kept events to the listeners. */
	private void dispatch() {
		List events;
		synchronized (pending) {
			if (pending.isEmpty()) {
				return;
			}
			// The events are copied and cleared before listeners run, so a listener that causes
			// changes queues them for a later dispatch.
			events = new ArrayList(pending);
			pending.clear();
		}
		notifyListeners(events);
		OperationEvent event = new OperationEvent(events);
		OperationListener[] all = getOperationListeners();
		for (int i = 0; i < all.length; i++) {
			all[i].done(event);
		}
	}

	private void notifyListeners(List events) {
		MListener[] all;
		synchronized (listeners) {
			all = (MListener[]) listeners.toArray(new MListener[listeners.size()]);
		}
		for (int i = 0; i < all.length; i++) {
			MFilter filter = all[i].getFilter();
			List passed = new ArrayList();
			for (Iterator j = events.iterator(); j.hasNext();) {
				Notification n = (Notification) j.next();
				// A null filter passes every event.
				if (filter == null || filter.matches(n)) {
					passed.add(n);
				}
			}
			// A listener is not called when none of the events pass its filter.
			if (!passed.isEmpty()) {
				all[i].onEvent(passed);
			}
		}
	}

	/** An event whose notifier is an undo interval. */
	private static final class IntervalEvent
		extends NotificationImpl {

		private final MUndoInterval interval;

		IntervalEvent(MUndoInterval interval, int eventType) {
			super(eventType, null, null);
			this.interval = interval;
		}

		public Object getNotifier() {
			return interval;
		}
	}

	/** The notifications of an operation. */
	private static final class OperationEvent
		implements IOperationEvent {

		private final List notifications;

		OperationEvent(List notifications) {
			this.notifications = Collections.unmodifiableList(notifications);
		}

		public List getNotifications() {
			return notifications;
		}
	}

	//
	// The public face: resource set operations
	//

	public void run(final ResourceSetOperation operation, final IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException {
		// MRunnable cannot throw the operation's checked exceptions, so they are carried out in
		// this array. They are rethrown after the action has ended, and changes made before the
		// failure are kept.
		final Exception[] failure = new Exception[1];
		MRunnable work = new MRunnable() {

			public Object run() {
				try {
					operation.run(monitor);
				} catch (InvocationTargetException e) {
					failure[0] = e;
				} catch (InterruptedException e) {
					failure[0] = e;
				}
				return null;
			}
		};
		try {
			if (operation instanceof ResourceSetModifyOperation) {
				// A modify operation gets an undo interval labelled by it, with its work as a
				// write nested in the interval. Any other operation runs as a read.
				runInUndoInterval(((ResourceSetModifyOperation) operation).getLabel(), toRunnable(work));
			} else {
				runAs(READ, work);
			}
		} catch (MSLActionAbandonedException e) {
			throw new InvocationTargetException(e);
		}
		if (failure[0] instanceof InvocationTargetException) {
			throw (InvocationTargetException) failure[0];
		} else if (failure[0] instanceof InterruptedException) {
			throw (InterruptedException) failure[0];
		}
	}

	/**
	 * @param work some work
	 * @return a runnable that runs it as a write
	 */
	Runnable toRunnable(final MRunnable work) {
		return new Runnable() {

			public void run() {
				runAsWrite(work);
			}
		};
	}

	/**
	 * @param callable some work
	 * @return the work as an {@link MRunnable}; a checked exception comes out wrapped
	 */
	static MRunnable toMRunnable(final Callable callable) {
		return new MRunnable() {

			public Object run() {
				try {
					return callable.call();
				} catch (RuntimeException e) {
					// Runtime exceptions pass through unwrapped; only checked ones are wrapped.
					throw e;
				} catch (Exception e) {
					throw new MSLRuntimeException(e);
				}
			}
		};
	}

	/**
	 * @param runnable some work
	 * @return the work as an {@link MRunnable} with no result
	 */
	static MRunnable toMRunnable(final Runnable runnable) {
		return new MRunnable() {

			public Object run() {
				runnable.run();
				return null;
			}
		};
	}

	//
	// Resources
	//

	/**
	 * @param path a file path, or a URI if <code>options</code> has {@link #OPTION_URI}
	 * @param options option bits
	 * @return the URI
	 */
	public static URI toURI(String path, int options) {
		if ((options & OPTION_URI) != 0) {
			return URI.createURI(path);
		}
		// A colon after the second character, on a path that is not absolute, marks a URI. For
		// example "platform:/resource/p/m.xmi" has its colon at 8, while "C:\m.xmi" has it at 1
		// and is a file.
		if (path.indexOf(':') > 1 && !new File(path).isAbsolute()) {
			return URI.createURI(path);
		}
		// A relative file path is resolved against the working directory.
		return URI.createFileURI(new File(path).getAbsolutePath());
	}

	/**
	 * Creates a resource, with a new root element of a class.
	 * 
	 * @param path the file path (or URI, see {@link #OPTION_URI})
	 * @param rootClass the class of the root, or <code>null</code> for none
	 * @param options option bits
	 * @return the resource
	 */
	public Resource createResource(String path, EClass rootClass, int options) {
		final URI uri = toURI(path, options);
		final EClass eClass = rootClass;
		return (Resource) runAsUnchecked(new MRunnable() {

			public Object run() {
				// An existing resource is reused, and a new root is added even if it already has
				// contents.
				Resource resource = resourceSet.getResource(uri, false);
				if (resource == null) {
					resource = resourceSet.createResource(uri);
				}
				resource.setTrackingModification(true);
				if (eClass != null) {
					resource.getContents().add(EcoreUtil.create(eClass));
				}
				return resource;
			}
		});
	}

	/**
	 * Loads a resource (or finds it loaded).
	 * 
	 * @param path the file path (or URI, see {@link #OPTION_URI})
	 * @param options option bits
	 * @return the resource
	 * @throws MSLRuntimeException with the {@link IOException} as cause, if it cannot be read
	 */
	public Resource loadResource(String path, int options) {
		final URI uri = toURI(path, options);
		return (Resource) runAsUnchecked(new MRunnable() {

			public Object run() {
				Resource resource = resourceSet.getResource(uri, false);
				if (resource == null) {
					resource = resourceSet.createResource(uri);
				}
				if (!resource.isLoaded()) {
					try {
						resource.load(resourceSet.getLoadOptions());
					} catch (IOException e) {
						// A resource that failed to load is dropped, so a later load makes a new
						// one and tries again.
						resourceSet.getResources().remove(resource);
						throw new MSLRuntimeException(e);
					} catch (WrappedException e) {
						resourceSet.getResources().remove(resource);
						throw new MSLRuntimeException(e.exception());
					}
				}
				resource.setTrackingModification(true);
				return resource;
			}
		});
	}

	/**
	 * Loads a resource from a stream (or finds it loaded), e.g. a model that
	 * is not a file of the workspace.
	 * 
	 * @param path the path (or URI, see {@link #OPTION_URI}) the resource is
	 *            known by
	 * @param options option bits
	 * @param contents the resource's contents
	 * @return the resource
	 * @throws MSLRuntimeException with the {@link IOException} as cause, if it cannot be read
	 */
	public Resource loadResource(String path, int options, final InputStream contents) {
		final URI uri = toURI(path, options);
		return (Resource) runAsUnchecked(new MRunnable() {

			public Object run() {
				Resource resource = resourceSet.getResource(uri, false);
				if (resource == null) {
					resource = resourceSet.createResource(uri);
				}
				if (!resource.isLoaded()) {
					try {
						resource.load(contents, resourceSet.getLoadOptions());
					} catch (IOException e) {
						resourceSet.getResources().remove(resource);
						throw new MSLRuntimeException(e);
					} catch (WrappedException e) {
						resourceSet.getResources().remove(resource);
						throw new MSLRuntimeException(e.exception());
					}
				}
				resource.setTrackingModification(true);
				return resource;
			}
		});
	}

	/**
	 * Unloads a resource and drops it from the resource set.
	 * 
	 * @param resource the resource
	 */
	public void unloadResource(final Resource resource) {
		runAsUnchecked(new MRunnable() {

			public Object run() {
				resource.unload();
				resourceSet.getResources().remove(resource);
				return null;
			}
		});
	}

	/**
	 * Saves a resource where it was loaded from.
	 * 
	 * @param resource the resource
	 * @throws MSLRuntimeException with the {@link IOException} as cause
	 */
	public void saveResource(Resource resource) {
		saveResource(resource, 0);
	}

	/**
	 * Saves a resource where it was loaded from.
	 * 
	 * @param resource the resource
	 * @param options option bits
	 * @throws MSLRuntimeException with the {@link IOException} as cause
	 */
	public void saveResource(final Resource resource, int options) {
		// The option bits are not used; the save uses no EMF options.
		saveResource(resource, Collections.EMPTY_MAP);
	}

	/**
	 * Saves a resource where it was loaded from, with EMF save options.
	 * 
	 * @param resource the resource
	 * @param saveOptions the options of {@link Resource#save(Map)}
	 * @throws MSLRuntimeException with the {@link IOException} as cause
	 */
	public void saveResource(final Resource resource, final Map saveOptions) {
		// Saving runs as a read: it needs the lock but is not recorded for undo.
		runAsRead0(new MRunnable() {

			public Object run() {
				try {
					resource.save(saveOptions);
				} catch (IOException e) {
					throw new MSLRuntimeException(e);
				}
				resource.setModified(false);
				return null;
			}
		});
	}

	/**
	 * Saves a resource at another place, which becomes its place.
	 * 
	 * @param resource the resource
	 * @param path the file path (or URI, see {@link #OPTION_URI})
	 * @param options option bits
	 */
	public void saveResourceAs(Resource resource, String path, int options) {
		// The new URI is set before saving, so it stays even if the save fails.
		resource.setURI(toURI(path, options));
		saveResource(resource, options);
	}

	/**
	 * @param resource a resource
	 * @return the path of its file in the file system, or <code>null</code>
	 */
	public String getResourceFileName(Resource resource) {
		return getFileName(resource == null ? null : resource.getURI());
	}

	/**
	 * @param uri a URI
	 * @return the path of its file in the file system, or <code>null</code>
	 */
	public static String getFileName(URI uri) {
		if (uri == null) {
			return null;
		}
		if (uri.isFile()) {
			return uri.toFileString();
		}
		if (uri.isPlatformResource()) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
				new Path(uri.toPlatformString(true)));
			// The location can be null, and then null is answered.
			IPath location = file.getLocation();
			return location == null ? null : location.toOSString();
		}
		return null;
	}

	private Object runAsRead0(MRunnable work) {
		return runAsRead(work);
	}
}
