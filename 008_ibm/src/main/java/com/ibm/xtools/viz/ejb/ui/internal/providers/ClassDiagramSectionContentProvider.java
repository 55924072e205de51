/*
 * Supplies a table viewer with every file whose name matches the dnx pattern inside the project
 * given as input, and keeps the viewer current by listening to workspace changes. getElements
 * walks the project's resource tree under a busy cursor and collects matching files. The
 * constructor registers a POST_CHANGE resource listener whose visitor passes every delta node to
 * handleResourceEvent. An added or removed dnx resource in the viewer's current input project
 * triggers a synchronous refresh on the display thread. dispose removes the listener, so the
 * provider must be disposed to stop these callbacks.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.core.internal.util.StringMatcher;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class ClassDiagramSectionContentProvider implements IStructuredContentProvider
{
	/**
	 * Viewer whose input is the project to scan and which is refreshed on matching changes.
	 */
	private StructuredViewer tableViewer;		
	private static final String VIZ_DIAGRAM_EXTENSION = "dnx";
	/**
	 * Pattern built from the extension, giving "*.dnx"; match uses it, while delta handling
	 * compares the extension directly.
	 */
	private static final String VIZ_DIAGRAM_RESOURCE_PATTERN = "*." + VIZ_DIAGRAM_EXTENSION;
	
	public ClassDiagramSectionContentProvider (StructuredViewer tableViewer)
	{
		this.tableViewer = tableViewer;
		// Field initialisers run before the constructor body, so resourceChangeListener is already
		// set here even though it is declared below.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
	}
	
	private IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
		IResourceDeltaVisitor resourceDeltaVisitor = new IResourceDeltaVisitor() {
			public final boolean visit(IResourceDelta delta) {			
				handleResourceEvent(delta);
				// Returning true visits children as well, so every changed resource in the tree
				// reaches handleResourceEvent.
				return true;
			}
		};
		
		public void resourceChanged(IResourceChangeEvent event) {  
			// The registration mask already limits events to POST_CHANGE; this check also keeps
			// out any other type.
			if(event.getType() == IResourceChangeEvent.POST_CHANGE ) {
				try{
					event.getDelta().accept(resourceDeltaVisitor);					
				}catch(CoreException e){
					// A failed visit is only traced, and the rest of the delta is skipped.
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
			}
		}
	};	
	
	private void handleResourceEvent(IResourceDelta delta){
		int kind = delta.getKind();
		IResource resource = delta.getResource();
		// Only additions and removals count; a CHANGED delta, such as a content edit, never
		// refreshes the viewer.
		if(resource != null &&(kind == IResourceDelta.ADDED || kind == IResourceDelta.REMOVED)){			
			IResource project = resource.getProject();
			Object input = tableViewer.getInput();
			String fileExtension = resource.getFileExtension();			
			// Example: adding /P/a.dnx refreshes when the viewer's input is project P; a.DNX does
			// not, since equals is case-sensitive, nor does a dnx file in another project.
			if(fileExtension != null && fileExtension.equals(VIZ_DIAGRAM_EXTENSION) && project != null && project.equals(input)){
				Runnable refresher = new Runnable() {
					public void run() {
						tableViewer.refresh();
					}
				};
				// syncExec blocks the notifying thread until the refresh has run on the UI thread,
				// and the refresh calls getElements again; each matching delta node triggers its
				// own refresh, so several files in one event refresh several times.
				Display.getDefault().syncExec(refresher);
			}
		}	
	}	
	
	public Object[] getElements(Object inputElement) {
		// Fails at once when the input is not an IProject, including a null input.
		Assert.isTrue(inputElement instanceof IProject, "inputElement should be an instance of IProject");
		final ArrayList resources = new ArrayList();
		final IProject project = (IProject) inputElement;
		// Off the UI thread Display.getCurrent() is null, and BusyIndicator then just runs the
		// scan.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				getMatchingResources(project, resources);
			}
		});		
		// Order follows the visitor's traversal; the array is empty when nothing matches or the
		// scan fails at its start.
		return resources.toArray();	
	}
		
	public void dispose() {		
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//Nothing to do here
	}
	
	private void getMatchingResources(IResource resource, final ArrayList resources) {
		try{
			resource.accept(new IResourceProxyVisitor() {
				public boolean visit(IResourceProxy proxy) {
					int type = proxy.getType();
					// The bitwise test checks for the FILE type bit; a matching file is added, and
					// its return value matters little since files have no members.
					if ((IResource.FILE & type) != 0 && match(proxy.getName())) {
						IResource resource = proxy.requestResource();
						resources.add(resource);							
						return true;
					} else if (type == IResource.FILE) {
						return false;
					} else {// container
						return true;
					}
				}
			}, IResource.NONE);
		}catch(CoreException e){
			// On failure the files collected up to that point stay in the list.
			Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
		}
	}
	
	private boolean match(String resourceName) {
		// A new matcher is created for each name; the two flags are passed as given to
		// StringMatcher.
		StringMatcher stringMatcher = new StringMatcher(VIZ_DIAGRAM_RESOURCE_PATTERN, true, false);
		return stringMatcher.match(resourceName);
	}
}
