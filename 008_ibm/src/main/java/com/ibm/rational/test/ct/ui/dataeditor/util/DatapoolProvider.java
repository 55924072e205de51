/*
 * Supplies both the content and the labels for a JFace tree that shows only folders leading to
 * files with the datapool extension, and under each such file its variables. getChildren filters a
 * container's members through the recursive containsDatapool scan, and for a datapool file it
 * loads the variables through DatapoolValue using the provider's shared EMF resource set.
 * hasChildren and getElements both reuse getChildren. getImage caches one image per
 * workbench-adapter descriptor, and dispose releases those images, so dispose must run only after
 * the viewer stops asking for images.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

import com.ibm.rational.test.ct.ui.dataeditor.values.DatapoolValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.edit.datapool.IDatapoolVariable;
import org.eclipse.hyades.execution.runtime.datapool.IDatapoolSuggestedType;
import org.eclipse.hyades.models.common.datapool.DPLDatapool;
import org.eclipse.hyades.models.common.datapool.impl.DPLDatapoolSpecImpl;
import org.eclipse.hyades.models.common.datapool.impl.DPLEquivalenceClassImpl;
import org.eclipse.hyades.models.common.datapool.impl.DPLVariableImpl;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.hyades.test.ui.TestUIPlugin;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class DatapoolProvider extends LabelProvider implements ITreeContentProvider {

	/**
	 * Shared by every getChildren call so that the variables of all datapool files are loaded into
	 * one EMF resource set; it is exposed through getResourceSet.
	 */
	private ResourceSet resourceSet = new ResourceSetImpl();
	
	/**
	 * Maps each ImageDescriptor to the Image created from it; these images are owned by this
	 * provider and are released in dispose.
	 */
	private Map imageCache = new HashMap();
	
	/**
	 * Depth-first search that returns true as soon as a file with the datapool extension is found
	 * at any depth; a null or empty container yields false, and so does a CoreException from
	 * members(), which is logged.
	 */
	private boolean containsDatapool (IContainer parent)
	{
		try {
			if (parent != null && parent.members() != null && parent.members().length > 0) {
				List children = Arrays.asList(parent.members());
				Iterator it = children.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					if (obj instanceof IFile) {
						if ("datapool".equals(((IFile)obj).getFileExtension()))
						{
							return true;
						}
					}
					else if (obj instanceof IContainer){
						// The search stops at the first subfolder holding a datapool, so later
						// siblings are not scanned.
						boolean containsDP = containsDatapool ((IContainer)obj);
						if (containsDP){
							return true;
						}
					}
				} // end while
				return false;
			}
			else {
				return false;
			}
		} catch (CoreException e) {
			TestUIPlugin.logError(e);
		}
		return false;
	}
	
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IContainer) {
        
			// First, check if the container has any datapool
			// If no: then the container is ignored (we don't display the folder); 
			if (!containsDatapool((IContainer)parentElement)){return new Object [0];}

			// If yes: then get the child of the container (folder) that are either IContainers or datapool files;
			try {
				IResource [] children = ((IContainer)parentElement).members();
				List filteredFolders = new ArrayList(children.length);
				for (int i = 0; i < children.length; i++) {
					// A subfolder is kept only when a datapool exists somewhere below it, so
					// branches without one never appear in the tree.
					if (children[i] instanceof IContainer){
						if (containsDatapool((IContainer)children[i])) {
							filteredFolders.add(children[i]);
						}
					}
					else if (children[i] instanceof IFile) {
						// The extension is matched by exact, case-sensitive equality, so a file
						// ending in .DATAPOOL is left out.
						if ("datapool".equals(((IFile)children[i]).getFileExtension())){							filteredFolders.add(children[i]);
						}
					}
				}
				return filteredFolders.toArray();
			} catch (CoreException e) {
	            TestUIPlugin.logError(e);
			}
		}
		else if (parentElement instanceof IFile) {
			// Get the variables of the datapool 
			IFile datapoolFile = (IFile)parentElement;
			// For a datapool file, the children are its variables, loaded into the shared
			// resourceSet.
			if ("datapool".equals(datapoolFile.getFileExtension())) {
				return DatapoolValue.getDatapoolVariablesFromDatapoolEMFFile(datapoolFile,resourceSet);
			}
		}
		// Any other element, and a container whose members could not be read, has no children.
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof IResource) {
			return ((IResource)element).getParent();
		}
		else if (element instanceof IFile) {
			return ((IFile)element).getParent();
		}
		else if (element instanceof DPLVariableImpl) {
			// A variable sits inside the datapool spec, so the spec's own container is returned
			// and the spec level never becomes a tree node.
			EObject spec = ((DPLVariableImpl)element).eContainer();
			if (spec instanceof DPLDatapoolSpecImpl) {
				return ((DPLDatapoolSpecImpl)spec).eContainer();
			}
		}
		else if (element instanceof DPLEquivalenceClassImpl) {
			// Equivalence classes are handled the same way; if the container is not a spec, the
			// method falls through to null.
			EObject spec = ((DPLEquivalenceClassImpl)element).eContainer();
			if (spec instanceof DPLDatapoolSpecImpl) {
				return ((DPLDatapoolSpecImpl)spec).eContainer();
			}
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full filtered child list just to test whether it is empty, so for a folder
		// this runs the recursive datapool scan.
		return this.getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		// The root input is expanded like any other node, so the viewer shows its children rather
		// than the input itself.
		return this.getChildren(inputElement);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (oldInput != newInput)
		{
			int i = 1;
		}
		
	}
	
	public void dispose() {
		// Releases every cached image before clearing the map; images taken from TestUIImages are
		// not in the cache and are left alone.
		Iterator it = imageCache.values().iterator();
		while (it.hasNext()) {
			Image image = (Image)it.next();
			if (image != null) {
				image.dispose();
			}
		}
		imageCache.clear();
		super.dispose();
	}
	
	public Image getImage(Object element) {
		if (element instanceof IContainer) {
			// Folder icons come from the workbench adapter's descriptor rather than from a fixed
			// image.
			IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
			if (adapter != null) {
				ImageDescriptor descriptor = adapter.getImageDescriptor(element);
				if (descriptor != null) {
					// One image is created per descriptor and disposed with the provider.
					Image image = (Image)imageCache.get(descriptor);
					if (image == null) {
						image = descriptor.createImage();
						imageCache.put(descriptor, image);
					}
					return image;	
				}
			}
		}
		else if (element instanceof IFile) {
			if ("datapool".equals(((IFile)element).getFileExtension())) {
				// Datapool files and variables use shared plugin images, which this provider
				// neither caches nor disposes.
				return TestUIImages.INSTANCE.getImage("datapool_obj.gif");
			}
		}
		else if (element instanceof IDatapoolVariable) {
			return TestUIImages.INSTANCE.getImage("unchecked_obj.gif");
		}
		return null;
	}
    
    public String getText(Object element) {
    	if (element instanceof IContainer) {
			IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
			if (adapter != null) {
				return adapter.getLabel(element);
			}
    	}
    	else if (element instanceof IFile) {
			IFile file = (IFile)element;
			if ("datapool".equals(file.getFileExtension())) {
    			// Get the Datapool DPLDatapool model object
				EObject[] fileContents = EMFUtil.load(null, file);
				for (int i = 0; i < fileContents.length; i++) {
					if (fileContents[i] instanceof DPLDatapool) {
						DPLDatapool dplDatapool = (DPLDatapool)fileContents[i];
						return dplDatapool.getName();
					}
				}	
			}
		}
    	else if (element instanceof IDatapoolVariable) {
			IDatapoolVariable var = (IDatapoolVariable)element;
			// The label is built as name, " - " and suggested class name; for example, a variable
			// named count suggesting java.lang.Integer shows "count - java.lang.Integer".
			IDatapoolSuggestedType suggestedType = var.getSuggestedType();
			StringBuffer sbuffer = new StringBuffer();
			sbuffer.append(var.getName());
			sbuffer.append(" - ");
			sbuffer.append(suggestedType.getSuggestedClassName());
			return sbuffer.toString();
		}
    	// Unknown elements, and folders without an adapter, get an empty label.
    	return "";
    }
    
	/**
	 * Looked up by name once and then reused for all later adapter queries; the field is static,
	 * so every instance shares it.
	 */
	static Class workbenchAdapterClass = null;
    /**
	 * A helper method to get a workbench adapter for an object.
	 */
	private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
		if (workbenchAdapterClass == null)
		{
			workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter");
		}
		IWorkbenchAdapter result = (IWorkbenchAdapter) Platform.getAdapterManager().getAdapter(element, workbenchAdapterClass);
		// If the adapter manager returns this provider itself, null is returned instead, so
		// getImage and getText treat the element as having no adapter.
		if (result == this) {
			result = null;
		}
		return result;
	}
	/**
	 * @return Returns the resourceSet.
	 */
	public ResourceSet getResourceSet() {
		return resourceSet;
	}
	/**
	 * A missing class is wrapped in NoClassDefFoundError, and any throwable is passed on unchecked
	 * through rethrow.
	 */
	static Class classForName(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable $cr) {
			throw rethrow($cr);
		}
	}

	/**
	 * The unchecked generic cast lets a checked throwable escape without being declared; the
	 * RuntimeException return type lets callers write throw rethrow(t), although the method itself
	 * always throws.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
