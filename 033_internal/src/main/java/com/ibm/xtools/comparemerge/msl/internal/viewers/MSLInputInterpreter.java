/*
 * Adds structure, property and diagram view modes on top of the EMF input interpreter for models
 * that carry diagram notation. Property mode is served by the superclass, with the viewer data
 * rewritten to the EMF property mode. Diagram mode takes the object a delta touches, walks up its
 * containment chain to a Diagram or View, turns the result into edit parts through the diagram
 * viewer's graphical viewer, and passes them to the viewer as descriptors. Diagram-mode model
 * access runs in an MRunnable on the merge manager's editing domain, which needs the merge manager
 * to be an MSLMergeManager. When the primary resource lacks the object, a secondary resource is
 * chosen from the session kind, the contributor this pane shows and the delta type.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.EMFInputInterpreter;
import com.ibm.xtools.comparemerge.msl.internal.controller.MSLMergeManager;
import com.ibm.xtools.comparemerge.msl.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.msl.internal.utils.DiagramContentDescriptor;
import com.ibm.xtools.comparemerge.msl.internal.utils.DiagramContextDescriptor;
import com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContextDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.controller.ICompareMergeController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.utils.DefaultViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.HighlightStyle;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;

public class MSLInputInterpreter extends EMFInputInterpreter {

	/**
	 * Each mode descriptor pairs an id, a localized label and an image; the image is created once,
	 * when the class is initialized, and is shared by every instance.
	 */
	public static final ViewModeDescriptor MSL_STRUCTURE_DESC = new ViewModeDescriptor(
			"structure", //$NON-NLS-1$
			ResourceManager.getI18NString("MSLInputInterpreter.structureLabel"), //$NON-NLS-1$
			ResourceManager.getInstance().getImageDescriptor("modelexplorer.gif") //$NON-NLS-1$
					.createImage());

	public static final ViewModeDescriptor MSL_PROPERTY_DESC = new ViewModeDescriptor(
			"property", //$NON-NLS-1$
			ResourceManager.getI18NString("MSLInputInterpreter.propertyLabel"), //$NON-NLS-1$
			ResourceManager.getInstance().getImageDescriptor(
					"properties_view.gif") //$NON-NLS-1$
					.createImage());

	public static final ViewModeDescriptor MSL_DIAGRAM_DESC = new ViewModeDescriptor(
			"diagram", //$NON-NLS-1$
			ResourceManager.getI18NString("MSLInputInterpreter.diagramLabel"), //$NON-NLS-1$
			ResourceManager.getInstance().getImageDescriptor(
					"diagramnavigator.gif") //$NON-NLS-1$
					.createImage());

	public MSLInputInterpreter(IContentViewerPane contentViewerPane) {
		super(contentViewerPane);
	}

	/**
	 * Climbs eContainer links until a Diagram is met and returns it. Returns null for a null
	 * argument or when no ancestor is a Diagram. For example, a node nested two levels inside
	 * diagram D yields D after two steps up.
	 */
	private static Diagram getAssociatedDiagram(EObject eObject) {
		Diagram diagram = null;
		EObject currentEObject = eObject;
		while (currentEObject != null) {
			if (currentEObject instanceof Diagram) {
				diagram = (Diagram) currentEObject;
				break;
			}
			currentEObject = currentEObject.eContainer();
		}
		return diagram;
	}

	/**
	 * Returns true when the viewer already shows exactly the requested diagrams, so the caller can
	 * skip rebuilding edit parts. Diagrams are compared by size and containsAll, so their order
	 * does not matter; an empty or null current content always counts as a mismatch.
	 */
	final boolean checkDiagramContents(DiagramViewer viewer, List newDiagrams) {
		List/* <IDiagramContextDescriptor> */contextDescriptors = viewer
				.getGraphicalViewer().getDiagramContents();
		if (contextDescriptors == null || contextDescriptors.isEmpty()) {
			return false;
		}
		ArrayList oldDiagrams = new ArrayList();
		Iterator iter = contextDescriptors.iterator();
		while (iter.hasNext()) {
			IDiagramContextDescriptor next = (IDiagramContextDescriptor) iter
					.next();
			oldDiagrams.add(next.getDiagramEditPart().getDiagramView()
					.getDiagram());
		}
		if (oldDiagrams.size() != newDiagrams.size()) {
			return false;
		}
		if (!oldDiagrams.containsAll(newDiagrams)) {
			return false;
		}
		// In the merged pane, matching diagrams are reused only when a controller exists and
		// reports a clean state; once the merge result is dirty, the diagrams are rebuilt.
		if (isHandlingContributor(ContributorType.MERGED)) {
			ICompareMergeController controller = getContentViewerPane()
					.getCompareMergeController();
			if (controller != null && !controller.isDirty()) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Same climb as getAssociatedDiagram, but it stops at the nearest View, so it returns the
	 * innermost view that contains the object.
	 */
	private static View getAssociatedView(EObject eObject) {
		View view = null;
		EObject currentEObject = eObject;
		while (currentEObject != null) {
			if (currentEObject instanceof View) {
				view = (View) currentEObject;
				break;
			}
			currentEObject = currentEObject.eContainer();
		}
		return view;
	}

	/**
	 * A change counts as notational when the feature at the delta's location is declared by a
	 * class in the notation or UML notation package. A missing delta, resource, location, feature
	 * or package gives false. getCustomCurrentViewModes uses this to decide whether to offer the
	 * diagram mode.
	 */
	protected final boolean isNotationalChange(IContentViewerInput input) {
		Delta delta = extractDelta(input);
		Resource resource = getMergeManager().getResource(
				getContentViewerPane().getPrimaryContributor());
		if (delta == null || resource == null) {
			return false;
		}
		Location location = getLocation(delta, resource);
		if (location == null) {
			return false;
		}
		EStructuralFeature feature = location.getFeature();
		if (feature == null) {
			return false;
		}
		EPackage ePackage = feature.getEContainingClass().getEPackage();
		if (ePackage == null) {
			return false;
		}
		if (ePackage instanceof NotationPackage
				|| ePackage instanceof UmlnotationPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Collects at most two diagrams: the one containing the located object in the primary
	 * resource, then the one with the same matching id in the secondary resource. A sequence
	 * diagram in the primary resource blocks the second lookup. For example, a left pane in a
	 * two-way compare with a change inside class diagram D yields [D from left, D from right].
	 */
	protected final List getAffectedDiagrams(IContentViewerInput input) {
		ArrayList/* <Diagram> */diagrams = new ArrayList();
		ContributorType primaryContributor = getContentViewerPane()
				.getPrimaryContributor();
		Delta delta = extractDelta(input);
		Resource primaryResource = getMergeManager().getResource(
				primaryContributor);
		Location location = getLocation(delta, primaryResource);
		String locationObjectId = location.getObjectMatchingId();
		EObject eObject = null;
		Diagram diagram = null;
		Resource secondaryResource = getSecondaryResource(delta);
		boolean isSequenceDiagram = false;
		// find may return null; getAssociatedDiagram then returns null and nothing is added for
		// that resource.
		eObject = getMergeManager().getSession().find(primaryResource,
				locationObjectId);
		diagram = getAssociatedDiagram(eObject);
		if (diagram != null) {
			diagrams.add(diagram);
			if (diagram.getType().equals(
					UMLDiagramKind.SEQUENCE_LITERAL.getName())) {
				isSequenceDiagram = true;
			}
		}
		if (!isSequenceDiagram && secondaryResource != null) {
			eObject = getMergeManager().getSession().find(secondaryResource,
					locationObjectId);
			diagram = getAssociatedDiagram(eObject);
			if (diagram != null) {
				diagrams.add(diagram);
			}
		}
		return diagrams;
	}

	/**
	 * Maps the EMF default modes to MSL ones. If property is present, the result is property, plus
	 * diagram when the change is notational; structure alone with a notational change gives only
	 * diagram. For example, [structure, property] with a notational change gives [property,
	 * diagram], without one [property]; anything else gives an empty list.
	 */
	protected List getCustomCurrentViewModes(IContentViewerInput input,
			List currentDefaultViewModes) {
		List viewModes = new ArrayList();
		boolean isNotationalChange = isNotationalChange(input);
		if (currentDefaultViewModes.contains(EMF_PROPERTY_DESC)) {
			viewModes.add(MSL_PROPERTY_DESC);
			if (isNotationalChange) {
				viewModes.add(MSL_DIAGRAM_DESC);
			}
		} else if (currentDefaultViewModes.contains(EMF_STRUCTURE_DESC)
				&& isNotationalChange) {
			viewModes.add(MSL_DIAGRAM_DESC);
		}
		return viewModes;
	}

	protected IContentDescriptor revealCustomContent(
			final IContentViewerInput input, final IViewerData viewerData) {
		// The descriptor is built inside the editing domain's runnable, with the option value 12
		// passed unchanged. It finds the affected views, maps them to edit parts already in the
		// viewer's registry, marks them with the EXISTING highlight and reveals them before
		// returning.
		if (viewerData.getViewMode().equals(MSL_DIAGRAM_DESC)) {
			DiagramContentDescriptor diagramDesc = (DiagramContentDescriptor) ((MSLMergeManager) getMergeManager())
					.getEditingDomain().runWithOptions(
							new MRunnable() {
								public Object run() {
									List listOfViews = getAffectedViews(input);
									List editParts = getCorrespondingEditParts(
											listOfViews, viewerData);
									DiagramContentDescriptor descriptor = new DiagramContentDescriptor(
											editParts, HighlightStyle.EXISTING);
									revealContent(descriptor, viewerData);
									return descriptor;
								}

							}, 12);
			return diagramDesc;
		} else if (viewerData.getViewMode().equals(MSL_PROPERTY_DESC)) {
			return super.revealContent(input, new DefaultViewerData(viewerData
					.getViewer(), EMF_PROPERTY_DESC));
		}
		return super.revealCustomContent(input, viewerData);
	}

	protected boolean setCustomContext(final IContentViewerInput input,
			final IViewerData viewerData, final boolean force) {
		// Unless force is set, the viewer keeps its input when checkDiagramContents finds the same
		// diagrams already shown. Otherwise fresh edit parts are made and each non-null one is
		// wrapped in a context descriptor.
		if (viewerData.getViewMode().equals(MSL_DIAGRAM_DESC)) {
			Boolean result = (Boolean) ((MSLMergeManager) getMergeManager())
					.getEditingDomain().runWithOptions(new MRunnable() {
						public Object run() {
							List/* <Diagram> */diagrams = getAffectedDiagrams(input);
							if (!force
									&& checkDiagramContents(
											(DiagramViewer) viewerData
													.getViewer(), diagrams)) {
								return new Boolean(true);
							}
							List/* <DiagramEditPart> */diagramEditParts = getDiagramEditParts(
									diagrams, viewerData);
							List newInput = new ArrayList();
							if (diagramEditParts != null
									&& !diagramEditParts.isEmpty()) {
								Iterator iter = diagramEditParts.iterator();
								// Only the first non-null edit part gets showDiagram true; with
								// two diagrams the flags are [true, false].
								boolean showDiagram = true;
								while (iter.hasNext()) {
									DiagramEditPart next = (DiagramEditPart) iter
											.next();
									if (next != null) {
										newInput.add(new DiagramContextDescriptor(
												next, showDiagram));
										showDiagram = false;
									}
								}
							}
							// Called even with an empty list, which leaves the viewer with no
							// diagrams when none could be found.
							setInput(newInput, viewerData, force);
							return new Boolean(true);
						}
					}, 12);
			// A null result from the runnable is reported as false.
			return result != null ? result.booleanValue() : false;
		} else if (viewerData.getViewMode().equals(MSL_PROPERTY_DESC)) {
			return super.setContext(input, new DefaultViewerData(viewerData
					.getViewer(), EMF_PROPERTY_DESC), force);
		}
		return super.setCustomContext(input, viewerData, force);
	}

	/**
	 * Creates new edit parts rather than reusing displayed ones. Each Diagram is incarnated
	 * through ViewService, cast to IDiagramView and given to the viewer's factory with a null
	 * context. Non-Diagram elements and results that are not DiagramEditParts are skipped. An
	 * empty list comes back when the viewer is not a DiagramViewer or has no factory.
	 */
	static List/* <DiagramEditPart> */getDiagramEditParts(List/* <Diagram> */diagrams,
			IViewerData viewerData) {
		List/* <DiagramEditPart> */diagramEditParts = new ArrayList/* <DiagramEditPart> */();
		Viewer viewer = viewerData.getViewer();
		if (!(viewer instanceof DiagramViewer)) {
			return diagramEditParts;
		}
		EditPartFactory factory = ((DiagramViewer) viewer)
				.getGraphicalViewer().getEditPartFactory();
		if (factory == null) {
			return diagramEditParts;
		}
		Iterator iter = diagrams.iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof Diagram) {
				IDiagramView diagram = (IDiagramView) ViewService.getInstance()
						.incarnateView((Diagram) next);
				EditPart editpart = factory.createEditPart(null, diagram);
				if (editpart instanceof DiagramEditPart) {
					diagramEditParts.add(editpart);
				}
			}
		}
		return diagramEditParts;
	}

	/**
	 * Only looks up edit parts the viewer already holds, keyed in its registry by the incarnated
	 * view. Views that are not on the current diagram, or that do not incarnate, add nothing.
	 */
	static List/* <EditPart> */getCorrespondingEditParts(List/* <View> */views,
			IViewerData viewerData) {
		List/* <EditPart> */editParts = new ArrayList/* <EditPart> */();
		Viewer viewer = viewerData.getViewer();
		if (!(viewer instanceof DiagramViewer)) {
			return editParts;
		}
		Map map = ((DiagramViewer) viewer).getGraphicalViewer()
				.getEditPartRegistry();
		if (map == null) {
			return editParts;
		}
		Iterator iter = views.iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof View) {
				IView view = ViewService.getInstance().incarnateView(
						(View) next);
				if (view != null) {
					EditPart editpart = (EditPart) map.get(view);
					if (editpart != null) {
						editParts.add(editpart);
					}
				}
			}
		}
		return editParts;
	}

	/**
	 * Browsing starts only from a structure or diagram mode (MSL or EMF structure) with a
	 * non-empty structured selection. Any such source may go to the property mode. Going to the
	 * diagram mode needs the first selected element to be a Diagram or to adapt to one; later
	 * elements are ignored.
	 */
	protected boolean canBrowseCustomContext(ViewModeDescriptor sourceViewMode,
			ViewModeDescriptor targetViewMode, ISelection selection) {
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return false;
		}
		if (!sourceViewMode.equals(MSL_STRUCTURE_DESC)
				&& !sourceViewMode.equals(MSL_DIAGRAM_DESC)
				&& !sourceViewMode.equals(EMF_STRUCTURE_DESC)) {
			return false;
		}
		if (targetViewMode.equals(MSL_PROPERTY_DESC)) {
			return true;
		} else if (!targetViewMode.equals(MSL_DIAGRAM_DESC)) {
			return false;
		}
		Object[] array = ((IStructuredSelection) selection).toArray();
		if (array[0] instanceof Diagram) {
			return true;
		} else if (!(array[0] instanceof IAdaptable)) {
			return false;
		}
		IAdaptable adaptable = (IAdaptable) array[0];
		EObject eObject = (EObject) adaptable.getAdapter(EObject.class);
		return (eObject instanceof Diagram);
	}

	/**
	 * Always offers the three MSL modes. It also removes the EMF property mode from the caller's
	 * own list, so that mode is not offered next to the MSL property mode.
	 */
	protected List getCustomBrowseViewModes(IContentViewerInput input,
			List currentBrowseViewModes) {
		ArrayList viewModes = new ArrayList();

		viewModes.add(MSL_STRUCTURE_DESC);
		viewModes.add(MSL_PROPERTY_DESC);
		viewModes.add(MSL_DIAGRAM_DESC);

		if (currentBrowseViewModes != null
				&& !currentBrowseViewModes.isEmpty()) {
			currentBrowseViewModes.remove(EMF_PROPERTY_DESC);
		}
		return viewModes;
	}

	/**
	 * Property browsing delegates to the EMF handling. Diagram browsing resolves the first
	 * selected element to a Diagram, as canBrowseCustomContext does, and sets the new descriptors
	 * straight on the viewer. It returns false when there is no diagram, when the viewer is not a
	 * DiagramViewer, or when the mode is neither of these.
	 */
	protected boolean setCustomBrowseContext(final ISelection selection,
			final IViewerData viewerData) {
		if (viewerData.getViewMode().equals(MSL_PROPERTY_DESC)) {
			return super.setBrowseContext(selection, new DefaultViewerData(
					viewerData.getViewer(), EMF_PROPERTY_DESC));
		} else if (viewerData.getViewMode().equals(MSL_DIAGRAM_DESC)) {
			Boolean result = (Boolean) ((MSLMergeManager) getMergeManager())
					.getEditingDomain().runWithOptions(new MRunnable() {
						public Object run() {
							if (!(selection instanceof IStructuredSelection)
									|| selection.isEmpty()) {
								return new Boolean(false);
							}
							Object[] array = ((IStructuredSelection) selection)
									.toArray();
							Diagram diagram = null;
							if (array[0] instanceof Diagram) {
								diagram = (Diagram) array[0];
							} else if (array[0] instanceof IAdaptable) {
								IAdaptable adaptable = (IAdaptable) array[0];
								EObject eObject = (EObject) adaptable
										.getAdapter(EObject.class);
								if (eObject instanceof Diagram) {
									diagram = (Diagram) eObject;
								}
							}
							if (diagram == null) {
								return new Boolean(false);
							}
							List/* <DiagramEditPart> */input = getDiagramEditParts(
									Arrays.asList(new Object[] { diagram }),
									viewerData);
							List newInput = new ArrayList();
							if (input != null && !input.isEmpty()) {
								Iterator iter = input.iterator();
								while (iter.hasNext()) {
									DiagramEditPart next = (DiagramEditPart) iter
											.next();
									if (next != null) {
										// Every descriptor here is built with both flags true,
										// unlike setCustomContext, where only the first diagram is
										// flagged.
										newInput
												.add(new DiagramContextDescriptor(
														next, true, true));
									}
								}
							}
							Viewer viewer = viewerData.getViewer();
							if (viewer instanceof DiagramViewer) {
								viewer.setInput(newInput);
							} else {
								return new Boolean(false);
							}

							return new Boolean(true);
						}
					}, 12);
			return result != null ? result.booleanValue() : false;
		}
		return false;
	}

	/**
	 * Diagram mode starts with an empty input set with force; property mode delegates to the EMF
	 * initial browse context; other modes return false.
	 */
	protected boolean setInitialCustomBrowseContext(
			IContentViewerInput input, IViewerData viewerData) {
		if (viewerData.getViewMode().equals(MSL_PROPERTY_DESC)) {
			return super.setInitialBrowseContext(input, new DefaultViewerData(
					viewerData.getViewer(), EMF_PROPERTY_DESC));
		} else if (viewerData.getViewMode().equals(MSL_DIAGRAM_DESC)) {
			setInput(new ArrayList(), viewerData, true);
			return true;
		}
		return false;
	}

	/**
	 * Returns at most one view: the innermost View that contains the object the delta touches.
	 */
	final List getAffectedViews(IContentViewerInput input) {
		ArrayList/* <View> */views = new ArrayList/* <View> */();
		ContributorType primaryContributor = getContentViewerPane()
				.getPrimaryContributor();
		Delta delta = extractDelta(input);
		Resource primaryResource = getMergeManager().getResource(
				primaryContributor);
		Location location = getLocation(delta, primaryResource);
		String locationObjectId = location.getObjectMatchingId();
		String objectId = null;
		EObject eObject = null;
		View view = null;
		Resource secondaryResource = getSecondaryResource(delta);
		// For a containment reference, the contained child identified by the delta is looked up
		// rather than the location's owner, so the view found is the one for the added or removed
		// element.
		if (LocationUtil.isReference(location)
				&& LocationUtil.isContainment(location)) {
			objectId = delta.getAffectedObjectMatchingId();
		} else {
			objectId = locationObjectId;
		}
		// The secondary resource is searched only when the primary one lacks the object, such as
		// an element deleted in the shown contributor.
		eObject = getMergeManager().getSession().find(primaryResource, objectId);
		if (eObject == null && secondaryResource != null)
			eObject = getMergeManager().getSession().find(secondaryResource,
					objectId);
		view = getAssociatedView(eObject);
		if (view != null) {
			views.add(view);
		}
		return views;
	}

	/*
	 * Picks the other resource in which the object touched by the delta is
	 * looked up, based on the session kind and the contributor shown here.
	 */
	private Resource getSecondaryResource(Delta delta) {
		// Three-way: the ancestor pane uses its associated contributor, and the left or right pane
		// uses the ancestor. The merged pane uses the delta's contributor for additions and the
		// ancestor for deletions. Two-way: left and right swap, and the merged pane follows the
		// same add/delete rule. Any other case leaves null, which makes callers skip the secondary
		// lookup.
		Resource secondaryResource = null;
		if (getMergeManager().getSessionInfo().isThreeWay()) {
			if (isHandlingContributor(ContributorType.ANCESTOR)) {
				secondaryResource = getMergeManager().getResource(
						getContentViewerPane().getAssociatedContributor());
			} else if (!isHandlingContributor(ContributorType.MERGED)) {
				secondaryResource = getMergeManager().getAncestorResource();
			} else if (delta.getType().equals(DeltaType.ADD_DELTA_LITERAL)) {
				secondaryResource = delta.getContributor();
			} else if (delta.getType().equals(DeltaType.DELETE_DELTA_LITERAL)) {
				secondaryResource = getMergeManager().getAncestorResource();
			}
		} else {
			if (isHandlingContributor(ContributorType.LEFT)) {
				secondaryResource = getMergeManager().getRightResource();
			} else if (isHandlingContributor(ContributorType.RIGHT)) {
				secondaryResource = getMergeManager().getLeftResource();
			} else if (isHandlingContributor(ContributorType.MERGED)) {
				if (delta.getType().equals(DeltaType.ADD_DELTA_LITERAL)) {
					secondaryResource = delta.getContributor();
				} else if (delta.getType().equals(
						DeltaType.DELETE_DELTA_LITERAL)) {
					secondaryResource = getMergeManager().getAncestorResource();
				}
			}
		}
		return secondaryResource;
	}
}
