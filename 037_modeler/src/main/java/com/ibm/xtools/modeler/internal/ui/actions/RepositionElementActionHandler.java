package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.views.explorer.ISortedPart;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.commands.RepositionElementCommand;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IWorkbenchPart;

	/**
	 * Move Up/Down Action Handler.
	 */
	public class RepositionElementActionHandler extends AbstractModelActionHandler {

		/** Action id for moving a model element UP */
		public static final String MOVE_UP_ID = "MOVE_UP_ID"; //$NON-NLS-1$

		/** Action id for moving a model element DOWN */
		public static final String MOVE_DOWN_ID = "MOVE_DOWN_ID"; //$NON-NLS-1$
		
		/** Displacement for moving down */
		private static final int MOVE_DOWN_DISPLACEMENT = 1;
		
		/** Displacement for moving up */
		private static final int MOVE_UP_DISPLACEMENT = -1;
		
		/** Constant representing an unknown displacement */
		private static final int UNKNOWN_DISPLACEMENT = 0;

		/**
		 * Listens for element modified events to refresh the enablement
		 * state of the action.
		 */
		private EventListener eventListener;

		/**
		 * Constructs a new instance.
		 * 
		 * @param workbenchPart the part to which this handler is tied
		 * @param image the icon
		 * @param text the action handler text
		 * @param description the description
		 * @param actionId the action id of the action being handled
		 */
		public RepositionElementActionHandler(IWorkbenchPart workbenchPart, ImageDescriptor image, String text, String description, String actionId) {
			super(workbenchPart);

			setId(actionId);
			setText(text);
			setToolTipText(description);
			setImageDescriptor(image);
			// Starts disabled; refresh decides enablement from the selection and the sort state.
			setEnabled(false);
			// Listening begins here and ends in dispose; each element-modified event re-runs
			// refresh.
			getEventListener().startListening();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler#doRun(org
		 *      .eclipse.core.runtime.IProgressMonitor)
		 */
		protected void doRun(IProgressMonitor progressMonitor) {
			// getElement returns null for a selection that is not IAdaptable, and the assertion
			// below rejects that.
			EObject element = getElement(getStructuredSelection().getFirstElement());
			int displacement = getNewPositionDisplacement();		
			Assert.isNotNull(element);
			// The action id must be MOVE_UP_ID or MOVE_DOWN_ID: up gives -1 and down gives +1. Any
			// other id gives 0, which fails here.
			Assert.isTrue(displacement != UNKNOWN_DISPLACEMENT);
			ICommand command = new RepositionElementCommand(getLabel(), element, displacement); 
			CommandResult result = getCommandManager().execute(command);
			if(!result.getStatus().isOK())
				openErrorDialog(result.getStatus());
		}//end doRun
		
		/**
		 * Returns the new position displacement based on the action that is
		 * being executed.
		 *
		 * @return <code>MOVE_UP_DISPLACEMENT</code> if the action is to 
		 * move an element up, 
		 * <code>MOVE_DOWN_DISPLACEMENT</code> if the action is to 
		 * move an element down, and
		 * <code>UNKNOWN_DISPLACEMENT</code> if the action is neither MOVE_UP nor
		 * MOVE_DOWN.
		 */
		private int getNewPositionDisplacement() {
			// The id set in the constructor alone decides the direction.
			if (MOVE_UP_ID.equals(getId()))
				return MOVE_UP_DISPLACEMENT;
			if (MOVE_DOWN_ID.equals(getId()))
				return MOVE_DOWN_DISPLACEMENT;
			return UNKNOWN_DISPLACEMENT;
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler#refresh()
		 */
		public void refresh() {
			setEnabled(shouldEnable());
		}
		
		/**
		 * Returns whether the movement of an element is enabled based on the
		 * editor's active sorting.
		 * 
		 * @return <code>true</code> if the active sorting is 
		 * <code>ByStorageOrder</code>, <code>false</code> otherwise
		 */
		private boolean isStorageOrderSortingActive() {
			if (getWorkbenchPart() instanceof ISortedPart) {
				// Moving is enabled only when the part sorts by storage order. Any other
				// criterion, or a part without sorting, disables it.
				return "ByStorageOrder".equals(((ISortedPart) getWorkbenchPart()).getActiveSortCriterionId()); //$NON-NLS-1$
			}
			
			return false;			
		}
		

		/**
		 * Returns whether the action should enable.
		 * 
		 * @return <code>true</code> if the active sorting is 
		 * <code>ByStorageOrder</code> and the selected element
		 * can be moved up or down based on the element internal position,
		 * <code>false</code> otherwise
		 */
		private boolean shouldEnable() {
			// Exactly one element must be selected; an empty or multiple selection disables the
			// action.
			if (isStorageOrderSortingActive() && getStructuredSelection().size() == 1) {				
				final EObject element = getElement(getStructuredSelection().getFirstElement());
				if (element != null) {
					// A one-element array carries the result out of the anonymous Runnable. It
					// stays false when the id is neither up nor down.
					final boolean[] enablement = new boolean[1];
					try {
						// Position and sibling queries run inside a read action.
						OperationUtil.runAsRead(new Runnable() {
							public void run() {
								if (MOVE_UP_ID.equals(getId())) {
									enablement[0] = canMoveUp(element);
								} else if (MOVE_DOWN_ID.equals(getId())) {
									enablement[0] = canMoveDown(element);
								} 
							}
						});
					} catch (MSLActionAbandonedException e) {
						// A read action is not expected to be abandoned, so that case is raised as
						// an Error rather than quietly leaving the action disabled.
						throw new Error("Read action should never be abandoned.", e); //$NON-NLS-1$
					}
					return enablement[0];
				}
			}
			
			return false;
		}//end shouldEnable
		
		/**
		 * Determines whether the specified element within its parent can be
		 * moved up (lowered in position).
		 * 
		 * @param element
		 *            the EObject to check can move up
		 * @return <code>true</code> if the element can be lowered in
		 *         position, <code>false</code> if the element cannot be
		 *         lowered.
		 */
		private boolean canMoveUp(EObject element) {
			// -1 means the position is unknown. Positions are zero-based, so index 0 cannot move
			// up and index 1 can.
			int positionIndex = UMLElementUtil.getElementCurrentPosition(element);
			if (positionIndex != -1) {
				if (positionIndex > 0 /* positionated items start with 0 (first) */) {
					return true;
				}				
			}
			
			return false;
		}
		
		/**
		 * Determines whether the specified element within its parent can be
		 * moved down (raised) within its position.
		 * 
		 * @param element
		 *            the EObject to check can move down
		 * @return <code>true</code> if the element can be raised in
		 *         position, <code>false</code> if the element cannot be
		 *         raised.
		 */
		private boolean canMoveDown(EObject element) {
			int positionIndex = UMLElementUtil.getElementCurrentPosition(element);
			if (positionIndex != -1) {
				// With 3 siblings, indices 0 and 1 can move down and index 2, the last, cannot. A
				// null collection disables the move.
				List elementCollection = UMLElementUtil.getElementCollection(element);
				if (elementCollection != null) {
					if (positionIndex < (elementCollection.size() - 1) /* starting with 0*/) {
						return true;
					}					
				}
			}
			
			return false;
		}
		
		/**
		 * Obtains the specified adapter from an object that implements
		 * IAdaptable.
		 * 
		 * @param adaptable
		 *            the object to query, must not be <code>null</code>.
		 * @param adapter
		 *            the adapter to search for, must not be <code>null</code>.
		 * @return the adapter object or <code>null</code> if does not conform to
		 *         the <code>IAdaptable</code> contract.
		 */
		private Object getAdapter(Object adaptable, Class adapter) {
			// Objects that are not IAdaptable yield null instead of a ClassCastException.
			return adaptable instanceof IAdaptable ? ((IAdaptable) adaptable).getAdapter(adapter) : null;
		}

		/**
		 * Returns the adapter for <code>EObject</code>
		 * 
		 * @param adaptable
		 *            the model element object to adapt to <code>EObject</code>
		 * @return the adapted object
		 */
		private EObject getElement(Object adaptable) {
			// The EObject class is loaded by name on first use and cached in eObjectClass.
			return (EObject) getAdapter(adaptable, eObjectClass == null
				? (eObjectClass = fakeClassForName(eObject))
				: eObjectClass);
		}
		
		/**
		 * Returns the <code>EventListener</code> to use.
		 * 
		 * @return the event listener
		 */
		protected EventListener getEventListener() {
			// Created on first call; the constructor and dispose both go through this getter, so
			// they start and stop the same listener.
			if (eventListener == null) {
				eventListener = new EventListener(new IEventListener() {
					public void handleModelOpenedEvent(Notification notification, Resource resource) {
						// do nothing
					}

					public void handleModelClosedEvent(Notification notification, Resource resource, EObject element) {
						// do nothing
					}

					public void handleModelDirtiedEvent(Notification notification, Resource resource) {
						// do nothing
					}

					public void handleModelSavedEvent(Notification notification, Resource resource) {
						// do nothing
					}

					public void handleModelImportEvent(Notification notification, Resource resource) {
						// do nothing
					}

					public void handleModelExportEvent(Notification notification, Resource resource) {
						// do nothing
					}

					public void handleElementCreatedEvent(Notification notification, EObject element, EObject child) {
						// do nothing
					}

					public void handleElementDeletedEvent(Notification notification, EObject element, EObject oldChild) {
						// do nothing
					}

					public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
						// do nothing
					}

					public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
						// do nothing
					}

					public void handleElementModifiedEvent(Notification notification, EObject element) {
						refresh();
					}

					public void addFilter() {
						// Limits delivery to element-modified events; the other handlers do
						// nothing.
						eventListener.setFilter(EventListener.elementModifiedEventFilter);
					}
				});
			}
			return eventListener;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler#dispose()
		 */
		public void dispose() {
			super.dispose();
			// Stops listening so that refresh is no longer triggered after disposal.
			getEventListener().stopListening();
		}

		/** Cached EObject class, loaded on first use */
		static Class eObjectClass;

		private static final String eObject =
			"org.eclipse.emf.ecore.EObject"; //$NON-NLS-1$

		/**
		 * Loads the named class, reporting a missing class as an error.
		 */
		private static Class fakeClassForName(String className) {
			try {
				// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error,
				// so getElement needs no try block.
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

	}
