/*
 * Tracks which EMF resources are dirtied during an undo interval and, when that interval closes,
 * asks the file modification validator whether their workspace files may be edited. If the answer
 * is no, it undoes the latest command on the UI thread and marks those resources unmodified. The
 * singleton starts listening when it is constructed, and addFilter limits delivery to saved,
 * dirtied and undo-interval-closed events. Dirtied events add to a shared list, saved events
 * remove from it, and closing an interval processes the list and then empties it.
 */
package com.ibm.xtools.modeler.internal.ui.resources;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.resources.FileModificationValidator;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;

public class ModelDirtiedListener implements IEventListener {
	
	private static ModelDirtiedListener INSTANCE = new ModelDirtiedListener();
	private static String MODIFICATION =
		ResourceManager.getInstance().getString(
			"ModelDirtiedListener.ModificationMessage"); //$NON-NLS-1$
	private List/*<Resource>*/modelsDirtied = new ArrayList();
	
	/**
	 * singleton
	 */
	public static ModelDirtiedListener getInstance(){
		return INSTANCE;
	}
	
	private EventListener eventListener = new EventListener(this);
	
	/**
	 * construct
	 */
	private ModelDirtiedListener(){
		super();
		eventListener.startListening();
	}
	public void addFilter() {
		// Only these three event kinds need handling; the other handlers below are empty.
		eventListener.setFilter(new MFilter.Or(EventListener.modelSavedEventFilter, 
								new MFilter.Or(EventListener.undoIntervalClosedEventFilter,
											   EventListener.modelDirtiedEventFilter)));
	}

	public void handleModelClosedEvent(Notification event, Resource resource,
			EObject root) {
		
	}

	public void handleModelOpenedEvent(Notification event, Resource resource) {
		
	}

	public void handleModelDirtiedEvent(Notification event, Resource resource) {
		// The contains check keeps each resource in the list once, so repeated dirty events give
		// okToEdit no duplicate files.
		if (!modelsDirtied.contains(resource)) modelsDirtied.add(resource);		
	}

	public void handleModelSavedEvent(Notification event, Resource resource) {
		if (modelsDirtied.contains(resource)) {
			modelsDirtied.remove(resource);
		}		
	}

	public void handleModelImportEvent(Notification event, Resource resource) {
		
	}

	public void handleModelExportEvent(Notification event, Resource resource) {
		

	}

	public void handleElementCreatedEvent(Notification event,
			EObject owningElement, EObject element) {
		

	}

	public void handleElementDeletedEvent(Notification event,
			EObject owningElement, EObject element) {
		

	}

	public void handleElementModifiedEvent(Notification event, EObject element) {
		

	}

	public void handleUndoIntervalClosedEvent(Notification event,
			MUndoInterval interval) {
		
		// The list is cleared on every interval close, whatever the validator answers, so the next
		// interval starts with no resources.
		handleDirtiedModels(interval);
		modelsDirtied.clear();

	}

	public void handleUndoIntervalsFlushedEvent(Notification event,
			MUndoInterval interval) {
		
		
	}

	private void handleDirtiedModels(MUndoInterval interval) {
		final Resource[] resources;
		if (modelsDirtied.size() > 0){
			// The resources are copied into an array because the list is cleared before the
			// asynchronous undo below runs.
			resources = (Resource[])modelsDirtied.toArray(new Resource[0]);
			IFile[] workspaceFiles = null;
			List files = new ArrayList();
			for (int i = 0; i < resources.length; i++) {
				IFile file = EObjectResourceUtil.getFile(resources[i]);
				if (file != null) files.add(file);
			}
			// Resources with no workspace file cannot be checked, so if none has one there is
			// nothing to validate and no undo happens.
			if (files.isEmpty()) return;
			workspaceFiles = (IFile[])files.toArray(new IFile[files.size()]);
			boolean okToEdit = FileModificationValidator.getInstance().okToEdit(workspaceFiles, MODIFICATION);

			if (!okToEdit) {
				// asyncExec runs the undo later on the display thread. clearRedo drops the undone
				// command so it cannot be redone, and setModified(false) resets each resource's
				// dirty flag.
				Display.getDefault().asyncExec(new Runnable(){
		
						public void run() {
							CommandManager.getDefault().undo();
							CommandManager.getDefault().clearRedo();
							for (int i = 0; i < resources.length; i++) {
								resources[i].setModified(false);
							}
										
						}
					});
			}
		}
	}
	
}
