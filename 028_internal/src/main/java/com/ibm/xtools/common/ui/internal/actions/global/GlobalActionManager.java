package com.ibm.xtools.common.ui.internal.actions.global;

import com.ibm.xtools.common.ui.internal.action.global.GlobalAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Makes the global actions of parts and pages and remembers the ones made
 * for a part by {@link #createGlobalActions}.
 */
public final class GlobalActionManager {

	/** The shared instance. */
	private static final GlobalActionManager instance = new GlobalActionManager();

	/** The actions made for each part, by action id. */
	private final Map partActions = new WeakHashMap();

	private GlobalActionManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static GlobalActionManager getInstance() {
		return instance;
	}

	/**
	 * Makes the global action of an id for a part.
	 *
	 * @param part the part
	 * @param actionId the action's id
	 * @return the action
	 */
	public GlobalAction createActionHandler(IWorkbenchPart part, String actionId) {
		GlobalAction action = new IdGlobalAction(part, actionId);
		action.init();
		return action;
	}

	/**
	 * Makes the global action of an id for a page; it works on the page's
	 * active part.
	 *
	 * @param page the page
	 * @param actionId the action's id
	 * @return the action
	 */
	public GlobalAction createActionHandler(IWorkbenchPage page, String actionId) {
		GlobalAction action = new IdGlobalAction(page, actionId);
		action.init();
		return action;
	}

	/**
	 * Makes the global actions of ids for a part and remembers them.
	 *
	 * @param part the part
	 * @param actionIds the actions' ids
	 * @return the actions, in the order of the ids
	 */
	public synchronized GlobalAction[] createGlobalActions(IWorkbenchPart part, String[] actionIds) {
		// The map is weak on the part, but the close listener captures the part and stays on the
		// page, so the entry lasts until the part closes.
		Map actions = (Map) partActions.get(part);
		if (actions == null) {
			actions = new HashMap();
			partActions.put(part, actions);
			// The close listener is added only when a part gets its first map, so each part has
			// one listener, however often this is called.
			forgetOnClose(part);
		}
		GlobalAction[] result = new GlobalAction[actionIds.length];
		for (int i = 0; i < actionIds.length; i++) {
			result[i] = createActionHandler(part, actionIds[i]);
			// A repeated id replaces the remembered action for that id. The returned array still
			// holds every action made, in the order of the ids.
			actions.put(actionIds[i], result[i]);
		}
		return result;
	}

	/**
	 * Forgets, and disposes, the actions made for a part when the part closes.
	 *
	 * @param part the part
	 */
	private void forgetOnClose(final IWorkbenchPart part) {
		final IWorkbenchPage page = part.getSite().getPage();
		page.addPartListener(new IPartListener() {
			public void partClosed(IWorkbenchPart closed) {
				if (closed == part) {
					// The listener removes itself first. It then runs only once, and the page no
					// longer holds the closed part through it.
					page.removePartListener(this);
					synchronized (GlobalActionManager.this) {
						// This is never null here: the entry is put before the listener is added,
						// and only this listener removes it.
						Map actions = (Map) partActions.remove(part);
						for (Iterator i = actions.values().iterator(); i.hasNext();) {
							((GlobalAction) i.next()).dispose();
						}
					}
				}
			}
			public void partActivated(IWorkbenchPart p) {
			}
			public void partBroughtToTop(IWorkbenchPart p) {
			}
			public void partDeactivated(IWorkbenchPart p) {
			}
			public void partOpened(IWorkbenchPart p) {
			}
		});
	}

	/**
	 * Answers the global action of an id made for a part by
	 * {@link #createGlobalActions}.
	 *
	 * @param part the part
	 * @param actionId the action's id
	 * @return the action, or <code>null</code>
	 */
	public synchronized GlobalAction getGlobalAction(IWorkbenchPart part, String actionId) {
		Map actions = (Map) partActions.get(part);
		return actions == null ? null : (GlobalAction) actions.get(actionId);
	}

	/**
	 * Sets the global actions made for a part by {@link #createGlobalActions}
	 * as the handlers of the workbench's actions of the same ids.
	 *
	 * @param actionBars the part's action bars
	 * @param part the part
	 */
	public synchronized void setGlobalActionHandlers(IActionBars actionBars, IWorkbenchPart part) {
		Map actions = (Map) partActions.get(part);
		if (actions == null) {
			return;
		}
		for (Iterator i = actions.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			// Handlers are set in the map's order, not in the order of the ids.
			actionBars.setGlobalActionHandler((String) entry.getKey(), (GlobalAction) entry.getValue());
		}
		// Without this update, the bars would not show the new handlers.
		actionBars.updateActionBars();
	}

	/**
	 * A global action of a given id, labelled with its id.
	 */
	private static class IdGlobalAction extends GlobalAction {

		private final String actionId;

		IdGlobalAction(IWorkbenchPart part, String actionId) {
			super(part);
			this.actionId = actionId;
			setId(actionId);
			setText(label(actionId));
		}

		IdGlobalAction(IWorkbenchPage page, String actionId) {
			super(page);
			this.actionId = actionId;
			setId(actionId);
			setText(label(actionId));
		}

		public String getActionId() {
			return actionId;
		}

		protected boolean isSelectionListener() {
			return true;
		}

		private static String label(String id) {
			// The first letter is upper-cased, e.g. "delete" gives "Delete". An empty id is kept
			// as it is, since charAt(0) would throw on it.
			return id.length() == 0 ? id : Character.toUpperCase(id.charAt(0)) + id.substring(1);
		}
	}
}
