package com.ibm.xtools.modeler.internal.providers.globalActionHandler;

import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

import java.util.Hashtable;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Provides a global action handler appropriate for Modeler.
 */
public final class ModelerGlobalActionHandlerProvider
	extends AbstractGlobalActionHandlerProvider {
	/**
	 * Handlers for the "open" and open-project actions, keyed by workbench part; one handler per
	 * part is shared by both action ids.
	 */
	private Hashtable openHandlerList = new Hashtable();
	/**
	 * Handlers for every other action id, keyed by workbench part, so a part can hold one open
	 * handler and one edit handler at once.
	 */
	private Hashtable editHandlerList = new Hashtable();

	/**
	 * Default Constructor
	 */
	public ModelerGlobalActionHandlerProvider() {
		// do nothing
	}

	/**
	 * Returns the global action handler associated with the context. A new handler is
	 * created and cached for the active part if none exists yet; the cached handlers are
	 * dropped when the part is closed.
	 * 
	 * @param context an instance of {@link IGlobalActionHandlerContext}
	 * 
	 * @return an instance of {@link IGlobalActionHandler}
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		IGlobalActionHandler handler = getCachedHandler(context);
		if (handler == null) {
			handler = newHandler(context);
			// One listener is added per cache miss, so a part gets at most one listener per table;
			// it removes itself when that part closes.
			context.getActivePart().getSite().getPage().addPartListener(new IPartListener() {

				// Captured at creation so that partClosed reacts only to the part this handler was
				// cached for.
				private IWorkbenchPart localPart = context.getActivePart();

				public void partActivated(IWorkbenchPart part) {
				}

				public void partBroughtToTop(IWorkbenchPart part) {
				}

				public void partClosed(IWorkbenchPart part) {
					// Other parts closing on the same page must not clear this part's cache.
					if (part != null && part == localPart) {
						removeHandlers(part);
						// Deregistering here keeps the page from holding this listener, and with
						// it the provider, after the part is gone.
						part.getSite().getPage().removePartListener(this);
						localPart = null;
					}
				}

				public void partDeactivated(IWorkbenchPart part) {
				}

				public void partOpened(IWorkbenchPart part) {
				}
			});
		}
		return handler;
	}

	private IGlobalActionHandler getCachedHandler(IGlobalActionHandlerContext context) {
		IGlobalActionHandler handler = null;
		String actionId = context.getActionId();

		// Must match the test in newHandler, or a handler is cached in one table but looked up in
		// the other and never found.
		if (actionId.equals("open") || actionId.equals(GlobalActionId.OPEN_PROJECT)) { //$NON-NLS-1$
			handler = (IGlobalActionHandler) openHandlerList.get(context.getActivePart());
		} else {
			handler = (IGlobalActionHandler) editHandlerList.get(context.getActivePart());
		}
		return handler;
	}

	private IGlobalActionHandler newHandler(IGlobalActionHandlerContext context) {
		IGlobalActionHandler handler = null;
		String actionId = context.getActionId();

		if (actionId.equals("open") || actionId.equals(GlobalActionId.OPEN_PROJECT)) { //$NON-NLS-1$
			handler = new ModelerOpenActionHandler();
			openHandlerList.put(context.getActivePart(), handler);
		} else {
			handler = new ModelerGlobalActionHandler();
			editHandlerList.put(context.getActivePart(), handler);
		}
		return handler;
	}

	/**
	 * Clears both tables, since a part may have entries in either or both.
	 */
	private void removeHandlers(IWorkbenchPart part) {
		if (openHandlerList.containsKey(part)) {
			openHandlerList.remove(part);
		}
		if (editHandlerList.containsKey(part)) {
			editHandlerList.remove(part);
		}
	}
}
