package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.CategorizedElementKey;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * Content provider for diagrams in the Viz navigator.
 * <P>
 * NOTE: This class is not intended to be subclassed or extended by other
 * clients.
 */
public class VizDiagramContentProvider
	extends BaseViewerContentProvider {
	
	/**
     * This list contains the IDs of the content types to which this provider
     * can provide children.
     */
    private static final List SUPPORTED_CONTENT_TYPE_IDS = Arrays.asList(new String[] {
        VizDiagramConstants.DESIGN_DIAGRAM_TYPE,
    	VizDiagramConstants.TOPIC_DIAGRAM_TYPE});

    /**
     * The Viz diagram category.
     */
    private static final String VIZ_DIAGRAM_CATEGORY = "VizDiagrams";

    /**
	 * Category array containing the {@link #VIZ_DIAGRAM_CATEGORY}.
	 */
	private static final String[] CATEGORY_ARRAY = {VIZ_DIAGRAM_CATEGORY};

    /**
     * This resource listener receives update events which triggers this provider
     * to refresh the diagram file children
     */
    private IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {

        // One visitor is reused for every event; returning true makes it walk the whole delta
        // tree, so every changed resource is handled, not just the root.
        IResourceDeltaVisitor resourceDeltaVisitor = new IResourceDeltaVisitor() {

            public final boolean visit(IResourceDelta delta) {
                handleResourceEvent(delta);
                return true;
            }
        };

        public void resourceChanged(IResourceChangeEvent event) {
            // Redundant with the event mask given at registration, but keeps the listener correct
            // if it is ever added with a wider mask.
            if (event.getType() != IResourceChangeEvent.POST_CHANGE) {
                return;
            }
			try {
				// A failure while walking the delta is traced and logged as a warning; the rest of
				// that delta is then skipped.
				event.getDelta().accept(resourceDeltaVisitor);
			} catch (CoreException e) {
				Trace.catching(CommonUIPlugin.getDefault(),
					CommonUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"resourceChanged", e); //$NON-NLS-1$
				Log.warning(CommonUIPlugin.getDefault(), 9,
					e.getMessage(), e);
			}
        }
    };

    /**
     * This constructor adds a resource change listener to the workspace and
     * registers the adapters of the diagram viewer elements
     */
    public VizDiagramContentProvider() {
        // The listener is added on construction and nothing here removes it, so each instance
        // keeps receiving workspace events for its lifetime.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(
            resourceChangeListener, IResourceChangeEvent.POST_CHANGE);

        // Adapter factories are registered again on each construction of this provider.
        registerAdapters();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#makeViewerSettingsDescriptor(com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor)
     */
    protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(
        IViewerSettingsDescriptor viewerSettingsDescriptor) {
        return new VizDiagramViewerSettingsDescriptor(viewerSettingsDescriptor);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#providesForGetChildren(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId,
     *      com.ibm.xtools.common.core.internal.services.explorer.IViewerElement)
     */
    protected boolean providesForGetChildren(ViewPartInstanceId targetViewerId,
            IViewerElement parentElement) {
        boolean matchingCategory = false;

        INavigatorCategory category = parentElement.getNavigatorCategory();

        if (category != null)
        {
            // A category matches if it holds either the design or the topic diagram content type.
            for (int i = 0; i < SUPPORTED_CONTENT_TYPE_IDS.size(); i++) {
            	if (category.hasContentType((String)SUPPORTED_CONTENT_TYPE_IDS.get(i))) {
            		matchingCategory = true;
            		break;
             	}
            }
        }
        
        // Children are only offered for live elements that adapt to a container, since diagram
        // files are found by listing container members.
        return category != null
            && matchingCategory
            && !parentElement.isDisposed()
            && parentElement.getAdapter(IContainer.class) != null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#providesForGetCorrespondingElements(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId,
     *      java.lang.Object[])
     */
    protected boolean providesForGetCorrespondingElements(ViewPartInstanceId targetViewerId,
            Object[] elementData) {

        // True as soon as any one element is, or adapts to, a diagram file; an empty array gives
        // false.
        for (int i = 0; i < elementData.length; i++) {
            if (getDiagram(elementData[i]) != null) {
                return true;
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#getElements(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId)
     */
    public IViewerElement[] getElements(ViewPartInstanceId targetViewerId) {
        // This provider adds no root elements; it only contributes children under existing
        // containers.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#getChildren(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId,
     *      com.ibm.xtools.common.core.internal.services.explorer.IViewerElement)
     */
    public IViewerElement[] getChildren(ViewPartInstanceId targetViewerId,
            IViewerElement parentElement) {

        if (!providesForGetChildren(targetViewerId, parentElement)) {
            return IViewerContentProvider.EMPTY_ELEMENT_ARRAY;
        }

        IBaseViewerElement viewerElement = (IBaseViewerElement) parentElement;
        // Children are computed once per parent; later calls return the cached list until the
        // parent is reinitialized.
        if (viewerElement.isInitialized(this)) {
            return viewerElement.getChildren();
        }

        return initializeElements((VizDiagramViewerSettingsDescriptor)
            getDescriptor(targetViewerId.getViewPartId()), viewerElement);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#getElementAncestry(java.lang.Object)
     */
    protected List getElementAncestry(Object element) {
        // The file itself is not included, only its containers, ordered from the outermost down to
        // the direct parent.
        ArrayList result = new ArrayList();

		if (element instanceof IFile) {
			IContainer container = ((IFile) element)
					.getParent();
			while (container != null) {
				result.add(container);
				container = container.getParent();
			}
			// The loop collects from the parent upward; reversing gives root-first order.
			Collections.reverse(result);
            return result;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider#convertDataElement(java.lang.Object)
     */
    protected Object convertDataElement(Object element) {
        return getDiagram(element);
    }

    /**
     * Verifies that the passed in <code>elementData</code> is, or adapts to,
     * an {@link IFile} with a design or topic diagram file extension and
     * returns that file.
     * 
     * @param elementData
     *            the element whose IFile adapter needs to be obtained
     * @return The file associated with the passed in <code>elementData</code>,
     *         or <code>null</code> if it has not been found or the file
     *         does not have an appropriate file extension
     */
    private IFile getDiagram(Object elementData) {
    	IFile file = null;
    	
    	if (elementData instanceof IFile) {
    		file = (IFile)elementData;
    	} else if (elementData instanceof IAdaptable) {
    		// The adapter may be null, in which case the method returns null.
    		file = (IFile)((IAdaptable)elementData).getAdapter(IFile.class);
    	}

		// A file with no extension gives null here, which matches neither list, so it is rejected.
		if (file != null
			&& !VizDiagramConstants.ALL_DESIGN_DIAGRAM_EXTENSIONS.contains(file
					.getFileExtension())
			&& !VizDiagramConstants.TOPIC_DIAGRAM_EXTENSION.equals(file
					.getFileExtension())) {
			return null;
		}

		return file;
    }

    /**
	 * If the parent object adapts to an existing IContainer, that container is
	 * traversed searching for design and topic diagram files. When found, each
	 * file is used to create a {@link DesignDiagramViewerElement} or
	 * {@link TopicDiagramViewerElement}. At the end, the parent element is
	 * notified with those children elements for future reference.
	 * 
	 * @param descriptor
	 *            The viewer settings to be used for initialization.
	 * @param parentElement
	 *            The element whose children are to be initialized
	 * @return the array of initialized elements
	 */
	protected IViewerElement[] initializeElements(
			VizDiagramViewerSettingsDescriptor descriptor,
			IBaseViewerElement parentElement) {
        // Callers must check isInitialized first; getChildren does so before calling this.
        Assert.isTrue(!parentElement.isInitialized(this));

        IContainer container = (IContainer) parentElement.getAdapter(IContainer.class);
        // A deleted or missing container yields no children and leaves the parent uninitialized.
        if (container == null || !container.exists()) {
            return IViewerContentProvider.EMPTY_ELEMENT_ARRAY;
        }

        List children = getChildren(container, parentElement);
		// The descriptor stores the children on the parent, which is why the parent's own list is
		// returned rather than the local one.
		descriptor.addElements(parentElement, children, false);
        return parentElement.getChildren();
    }

	private List getChildren(IContainer container,
			IBaseViewerElement parentElement) {
		ArrayList resources = new ArrayList();
		// Not null here, since providesForGetChildren already required a category.
		INavigatorCategory category = parentElement.getNavigatorCategory();

		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				// Only direct file members are listed; subfolders are not searched.
				if (members[i].getType() != IResource.FILE) {
					continue;
				}

				IFile file = (IFile) members[i];

				String fileExtension = file.getFileExtension();

				// Design extensions are checked first, so a file matching both a design and a
				// topic type becomes a design element.
				if (category
						.hasContentType(VizDiagramConstants.DESIGN_DIAGRAM_TYPE)
						&& VizDiagramConstants.ALL_DESIGN_DIAGRAM_EXTENSIONS.contains(fileExtension)) {
					IViewerElement newViewerElement = new DesignDiagramViewerElement(
							file);
					newViewerElement.setNavigatorCategory(category);
					resources.add(newViewerElement);
				} else if (category
						.hasContentType(VizDiagramConstants.TOPIC_DIAGRAM_TYPE)
						&& VizDiagramConstants.TOPIC_DIAGRAM_EXTENSION.equals(fileExtension
								)) {
					IViewerElement newViewerElement = new TopicDiagramViewerElement(
							file);
					newViewerElement.setNavigatorCategory(category);
					resources.add(newViewerElement);
				}
			}
		} catch (CoreException ce) {
			// On failure the files found before the error are still returned.
			Trace.catching(
					UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"getChildren", ce); //$NON-NLS-1$
			Log.error(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerStatusCodes.ERROR, ce
							.getMessage(), ce);
		}
		return resources;
	}

    /**
     * Invoked when a resource delta is detected in the workspace. If the
     * resource that was removed or changed is an {@link IFile}, the viewers
     * of the Viz diagram category are updated accordingly.
     * 
     * @param delta
     *             the {@link IResourceDelta} that has been detected
     */
    private void handleResourceEvent(IResourceDelta delta) {
        int eventType = delta.getKind();
        final IResource resource = delta.getResource();

		// Only viewers showing the Viz diagram category are updated.
		Iterator iter = getDescriptorsForCategories(CATEGORY_ARRAY).iterator();

		Runnable handler = null;
		while (iter.hasNext()) {
			final VizDiagramViewerSettingsDescriptor viewerDescr = (VizDiagramViewerSettingsDescriptor) iter
					.next();
			if (viewerDescr.isDisposed()) {
				continue;
			}

			// Added resources and other kinds get no handler; asyncExec then receives null.
			if (eventType == IResourceDelta.REMOVED) {
				handler = getResourceRemovedHandler(resource, viewerDescr);
			} else if (eventType == IResourceDelta.CHANGED) {
				handler = getResourceChangedHandler(resource, viewerDescr);
			}
			// The UI update is posted to the display thread because resource events arrive on
			// other threads.
			Display.getDefault().asyncExec(handler);
        }
    }

	private Runnable getResourceRemovedHandler(final IResource resource,
			final VizDiagramViewerSettingsDescriptor viewerDescr) {
		Runnable handler = null;
		// Removal of folders is ignored; only files are taken out of the viewer.
		if (resource instanceof IFile) {
			handler = new Runnable() {
				public void run() {
					viewerDescr.removeElement((IFile) resource);
				}
			};
		}
		return handler;
	}

    private Runnable getResourceChangedHandler(final IResource resource,
			final VizDiagramViewerSettingsDescriptor viewerDescr) {
		Runnable handler = null;
		// Only file changes lead to a refresh; container changes are ignored.
		if (resource instanceof IFile) {
			handler = new Runnable() {
				public void run() {
				    //Refresh the parent of the changed file in each category
					//whose content type matches the file extension
					String fileExtension = ((IFile) resource).getFileExtension();
					
					Iterator iter = viewerDescr.getCategories().iterator();
					
					while(iter.hasNext()) {
						INavigatorCategory category = (INavigatorCategory)iter.next();
						if (category
								.hasContentType(VizDiagramConstants.DESIGN_DIAGRAM_TYPE)
								&& VizDiagramConstants.ALL_DESIGN_DIAGRAM_EXTENSIONS.contains(fileExtension)) {
							// Refreshing the parent folder for this category rebuilds its diagram
							// children.
							viewerDescr.refresh(new CategorizedElementKey(category, resource.getParent()));
						} else if (category
								.hasContentType(VizDiagramConstants.TOPIC_DIAGRAM_TYPE)
								&& VizDiagramConstants.TOPIC_DIAGRAM_EXTENSION.equals(fileExtension
										)) {
							viewerDescr.refresh(new CategorizedElementKey(category, resource.getParent()));
						}
					}	
				}
			};
		}
		return handler;
	}

    /**
     * Registers adapter factories for the viewer elements created by this
     * provider such that they can be adapted to {@link IFile} and
     * {@link IResource}.
     */
	private void registerAdapters() {
		IAdapterManager adapterManager = Platform.getAdapterManager();
		adapterManager.registerAdapters(
			new IAdapterFactory() {

				// The factory is only registered for this element class, so the cast holds;
				// disposed elements adapt to nothing.
				public Object getAdapter(Object adaptableObject,
						Class adapterType) {
					DesignDiagramViewerElement designDiagramViewerElement = (DesignDiagramViewerElement) adaptableObject;
					if (designDiagramViewerElement.isDisposed()) {
						return null;
					} else if (adapterType == IFile.class) {
						return designDiagramViewerElement.getFile();
					} else if (adapterType == IResource.class) {
						return designDiagramViewerElement.getFile();
					}
					return null;
				}

				public Class[] getAdapterList() {
					return new Class[] {IFile.class, IResource.class};
				}
			}, DesignDiagramViewerElement.class);

		// Both factories come from the same global adapter manager.
		adapterManager = Platform.getAdapterManager();
		adapterManager.registerAdapters(
			new IAdapterFactory() {

				public Object getAdapter(Object adaptableObject,
						Class adapterType) {
					TopicDiagramViewerElement topicDiagramViewerElement = (TopicDiagramViewerElement) adaptableObject;
					if (topicDiagramViewerElement.isDisposed()) {
						return null;
					} else if (adapterType == IFile.class) {
						return topicDiagramViewerElement.getFile();
					} else if (adapterType == IResource.class) {
						return topicDiagramViewerElement.getFile(); 
					}
					return null;
				}

				public Class[] getAdapterList() {
					return new Class[] {IFile.class, IResource.class};
				}
			}, TopicDiagramViewerElement.class);
	}
}
