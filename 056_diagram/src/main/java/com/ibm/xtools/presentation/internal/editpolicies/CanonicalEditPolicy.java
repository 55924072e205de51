package com.ibm.xtools.presentation.internal.editpolicies;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.swt.widgets.Display;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Keeps the host's views in step with its semantic element: every element
 * of {@link #getSemanticChildrenList()} gets a view, and views whose
 * element is gone are deleted. The policy listens to the semantic host
 * and brings the views up to date after each change it handles.
 */
public abstract class CanonicalEditPolicy
	extends AbstractEditPolicy
	implements PropertyChangeListener {

	/** Id of the listener on the semantic host. */
	private static final String SEMANTIC_HOST_FILTER = "SemanticHost"; //$NON-NLS-1$

	/** Listener filters: id to {notifier, listener}. */
	private final Map filters = new HashMap();

	/** Whether a refresh is queued. */
	private boolean refreshQueued = false;

	/**
	 * @return the elements that must have views in the host
	 */
	protected abstract List getSemanticChildrenList();

	/** Whether the policy is active. */
	private boolean active = false;

	/** Whether refreshes are enabled. */
	protected boolean refreshEnabled = true;

	/**
	 * Starts listening, and brings the views up to date.
	 */
	public void activate() {
		super.activate();
		active = true;
		doActivate();
		refresh();
	}

	/**
	 * Stops listening.
	 */
	public void deactivate() {
		doDeactivate();
		active = false;
		super.deactivate();
	}

	/**
	 * @return whether the policy is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Turns the bringing up to date on or off.
	 * 
	 * @param enable <code>true</code> to enable
	 */
	protected void enableRefresh(boolean enable) {
		refreshEnabled = enable;
	}

	/**
	 * Brings the views up to date now.
	 */
	public void refresh() {
		if (active)
			refreshSemantic();
	}

	/**
	 * Deletes views, in a write of the editing domain.
	 * 
	 * @param views the views (IView)
	 */
	protected void deleteViews(final Iterator views) {
		IView hostView = getHostView();
		if (hostView == null)
			return;
		ViewWriter.keepInStep(hostView, new MRunnable() {

			public Object run() {
				while (views.hasNext())
					((IView) views.next()).destroy();
				return null;
			}
		});
	}

	/**
	 * Runs a command that keeps the views up to date; such commands are not
	 * part of the undo history.
	 * 
	 * @param command the command
	 */
	protected void executeCommand(Command command) {
		if (command != null && command.canExecute())
			command.execute();
	}

	/**
	 * Runs a command later, on the display thread (at once when there is
	 * no display).
	 */
	protected static class AsyncCommand
		extends Command {

		/** The command to run. */
		private final Command command;

		/**
		 * @param command the command to run later
		 */
		public AsyncCommand(Command command) {
			this.command = command;
		}

		public boolean canExecute() {
			return command != null;
		}

		public void execute() {
			Display display = Display.getCurrent();
			if (display == null) {
				if (command.canExecute())
					command.execute();
				return;
			}
			display.asyncExec(new Runnable() {

				public void run() {
					if (command.canExecute())
						command.execute();
				}
			});
		}

		public boolean canUndo() {
			return false;
		}
	}

	/**
	 * Listens to the semantic host.
	 */
	protected void doActivate() {
		EObject host = getSemanticHost();
		if (host != null)
			addListenerFilter(SEMANTIC_HOST_FILTER, this, PresentationListener
				.getNotifier(host));
	}

	/**
	 * Stops listening to the semantic host.
	 */
	protected void doDeactivate() {
		for (Iterator i = new ArrayList(filters.keySet()).iterator(); i
			.hasNext();)
			removeListenerFilter((String) i.next());
	}

	/**
	 * Listens to a notifier under an id (replacing a listener of that id).
	 * 
	 * @param filterId the id
	 * @param listener the listener
	 * @param notifier the notifier
	 */
	protected void addListenerFilter(String filterId,
			PropertyChangeListener listener, PropertyChangeNotifier notifier) {
		if (notifier == null)
			return;
		removeListenerFilter(filterId);
		notifier.addPropertyChangeListener(listener);
		filters.put(filterId, new Object[] {notifier, listener});
	}

	/**
	 * Stops the listener of an id.
	 * 
	 * @param filterId the id
	 */
	protected void removeListenerFilter(String filterId) {
		Object[] entry = (Object[]) filters.remove(filterId);
		if (entry != null)
			((PropertyChangeNotifier) entry[0])
				.removePropertyChangeListener((PropertyChangeListener) entry[1]);
	}

	/**
	 * @return the host edit part
	 */
	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/**
	 * @return the host's semantic element, resolved
	 */
	protected EObject resolveSemanticElement() {
		return host().resolveSemanticElement();
	}

	/**
	 * @return the element whose children are shown
	 */
	public EObject getSemanticHost() {
		return ((IGraphicalEditPart) getHost()).resolveSemanticElement();
	}

	/**
	 * @return the host's view, the container of the views kept in step
	 */
	protected IView getHostView() {
		return ((IGraphicalEditPart) getHost()).getView();
	}

	/**
	 * @return the views kept in step: the host view's children
	 */
	protected List getViewChildren() {
		IView view = getHostView();
		return view == null ? new ArrayList() : new ArrayList(view
			.getChildren());
	}

	/**
	 * A model notification the policy handles brings the views up to date.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt instanceof NotificationEvent
			&& shouldHandleSemanticEvent((NotificationEvent) evt))
			handleSemanticEvent((NotificationEvent) evt);
	}

	/**
	 * @param event a change
	 * @return whether it may change the children: a change of the semantic
	 *         host itself
	 */
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		return event.getNotifier() == getSemanticHost();
	}

	/**
	 * Brings the views up to date after the current change (on the display
	 * thread when there is one).
	 * 
	 * @param event the change
	 */
	protected void handleSemanticEvent(NotificationEvent event) {
		Display display = Display.getCurrent();
		if (display == null) {
			refreshSemantic();
			return;
		}
		if (refreshQueued)
			return;
		refreshQueued = true;
		display.asyncExec(new Runnable() {

			public void run() {
				refreshQueued = false;
				if (getHost() != null && getHost().isActive())
					refreshSemantic();
			}
		});
	}

	/**
	 * Deletes the views whose element is gone and creates views for the
	 * elements that have none, in a write of the editing domain.
	 */
	protected void refreshSemantic() {
		final IView hostView = getHostView();
		if (!refreshEnabled || !(hostView instanceof IContainerView))
			return;
		ViewWriter.keepInStep(hostView, new MRunnable() {

			public Object run() {
				List semanticChildren = new ArrayList(getSemanticChildrenList());
				for (Iterator i = getViewChildren().iterator(); i.hasNext();) {
					IView view = (IView) i.next();
					if (shouldDeleteView(view))
						view.destroy();
					else
						semanticChildren.remove(view.resolveSemanticElement());
				}
				for (Iterator i = semanticChildren.iterator(); i.hasNext();) {
					EObject element = (EObject) i.next();
					IAdaptable adapter = new EObjectAdapter(element);
					ViewService.getInstance().createNodeView(adapter,
						(IContainerView) hostView, getFactoryHint(adapter), getViewIndexFor(element));
				}
				return null;
			}
		});
	}

	/**
	 * @param semanticChild an element a view is made for
	 * @return the index of its new view among the host's views; -1 (at the
	 *         end) by default
	 */
	protected int getViewIndexFor(EObject semanticChild) {
		return -1;
	}

	/**
	 * @param view a child view
	 * @return whether to delete it: when its element is gone or no longer a
	 *         semantic child
	 */
	protected boolean shouldDeleteView(IView view) {
		EObject element = view.resolveSemanticElement();
		return element == null || !getSemanticChildrenList().contains(element);
	}

	/**
	 * @param elementAdapter adapts to an element needing a view
	 * @return the type of view to create; the element's default
	 */
	protected String getFactoryHint(IAdaptable elementAdapter) {
		return getFactoryHint(elementAdapter, ""); //$NON-NLS-1$
	}

	/**
	 * @param elementAdapter adapts to an element needing a view
	 * @param defaultHint the hint when there is no better one
	 * @return the type of view to create
	 */
	protected String getFactoryHint(IAdaptable elementAdapter,
			String defaultHint) {
		return defaultHint;
	}
}
