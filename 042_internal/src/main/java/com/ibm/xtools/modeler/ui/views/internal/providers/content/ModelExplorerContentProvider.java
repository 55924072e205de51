package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IHelpContextId;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerContentProvider;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.util.IUpdateable;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.services.action.ActionFilterService;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsDebugOptions;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.core.internal.util.RelationshipContainmentUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionFilter;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stop;

/**
 * Specialization of the <code>BaseViewerContentProvider</code> which provides for the Model
 * Explorer viewer
 */
public class ModelExplorerContentProvider extends BaseViewerContentProvider implements
		IEventListener {

	/**
	 * This is used to disable the filtered display of the model elements and instead display them
	 * all. It can be turned on by setting the "ME_DISPLAY_ALL" system property to any value.
	 */
	private static final boolean ME_DISPLAY_ALL = (null != System
		.getProperty("ME_DISPLAY_ALL")); //$NON-NLS-1$

	protected EventListener eventListener = null;
	protected MEditingDomain editingDomain = null;
	protected IAdapterFactory defaultModelServerElementAdapter;
	protected IAdapterFactory fileViewerElementAdapter;

	private IHelpContextId helpContextId;

	/**
	 * The content provider's ID for the RMS model
	 */
	private static final String RMS_MODEL_CATEGORY = "RMSModel"; //$NON-NLS-1$
	/**
	 * The content provider's ID for the UML model.
	 */
	private static final String UML_MODEL_CATEGORY = "UMLModel"; //$NON-NLS-1$
	/**
	 * The list of content provider IDs which regulate this content provider.
	 */
	protected static final String[] CATEGORY_ARRAY = {RMS_MODEL_CATEGORY, UML_MODEL_CATEGORY};

	private IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {

		IResourceDeltaVisitor resourceDeltaVisitor = new IResourceDeltaVisitor() {

			// Returning true makes the visitor descend into every child delta, so each file and
			// folder in the change is handled on its own.
			public final boolean visit(IResourceDelta delta) {
				handleResourceEvent(delta);
				return true;
			}
		};

		public void resourceChanged(IResourceChangeEvent event) {
			// The listener is registered for POST_CHANGE only, so this check just guards against
			// other event types.
			if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
				try {
					event.getDelta().accept(resourceDeltaVisitor);
				} catch (CoreException e) {
					Trace
						.catching(ModelerUIViewsPlugin.getDefault(),
							ModelerUIViewsDebugOptions.EXCEPTIONS_CATCHING, getClass(),
							"resourceChanged", e); //$NON-NLS-1$
					// A failure while walking the delta is logged as a warning and ignored; the
					// resources visited before the failure have already been handled.
					Log.warning(ModelerUIViewsPlugin.getDefault(),
						10, e.getMessage(), e);

				}
			}
		}

	};

	protected BaseViewerSettingsDescriptor makeViewerSettingsDescriptor(
			IViewerSettingsDescriptor viewerSettingsDescriptor) {
		return new ModelExplorerViewerSettingsDescriptor(viewerSettingsDescriptor);
	}

	/**
	 * Registers the adapter factories for the model server elements and the file viewer elements,
	 * if not already registered.
	 */
	private void registerAdapters() {
		if (defaultModelServerElementAdapter == null) {
			defaultModelServerElementAdapter = new IAdapterFactory() {

				public Object getAdapter(Object adaptableObject, Class adapterType) {
					// This factory is registered only for DefaultModelServerElement, so the cast
					// holds; a disposed element adapts to nothing.
					DefaultModelServerElement modelServerElement = (DefaultModelServerElement) adaptableObject;
					if (modelServerElement.isDisposed())
						return null;

					if (adapterType == IActionFilter.class)
						return ActionFilterService.getInstance();

					if (adapterType == IHelpContextId.class)
						return getHelpContextId();

					EObject eObject = modelServerElement.getModelElementDescriptor().getElement();
					// Any adapter type that the wrapped EObject's runtime class can be assigned
					// to, such as Diagram, Element or EObject, returns the EObject itself.
					if (adapterType.isAssignableFrom(eObject.getClass()))
						return eObject;

					return null;
				}

				public Class[] getAdapterList() {
					return new Class[] {IActionFilter.class, EObject.class, Diagram.class,
						Element.class, IHelpContextId.class};
				}
			};
			// Registration is global to the platform adapter manager; unregisterAdapters must be
			// called to undo it, and the null checks stop a second registration.
			Platform.getAdapterManager().registerAdapters(defaultModelServerElementAdapter,
				DefaultModelServerElement.class);
		}

		if (fileViewerElementAdapter == null) {
			fileViewerElementAdapter = new IAdapterFactory() {

				public Object getAdapter(Object adaptableObject, Class adapter) {
					FileViewerElement modelFileElement = (FileViewerElement) adaptableObject;
					if (modelFileElement.isDisposed())
						return null;

					// The wrapped element is cast to IFile without a check, so a FileViewerElement
					// must wrap a file for IFile or IResource requests.
					if (adapter == IFile.class)
						return (IFile) modelFileElement.getElement();

					if (adapter == IResource.class)
						return (IResource) modelFileElement.getElement();

					if (adapter == FileViewerElement.class)
						return modelFileElement;

					return null;
				}

				public Class[] getAdapterList() {
					return new Class[] {IFile.class, IResource.class, FileViewerElement.class};
				}
			};
			Platform.getAdapterManager().registerAdapters(fileViewerElementAdapter,
				FileViewerElement.class);
		}
	}

	/**
	 * Unregisters the adapter factories registered by this content provider.
	 */
	protected void unregisterAdapters() {
		if (defaultModelServerElementAdapter != null) {
			Platform.getAdapterManager().unregisterAdapters(defaultModelServerElementAdapter);
			defaultModelServerElementAdapter = null;
		}
		if (fileViewerElementAdapter != null) {
			Platform.getAdapterManager().unregisterAdapters(fileViewerElementAdapter);
			fileViewerElementAdapter = null;
		}
	}

	/**
	 * The constructor.
	 */
	public ModelExplorerContentProvider() {
		this(MEditingDomain.INSTANCE);
	}

	/**
	 * The constructor.
	 */
	public ModelExplorerContentProvider(MEditingDomain domain) {
		// The adapters and the resource listener are registered before the editing domain is set,
		// so the domain's event listener starts only once the adapters are in place.
		super();

		// register the adapter factories and the resource change listener
		// before the editing domain is initialized
		registerAdapters();
		addResourceChangeListener();

		initEditingDomain(domain);
	}

	/**
	 * Add the resource change listener
	 */
	protected void addResourceChangeListener() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,
			IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Remove the resource change listener
	 */
	protected void removeResourceChangeListener() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
	}

	/**
	 * Returns the help context id of the Model Explorer.
	 * 
	 * @return The help context id
	 */
	private IHelpContextId getHelpContextId() {
		if (helpContextId == null) {
			helpContextId = new IHelpContextId() {

				public String getHelpContextId() {
					return "com.ibm.xtools.modeler.rs_u_mdl_explorer"; //$NON-NLS-1$
				}
			};
		}

		return helpContextId;
	}

	/**
	 * For the given target viewer, returns the array of top level elements in such viewer. In this
	 * implementation, this will be an array of elements which model each root element of the active
	 * models.
	 * 
	 * @param targetViewerId
	 *            the target viewer's part instance ID
	 * @return the list of top level elements to be contained within the target viewer
	 */
	public IViewerElement[] getElements(ViewPartInstanceId targetViewerId) {
		ModelExplorerViewerSettingsDescriptor modelExplorerViewerDescr = (ModelExplorerViewerSettingsDescriptor) getDescriptor(targetViewerId
			.getViewPartId());
		return getModels(modelExplorerViewerDescr);
	}

	/**
	 * @param modelExplorerViewerDescr
	 *            The target viewer descriptor.
	 * @return The array of model elements that will be used as the model explorer's root element
	 *         set
	 */
	private IViewerElement[] getModels(ModelExplorerViewerSettingsDescriptor modelExplorerViewerDescr) {
		// get the first root of each open model
		List openModels = getOpenModels();
		List viewerElements = new ArrayList();
		List viewerElementsToBeCreated = new ArrayList();
		for (Iterator i = openModels.iterator(); i.hasNext();) {
			Resource model = (Resource) i.next();
			// Each open model contributes only its first root element; other roots of the same
			// resource get no top-level entry.
			EObject rootElement = ResourceUtil.getFirstRoot(model);
			IBaseViewerElement modelServerElement = modelExplorerViewerDescr.getViewerElement(rootElement);
			// Elements already known to the viewer are reused so the tree keeps its identity; only
			// new ones are added, in a single addModels call.
			if (modelServerElement == null) {
				modelServerElement = createModelServerElement(new ModelElementDescriptor(rootElement));
				viewerElementsToBeCreated.add(modelServerElement);
			}
			viewerElements.add(modelServerElement);
		}

		// Add the newly created elements to the viewer
		if (!viewerElementsToBeCreated.isEmpty())
			modelExplorerViewerDescr.addModels(viewerElementsToBeCreated, false);

		return (IViewerElement[]) viewerElements
			.toArray(ModelExplorerViewerSettingsDescriptor.EMPTY_MODEL_ELEMENT_ARRAY);
	}

	/**
	 * For the given target viewer, and element within the viewer, returns the array of children of
	 * that element. The children are initialized on first access.
	 * 
	 * @param targetViewerId
	 *            the ID of the target viewer
	 * @param parentElement
	 *            the parent element as selected in the target viewer
	 * @return the list of contained elements of the given element which should be displayed in the
	 *         target viewer
	 */
	public IViewerElement[] getChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
		if (!providesForGetChildren(targetViewerId, parentElement))
			return ModelExplorerViewerSettingsDescriptor.EMPTY_MODEL_ELEMENT_ARRAY;

		IBaseViewerElement modelServerElement = (IBaseViewerElement) parentElement;

		// Children are built lazily on first access for each provider, and later calls return the
		// cached children.
		if (!modelServerElement.isInitialized(this)) {
			return initializeContainedElement(
				(ModelExplorerViewerSettingsDescriptor) getDescriptor(targetViewerId.getViewPartId()),
				modelServerElement);
		}

		return modelServerElement.getChildren();
	}

	/**
	 * Returns a list of elements in the matching UI viewer.
	 * 
	 * @param targetViewerId
	 *            The ID of the target viewer
	 * @param viewerSettingsDescriptor
	 *            The settings descriptor that knows the mapping for the viewer element and UI
	 *            element
	 * @param element
	 *            The reference element for which the viewer element is to be found.
	 * @param create
	 *            Whether or not the elements should be created if they are not already found in the
	 *            viewer UI
	 * @return The corresponding viewer element
	 */
	protected List getViewerElements(ViewPartInstanceId targetViewerId,
			BaseViewerSettingsDescriptor viewerSettingsDescriptor, Object element, boolean create) {
		if (element instanceof IUpdateable
			&& viewerSettingsDescriptor instanceof ModelExplorerViewerSettingsDescriptor) {
			final IUpdateable updateable = (IUpdateable) element;
			final ModelExplorerViewerSettingsDescriptor modelExplorerViewerDescr = (ModelExplorerViewerSettingsDescriptor) viewerSettingsDescriptor;
			IBaseViewerElement[] modelServerElements = getUpdateableModelServerElements(
				modelExplorerViewerDescr, updateable);
			// A null result falls through to the superclass lookup; a non-null empty array still
			// returns an empty list.
			if (modelServerElements != null)
				return Arrays.asList(modelServerElements);
		}
		return super.getViewerElements(targetViewerId, viewerSettingsDescriptor, element, create);
	}

	/**
	 * Returns an array of model server elements which correspond to the given IUpdateable element
	 * 
	 * @param modelExplorerViewerDescr
	 *            The model explorer viewer descriptor which contains the view mappings
	 * @param updateable
	 *            The updateable element, which represents the element which is being updated,
	 *            flushed, etc.
	 * @return The array of model server element views which correspond to this updateable element
	 */
	private IBaseViewerElement[] getUpdateableModelServerElements(
			final ModelExplorerViewerSettingsDescriptor modelExplorerViewerDescr,
			final IUpdateable updateable) {
		IBaseViewerElement[] result = (IBaseViewerElement[]) getEditingDomain().runAsRead(
			new MRunnable() {

				public Object run() {
					return modelExplorerViewerDescr.getUpdateableModelServerElements(updateable);
				}

			});
		return result;
	}

	/**
	 * Returns the ordered list of the element's ancestry, starting with the root.
	 * 
	 * @param element
	 *            The element for which the ancestry is returned.
	 * @return The list of the element's ancestry.
	 */
	protected List getElementAncestry(Object element) {
		final ArrayList result = new ArrayList();

		IFile file = element instanceof IFile ? (IFile) element : null;

		if (element instanceof EObject) {
			final EObject eObject = (EObject) element;
			getEditingDomain().runAsRead(new MRunnable() {

				public Object run() {
					// The container chain is read inside a read transaction; it yields the nearest
					// container first, and the list is reversed at the end.
					for (EObject container = eObject.eContainer(); container != null; container = container
						.eContainer())
						result.add(container);
					return null;
				}

			});
			// For an EObject the file comes from its resource, replacing the null set above; the
			// file and then its folders up to the workspace root are appended.
			file = EObjectResourceUtil.getFile(eObject);
		}

		if (file != null) {
			// Add the file
			result.add(file);

			// Now add all of the folders
			IContainer container = file.getParent();
			while (container != null) {
				result.add(container);
				container = container.getParent();
			}
		}

		// reverse the order of the list to reflect the ancestry order
		Collections.reverse(result);
		return result;
	}

	/**
	 * For the given target viewer and elements, tests whether the content provider is able to
	 * specify corresponding elements of the given elements. In this implementation, this will be
	 * true if:
	 * <ol>
	 * <li>Any element in the list of data elements can be converted to an element data object that
	 * is handled by this class</li>
	 * </ol>
	 * 
	 * @param targetViewerId
	 *            the ID of the target viewer
	 * @param elementData
	 *            a list of element data objects from which corresponding elements must be obtained
	 * 
	 * @return a boolean indicating whether or not corresponding elements can be obtained a group of
	 *         element data
	 */
	protected boolean providesForGetCorrespondingElements(ViewPartInstanceId targetViewerId,
			Object[] elementData) {
		// Returns true as soon as any one item converts; an empty array gives false.
		for (int i = 0; i < elementData.length; i++) {
			if (canHandleElementData(elementData[i]))
				return true;
		}
		return false;
	}

	/**
	 * Returns a flag that indicates whether the given element data is supported by an instance of
	 * this class. An element data that is supported is one which could return a directly-related
	 * corresponding element.
	 * 
	 * @see #providesForGetCorrespondingElements
	 * @param elementData
	 *            The element data to be tested.
	 * 
	 * @return A boolean which indicates whether or not the given element data is supported by this
	 *         implementation.
	 */
	private boolean canHandleElementData(Object elementData) {
		if (convertDataElement(elementData) != null)
			return true;
		return false;
	}

	/**
	 * Converts the given element data to a supported element data, or {@code null} if not supported
	 * by a default or extended instance of this class.
	 * 
	 * @param element
	 *            The element data object to be converted
	 * @return The converted object, or {@code null} if there is no representation of the element.
	 */
	protected Object convertDataElement(Object element) {
		// Conversion order matters: EObject first, then supported IFile, then IUpdateable; the
		// first non-null result wins.
		Object result = getElement(element);
		if (result == null)
			result = getFile(element);

		if (result == null)
			result = getUpdateable(element);

		return result;
	}

	/**
	 * Converts the given element data to an EObject element data, or {@code null} if not an EObject
	 * element or adaptable to an EObject element.
	 * 
	 * @param elementData
	 *            The element data to be converted
	 * @return The converted object, or {@code null} if there is no EObject representation of the
	 *         element.
	 */
	private EObject getElement(Object elementData) {
		EObject returnValue = null;

		if (elementData instanceof EObject) {
			returnValue = (EObject) elementData;
		} else if (elementData instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) elementData;
			returnValue = (EObject) adaptable.getAdapter(EObject.class);
		}

		// Lifelines and interaction occurrences are swapped for what they refer to before the
		// modeling-type check, so the check runs on the referenced element and not the original.
		if (returnValue instanceof Lifeline || returnValue instanceof InteractionOccurrence)
			returnValue = getInteractionElement(returnValue);

		// Non-modeling EObjects, such as notation elements, are treated as unsupported, and
		// convertDataElement then falls back to the file and IUpdateable conversions.
		if (returnValue != null && EObjectUtil.getType(returnValue) != MObjectType.MODELING)
			returnValue = null; // ignore non-modeling elements

		return returnValue;
	}

	/**
	 * Converts the given element data to an IFile element data, or {@code null} if not an IFile
	 * element or adaptable to an IFile element.
	 * 
	 * @param elementData
	 *            The element data to be converted
	 * @return The converted object, or {@code null} if there is no IFile representation of the
	 *         element.
	 */
	private IFile getFile(Object elementData) {
		IFile returnValue = null;

		if (elementData instanceof IFile) {
			returnValue = (IFile) elementData;
		} else if (elementData instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) elementData;
			returnValue = (IFile) adaptable.getAdapter(IFile.class);
		}

		// only supported files are valid
		if (returnValue != null && !EventListener.isSupported(returnValue))
			returnValue = null;

		return returnValue;
	}

	/**
	 * Returns the element referenced by the given interaction element.
	 * 
	 * @param object
	 *            The interaction element
	 * @return the referenced element, or the given element if there was none
	 */
	private EObject getInteractionElement(final EObject object) {

		return (EObject) getEditingDomain().runAsRead(new MRunnable() {

			public Object run() {
				// An occurrence with no refersTo, or a lifeline that does not represent a
				// Property, resolves to itself; a Property with no type resolves to the Property.
				if (object instanceof InteractionOccurrence) {
					InteractionOccurrence iOcc = (InteractionOccurrence) object;
					if (iOcc.getRefersTo() != null)
						return iOcc.getRefersTo();
				} else if (object instanceof Lifeline) {
					Lifeline lifeline = (Lifeline) object;
					if (lifeline.getRepresents() instanceof Property) {
						Property lifelineProperty = (Property) lifeline.getRepresents();
						if (lifelineProperty.getType() != null)
							return lifelineProperty.getType();
						else
							return lifelineProperty;
					}
				}
				return object;
			}
		});
	}

	/**
	 * Converts the given element data to an IUpdateable element data, or {@code null} if not an
	 * IUpdateable element or adaptable to an IUpdateable element.
	 * 
	 * @param elementData
	 *            The element data to be converted
	 * @return The converted object, or {@code null} if there is no IUpdateable representation of the
	 *         element.
	 */
	private IUpdateable getUpdateable(Object elementData) {
		if (elementData instanceof IUpdateable)
			return (IUpdateable) elementData;
		else if (elementData instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) elementData;
			return (IUpdateable) adaptable.getAdapter(IUpdateable.class);
		}

		return null;
	}

	/**
	 * Initializes the children of the given parentElement. In this implementation, this will be: 1)
	 * retrieves the list of model server elements and returns the same to be used within the UI for
	 * container elements (folders) 2) retrieves the model that is contained within the given file
	 * elements, assumes a file (not folder) 3) retrieves all of the contained elements in the
	 * ME-displayable object.
	 * 
	 * @param viewerDescr
	 *            The viewer descriptor to be used to initialize the view
	 * @param parentElement
	 *            The parent element whose children are to be added to the view
	 * @return The array of children of the given element which should be added to the view
	 */
	protected IViewerElement[] initializeContainedElement(
			ModelExplorerViewerSettingsDescriptor viewerDescr, IBaseViewerElement parentElement) {
		// Callers must check isInitialized first; calling this on an already initialized element
		// fails the assertion.
		Assert.isTrue(!parentElement.isInitialized(this));

		if (parentElement instanceof ModelServerElement)
			initializeModelElement(viewerDescr, (ModelServerElement) parentElement);
		else if (parentElement.getAdapter(IFile.class) != null) // parent element is file
			initializeModelFileElement(viewerDescr, parentElement);
		else {
			// parent element is a resource container (project, folder)
			IContainer container = (IContainer) parentElement.getAdapter(IContainer.class);
			// Containers that no longer exist are skipped, leaving the element uninitialized and
			// its children unchanged.
			if (container != null && container.exists())
				viewerDescr.addElements(parentElement,
					getChildrenOfContainer(viewerDescr, container, parentElement), false);
		}

		return parentElement.getChildren();
	}

	/**
	 * (Actually) initialize the contents of a model file element within the UI. In this
	 * implementation, this will be the retrieval of the first root element of the given model file.
	 * If detected to be new, it will also be added.
	 * 
	 * @param descriptor
	 *            The viewer descriptor for the model explorer view
	 * @param fileElement
	 *            The <code>FileViewerElement</code> for which the contents are to be rendered
	 */
	private void initializeModelFileElement(ModelExplorerViewerSettingsDescriptor descriptor,
			IBaseViewerElement fileElement) {
		// get the model for the file, at least the first root element
		// however, the file be an empty file
		IBaseViewerElement modelServerElement = getModelForFile(descriptor, fileElement);
		// An empty or unmatched file yields no model element, so the file stays uninitialized and
		// is tried again on the next getChildren call.
		if (modelServerElement != null && !modelServerElement.isDisposed()) {
			List childList = new ArrayList();
			childList.add(modelServerElement);
			// Tell the ModelExplorerContentProvider it has been initialized
			fileElement.setInitialized(this, true);

			// Add the new element into the view
			descriptor.addModels(fileElement, childList, false);
		}
	}

	/**
	 * Returns the list of viewer elements which correspond to the file children of the given
	 * container.
	 * 
	 * @param viewerDescr
	 *            The target viewer.
	 * @param container
	 *            The container whose children are to be retrieved.
	 * @param parentElement
	 *            The viewer element that is associated to the given IContainer element.
	 * @return The list of viewer elements which correspond to the children (i.e. file resources) of
	 *         the given container
	 */
	private List getChildrenOfContainer(ModelExplorerViewerSettingsDescriptor viewerDescr,
			IContainer container, IBaseViewerElement parentElement) {
		ArrayList resources = new ArrayList();
		INavigatorCategory category = parentElement.getNavigatorCategory();
		try {
			// Items to create
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				// Only direct file members that EventListener supports are listed; subfolders are
				// not added here.
				if (members[i].getType() == IResource.FILE) {
					IFile file = (IFile) members[i];
					if (EventListener.isSupported(file)) {
						IViewerElement newViewerElement = viewerDescr.getViewerElement(file);
						// A disposed mapping is treated as missing and replaced by a new
						// FileViewerElement that takes the parent's navigator category.
						if (newViewerElement == null || newViewerElement.isDisposed()) {
							newViewerElement = new FileViewerElement(file);
							newViewerElement.setNavigatorCategory(category);
						}
						resources.add(newViewerElement);
					}

				}
			}
		} catch (CoreException ce) {
			Trace
				.catching(ModelerUIViewsPlugin.getDefault(),
					ModelerUIViewsDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getChildren", ce); //$NON-NLS-1$
			Log.error(ModelerUIViewsPlugin.getDefault(), 10,
				ce.getMessage(), ce);

		}
		return resources;
	}

	/**
	 * Returns the first root element of the model contained within the given file element
	 * 
	 * @param descriptor
	 *            The viewer descriptor
	 * @param fileElement
	 *            The file element whose model server representation is to be retrieved
	 * @return The first root element of the model contained within the given file element
	 */
	private IBaseViewerElement getModelForFile(ModelExplorerViewerSettingsDescriptor descriptor,
			IBaseViewerElement fileElement) {
		List openModels = getOpenModels();
		// Registering an element for every open model is a side effect of this lookup, not just of
		// the model that matches the file.
		for (int i = 0; i < openModels.size(); i++) {
			Resource model = (Resource) openModels.get(i);
			EObject rootElement = ResourceUtil.getFirstRoot(model);
			IBaseViewerElement result = descriptor.getViewerElement(rootElement);
			if (result == null || result.isDisposed()) {
				// if not found, now create it
				result = createModelServerElement(new ModelElementDescriptor(rootElement));
				List newModels = new ArrayList();
				newModels.add(result);
				// Add the new item to the UI viewer.
				descriptor.addModels(newModels, false);
			}
			// at this point, we should have it
			if (!result.isDisposed()) {
				IResource resource = EObjectResourceUtil.getFile(model);
				// The file is matched by comparing the model's workspace file with the element
				// wrapped by the file viewer element.
				if (resource != null && resource.equals(fileElement.getElement()))
					return result;
			}
		}
		return null;
	}

	/**
	 * Initializes the children of the given model element and adds them to the viewer.
	 * 
	 * @param descriptor
	 *            The viewer descriptor
	 * @param modelElement
	 *            The model server element whose children are to be added
	 */
	protected void initializeModelElement(ModelExplorerViewerSettingsDescriptor descriptor,
			IModelServerElement modelElement) {
		List childList = new ArrayList();
		EObject element = modelElement.getModelElementDescriptor().getElement();
		childList = getContainedModelServerElements(element);
		// The element is marked initialized even when it has no displayable children, so an empty
		// list is not queried again.
		modelElement.setInitialized(this, true);
		if (!childList.isEmpty())
			descriptor.addElements(modelElement, childList, false);
	}

	/**
	 * Check whether nor not this content provider should handle the given viewer id and element
	 * 
	 * @param targetViewerId
	 *            The target viewer's ID (unused)
	 * @param parentElement
	 *            The element for which the children are need to be fetched
	 * @return Whether or not this content provider should handle the request to retrieve the
	 *         children of the given element for the viewer associated to the given view part ID
	 */
	protected boolean providesForGetChildren(ViewPartInstanceId targetViewerId,
			IViewerElement parentElement) {
		boolean provides = false;

		// Disposed elements never provide children; otherwise model elements, containers and
		// supported files do.
		if (!parentElement.isDisposed())
			if (parentElement instanceof ModelServerElement)
				provides = true;
			else if (parentElement.getAdapter(IContainer.class) != null)
				provides = true;
			else if (parentElement.getAdapter(IFile.class) != null) {
				IFile file = (IFile) parentElement.getAdapter(IFile.class);
				if (EventListener.isSupported(file))
					provides = true;
			}
		return provides;
	}

	/**
	 * Handles the model opened event.
	 * 
	 * @param notification
	 *            The open event notification
	 * @param resource
	 *            The opened resource
	 */
	public void handleModelOpenedEvent(final Notification notification, final Resource resource) {
		// Only loaded resources are handled; a resource whose location maps to no workspace file
		// is ignored.
		if (!resource.isLoaded())
			return;

		IPath path = new Path(ResourceUtil.getFilePath(resource));
		// Retrieve the underlying IFile
		final IFile modelFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);

		// Only handle this event if the file is non-null
		if (modelFile == null)
			return;

		// The viewer update is queued to the UI thread and reads the model inside a read
		// transaction there.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {

				getEditingDomain().runAsRead(new MRunnable() {

					public Object run() {
						EObject rootElement = ResourceUtil.getFirstRoot(resource);

						if (!isDisplayable(rootElement))
							// nothing to do
							return null;

						int featureID = notification.getFeatureID(Resource.class);
						// Only a SET of the isLoaded feature adds the model; any other
						// notification leaves the viewers unchanged.
						if (notification.getEventType() == Notification.SET
							&& featureID == Resource.RESOURCE__IS_LOADED) {
							Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator();
							while (it.hasNext()) {
								ModelExplorerViewerSettingsDescriptor viewerDescr = (ModelExplorerViewerSettingsDescriptor) it
									.next();
								if (viewerDescr.isDisposed())
									continue;

								IBaseViewerElement modelServerElement = viewerDescr
									.getViewerElement(rootElement);

								if (modelServerElement == null) {
									modelServerElement = createModelServerElement(new ModelElementDescriptor(
										rootElement));
								}

								List modelList = new ArrayList();
								modelList.add(modelServerElement);
								// Add the viewer element of the first root element as a
								// child of the model file's viewer element, if there is one.
								IBaseViewerElement modelFileElement = viewerDescr
									.getViewerElement(modelFile);
								// With a file element present the model goes under that file;
								// otherwise it is added at top level, flagged by whether this
								// viewer is a top-level provider.
								if (modelFileElement != null)
									viewerDescr.addModels(modelFileElement, modelList, true);
								else
									viewerDescr.addModels(modelList, viewerDescr
										.isTopLevelProvider());

								// refresh the container of the newly loaded model file
								boolean isLoaded = notification.getNewBooleanValue();
								// The file's parent container is refreshed only when the new
								// loaded value is true.
								if (isLoaded)
									viewerDescr.refresh(modelFile.getParent());
							}
						}

						return null;
					}

				});
			}

		});
	}

	/**
	 * Handles the model closed event.
	 * 
	 * @param notification
	 *            The close event notification
	 * @param resource
	 *            The closed resource
	 * @param modelRoot
	 *            The first root element of the closed resource
	 */
	public void handleModelClosedEvent(final Notification notification, final Resource resource,
			final EObject modelRoot) {

		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				ModelExplorerViewerSettingsDescriptor viewerDescr = null;
				for (Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator(); it
					.hasNext();) {
					viewerDescr = (ModelExplorerViewerSettingsDescriptor) it.next();
					if (viewerDescr.isDisposed())
						continue;

					// removeModel returns null when the viewer had no entry for this model, and
					// then nothing is refreshed.
					IModelServerElement modelViewerElement = viewerDescr.removeModel(resource,
						modelRoot);
					if (modelViewerElement != null) {
						// refresh the container of the closed model file
						IViewerElement modelFile = modelViewerElement.getParentElement();
						if (modelFile != null) {
							IViewerElement container = modelFile.getParentElement();
							if (container != null)
								viewerDescr.refresh(container);
						}
					}

				}
			}

		});
	}

	/**
	 * Handles the model saved event.
	 * 
	 * @param notification
	 *            The save event notification
	 * @param resource
	 *            The saved resource
	 */
	public void handleModelSavedEvent(Notification notification, Resource resource) {
		// do nothing
	}

	/**
	 * Handles the model import event.
	 * 
	 * @param notification
	 *            The import event notification
	 * @param resource
	 *            The opened resource
	 */
	public void handleModelImportEvent(Notification notification, Resource resource) {
		// No-op for the content provider
	}

	/**
	 * Handles the model export event.
	 * 
	 * @param notification
	 *            The export event notification
	 * @param resource
	 *            The opened resource
	 */
	public void handleModelExportEvent(Notification notification, Resource resource) {
		// No-op for the content provider
	}

	/**
	 * Handles the EObject element creation event. In this implementation:
	 * <ol>
	 * <li>Adds the new element to the related viewer(s)</li>
	 * </ol>
	 * 
	 * @param notification
	 *            The create event notification
	 * @param owner
	 *            The EObject element that contains the newly created <code>newElement</code>
	 * @param newElement
	 *            The newly created EObject element
	 */
	public void handleElementCreatedEvent(Notification notification,
			final EObject owner,
			final EObject newElement) {

		/* whose container has been added to */
		EObject parentElement = owner;

		if (parentElement == null) {
			return; // Nothing to do
		}

		// When the owner is hidden but the new element is shown, the new element is attached under
		// its nearest displayable container.
		if (!isDisplayable(parentElement) && isDisplayable(newElement))
			parentElement = getDisplayableContainer(newElement);

		if (parentElement == null)
			return; // Nothing to do

		// need to capture the EObject parentElement in a closure, can't use it
		// directly because then it must be a final element, not an update-able
		// local variable
		final EObject tmpParentElement = parentElement;

		// The provider is captured here because, inside the Runnable, "this" is the anonymous
		// class, and initialization is tracked for each provider.
		final Object thisProvider = this;
		// Transfer the handling to the UI thread
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				// get all viewers from the registry
				ModelExplorerViewerSettingsDescriptor viewerDescr = null;
				// get the model explorer viewers.
				for (Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator(); it
					.hasNext();) {
					viewerDescr = (ModelExplorerViewerSettingsDescriptor) it.next();
					if (viewerDescr.isDisposed())
						continue;

					// add the new element to the viewer child
					IBaseViewerElement modelServerElement = viewerDescr
						.getViewerElement(tmpParentElement);
					// a viewer element exists, then update it
					if (modelServerElement != null
						&& modelServerElement.isInitialized(thisProvider)) {

						List containedElements = getContainedElements(tmpParentElement);
						List newContainedElements = new ArrayList(containedElements);

						List viewerElementChildren = toEObjectList(modelServerElement
							.getChildrenList());

						// Only elements not yet in the viewer are added, compared as EObjects.
						newContainedElements.removeAll(viewerElementChildren);
						viewerDescr.addElements(modelServerElement,
							toModelServerElementList(newContainedElements), true);

						// Viewer children no longer in the model are appended after the model
						// order, so reorderChildList receives every current child.
						viewerElementChildren.removeAll(containedElements);
						containedElements.addAll(viewerElementChildren);
						
						viewerDescr.reorderChildList((IModelServerElement) modelServerElement,
							containedElements);
					}
				}
			}

		});
	}

	/**
	 * Returns the list of {@code EObject}s which coincide with the given list of
	 * {@code IViewerElement}s. Viewer elements that do not adapt to an {@code EObject} are
	 * skipped.
	 * 
	 * @param viewerElements
	 *            The list of {@code IViewerElement}s to be converted
	 * @return a list of the {@code EObject}s corresponding to the given list
	 */
	private List toEObjectList(List viewerElements) {
		List elementList = new ArrayList();

		IViewerElement viewerElement = null;
		EObject element = null;
		// Convert to a list of EObjects
		for (Iterator it = viewerElements.iterator(); it.hasNext();) {
			viewerElement = (IViewerElement) it.next();

			element = (EObject) viewerElement.getAdapter(EObject.class);
			if (element != null)
				elementList.add(element);
		}

		return elementList;
	}

	/**
	 * Returns the list of {@code IModelServerElement}s which coincide with the given list of
	 * {@code EObject}s.
	 * 
	 * @param elements
	 *            The list of {@code EObject}s to be converted
	 * @return Returns the list of {@code IModelServerElement}s which coincide with the given list
	 *         of {@code EObject}s.
	 */
	private List toModelServerElementList(List elements) {
		List modelElementsList = new ArrayList();

		EObject element = null;
		for (Iterator it = elements.iterator(); it.hasNext();) {
			element = (EObject) it.next();
			modelElementsList.add(createModelServerElement(new ModelElementDescriptor(element)));
		}

		return modelElementsList;
	}

	/**
	 * Handles the EObject element destroyed event. In this implementation:
	 * <ol>
	 * <li>Refreshes the model explorer viewer so that the new list of children elements is not
	 * shown</li>
	 * </ol>
	 * 
	 * @param notification
	 *            The destroy event notification
	 * @param owner
	 *            The parent of the destroyed element
	 * @param newElement
	 *            The destroyed element
	 */
	public void handleElementDeletedEvent(Notification notification, final EObject owner,
			final EObject newElement) {

		/* whose container has been removed from */
		EObject parentElement = owner;

		// Deletions under an owner that is not OPEN are ignored, so no refresh is queued for
		// closing or unloaded owners.
		MObjectState state = EObjectUtil.getState(parentElement);
		if (state != MObjectState.OPEN)
			return;

		if (!isDisplayable(parentElement))
			parentElement = getDisplayableContainer(parentElement);

		if (parentElement == null)
			return; // Nothing to do

		// Since the container of the removed item has been changed, need to
		// refresh the viewer
		refresh(parentElement);
	}

	/**
	 * Refreshes the model explorer viewer to show the new list of children elements.
	 * 
	 * @param parentElement
	 *            The parent of the destroyed element
	 */
	protected void refresh(EObject parentElement) {
		final EObject tmpElement = parentElement;

		// refresh the explorer because we no longer know what
		// to remove as children from the destroyed parent. It
		// could be more than one child element.
		// Transfer the handling to the UI thread
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				// get all viewers from the registry
				ModelExplorerViewerSettingsDescriptor viewerDescr = null;
				for (Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator(); it
					.hasNext();) {
					viewerDescr = (ModelExplorerViewerSettingsDescriptor) it.next();
					if (viewerDescr.isDisposed())
						continue;

					IBaseViewerElement modelServerElement = viewerDescr.getViewerElement(tmpElement);

					if (modelServerElement != null) {
						// Children that do not adapt to an EObject are dropped from this list, so
						// they are neither compared nor removed.
						List childList = toEObjectList(modelServerElement.getChildrenList());

						// A node with no EObject children is refreshed whole.
						if (childList.isEmpty())
							viewerDescr.refresh(modelServerElement);
						else {
							List containedElements = getContainedElements(tmpElement);
							childList.removeAll(containedElements);
							// When no stale children remain, only the order is corrected;
							// otherwise each stale child is removed and no reorder happens.
							if (childList.isEmpty())
								viewerDescr.reorderChildList(
									(IModelServerElement) modelServerElement, containedElements);
							else
								for (Iterator childIt = childList.iterator(); childIt.hasNext();)
									viewerDescr.removeElement(modelServerElement, childIt.next());
						}
					}

				}
			}

		});

	}

	/**
	 * Returns {@code true} if the given element should be displayed in the Model Explorer;
	 * {@code false}, otherwise.
	 * 
	 * @param element
	 *            The element to be tested on whether it should be displayed
	 * @return {@code true} if the element should be displayed; {@code false}, otherwise
	 */
	protected boolean isDisplayable(EObject element) {
		if (element == null)
			return false;
		
		// The ME_DISPLAY_ALL switch is read once when the class loads, so it only takes effect if
		// the system property is set before startup; when on, it skips every filter below except
		// the null check.
		if(ME_DISPLAY_ALL) { // display all elements, unfiltered
			return true;
		}
		
		// Anything owned directly by a Diagram is hidden, whatever its type, because this test
		// runs before the type checks below.
		if (element.eContainer() instanceof Diagram)
			return false; // elements contained in diagrams are not displayed

		// Of all message ends, only Stop instances pass; other message ends are never shown.
		if (element instanceof MessageEnd)
			// among message ends, only Stop objects are displayed
			return element instanceof Stop;

		if (element instanceof Model) {
			IResource modelResource = ModelElementDescriptor.computeResource(element);

			if (modelResource == null) {
				// return true if it is a library.
				if (((Model) element).isLibrary())
					return true;
				else
					return false;
			}

			// models in ephemeral resources are not displayed
			String extension = element.eResource().getURI().fileExtension();
			// A model is hidden when its resource URI carries this marker extension; a model whose
			// workspace resource cannot be computed is shown only when it is a library.
			return !("@@@@@EphemeralInvalidExtension@@@@@".equals(extension)); //$NON-NLS-1$
		}

		if (element instanceof EAnnotation) {
			EAnnotation annotation = (EAnnotation) element;
			// Among annotations, only those whose source is "eObjectShortcut" are shown; every
			// other annotation is hidden, which is why getDisplayableContainer looks past
			// annotations.
			return "eObjectShortcut".equals(annotation.getSource()); //$NON-NLS-1$
		}

		// other objects are okay to display in the UI in the tree.
		return true;
	}

	/**
	 * Returns the container of the given {@code element} which is displayable; or {@code null} if no
	 * such container exists.
	 * 
	 * @param element
	 *            the element whose container is to be retrieved
	 * 
	 * @return the container of the given {@code element} which is displayable; or {@code null} if
	 *         no such container exists.
	 */
	private EObject getDisplayableContainer(EObject element) {
		// Only annotation containers are skipped over; any other hidden container ends the walk
		// with null, so an element nested under a hidden non-annotation parent gets no displayable
		// container.
		EObject parentElement = element.eContainer();
		if (parentElement != null)
			if (isDisplayable(parentElement))
				return parentElement;
			else if (parentElement.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) // look past annotations
				return getDisplayableContainer(parentElement);

		return null;
	}

	/**
	 * Returns a list of open resources.
	 * 
	 * @return A list of open resources
	 */
	private List getOpenModels() {
		final ArrayList list = new ArrayList();

		getEditingDomain().runAsRead(new MRunnable() {

			public Object run() {
				Resource model = null;

				ResourceSet rset = getResourceSet();
				// The resources are copied to an array before iterating, so a change to the
				// resource set during the loop cannot break the iteration.
				Object[] array = rset.getResources().toArray();

				for (int i = 0; i < array.length; i++) {
					model = (Resource) array[i];
					if (model.isLoaded()) {
						EObject rootElement = ResourceUtil.getFirstRoot(model);
						// A resource is open here only when it is loaded and its first root passes
						// isDisplayable; a null root fails that check.
						if (isDisplayable(rootElement))
							list.add(model);
					}
				}
				return null;
			}

		});

		return list;
	}

	/**
	 * Returns the model server elements for the elements contained in the parentElement.
	 * 
	 * @param parentElement
	 *            The parent element
	 * @return The contained elements of the parent element
	 */
	private List getContainedModelServerElements(final EObject parentElement) {
		List list = (List) getEditingDomain().runAsRead(new MRunnable() {

			public Object run() {
				List newList = new ArrayList();
				EObject element = null;

				Iterator it = getContainedElements(parentElement).iterator();
				while (it.hasNext()) {
					element = (EObject) it.next();
					newList
						.add(createModelServerElement(new ModelElementDescriptor(element)));
				}
				return newList;
			}
		});

		return list;
	}

	/**
	 * Returns the displayable elements contained in the parentElement.
	 * 
	 * @param parentElement
	 *            The parent element
	 * @return The contained elements of the parent element
	 */
	final List getContainedElements(EObject parentElement) {
		ArrayList result = new ArrayList();
		EObject element = null;

		// first, get all displayable child objects
		List contents = parentElement.eContents();
		for (Iterator iter = contents.iterator(); iter.hasNext();) {
			element = (EObject) iter.next();
			if (isDisplayable(element))
				if (!RelationshipContainmentUtil.shouldHide(element))
					result.add(element);
		}

		// also add the relationships owned by the elements
		// (no harm if there are none).
		result.addAll(RelationshipContainmentUtil.getRelationshipsAsOwned(parentElement));

		if (parentElement instanceof Namespace) {
			// add the diagrams of the namespace.
			result.addAll(NamespaceOperations.getOwnedDiagrams((Namespace) parentElement, false));

			// add the topic queries of the namespace.
			result.addAll(NamespaceOperations.getOwnedTopicQueries((Namespace) parentElement, false));
		}
		if (parentElement instanceof Element) {
			result.addAll(ElementOperations.getOwnedShortcuts((Element) parentElement, false));
		}

		return result;
	}

	/**
	 * Creates a model server element from the given <code>ModelElementDescriptor</code>.
	 * 
	 * @param descriptor
	 *            the descriptor from which a model server element is to be created
	 * 
	 * @return a new model server element initialized with the given descriptor
	 */
	protected IModelServerElement createModelServerElement(ModelElementDescriptor descriptor) {
		return new ModelServerElement(descriptor);
	}

	/**
	 * Returns the <code>ResourceSet</code> of the resources being provided by this content provider.
	 * 
	 * @return the <code>ResourceSet</code> of the resources being provided by this content provider
	 */
	protected final ResourceSet getResourceSet() {
		return editingDomain.getResourceSet();
	}

	/**
	 * Sets the editing domain and starts listening to its events.
	 */
	public final void initEditingDomain(MEditingDomain domain) {
		editingDomain = domain;
		// Each call makes and starts a new EventListener; the previous one is not stopped here.
		eventListener = new EventListener(this, editingDomain);

		// start listening to the editing domain events
		eventListener.startListening();
	}

	/**
	 * Sets a wildcard filter on the event listener.
	 */
	public void addFilter() {
		getEventListener().setFilter(new MFilter.WildCard());
	}

	/**
	 * Called to handle the EMF event 'modelDirtied'
	 * 
	 * @param notification
	 *            the EMF notification object
	 * @param resource
	 *            the resource affected by the notification
	 */
	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
		// no op.
	}

	/**
	 * Called to handle the EMF event 'elementModified'
	 * 
	 * @param notification
	 *            the EMF notification object
	 * @param element
	 *            the object affected by the notification
	 */
	public void handleElementModifiedEvent(Notification notification, EObject element) {
		// refresh when the contents of the element have been moved
		if (notification.getEventType() == Notification.MOVE) {
			// Only MOVE notifications lead to a refresh, because only reordering changes the shown
			// child order; other changes to the element are ignored.
			refresh(element);
		}
	}

	/**
	 * Called to handle the EMF event 'undoIntervalsFlushed'
	 * 
	 * @param notification
	 *            the EMF notification object
	 * @param undoInterval
	 *            the undo interval affected by the notification
	 */
	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
		// no op.
	}

	/**
	 * Called to handle the EMF event 'undoIntervalClosed'
	 * 
	 * @param notification
	 *            the EMF notification object
	 * @param undoInterval
	 *            the undo interval affected by the notification
	 */
	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
		// no op.
	}

	/**
	 * Returns the event listener.
	 * 
	 * @return The event listener
	 */
	protected final EventListener getEventListener() {
		return eventListener;
	}

	/**
	 * Handles changes to ModelExplorer category resources appropriately.
	 * 
	 * @param delta
	 *            the resource delta to process
	 */
	private void handleResourceEvent(IResourceDelta delta) {
		int eventType = delta.getKind();
		final IResource resource = delta.getResource();

		// get all viewers from the registry
		for (Iterator it = getDescriptorsForCategories(CATEGORY_ARRAY).iterator(); it.hasNext();) {
			final ModelExplorerViewerSettingsDescriptor viewerDescr = (ModelExplorerViewerSettingsDescriptor) it
				.next();
			if (viewerDescr.isDisposed())
				continue;

			Runnable handler = null;
			// Only REMOVED and CHANGED deltas produce a handler; for any other kind, or for
			// unsupported files, the handler stays null and the null Runnable is still passed to
			// asyncExec.
			if (eventType == IResourceDelta.REMOVED) {
				handler = getResourceRemovedHandler(resource, viewerDescr);
			} else if (eventType == IResourceDelta.CHANGED) {
				handler = getResourceChangedHandler(resource, viewerDescr);
			}
			// Run the handler on the UI thread
			Display.getDefault().asyncExec(handler);
		}
	}

	/**
	 * Returns the handler for REMOVED types of resources.
	 * 
	 * @param resource
	 *            The resource for which the handler is retrieved.
	 * @param viewerDescr
	 *            The view settings object.
	 * @return The handler for REMOVED types of resources.
	 */
	private Runnable getResourceRemovedHandler(IResource resource,
			final ModelExplorerViewerSettingsDescriptor viewerDescr) {
		Runnable handler = null;
		if (resource instanceof IFile) {

			final IFile file = (IFile) resource;

			if (EventListener.isSupported(file)) {
				handler = new Runnable() {

					public void run() {
						IBaseViewerElement fileViewerElement = viewerDescr.getViewerElement(file);
						if (fileViewerElement != null) {
							viewerDescr.removeElement(fileViewerElement.getParentElement(), file);
						}
					}
				};
			}
		}
		return handler;
	}

	/**
	 * Returns the handler for for CHANGED types of resources.
	 * 
	 * @param resource
	 *            The resource for which the handler is retrieved.
	 * @param viewerDescr
	 *            The view settings object.
	 * @return The handler for for CHANGED types of resources.
	 */
	private Runnable getResourceChangedHandler(IResource resource,
			final ModelExplorerViewerSettingsDescriptor viewerDescr) {
		final IResource resourceChanged = resource;
		Runnable handler = null;
		if (resource instanceof IFile && EventListener.isSupported(resource)) {

			handler = new Runnable() {

				public void run() {
					// refresh the changed file
					viewerDescr.refresh(resourceChanged);
				}

			};
		}
		return handler;
	}

	protected final MEditingDomain getEditingDomain() {
		return editingDomain;
	}

}
