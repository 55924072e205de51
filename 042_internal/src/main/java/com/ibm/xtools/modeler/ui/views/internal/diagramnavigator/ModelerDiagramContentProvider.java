package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorContentType;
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
import com.ibm.xtools.common.ui.internal.services.action.ActionFilterService;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.CategorizedElementKey;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.IFlatLayoutMember;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryStatement;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.internal.util.EObjectSource;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsDebugOptions;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelElementDescriptor;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ViewerConfiguration;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionFilter;
import org.eclipse.uml2.Namespace;

/**
 * Content provider for the diagram navigator which shows diagrams contained in
 * the model.
 */
public class ModelerDiagramContentProvider
		extends BaseViewerContentProvider
		implements IEventListener {

	/**
	 * The event listener which listens for changes to model elements.
	 */
	private EventListener eventListener = new EventListener(this);

	/**
	 * The IDs of all the content types supported by this content provider.
	 * Contains "com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelFile"
	 * "com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelDesignDiagram"
	 * "com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelTopicDiagram"
	 */
	private static final List SUPPORTED_CONTENT_TYPE_IDS = Arrays
		.asList(new String[] {
			"com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelFile", //$NON-NLS-1$
			"com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelDesignDiagram", //$NON-NLS-1$
			"com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelTopicDiagram" }); //$NON-NLS-1$	

	/**
	 * The name/ID of the category to which all Model diagrams belong.
	 */
	private static final String CATEGORY = "ModelerDiagrams";//$NON-NLS-1$	
	
	/**
	 * A convenience variable, consisting of a single-element array of the ID of
	 * the Modeler Diagram category.
	 */
	private static final String[] CATEGORY_ARRAY = { CATEGORY };
	
	/**
	 * The listener that receives resource change events during content updates.
	 */
	private IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {

		/**
		 * The resource delta visitor in this outer resource change event.
		 */
		IResourceDeltaVisitor resourceDeltaVisitor = new IResourceDeltaVisitor() {

			public final boolean visit(IResourceDelta delta) {
	            
				handleResourceEvent(delta);
	            
				// indicate that this visitor should continue to visit the
				// resource
				return true;
			}
		};

		public void resourceChanged(IResourceChangeEvent event) {
	        
			// The listener is registered for POST_CHANGE only. This check keeps the rule if the
			// registration mask is ever widened.
			if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
				try {
	                
					// Visits every delta in the tree, parents before children. The visitor returns
					// true, so folder deltas are passed to handleResourceEvent too, where they
					// yield null handlers.
					event.getDelta().accept(resourceDeltaVisitor);

				} catch (CoreException e) {
	                
					Trace.catching(
						CommonUIPlugin.getDefault(),
						CommonUIDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "resourceChanged", e); //$NON-NLS-1$
					Log.warning(
						CommonUIPlugin.getDefault(),
						9,
						e.getMessage(),
						e);
				}
			}
		}
	};

	/**
	 * Creates a content provider for the Model Diagram Navigator which publishes
	 * the model diagrams from the model.
	 */
	public ModelerDiagramContentProvider() {
		super();

		// Starts listening for model events and workspace changes as soon as the provider is
		// built. Nothing shown here removes these listeners.
		eventListener.startListening();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
			resourceChangeListener, IResourceChangeEvent.POST_CHANGE);

		registerAdapters();
	}

	protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(
			IViewerSettingsDescriptor viewerSettingsDescriptor) {
		return new ModelerDiagramViewerSettingsDescriptor(
			viewerSettingsDescriptor);
	}

	protected boolean providesForGetChildren(
			ViewPartInstanceId targetViewerId, IViewerElement parentElement) {
		boolean matchingCategory = false;

		INavigatorCategory category = parentElement.getNavigatorCategory();

		if (category != null) {
			INavigatorContentType[] types = category.getContentTypes();
			for (int i = 0; i < types.length; i++) {
				if (SUPPORTED_CONTENT_TYPE_IDS.contains(types[i].getId())) {
					matchingCategory = true;
					break;
				}
			}
		}

		if (category == null || !matchingCategory) {
			return false;
		}
		
		// The parent counts only when it is not disposed and is a container or one of this
		// provider's own element kinds, and its category includes at least one supported content
		// type.
		if (!parentElement.isDisposed() && 
			(parentElement.getAdapter(IContainer.class) != null 
					|| parentElement instanceof ModelFileViewerElement
					|| parentElement instanceof ModelDiagramContainerViewerElement)) return true;
		
		return false;
	}

	protected boolean providesForGetCorrespondingElements(
			ViewPartInstanceId targetViewerId, Object[] elementData) {
		return false;
	}

	public IViewerElement[] getElements(ViewPartInstanceId targetViewerId) {
		// This provider contributes no root elements, only children.
		return null;
	}

	public IViewerElement[] getChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
	        
		if (!providesForGetChildren(targetViewerId, parentElement)) {
			return IViewerContentProvider.EMPTY_ELEMENT_ARRAY;
		}

		IBaseViewerElement iBaseViewerElement = (IBaseViewerElement) parentElement;
		if (iBaseViewerElement.isInitialized(this)) {
			return iBaseViewerElement.getChildren();
		}

		return initializeElements(
			(ModelerDiagramViewerSettingsDescriptor) getDescriptor(targetViewerId
				.getViewPartId()), iBaseViewerElement);
	}

	/**
	 * Gets the elements for a given parent element, initializing the element
	 * first if necessary.
	 * 
	 * @param descriptor
	 *            the viewer descriptor
	 * @param parentElement
	 *            the parent element whose children are to be returned
	 * @return the child elements
	 */
	protected IViewerElement[] initializeElements(
			ModelerDiagramViewerSettingsDescriptor descriptor,
			IBaseViewerElement parentElement) {

		// The caller must only initialize an element once. getChildren returns the cached children
		// when the element is already initialized.
		Assert.isTrue(!parentElement.isInitialized(this));

		if (parentElement instanceof ModelFileViewerElement) {
		    
			initializeModelFileViewerElement(
				descriptor,
				(ModelFileViewerElement) parentElement);

		} else if (parentElement instanceof ModelDiagramContainerViewerElement) {
		    
			initializeModelDiagramContainerViewerElement(
				descriptor,
				parentElement,
				(EObject) parentElement.getElement());
		} else {
			IContainer iContainer = (IContainer) parentElement.getAdapter(IContainer.class);
			if (iContainer != null && iContainer.exists()) {
				descriptor.addElements(
					parentElement,
					getChildrenOfContainer(iContainer, parentElement),
					false);
			}
		}
		return parentElement.getChildren();
	}

	/**
	 * Initializes the children of a model file viewer element, if the model
	 * of the file is loaded.
	 * 
	 * @param descriptor
	 *            the descriptor
	 * @param fileElement
	 *            the model file whose children are to be initialized
	 */
	private void initializeModelFileViewerElement(
			ModelerDiagramViewerSettingsDescriptor descriptor,
			ModelFileViewerElement fileElement) {

		Resource model = getModelForFile(fileElement.getModelFile());
		// Children appear only once the model is loaded. An unloaded model file shows no children.
		if (model != null) {
			initializeModelDiagramContainerViewerElement(descriptor,
				fileElement, ResourceUtil.getFirstRoot(model));
		}
	}

	/**
	 * Initializes a diagram container viewer element. Gets the diagrams
	 * contained in that element and adds them into the descriptor.
	 * 
	 * @param descriptor
	 *            the descriptor
	 * @param containerElement
	 *            the viewer element for the diagram container
	 * @param modelElement
	 *            the model element
	 */
	private void initializeModelDiagramContainerViewerElement(
			ModelerDiagramViewerSettingsDescriptor descriptor,
			IBaseViewerElement containerElement, final EObject modelElement) {

		List diagrams = getChildren(containerElement.getNavigatorCategory(),
			modelElement);
		descriptor.addElements(containerElement, diagrams, false);
	}

	/**
	 * Gets the children of a navigator element. The children of a model
	 * element are found by querying the model in a read operation.
	 * 
	 * @param category the element category
	 * @param modelElement the model element
	 * @return the list of diagram viewer elements
	 */
	private List getChildren(
			final INavigatorCategory category,
			final EObject modelElement) {
	        
		final ArrayList result = new ArrayList();

		// The query runs inside a read operation so the model is not changed while its contents
		// are being walked.
		OperationUtil.runAsRead(new MRunnable() {
	        
			public Object run() {
				final QueryStatement query = getQuery(modelElement, category);

				if (query != null) {
	                
					final Set diagramElements = query.execute();
					Iterator i = diagramElements.iterator();
					while (i.hasNext()) {
	                    
						EObject obj = (EObject) i.next();
						IViewerElement diagramViewerElement = null;
						if (obj instanceof Diagram) {
	                        
							Diagram nextDiagram = (Diagram) obj;
							diagramViewerElement = new ModelDesignDiagramViewerElement(
								nextDiagram);
						} else if (obj instanceof TopicQuery) {
	                        
							TopicQuery nextDiagram = (TopicQuery) obj;
							diagramViewerElement = new ModelTopicDiagramViewerElement(
								nextDiagram);
						} else {
							/* Must be a container */
	                        
							diagramViewerElement = new ModelDiagramContainerViewerElement(obj);
						}
	                    
						if (diagramViewerElement != null) {
	                     
							diagramViewerElement
								.setNavigatorCategory(category);
							result.add(diagramViewerElement);

						}
					}
				}
				return null;
			}
		});

		return result;
	}
	
	/**
	 * Creates a query for diagrams in the children of the given model element, using
	 * the given navigator category as the kind of diagram to retrieve.
	 * 
	 * @param modelElement The element whose children will be queried
	 * @param category The category which will refine the query
	 * @return a queryStatement that can be executed
	 */
	final QueryStatement getQuery(
			final EObject modelElement,
			final INavigatorCategory category) {
	        
		return new SELECT(
			new FROM(
				new EObjectSource(modelElement.eContents())),
	            
			new WHERE(
				new EObjectCondition() {
	                
					public boolean isSatisfied(final EObject eObject) {
	                    
						// A diagram or topic query is included only when the category subscribes
						// to its content type. Containers are included regardless of category.
						if (eObject instanceof Diagram) {
	                        
							return category
								.hasContentType("com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelDesignDiagram"); //$NON-NLS-1$

						} else if (eObject instanceof TopicQuery) {
	                        
							return category
								.hasContentType("com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelTopicDiagram"); //$NON-NLS-1$

						} else if (isDiagramContainer(eObject)) {
	                        
							return true;
						} else {
	                        
							return false;
						}
					}
	                
					// Recursive over the whole containment subtree. This can be costly for large
					// models, and it returns true as soon as any nested namespace owns a diagram
					// or topic query.
					public boolean isDiagramContainer(EObject eObject) {
	                    
						if (eObject instanceof Namespace && 
							(NamespaceOperations.getOwnedDiagrams((Namespace) eObject, 
								false).size() > 0 || 
							NamespaceOperations.getOwnedTopicQueries((Namespace) eObject, 
								false).size() > 0)) return true;
	                    
						List contents = eObject.eContents();
						Iterator i = contents.iterator();
						while (i.hasNext()) {
	                        
							EObject nextObject = (EObject) i.next();
							if (isDiagramContainer(nextObject)) return true;
						}
	                    
						return false;
					}
	                
					// Pruning skips the subtree of every object except the annotations that hold
					// diagrams or topic queries. Only direct contents are candidates, while the
					// search goes into those two annotation sources.
					public boolean shouldPrune(EObject eObject) {
	                    
						// Spend no time looking within anything that is not an
						// annotation
						if (eObject instanceof EAnnotation) {
	                        
							if ("uml2.diagrams".equals( //$NON-NLS-1$
								((EAnnotation) eObject).getSource()) ||
								"uml2.topicqueries".equals( //$NON-NLS-1$
									((EAnnotation) eObject).getSource()))
								return false; /* Diagram Annotation! */  							
						}

						return true;
					}
	            }));
	}

	/**
	 * Determines the diagram elements of the given category that are
	 * contained in or referenced by a model element.
	 * 
	 * @param category the diagram type category
	 * @param parentElement the parent element
	 * @return a list of diagram model elements
	 */
	private List getDiagramElements(
			INavigatorCategory category,
			EObject parentElement) {		
		final List result = new ArrayList();

		/*
		 * Get all of the child diagrams.
		 */
		
		List viewerElements = getChildren(category, parentElement);
		Iterator i = viewerElements.iterator();
		while (i.hasNext()) {
	        
			IViewerElement nextElement = (IViewerElement) i.next();
			result.add(nextElement.getElement());
		}

		return result;
	}

	/**
	 * @param file the model file whose model is to be retrieved
	 * @return the loaded model corresponding to the file
	 */
	private Resource getModelForFile(final IFile file) {
	     final Resource[] result = new Resource[1];
	     
		OperationUtil.runAsRead(new MRunnable() {
	         
	            public Object run() {
	                
	            	// Runs as a read over the shared resource set. It returns the first loaded
	            	// resource whose root maps to the file, or null when the model is not loaded.
	            	final List models = ResourceUtil.getResourceSet().getResources();
					final Iterator iter = models.iterator();
					Resource model = null;
					while (iter.hasNext()) {
		                 
						model = (Resource) iter.next();
						if (!model.isLoaded()) {
		                     
							continue;
						}
		                 
						Resource resource = model;
						EObject rootElement = ResourceUtil
							.getFirstRoot(resource);

						if (rootElement != null
							&& file.equals(getFile(rootElement))) {
		                     
							result[0] = resource;
							break;
						}
					}
	                
	                return null; //return nothing
	            }
	        });
	     
	        return result[0];
	}

	/**
	 * Given an EObject, find and return the associated IFile
	 */
	protected IFile getFile(EObject element) {		
		return ModelElementDescriptor.computeResource(element);
	}

	/**
	 * Gets the children of an IContainer. Only the child IFiles with the model
	 * file extension are kept, and others (including IFolders) are filtered
	 * out; the children are added only if the category subscribes to the
	 * Model Files content type.
	 * 
	 * @param container the folder or project whose children are to be retrieved 
	 * @param parentElement the parent element
	 * @return the list of file elements
	 */
	private List getChildrenOfContainer(IContainer container, IBaseViewerElement parentElement) {		
		ArrayList resources = new ArrayList();
		INavigatorCategory category = parentElement.getNavigatorCategory();
		
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
	            
				// Folders and projects are skipped, so nested folders never appear under a
				// container.
				if (members[i].getType() != IResource.FILE) 
					continue;
				
				IFile file = (IFile) members[i];
	            
				IViewerElement newViewerElement;
	            
				String extension = file.getFileExtension();
				
				// Only files with the model extension are kept, and the comparison is
				// case-sensitive here. In contrast, the changed-file handler compares extensions
				// ignoring case.
				if (category
					.hasContentType("com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelFile") && //$NON-NLS-1$
					ModelerDiagramConstants.MODEL_FILE_EXTENSION.equals(extension)) {
	                
					newViewerElement = new ModelFileViewerElement(file);

					newViewerElement.setNavigatorCategory(category);
					resources.add(newViewerElement);
				}
			} //End for IResources
		} catch (CoreException ce) {
	        
			Trace.catching(
				ModelerUIViewsPlugin.getDefault(),
				ModelerUIViewsDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"getChildren", ce); //$NON-NLS-1$
			Log.error(
				ModelerUIViewsPlugin.getDefault(),
				10,
				ce.getMessage(),
				ce);
		}

		return resources;
	}

	/**
	 * Receives resource change events and updates content as necessary.
	 * 
	 * @param delta the resource change event delta
	 */
	private void handleResourceEvent(IResourceDelta delta) {
	    
		int eventType = delta.getKind();
		IResource resource = delta.getResource();

		Iterator it = getDescriptorsForCategories(
			CATEGORY_ARRAY).iterator();
		while (it.hasNext()) {
	        
			ModelerDiagramViewerSettingsDescriptor viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it
				.next();
			if (viewerDescr.isDisposed()) {
	            
				continue;
			}
	        
			Runnable handler = null;
			if (eventType == IResourceDelta.REMOVED) {
	            
				/*
				 * The resource was removed, so maybe we have models or design
				 * diagrams that can no longer be loaded
				 */
	            
				handler = getResourceRemovedHandler(resource, viewerDescr);
	            
			} else if (eventType == IResourceDelta.CHANGED) {
	            
				handler = getResourceChangedHandler(resource, viewerDescr);
			}
	        
			// Run the handler later on the UI thread
			Display.getDefault().asyncExec(handler);
		}
	}

	/**
	 * Gets the runnable that is to be executed when a resource in the project
	 * tree has been removed. Removes the element for the removed file from the
	 * viewer.
	 * 
	 * @param resource the resource that was removed
	 * @param viewerDescr the viewer descriptor for which update handlers are
	 *            being registered
	 * @return a Runnable for the event, or null if the resource is not a file
	 */
	private Runnable getResourceRemovedHandler(
			IResource resource,
			final ModelerDiagramViewerSettingsDescriptor viewerDescr) {
	    
		Runnable handler = null;
		if (resource instanceof IFile) {
	        
			handler = new Runnable() {
	            
				public void run() {
	                
					viewerDescr.removeElement((IFile)resource);
				}
			};
		}
		return handler;
	}

	/**
	 * Gets the runnable that is to be executed when a resource in the project
	 * tree has been changed. Refreshes the parent of a changed model file.
	 * 
	 * @param resource the resource that was changed
	 * @param viewerDescr the viewer descriptor for which update handlers are
	 *            being registered
	 * @return a Runnable for the event, or null if the resource is not a file
	 */
	private Runnable getResourceChangedHandler(IResource resource, final ModelerDiagramViewerSettingsDescriptor viewerDescr) {
	    
		Runnable handler = null;
		if (resource instanceof IFile) {
	        
			handler = new Runnable() {
	            
				public void run() {
	                
	            	String extension = ((IFile) resource).getFileExtension();
	            	Iterator i = viewerDescr.getCategories().iterator();
	            	while (i.hasNext()) {
						INavigatorCategory category = (INavigatorCategory) i.next();
						// Refreshes the parent container of the changed model file, so that file
						// elements are re-created.
						if (category.hasContentType(
							"com.ibm.xtools.modeler.ui.views.internal.diagramnavigator.modelFile") && //$NON-NLS-1$
							ModelerDiagramConstants.MODEL_FILE_EXTENSION
							.equalsIgnoreCase(extension)) {
	                        
							viewerDescr.refresh(new CategorizedElementKey(category, resource.getParent()));
						}
					}
				}
			};
		}
		return handler;	}

	/**
	 * Handles a model event, such as the model being opened, closed or saved,
	 * by updating the navigator on the UI thread.
	 * 
	 * @param notification the event notification
	 * @param resource the resource of the model
	 * @param rootElement the root element of the model tree
	 */
	private void handleModelEvent(final Notification notification, final Resource resource,
			final EObject rootElement) {
	        
		final IFile modelFile = EObjectResourceUtil.getFile(resource);
		// Models with no workspace file have no node in this navigator, so they are ignored.
		if (modelFile == null) {
	        
			return;
		}

		Display.getDefault().asyncExec(new Runnable() {
	            
				public void run() {
	                
					// The SET event type is handled as a save and rebuilds the children. Every
					// other event type refreshes the file element, and REMOVE also prunes the
					// diagrams first.
					if (notification.getEventType() == Notification.SET) {
	                    
						// The saved-model handling runs only while the resource is loaded.
						if (resource.isLoaded()) {
	                        
							handleModelSavedEvent(rootElement, modelFile);
						}
					} else {
	                    
						Iterator it = getDescriptorsForCategories(
							CATEGORY_ARRAY).iterator();
						ModelerDiagramViewerSettingsDescriptor viewerDescr = null;
						while (it.hasNext()) {
	                        
							viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it
								.next();
	                        
							if (viewerDescr.isDisposed()) continue;

							Iterator i = viewerDescr.getCategories()
								.iterator();
							while (i.hasNext()) {
	                             
								INavigatorCategory category = (INavigatorCategory) i
									.next();
	                            
								if (notification.getEventType() == Notification.REMOVE) {
	                                
									IViewerElement viewerElement = viewerDescr
										.getViewerElement(new CategorizedElementKey(
											category, modelFile));
									if (viewerElement != null) {
	                                     
										removeDiagrams(viewerDescr,
											viewerElement, resource,
											ResourceUtil
												.getFirstRoot(resource));
									}
								}
	                            
								/*
								 * Refresh the corresponding model file element
								 */
	                            
								viewerDescr.refresh(new CategorizedElementKey(
									category, modelFile));
							}
						}
					}
				}
			});
	}

	/**
	 * Executes the code to be run on saving a model
	 * 
	 * @param rootElement The ROOT element of the model next to be refreshed
	 * @param modelFile The file whose model has changed
	 */
	private void handleModelSavedEvent(final EObject rootElement, final IFile modelFile) {
	    
		final ArrayList viewers = new ArrayList();
	        
			// Display.getCurrent() is non-null here only because handleModelEvent already runs
			// this method on the UI thread. The runnable is queued, so the size check below runs
			// before anything has been added to viewers.
			Display.getCurrent().asyncExec(new Runnable() {
	            
				public void run() {

					Iterator it = getDescriptorsForCategories(
							CATEGORY_ARRAY).iterator();
					ModelerDiagramViewerSettingsDescriptor viewerDescr = null;
					while (it.hasNext()) {
		            
						viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it
								.next();
		                
						if (viewerDescr.isDisposed()) continue;
		                
						Iterator categoryIt = viewerDescr.getCategories()
								.iterator();
		            
						while (categoryIt.hasNext()) {
		            	
							INavigatorCategory category = (INavigatorCategory) categoryIt
								.next();
		            	
							CategorizedElementKey nextKey = new CategorizedElementKey(
								category, modelFile);
		                
							// Find the viewer element with a child from the saved model
														
							IBaseViewerElement currentViewer = null;
							
							Iterator fileIt = viewerDescr.getViewerElementIterator();
							// Scans every viewer element known to the descriptor for one whose
							// children belong to the saved model. The root is compared by identity
							// with the root captured when the event was handled.
							while ((fileIt.hasNext()) && (currentViewer == null)) {
								
								IBaseViewerElement tmpViewer = (IBaseViewerElement) fileIt.next();
								IViewerElement [] children = tmpViewer.getChildren();
								if (children != null) {
									
									for (int i = 0; i < children.length; i++) {
										
										Resource resource = ((EObject) children[i].getElement()).eResource();
										if (resource != null && ResourceUtil.getFirstRoot(resource) == rootElement) {
											
											currentViewer = tmpViewer;
											break;
										}
									}	
								}
							}
		                
							if (currentViewer == null) continue;
							
							IFile currentFile = (IFile) currentViewer.getAdapter(IFile.class);
							
							// Skips the file element of the saved model itself, which the refresh
							// of nextKey below already covers.
							if (currentFile != null && currentFile.equals(modelFile)) continue;
		                
							List currentViewerChildren = currentViewer
								.getChildrenList();

							Iterator childIt = currentViewerChildren.iterator();
		                
							// Each child is detached with removeChild(..., false) before the
							// refresh, so the parent is rebuilt from the reloaded model.
							while (childIt.hasNext()) {
		                    
								IViewerElement nextChild = (IViewerElement) childIt
									.next();
		                    
								// unhook from parent
								currentViewer.removeChild(nextChild, false);
							}
		                
							ViewerConfiguration nextConfig = new ViewerConfiguration(
									currentViewer, viewerDescr);		                
							viewers.add(nextConfig);
		                
							viewerDescr.refresh(nextKey);
						}
					}
				}
			});
		
		// This is checked right after the runnable above is queued, while viewers is still empty.
		// As written, refreshWithNewConfiguration is reached only if something else fills the list
		// first.
		if (viewers.size() > 0) {
            
			Display.getCurrent().asyncExec(new Runnable() {
                
				public void run() {
                    
					refreshWithNewConfiguration(modelFile, viewers);
				}
			});
		}	}
	
	/**
	 * Refreshes the model file element in the viewers of the given
	 * configurations.
	 * 
	 * @param resource the model file whose children are to be displayed
	 * @param configList a list of ViewerConfiguration objects whose
	 *            descriptors are to be refreshed
	 */
	private void refreshWithNewConfiguration(IFile resource, ArrayList configList) {
		int count = configList.size();
    	for (int i = 0; i < count; i++) {
    		
    		ViewerConfiguration currentConfig = (ViewerConfiguration) configList.get(i);
    		
    		//Refresh the right descriptor
    		ModelerDiagramViewerSettingsDescriptor descriptor = (ModelerDiagramViewerSettingsDescriptor) currentConfig
					.getDescriptor();
    		
    		Iterator categoryIt = descriptor.getCategories().iterator();
    		while (categoryIt.hasNext()) {
        	
    			INavigatorCategory category = (INavigatorCategory) categoryIt
    				.next();
        	
    			CategorizedElementKey nextKey = new CategorizedElementKey(
    				category, resource);
        	   
    			// Refresh only if the element is in the tree.
    			if (descriptor.getViewerElement(nextKey) != null) {
            	
    				descriptor.refresh(nextKey);
    			}
    		}
    	}
    }
	
	/**
	 * Refreshes in the navigator the model file corresponding to the given
	 * element.
	 * 
	 * @param element the model element that has been changed/created/deleted
	 */
	private void refreshElement(EObject element) {
	    
		if (element == null) return;
		Resource model = element.eResource();
		if (model == null) return;
	    
		IFile modelFile = getFile(ResourceUtil.getFirstRoot(model));
		if (modelFile == null) return;
	    
		ModelerDiagramViewerSettingsDescriptor viewerDescr = null;
		Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator();
		while (it.hasNext()) {
	        
			viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it.next();
		
			Iterator i = viewerDescr.getCategories().iterator();
			while (i.hasNext()) {
	             
				INavigatorCategory category = (INavigatorCategory) i.next();	
	            
				/*
				 * Refresh the corresponding model file element
				 */
				viewerDescr.refresh(new CategorizedElementKey(category,
					modelFile));
			}
		}
	}
	
	public void handleElementCreatedEvent(final Notification notification,
			final EObject owner, EObject newElement) {
		
		Display.getDefault().asyncExec(new Runnable() {
            
			public void run() {
                
				refreshElement(owner);
			}
		});
	}
	
	/**
	 * Removes the child viewer elements of viewerElement whose elements are
	 * no longer among the diagrams of parentElement, together with any
	 * ancestors that would be left without children.
	 * 
	 * @param viewerDescr the view descriptor
	 * @param viewerElement the parent element in the navigator
	 * @param resource the resource used to determine whether children should
	 * be removed
	 * @param parentElement the model element whose contents are to be checked
	 */
	private void removeDiagrams(
			ModelerDiagramViewerSettingsDescriptor viewerDescr,
			IViewerElement viewerElement, 
			Resource resource, EObject parentElement) {
            
		List children = viewerElement.getChildrenList();
		List actualDiagrams = new ArrayList();
		// When the resource is unloaded, actualDiagrams stays empty, so every child is treated as
		// gone.
		if (resource.isLoaded()) {
            
			actualDiagrams = getDiagramElements(
				viewerElement.getNavigatorCategory(),
				parentElement);
		}
		Iterator j = children.iterator();
		while (j.hasNext()) {
            
			IViewerElement nextChild = (IViewerElement) j
				.next();
			if (!actualDiagrams.contains(nextChild
				.getElement())) {
                
				/*
				 * Climb up through model element containers that have no
				 * other children and remove the topmost one.
				 */

				IViewerElement parent = nextChild.getParentElement();
				IViewerElement child = nextChild;
				// Climbs through model-element parents that have at most one child. For example,
				// if a diagram is the only child of package P, and P is the only child of package
				// Q, and Q sits under a file element, then Q is removed from the file element. The
				// climb stops at the first parent that has two or more children or that is not an
				// EObject, such as a file element.
				while (parent != null) {
                    
					if (parent.getElement() instanceof EObject) {
                        
						// Fewer than 2 means that only the child being climbed from remains, so
						// removing that child would leave this parent empty.
						if (parent.getChildren().length < 2) {
                            
							child = parent;
							parent = parent.getParentElement();
						} else {
							break;
						}
					} else {
						break;
					}
				}
                
				viewerDescr.removeElement(parent, child);
			}
		}
	}
	
	/**
	 * Registers all the adapters
	 */
	private void registerAdapters() {
	     
		final IAdapterManager adapterManager = Platform.getAdapterManager();
	     
		IAdapterFactory containerFactory = new IAdapterFactory() {
	         
		        public Object getAdapter(
						Object adaptableObject,
						Class adapterType) {
		            
		        	ModelDiagramContainerViewerElement modelDiagramContainerViewerElement = 
		        			(ModelDiagramContainerViewerElement) adaptableObject;
		        	// A disposed element adapts to nothing. This keeps actions from reaching a
		        	// stale model object.
		        	if (modelDiagramContainerViewerElement.isDisposed())
		        		return null;

					if (adapterType == EObject.class) {
		                
						return modelDiagramContainerViewerElement.getElement();
		                
					} else if (adapterType == IActionFilter.class) {
		                
						return ActionFilterService.getInstance();
		                
					} else if (adapterType == IFlatLayoutMember.class) {
	                    
						return modelDiagramContainerViewerElement;
					}
		            
					return null;
				}
		         
				public Class[] getAdapterList() {
		         
					return new Class[] { EObject.class, IActionFilter.class,
							IFlatLayoutMember.class };
				}
			};
	         
	        adapterManager.registerAdapters(containerFactory,
				ModelDiagramContainerViewerElement.class);
	         
			IAdapterFactory designFactory = new IAdapterFactory() {
		    
				public Object getAdapter(
						Object adaptableObject,
						Class adapterType) {
					
					ModelDesignDiagramViewerElement modelDesignDiagramViewerElement = 
						(ModelDesignDiagramViewerElement) adaptableObject;					
					if (modelDesignDiagramViewerElement.isDisposed())
						return null;
		            
					if (adapterType == Diagram.class) {
		                
						return modelDesignDiagramViewerElement.getDiagram();
		                
					} else if (adapterType == EObject.class) {
		                
						return modelDesignDiagramViewerElement.getDiagram();
						
					} else if (adapterType == IActionFilter.class) {
		                
						return ActionFilterService.getInstance();
					}
		            
					return null;
				}
		         
				public Class[] getAdapterList() {
		         
					return new Class[] { Diagram.class, EObject.class,
							IActionFilter.class };
				}
			};
	         
			adapterManager.registerAdapters(designFactory,
				ModelDesignDiagramViewerElement.class);
	         
			IAdapterFactory topicFactory = new IAdapterFactory() {
		    
		        public Object getAdapter(
						Object adaptableObject,
						Class adapterType) {
		        	
		        	ModelTopicDiagramViewerElement modelTopicDiagramViewerElement = 
		        			(ModelTopicDiagramViewerElement) adaptableObject;
		        	if (modelTopicDiagramViewerElement.isDisposed())
		        		return null;
		            
					if (adapterType == TopicQuery.class) {
		                
						return modelTopicDiagramViewerElement.getDiagram();
		                
					} else if (adapterType == EObject.class) {
		                
						return modelTopicDiagramViewerElement.getDiagram();						
		                
					} else if (adapterType == IActionFilter.class) {
		                
						return ActionFilterService.getInstance();
					}
		            return null;
				}
		         
				public Class[] getAdapterList() {
		         
					// This list also includes Diagram.class, but getAdapter returns null for that
					// type.
					return new Class[] { TopicQuery.class, Diagram.class,
					EObject.class, IActionFilter.class	};
				}
			};
	         
			adapterManager.registerAdapters(topicFactory,
				ModelTopicDiagramViewerElement.class);
	         
			IAdapterFactory fileFactory = new IAdapterFactory() {
		    
				public Object getAdapter(
						Object adaptableObject,
						Class adapterType) {
					
					ModelFileViewerElement modelFileViewerElement = 
						(ModelFileViewerElement) adaptableObject;
					if (modelFileViewerElement.isDisposed())
						return null;
		            
					if (adapterType == IFile.class) {
		                
						return modelFileViewerElement.getModelFile();
		                
					} else if (adapterType == IResource.class) {
		                
						return modelFileViewerElement.getModelFile();
	                    
					} else if (adapterType == EObject.class) {
		                
						// Adapting to EObject resolves through the resource set each time, and
						// returns null while the model is unloaded.
						Resource resource = getModelForFile(modelFileViewerElement.getModelFile());
						if (resource != null) {
				             
							return ResourceUtil.getFirstRoot(resource);
						}
					} else if (adapterType == IActionFilter.class) {
		                
						return ActionFilterService.getInstance();
					}
		            
					return null;
				}
	         
				public Class[] getAdapterList() {
	         
					return new Class[] { IFile.class, EObject.class,
							IResource.class, IActionFilter.class };
				}
			};
	         
			adapterManager.registerAdapters(fileFactory,
				ModelFileViewerElement.class);
		}
		
	/**
	 * Adds an event filter
	 */
	public void addFilter() {
	     
		eventListener.setFilter(new MFilter.WildCard());
	}
    
	public void handleElementDeletedEvent(final Notification notification,
			final EObject owner, EObject oldElement) {
		
		// With no owner or resource, there is nothing to locate in the navigator.
		if (owner == null) return;
		final Resource model = owner.eResource();
		if (model == null) return;
    	
    	Display.getDefault().asyncExec(new Runnable() {
                
    		public void run() {
					
    			EObject modelObject = ResourceUtil.getFirstRoot(model);
    			IFile modelFile = getFile(modelObject);
    			if (modelFile == null) return;					
					
    			EObject parentElement = owner;
    			// Diagrams are stored under an EAnnotation. Deleting a diagram therefore reports
    			// the annotation as owner, and the owning model element is used instead.
    			if (owner instanceof EAnnotation) {
    	            
    				parentElement = owner.eContainer();
    			}
						
    			Object viewerElementKey = parentElement;
    			// A top-level element has no container and is shown under its file element, so the
    			// lookup is keyed by the file.
    			if (parentElement.eContainer() == null) {
    	            
    				viewerElementKey = modelFile;
    			}
    	        
    			ModelerDiagramViewerSettingsDescriptor viewerDescr = null;
    			Iterator it = getDescriptorsForCategories(
					CATEGORY_ARRAY).iterator();
    			while (it.hasNext()) {
    		        
    				viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it
    					.next();
						
    				Iterator i = viewerDescr.getCategories().iterator();
    				while (i.hasNext()) {
	                    
    					INavigatorCategory category = (INavigatorCategory) i
    						.next();
                        
    					IViewerElement viewerElement = viewerDescr.getViewerElement(
    						new CategorizedElementKey(category, viewerElementKey));
	                    
    					if (viewerElement != null) {
 	                    
    						removeDiagrams(viewerDescr, viewerElement,
    							model, parentElement);
    					} // End != null
    				} // End while categories have elements
    			} // End while descriptors have categories
				}
    	});
	}
	
	public void handleElementModifiedEvent(final Notification notification,
			final EObject element) {	    

		final IFile modelFile = EObjectResourceUtil.getFile(element);
		if (modelFile == null) return;
		
		Display.getDefault().asyncExec(new Runnable() {
                
			public void run() {

				Iterator it = getDescriptorsForCategories(
					CATEGORY_ARRAY).iterator();
				ModelerDiagramViewerSettingsDescriptor viewerDescr = null;
				while (it.hasNext()) {
	            
					viewerDescr = (ModelerDiagramViewerSettingsDescriptor) it
						.next();
                
					if (viewerDescr.isDisposed()) continue;

					Iterator i = viewerDescr.getCategories().iterator();
					while (i.hasNext()) {
                         
						INavigatorCategory category = (INavigatorCategory) i
							.next();
						
						CategorizedElementKey nextKey = new CategorizedElementKey(
								category, element);
                        
						// Updates the label only, because a modification does not change the tree
						// structure.
						viewerDescr.update(nextKey);
					}
				}
			}
		});		
	}
    
	public void handleUndoIntervalClosedEvent(Notification notification,
			MUndoInterval undoInterval) {
	}    

	public void handleModelSavedEvent(Notification notification,
			Resource resource) {
    	
		EObject modelRoot = ResourceUtil.getFirstRoot(resource);
		handleModelEvent(notification, resource, modelRoot);
	}

	/**
	 * Handles the model closed event.
	 */	
	public void handleModelClosedEvent(Notification notification,
			Resource resource, EObject modelRoot) {
	    
		handleModelEvent(notification, resource, modelRoot);
	}

	public void handleModelOpenedEvent(Notification notification,
			Resource resource) {
	    
		EObject modelRoot = ResourceUtil.getFirstRoot(resource);
		handleModelEvent(notification, resource, modelRoot);	}	
    
	public void handleModelDirtiedEvent(Notification notification, Resource resource) {}
	
	public void handleModelImportEvent(Notification notification,
			Resource resource) {
	}

	public void handleModelExportEvent(Notification notification,
			Resource resource) {
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification,
			MUndoInterval undoInterval) {
	}
}
