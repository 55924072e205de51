package com.ibm.xtools.viz.ui.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.services.action.global.AbstractGlobalActionHandlerProvider;
import com.ibm.xtools.common.ui.internal.services.action.global.IGlobalActionHandlerContext;

import java.util.Hashtable;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Returns the appropriate global action handler For Related Diagram Adapter
 * for Visualization artifacts that are specialized by the Viz visual editor
 */
public final class VizShowElementsGlobalActionProvider
		extends AbstractGlobalActionHandlerProvider {
	
	/**
	 * Cache of handlers keyed by action id and workbench part; it stays null until the first
	 * handler is made and goes back to null once emptied.
	 */
	private Hashtable	handlerList = null;

	/**
	 * @see com.ibm.xtools.common.ui.internal.services.
	 *      action.global.IGlobalActionHandlerProvider
	 *      #getGlobalActionHandler(com.ibm.xtools.common.ui.internal.services.
	 *      action.global.IGlobalActionHandlerContext)
	 */
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		
		// A cache hit returns here without adding another part listener, so each cached handler
		// gets exactly one listener.
		IGlobalActionHandler handler = getCachedHandler(context);

		if(handler == null) {
			// Null for any action id outside the four known ones; a part listener is still added
			// in that case.
			handler = newHandler(context);
			
			// add a part listener. when a part is closed then remove handlers
			// from cache for that part.
			context.getActivePart().getSite().getPage().addPartListener(
				new IPartListener() {
					// The part is captured when the listener is made, because a later closed part
					// must be matched against the part that owned the handler.
					private IWorkbenchPart localPart;
					{
						localPart = context.getActivePart();
					}
					public void partActivated(IWorkbenchPart part){
					}
					public void partBroughtToTop(IWorkbenchPart part){
					}
					public void partClosed(IWorkbenchPart part){
						// Only the close of the captured part clears its handlers and detaches
						// this listener; closes of other parts are ignored.
						if (part!=null && part == localPart){
							removeHandlers(part);
							// remove part listener.
							localPart.getSite().getPage().
								removePartListener(this);
							// Cleared so that any further close event does not match and the
							// listener keeps no reference to the closed part.
							localPart=null;
						}
					}
					public void partDeactivated(IWorkbenchPart part){
					}
					public void partOpened(IWorkbenchPart part){
					}
				});
		}
		return handler;
	}

	/**
	 * If handler was previously created then return that cached handler
	 * @param context
	 * @return IGlobalActionHandler or null.
	 */
	private IGlobalActionHandler getCachedHandler(IGlobalActionHandlerContext context) {
		
		IGlobalActionHandler handler = null;
		String actionId = context.getActionId();
		
		// Only the four cached action ids are looked up; any other id returns null without reading
		// the cache.
		if((actionId.equals("showRelatedElementsAction") || //$NON-NLS-1$
			actionId.equals("showHideRelationshipsAction") || //$NON-NLS-1$
			actionId.equals("makeBrowseDiagramGlobalAction") || //$NON-NLS-1$
			actionId.equals("makeTopicDiagramGlobalAction")) && //$NON-NLS-1$
			(handlerList != null)) {
			handler = (IGlobalActionHandler) handlerList.get(new HandlerKey(context.getActionId(), context.getActivePart()));
		}
		
		return handler;
	}

	/**
	 * Create a new global action handler for the requested action id.
	 * 
	 * @param context
	 * @return new global action handler
	 */
	private IGlobalActionHandler newHandler(IGlobalActionHandlerContext context) {
		
		Object o = null;
		String actionId = context.getActionId();
		
		if(actionId.equals("showRelatedElementsAction")){ //$NON-NLS-1$
			if (handlerList == null)
				handlerList = new Hashtable();
			o = new VizShowRelatedElementsGlobalActionHandler();
			// Each id and part pair gets its own handler, so the same action in two editors yields
			// two cached instances.
			handlerList.put(new HandlerKey(context.getActionId(), context.getActivePart()), o);
		} else if (actionId.equals("showHideRelationshipsAction")) { //$NON-NLS-1$
			if (handlerList == null)
				handlerList = new Hashtable();
			o = new VizShowHideRelationshipsGlobalActionHandler();
			handlerList.put(new HandlerKey(context.getActionId(), context.getActivePart()), o);
		} else if (actionId.equals("makeBrowseDiagramGlobalAction")) { //$NON-NLS-1$
			if (handlerList == null)
				handlerList = new Hashtable();
			o = new VizMakeBrowseDiagramGlobalActionHandler();
			handlerList.put(new HandlerKey(context.getActionId(), context.getActivePart()), o);
		} else if (actionId.equals("makeTopicDiagramGlobalAction")) { //$NON-NLS-1$
			if (handlerList == null)
				handlerList = new Hashtable();
			o = new VizMakeTopicDiagramGlobalActionHandler();
			handlerList.put(new HandlerKey(context.getActionId(), context.getActivePart()), o);
		}
		return (IGlobalActionHandler) o;
	}

	/**
	 * removeHandlers removes handlers from the cache
	 */
	protected void removeHandlers(IWorkbenchPart part){
		if (handlerList != null){
			handlerList.remove(new HandlerKey("showHideRelationshipsAction", part)); //$NON-NLS-1$
			handlerList.remove(new HandlerKey("showRelatedElementsAction", part)); //$NON-NLS-1$
			handlerList.remove(new HandlerKey("makeBrowseDiagramGlobalAction", part)); //$NON-NLS-1$
			handlerList.remove(new HandlerKey("makeTopicDiagramGlobalAction", part)); //$NON-NLS-1$
			// An emptied cache is set back to null, which the lookup and creation paths both allow
			// for.
			if( handlerList.size() == 0 )
				handlerList = null;
		}
	}

	/**
	 * key definition for handler cache
	 */
	protected class HandlerKey {
		String actionID;
		IWorkbenchPart part;
		public HandlerKey(String actionId, IWorkbenchPart workbenchPart){
			actionID = actionId;
			part = workbenchPart;
		}
		public boolean equals(Object obj){
			// we are looking for equality of part and action id for 2 different keys. 
			if (obj != null && obj instanceof HandlerKey){
				HandlerKey objKey = (HandlerKey) obj ;
				// Assumes both keys carry a non-null action id and part; a null in either field
				// throws here.
				if (objKey.actionID.equals(actionID)&& objKey.part.equals(part)) 
					return true;
			}
			return false;
		}
		/**
		 * Get hashcode for key combined from the action id and the part
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode(){
            // Combines the hashes of both fields so that keys equal by action id and part hash the
            // same, as the Hashtable needs.
            return
                HashUtil.hash(HashUtil
                    .hash(actionID), HashUtil.hash(part));
		}
	}
}
