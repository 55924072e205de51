package com.ibm.rational.test.ct.ui.dataeditor.listeners;

import com.ibm.rational.test.ct.core.builder.NXTMarker;
import com.ibm.rational.test.ct.core.builder.event.INXTEvent;
import com.ibm.rational.test.ct.core.builder.event.INXTListener;
import com.ibm.rational.test.ct.core.builder.event.NXTScriptMarkersEvent;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

/**
 * This listener receives all events of the framework.
 *  
 *
 */
public class NXTListener implements INXTListener {
	
	// The associated view
	protected TDTView view=null;

	/**
	 * Constructor. Store the associated TDTView.
	 * 
	 * @param TDTView view
	 */
	public NXTListener (TDTView view) {
		this.view = view;
	}

	/**
	 * Get the listener name
	 * 
	 * @return String 
	 */
	public String getListenerName () {
		return "Test Data Table NXTListener";
	}

	/**
	 * This method is called every time an event occurs.
	 * 
	 * @param event INXTEvent
	 */
	public void onEvent(INXTEvent event) {
		final IMarker marker;
		IMarkerDelta delta;
		NXTData data;
		EObject root=null, tmpRoot=null;
		
		// Only kind 3, the script markers event, is handled here.
		switch (event.getKind ()) {
			// Script markers event
			case 3:
			    boolean processEvent = false;
				// Get the root model
				root = ((NXTScriptMarkersEvent)event).getModelRoot();
				// Get the TDT's root
				ITreeNodeRoot tdtRoot;
				// An event is processed only when its model root matches the root behind this
				// table: a test suite for a test case, or a stub file for a stub method.
				if (view != null && (tdtRoot=view.getRoot()) != null) {
				    // If the root of the event is an NXTTestSuiteBehavior
				    if (root != null && root instanceof NXTTestSuiteBehavior) {
				        NXTTestCaseBehavior behavior;
				        // If the root of the TDT is an NXTTestCaseBehavior
				        if ((behavior=tdtRoot.getTestCaseBehavior()) != null) {
				            // Get the root of the TDT model
				            tmpRoot = behavior.getTestSuiteBehavior();
				            // Get if the TDT root is the same as the event root, 
				            // the flag to process the event is set.
				            if (tmpRoot.equals(root)) processEvent=true;
				        }
				    } else {
				        // If the root of the event is an NXTStubFile
				        if (root != null && root instanceof NXTStubFile) {
				            NXTStubMethod method;
				            // If the root of the TDT is an NXTStubMethod
				            if ((method = tdtRoot.getStubMethod()) != null) {
				                // Get the root of the TDT model
				                tmpRoot = method.getStub().getStubFile();
				                // Get if the TDT root is the same as the event root, 
				                // the flag to process the event is set.
				                if (tmpRoot.equals(root)) processEvent=true;
				            }
				        }
				    }
				}
				
				if (processEvent) {
					delta = ((NXTScriptMarkersEvent)event).getMarkerDelta();
					// The marker is final so the UI runnables below can read it.
					marker = delta.getMarker();
					// Get the data associated to the marker
					data= NXTMarker.getData(delta);
					// Markers with no associated data are ignored.
					if (view != null && data != null) {
						switch (delta.getKind()) {
							case IResourceDelta.ADDED: 
								// Save the marker
								view.addMarker(data, marker);
								// Change the status bar
								Display.getDefault().syncExec(new Runnable() {
									public void run () {
										try
										{
											if (view != null) {
												view.getViewer().refresh();
												view.setStatusBarText(1, 
														DataPlugin.getString("TDT_SYNTAX_ERROR_MSG") + marker.getAttribute(IMarker.MESSAGE));
											}
										}
										catch (CoreException e)
										{
										}
								}});
								break;
							case IResourceDelta.REMOVED: 
								// Remove the marker
								view.removeMarker(data, marker);
								// Change the status bar
								Display.getDefault().syncExec(new Runnable() {
									public void run () {
										if (view != null) { 
											view.getViewer().refresh();
											view.setStatusBarText(0, "");
										}
									}});
								break;
							// A changed marker is not stored again; only the display is refreshed
							// with its message.
							case IResourceDelta.CHANGED: 
								Display.getDefault().syncExec(new Runnable() {
									public void run () {
										try
										{
											if (view != null) {
												view.getViewer().refresh();
												view.setStatusBarText(1, 
														DataPlugin.getString("TDT_SYNTAX_ERROR_MSG") + marker.getAttribute(IMarker.MESSAGE));
											}
										}
										catch (CoreException e)
										{
										}
								}});
								break;
						}
					}
				}
				break;
			
		} 
	}
	

}
