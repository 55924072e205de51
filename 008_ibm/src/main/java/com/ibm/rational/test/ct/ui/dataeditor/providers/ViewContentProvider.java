/*
 * Feeds a JFace tree viewer from a hidden TreeNodeRoot that Controller fills from the current
 * input, and keeps the viewer in step with model changes. inputChanged detaches the root from the
 * old input and clears rows and columns. It then builds nodes and columns for a test case
 * behavior, stub method or individual test event and attaches a listener. That listener moves each
 * event onto the display thread and turns it into a viewer update or refresh.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.TreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.events.ITDTListener;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;

public class ViewContentProvider implements ITreeContentProvider {
		
	/**
	 * Never shown as a row itself: getElements returns its children, and refresh treats it as the
	 * whole table.
	 */
	TreeNodeRoot invisibleRoot = null;
	private TDTView view = null;
	/**
	 * Set only by inputChanged when it receives a DataViewer; update and refresh dereference it.
	 */
	private DataViewer viewer = null;
	
	private final ITDTListener tdtListener = new ITDTListener(){
        
        //ITDTEvents may be fired from different threads.
        //Events are therefore handled on the display thread.
        class EventHandler implements Runnable {
    		private ITDTEvent event;
    		public EventHandler(ITDTEvent newEvent){
    			this.event = newEvent;
    		}
    		
    		public void run(){
	            // Column names are refreshed before every event while the root holds a test case
	            // behavior.
	            if(invisibleRoot!=null && invisibleRoot.getTestCaseBehavior()!=null){
	                Controller.refreshColumnsName(invisibleRoot.getView());
	            }
	            
	            // Kinds 0 and 4 update the event's data item, 1, 3 and 5 refresh its parent, 2 and
	            // 6 refresh the data itself, and 7 and 8 refresh the whole table; any other kind
	            // is ignored.
	            switch(event.getKind()){
	            case 0:
	                update(event.getData());
	            break;
	            case 1:
	                refresh(event.getParentData());
	            break;
	            case 2:
	                refresh(event.getData());
	            break;
	            case 3:
	                refresh(event.getParentData());
	            break;
	            case 4:
	                update(event.getData());
	            break;
	            case 5:
	                refresh(event.getParentData());
	            break;
	            case 6:
	                refresh(event.getData());
	            break;
	            case 7:
	                refresh(invisibleRoot);
	            break;
	            case 8:
	                refresh (invisibleRoot);
	            break;
	            default:
	            break;
	            }
        	}
        }
        
        public void onEvent(ITDTEvent event) {
            // Null events are dropped before any thread switch.
            if (event != null){
            	EventHandler handler = new EventHandler(event);
            	// On the UI thread the handler runs at once; from any other thread asyncExec
            	// queues it and returns without waiting, so the change shows later.
            	if (Display.getDefault() == Display.getCurrent()) {
            		handler.run();
            	} else {
            		Display.getDefault().asyncExec(handler);
            	}
            }
        }
    };
	
	public ViewContentProvider (TDTView view) {
		invisibleRoot = new TreeNodeRoot();
		this.view = view;
		invisibleRoot.setView(this.view);
	}
	
	public Object[] getChildren(Object parentElement) {
		
		// Returns an empty array, never null, for non-nodes and for nodes without children.
		if (parentElement != null && parentElement instanceof ITreeNode && 
				((ITreeNode)parentElement).hasChildren())
			return ((ITreeNode)parentElement).getChildren();
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element != null && element instanceof ITreeNode)
			return ((ITreeNode)element).getParent();
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element != null && element instanceof ITreeNode)
			return ((ITreeNode)element).hasChildren();
		return false;
	}

	public Object[] getElements(Object inputElement) {
        // For the three model input types the rows come from the root built in inputChanged; any
        // other input is treated as a tree node itself.
        if(inputElement instanceof NXTTestCaseBehavior || 
        		inputElement instanceof NXTStubMethod ||
        		inputElement instanceof NXTIndividualTestEventInfo){
        	return getChildren(invisibleRoot);
        }
		return getChildren(inputElement);
	}

	public void dispose() {
	    // After this the fields are null, so inputChanged, update and refresh must not be called
	    // on this instance again.
	    if(this.invisibleRoot!=null){
		    this.invisibleRoot.setView(null);
	    }
	    this.invisibleRoot = null;
	    this.view = null;
	    this.viewer = null;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//initialize the table
		if (!((Object)viewer instanceof DataViewer)){
			// A viewer that is not a DataViewer is only logged and the table is left untouched,
			// though the undo history is still cleared below.
			Log.error(DataPlugin.getDefault(), 1270,
					"Bad viewer used: "+viewer+". It should be a " +
							"CSTEditor.");
		}
		else{
		    this.viewer = (DataViewer)(Object)viewer;
		    // Listening on the old input stops first, so its events cannot change the table while
		    // it is rebuilt.
		    invisibleRoot.removeListener(tdtListener);
		    invisibleRoot.removeModelListening();
		    if (oldInput instanceof NXTTestCaseBehavior || 
		    		(oldInput instanceof NXTStub) ||
		    		oldInput instanceof NXTIndividualTestEventInfo){
		    }
		    //clean the table
		    if(invisibleRoot.hasChildren()){
		    	// Expanded state is saved before the old rows are removed.
		    	Controller.saveExpandedState((DataViewer)(Object)viewer);
		    	invisibleRoot.removeChildren();
		    }
		    Controller.removeTableColumns((DataViewer)(Object)viewer);
		    //fill the table
		    if(newInput != null){
		    	view.enableView();
		    	if (newInput instanceof NXTTestCaseBehavior){
		    		invisibleRoot.setTableKind((byte) 1);
		    		Controller.create(invisibleRoot, (NXTTestCaseBehavior)newInput);
		    		Controller.createColumns((DataViewer)(Object)viewer, (NXTTestCaseBehavior)newInput);
		    		invisibleRoot.addListener(tdtListener);
		    		invisibleRoot.setModelListener((NXTTestCaseBehavior)newInput);
		    		Controller.checkEditorState(view, view.getEditor(), true);
		    	} else if(newInput instanceof NXTStubMethod){
		    		invisibleRoot.setTableKind((byte) 2);
		    		try {
						// If building from the stub method fails, the error is logged and the
						// columns, listener and model listening are still set up.
						Controller.create(invisibleRoot, (NXTStubMethod)newInput);
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(), 1271,
								"Cannot create the SDT for the stub method: " +
										((NXTStubMethod) newInput).getName(), e);
					}
					Controller.createColumns((DataViewer)(Object)viewer, (NXTStubMethod)newInput);
					invisibleRoot.addListener(tdtListener);
	        		invisibleRoot.setModelListener((NXTStubMethod)newInput);
	        		Controller.checkEditorState(view, view.getEditor(), true);
	        	} else if(newInput instanceof NXTIndividualTestEventInfo){
		    		// Test event input gets the listener but no model listener and no editor state
		    		// check.
		    		invisibleRoot.setTableKind((byte) 3);
		    		Controller.create(invisibleRoot, (NXTIndividualTestEventInfo)newInput);
		    		Controller.createColumns((DataViewer)(Object)viewer, (NXTIndividualTestEventInfo)newInput);
		    		invisibleRoot.addListener(tdtListener);	        	
		    	}            	                
		    }else{
		        view.disableView();
		    }
		}
        // Undo history is cleared on every call, whichever branch ran.
        view.getUndoManager().clear();
	}
	
	public void update(Object data){
        if(data!=null){
            this.viewer.update(data, null);
        }else{
            this.viewer.update(this.invisibleRoot, null);
        }
    }
    
    public void refresh(Object data){
        // Null data or the root itself triggers a full viewer refresh rather than a refresh of one
        // element.
        if(data!=null && data != this.invisibleRoot){
            this.viewer.refresh(data);
        }else{
            this.viewer.refresh();
        }
    }
    
    public Object getRoot() {
    	return invisibleRoot;
    } 

}
