package com.ibm.xtools.modeler.ui.editors.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

import java.util.Hashtable;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Provides the Show Related Elements, Show/Hide Relationships, Make Browse
 * Diagram and Make Topic Diagram handlers via the global action mechanism,
 * caching one handler per action and workbench part.
 * 
 */
public final class ModelerShowElementsGlobalActionProvider
		extends AbstractGlobalActionHandlerProvider {

	private Hashtable handlerList = new Hashtable();

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerProvider#getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(
			IGlobalActionHandlerContext context) {

		// Only the four known action ids are looked up; any other id yields null here and also
		// null from newHandler, so the listener below is still added for it.
		IGlobalActionHandler handler = getCachedHandler(context);
		if (handler == null) {
			handler = newHandler(context);
			// drop the cached handlers once the part is closed
			context.getActivePart().getSite().getPage().addPartListener(
					new IPartListener() {

						private IWorkbenchPart localPart;

						{
							// The part is captured when the listener is created, so a later change
							// of active part does not change which part's close clears the cache.
							localPart = context.getActivePart();
						}

						public void partActivated(IWorkbenchPart part) {
						}

						public void partBroughtToTop(IWorkbenchPart part) {
						}

						public void partClosed(IWorkbenchPart part) {
							if (part != null) {
								// Reference identity is used, so only the exact part that created
								// these handlers triggers the cleanup.
								if (part == localPart) {
									removeHandlers(part);
									// The listener removes itself so that it is not left
									// registered on the page after its part is gone.
									localPart.getSite().getPage()
											.removePartListener(this);
									localPart = null;
								}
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

	/**
	 * @param context
	 *            the context of the handler
	 * @return the handler if exists, otherwise null
	 */
	private IGlobalActionHandler getCachedHandler(
			IGlobalActionHandlerContext context) {

		IGlobalActionHandler handler = null;

		String actionId = context.getActionId();
		// Other ids never hit the cache, even if an entry with that key existed.
		if (actionId.equals("showRelatedElementsAction") //$NON-NLS-1$
				|| actionId.equals("showHideRelationshipsAction") || actionId //$NON-NLS-1$
						.equals("makeBrowseDiagramGlobalAction") //$NON-NLS-1$
				|| actionId.equals("makeTopicDiagramGlobalAction")) { //$NON-NLS-1$
			// The key pairs action id and active part, so each part gets its own handler per
			// action.
			handler = (IGlobalActionHandler) handlerList
					.get(new HandlerKey(
							context.getActionId(),
							context.getActivePart()));
		}

		return handler;
	}

	/**
	 * @param context
	 *            the context of the new handler to create
	 * @return a new handler in the specified context
	 */
	private IGlobalActionHandler newHandler(IGlobalActionHandlerContext context) {
		Object o = null;
		String actionId = context.getActionId();
		if (actionId.equals("showRelatedElementsAction")) { //$NON-NLS-1$
			o = new ModelerShowRelatedElementsGlobalActionHandler();
			// Each branch caches the handler it creates; an unknown id caches nothing and returns
			// null.
			handlerList.put(new HandlerKey(
					context.getActionId(),
					context.getActivePart()), o);
		} else if (actionId.equals("showHideRelationshipsAction")) { //$NON-NLS-1$
			o = new ModelerShowHideRelationshipsGlobalActionHandler();
			handlerList.put(new HandlerKey(
					context.getActionId(),
					context.getActivePart()), o);
		} else if (actionId.equals("makeBrowseDiagramGlobalAction")) { //$NON-NLS-1$
			o = new ModelerMakeBrowseDiagramGlobalActionHandler();
			handlerList.put(new HandlerKey(
					context.getActionId(),
					context.getActivePart()), o);
		} else if (actionId.equals("makeTopicDiagramGlobalAction")) { //$NON-NLS-1$
			o = new ModelerMakeTopicDiagramGlobalActionHandler();
			handlerList.put(new HandlerKey(
					context.getActionId(),
					context.getActivePart()), o);
		}

		return (IGlobalActionHandler) o;
	}

	/**
	 * Removes all cached handlers of the given part.
	 * 
	 * @param part
	 *            the part whose handlers are removed
	 */
	private void removeHandlers(IWorkbenchPart part) {
		// All four ids are removed together, since a part may hold a handler for any of them.
		handlerList.remove(new HandlerKey(
				"showHideRelationshipsAction", part)); //$NON-NLS-1$
		handlerList.remove(new HandlerKey(
				"showRelatedElementsAction", part)); //$NON-NLS-1$
		handlerList.remove(new HandlerKey(
				"makeBrowseDiagramGlobalAction", part)); //$NON-NLS-1$
		handlerList.remove(new HandlerKey(
				"makeTopicDiagramGlobalAction", part)); //$NON-NLS-1$
	}

	/**
	 *Specifies the key for the cache
	 */
	protected class HandlerKey {

		String actionID;
		IWorkbenchPart part;

		/**
		 * @param actionId
		 *            the action id
		 * @param workbenchPart
		 *            the workbench part
		 */
		public HandlerKey(String actionId, IWorkbenchPart workbenchPart) {
			actionID = actionId;
			part = workbenchPart;
		}

		/**
		 *see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object obj) {
			// Both fields are dereferenced, so a key with a null action id or part throws here
			// when compared.
			if (obj != null && obj instanceof HandlerKey) {
				HandlerKey objKey = (HandlerKey) obj;
				if (objKey.actionID.equals(actionID)
						&& objKey.part.equals(part)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			// Combines both fields, consistent with equals, which requires both to match.
			return HashUtil.hash(HashUtil.hash(actionID), HashUtil.hash(part));
		}
	}

}
