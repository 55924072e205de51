/*
 * Builds and runs one compound diagram edit that shows or hides relationship connectors between
 * shapes already on a diagram. run first calls init, which groups the selected visualization
 * elements under the show-related-elements handlers registered for their handler id. init also
 * indexes each top-level shape edit part by its semantic element and each connector edit part by
 * its source view, target view and relationship. Each handler then adds to shared show and hide
 * sets, and the command turns every entry into create or delete commands composed into cc for each
 * pair of end views, then executes cc. isExecutable and the static handler lookup decide
 * beforehand whether any handler applies, and cleanup releases the maps through uninit.
 */
package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.diagram.internal.commands.ShowHideRelationshipsBaseCommand;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.services.ContainmentRelationship;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.MultiHashMap;
import com.ibm.xtools.viz.ui.internal.util.RelationshipViewDesc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * Command to show or hide relationships based on active handlers
 */
public class ShowHideVizRelationshipsCommand extends
		ShowHideRelationshipsBaseCommand {

	/** Contains a list of the types of relationships to add */
	private List relationshipTypesToAdd = null;

	/** Contains a list of the types of relationships to remove */
	private List relationshipTypesToRemove = null;

	/**
	 * List of all semantic objects that were selected 
	 */
	protected List selectedObjects = null;

	/**
	 * Maps the handler to the active semantic elements for the handler
	 */
	private Map handlerToSelectedVizObjects;

	/**
	 * Maps the element to the view, views are a list since we can have multiple
	 * views that refer to the same element
	 */
	private Map elementToViewMap = new MultiHashMap();

	/**
	 * Build a map of the ends and their associated relation
	 */
	private Map relationToViewMap = new HashMap();

	/**
	 * List of all of the relationships
	 */
	private Set allRelationships = new HashSet();

    /**
     * Cached Class for EObject. It is loaded by name the first time it is found null and reused
     * after that; the field is static, so all instances share it.
     */
    static Class eObjectClass;
    /**
     * Cached Class for IView, filled lazily the same way by the connector create and delete
     * methods.
     */
    static Class iViewClass;
    /**
     * Cached Class for CreateElementRequest, filled lazily by getShowVizRelatedElementsHandlers.
     */
    static Class createElementRequestClass;
    
	/**
	 * Constructor.
	 * 
	 * @param diagramEP
	 *            diagram edit part
	 * @param selectedVizObjects
	 *            selected visualization objects
	 * @param typesToAdd
	 *            list of the types of relationships to add
	 * @param typesToRemove
	 *            list of the types of relationships to remove
	 */
	public ShowHideVizRelationshipsCommand(DiagramEditPart diagramEP,
			List selectedVizObjects, List typesToAdd, List typesToRemove) {
		super(diagramEP);
		// A null selection is rejected here because init and isExecutable both iterate
		// selectedObjects without a null check.
		if (selectedVizObjects == null)
			throw new IllegalArgumentException(
					"Can't create ShowVizRelatedElementsCommand for no selection"); //$NON-NLS-1$
        // The caller's list is stored as given, so init and isExecutable see whatever it holds
        // when they run.
        selectedObjects = selectedVizObjects;
		// Neither type list is checked; both are passed unchanged to every handler's
		// filterRelationships.
		relationshipTypesToAdd = typesToAdd;
		relationshipTypesToRemove = typesToRemove;
	}

	/**
	 * Builds the mapping between semantic objectts and elements
	 */
	private void init() {
		// run calls this first, and every later step depends on the four maps and sets filled
		// here.
		Assert.isNotNull(selectedObjects);

		// Recreated on each call, so handler groupings never carry over from an earlier run.
		handlerToSelectedVizObjects = new HashMap();
		Iterator it = selectedObjects.iterator();
		while (it.hasNext()) {
			EObject semanticElement = null;
			Object selected = it.next();
			// An edit part selection yields the semantic element of its shape view.
			if (selected instanceof ShapeNodeEditPart) {
				IShapeView shape = (IShapeView) ((ShapeNodeEditPart) selected)
						.getModel();
				semanticElement = shape.resolveSemanticElement();
			} else if (selected instanceof CreateViewRequest.ViewDescriptor) {
				// A view descriptor yields its element by adapting its element adapter to EObject.
				IAdaptable adaptable = ((CreateViewRequest.ViewDescriptor) selected)
						.getElementAdapter();
                // Lazy load of the cached EObject Class, shared with
                // getShowVizRelatedElementsHandlers.
                Class eObjectType = eObjectClass;
                if (eObjectType == null) {
                    try {
                    	eObjectType = Class.forName("org.eclipse.emf.ecore.EObject");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    eObjectClass = eObjectType;
                }
				EObject element = (EObject) adaptable.getAdapter(eObjectType);
				// A descriptor whose adapter gives no EObject fails this assertion. When
				// assertions pass, the following check is always true.
				Assert.isNotNull(element);
				if (element != null) {
					semanticElement = element;
				}
			}

			/*
			 * Just deal with visualization objects
			 */
			if (semanticElement != null
					&& semanticElement instanceof IVizElement
					&& ((IVizElement) semanticElement).getVizRef() != null) {

				// Only elements that carry a VizRef reach here. Their handler id selects the
				// registered handlers, so one element can be filed under several handlers, and one
				// handler can collect several elements.
				IVizElement vizEl = (IVizElement) semanticElement;
				String handlerID = vizEl.getVizRef().getHandlerId();
				List handlers = VizUIService.getInstance()
						.getVizShowRelatedElementsHandlers(handlerID);
				// A null handler list means nothing is registered for this id, and the element is
				// skipped.
				if (handlers != null) {

					Iterator handlerIter = handlers.iterator();
					while (handlerIter.hasNext()) {
						IVizShowElementsHandler thisHandler = (IVizShowElementsHandler) handlerIter
								.next();
						addToHandlerObjects(thisHandler, vizEl);
					}
				}
			}
		}

		// Second pass: indexes only the diagram edit part's direct children. elementToViewMap is a
		// MultiHashMap whose get is read as a List elsewhere, so several shapes for the same
		// element are all kept.
		it = diagramEP.getChildren().iterator();
		while (it.hasNext()) {

			Object o = it.next();
			if (o instanceof ShapeNodeEditPart) {
				ShapeNodeEditPart shapeNodeEP = (ShapeNodeEditPart) o;
				Object shapeNodeModel = shapeNodeEP.getModel();
				if (shapeNodeModel instanceof IShapeView) {

					IShapeView shapeView = (IShapeView) shapeNodeModel;
					EObject element = shapeView.resolveSemanticElement();
					// Shapes without a semantic element cannot be an end of any relationship, so
					// they are left out.
					if (element != null) {
						elementToViewMap.put(element, o);
					}
				}

			}
		}

		// Third pass: records every connector already drawn, so later steps can skip creating
		// duplicates and can find connectors to delete.
		it = diagramEP.getConnectors().iterator();
		while (it.hasNext()) {

			Object o = it.next();
			if (o instanceof ConnectionEditPart) {

				ConnectionEditPart connectEP = (ConnectionEditPart) o;
				Object connectModel = connectEP.getModel();
				if (connectModel instanceof IConnectorView) {

					IConnectorView connectView = (IConnectorView) connectModel;
					EObject connector = connectView.resolveSemanticElement();
					// A semantic connector is keyed by its source view, target view and element.
					// The element also goes into allRelationships, which each handler receives as
					// the set of relationships currently shown.
					if (connector != null) {

						IView targetView = connectView.getTargetView();
						IView sourceView = connectView.getSourceView();
						RelationshipViewDesc relDesc = new RelationshipViewDesc(
								sourceView, targetView, connector);
						relationToViewMap.put(relDesc, o);
						allRelationships.add(connector);

					} else {

						// A connector with no semantic element is used only when its semantic type
						// carries the OwnedElement hint. It is then recorded as a
						// ContainmentRelationship between its ends' elements.
						String semanticType = connectView.getSemanticType();
						if (semanticType
								.equals(NonEClassType.OwnedElement
										.getSemanticHint())) {

							IView targetView = connectView.getTargetView();
							IView sourceView = connectView.getSourceView();
							// Both ends are needed to build the pair; a containment connector
							// missing either end is ignored.
							if (targetView != null && sourceView != null) {
								EObject targetEObj = targetView
										.resolveSemanticElement();
								EObject sourceEObj = sourceView
										.resolveSemanticElement();
								ContainmentRelationship containmentRel = new ContainmentRelationship(
										sourceEObj, targetEObj);
								RelationshipViewDesc relDesc = new RelationshipViewDesc(
										sourceView, targetView, containmentRel);
								relationToViewMap.put(relDesc, o);
								allRelationships.add(containmentRel);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Finalize everything
	 */
	private void uninit() {
		// Each collection is cleared and then nulled. init recreates only
		// handlerToSelectedVizObjects, so after this runs the same instance cannot run again.
		elementToViewMap.clear();
		elementToViewMap = null;
		relationToViewMap.clear();
		relationToViewMap = null;
		allRelationships.clear();
		allRelationships = null;
		handlerToSelectedVizObjects.clear();
		handlerToSelectedVizObjects = null;
	}

	/**
	 * Adds the relationship. The given relation does not exist on the diagram.
	 * 
	 * @param element
	 *            the relation to add based on the ends.
	 */
	private void addRelationship(EObject element) {
		// Thin wrapper; the work is in createNewConnector.
		createNewConnector(element);
	}

	/**
	 * Adds a containment relationship
	 * @param element the relation to add based on the ends
	 */
	private void addContainmentRelationship(ContainmentRelationship element) {
		// Thin wrapper; the work is in createNewContainmentConnector.
		createNewContainmentConnector(element);
	}

	/**
	 * Adds to a handlers objects. The Set of objects keeps track of all active
	 * objects that the handler refers to.
	 * 
	 * @param handler
	 *            the handler to add
	 * @param element
	 *            the visualization element to add to the map
	 */
	private void addToHandlerObjects(IVizShowElementsHandler handler,
			IVizElement element) {
		// Gets the handler's list, or starts a new Vector the first time this handler is seen.
		List objects = (List) handlerToSelectedVizObjects.get(handler);
		if (objects == null) {
			objects = new Vector();
		}
		// An element selected twice, for example through two shapes, is stored once per handler.
		if (!objects.contains(element)) {
			objects.add(element);
		}

		// Putting the list back is needed only for a new list; for an existing one it replaces the
		// entry with the same object.
		handlerToSelectedVizObjects.put(handler, objects);
	}

	/**
	 * Returns the selected visualization elements that belong to the handler.
	 * 
	 * @param handler
	 *            the handler to look up
	 * @return the handler's selected elements, null if the map is not built
	 */
	private EObject[] getHandlerObjectsAsArray(IVizShowElementsHandler handler) {

		// Null before init has run or after uninit has cleared the map.
		if (handlerToSelectedVizObjects == null) {
			return null;
		}

		// The handler is expected to be a key here. run passes only handlers taken from this map's
		// key set.
		List handlerObjects = (List) handlerToSelectedVizObjects.get(handler);

		// For example, a handler holding two selected elements produces an array of length 2, in
		// the order they were added.
		int size = handlerObjects.size();
		EObject[] selElements = new EObject[size];
		handlerObjects.toArray(selElements);
		return selElements;
	}

	/**
	 * Returns the map's live key set, so it is valid only between init and uninit.
	 */
	protected Set getAllActiveHandlers() {
		return handlerToSelectedVizObjects.keySet();
	}

	public void run(IProgressMonitor progressMonitor) {

		// Four units of work: init, handler filtering, building the connector commands, and
		// executing cc.
		progressMonitor.beginTask(
				VisualizerResourceManager
						.getI18NString("ProgressMonitor.ShowHideRelationships"), 4); //$NON-NLS-1$
		try {
			// init runs inside the try, so the monitor is marked done even if building the maps
			// throws.
			init();
			progressMonitor.worked(1);

			// This one unit is split evenly among the active handlers, one tick each.
			SubProgressMonitor handlerTaskMonitor = new SubProgressMonitor(
					progressMonitor, 1);
			Set allActiveHandlers = getAllActiveHandlers();
			handlerTaskMonitor
					.beginTask(
							VisualizerResourceManager
									.getI18NString("ProgressMonitor.FilteringRelationships"), allActiveHandlers.size()); //$NON-NLS-1$
			Iterator activeHandlerIterator = allActiveHandlers.iterator();

			// Shared by all handlers. Being sets, a relationship reported by two handlers is shown
			// or hidden only once.
			Set relationshipsToShow = new HashSet();
			Set relationshipsToHide = new HashSet();

			while (activeHandlerIterator.hasNext()) {

				IVizShowElementsHandler activeHandler = (IVizShowElementsHandler) activeHandlerIterator
						.next();

				// A null key is skipped and receives no progress tick.
				if (activeHandler == null) {
					continue;
				}

				// filter out all of the relationships that need
				// to be added or removed
				activeHandler.filterRelationships(
						getHandlerObjectsAsArray(activeHandler),
						elementToViewMap.keySet(), allRelationships,
						getDiagramKindType(), relationshipTypesToAdd,
						relationshipTypesToRemove, relationshipsToShow,
						relationshipsToHide, new SubProgressMonitor(
								handlerTaskMonitor, 1));

				// Cancelling here returns before cc executes, so the diagram is left unchanged;
				// the finally block still ends the monitor.
				if (handlerTaskMonitor.isCanceled()) {
					return;
				}
			}

			handlerTaskMonitor.done();
			// One tick per relationship to show or hide; for example, 3 to show and 2 to hide
			// gives 5 ticks.
			SubProgressMonitor renderRelsMonitor = new SubProgressMonitor(
					progressMonitor, 1);
			Iterator allNewRelationshipIter = relationshipsToShow.iterator();
			renderRelsMonitor
					.beginTask(
							VisualizerResourceManager
									.getI18NString("ProgressMonitor.RenderingRelationships"), relationshipsToShow.size() + relationshipsToHide.size()); //$NON-NLS-1$

			while (allNewRelationshipIter.hasNext()) {

				Object iterNewRel = allNewRelationshipIter.next();
				// Containment pairs get OwnedElement connectors; any other entry is treated as an
				// EObject, and a different type would fail the cast.
				if (iterNewRel instanceof ContainmentRelationship) {
					addContainmentRelationship((ContainmentRelationship) iterNewRel);
				} else {
					EObject newRel = (EObject) iterNewRel;
					addRelationship(newRel);
				}

				// Cancelling midway still returns before cc executes, so commands composed so far
				// are never run.
				if (renderRelsMonitor.isCanceled()) {
					return;
				}
				renderRelsMonitor.worked(1);
			}

			// Deletions are composed after all creations, in the order the hide set iterates.
			Iterator allDelRelationshipIter = relationshipsToHide.iterator();
			while (allDelRelationshipIter.hasNext()) {

				Object iterDelRel = allDelRelationshipIter.next();
				if (iterDelRel instanceof ContainmentRelationship) {
					deleteContainmentRelationship((ContainmentRelationship) iterDelRel);
				} else {
					EObject newRel = (EObject) iterDelRel;
					deleteRelationship(newRel);
				}

				if (renderRelsMonitor.isCanceled()) {
					return;
				}
				renderRelsMonitor.worked(1);
			}

			renderRelsMonitor.done();
			// Last chance to cancel before the diagram is modified.
			if (progressMonitor.isCanceled()) {
				return;
			}

			// Every creation and deletion composed into cc runs here as one step, using the fourth
			// unit of progress.
			cc.execute(new SubProgressMonitor(progressMonitor, 1));

		} finally {
			// Runs on every exit path, including the early returns for cancellation.
			progressMonitor.done();
		}
	}

	private void deleteRelationship(EObject newRel) {

		// Ends stay null for an element that is neither a Relationship nor a Property.
		Object end0 = null;
		Object end1 = null;

		if (newRel instanceof Relationship) {

			/*
			 * Get all of the views associated with the ends
			 */
			Relationship relationship = (Relationship) newRel;
			// Ends come from RelationshipHelper's normalized order. With fewer than two ends there
			// is no connector to look for.
			EObject[] ends = getNormalizedEnds(relationship);
			if (ends.length < 2) {
				return;
			}

			end0 = ends[0];
			end1 = ends[1];
		} else if (newRel instanceof Property) {

			Property property = (Property) newRel;
			// A Property is treated as a link from its owner to its type.
			end0 = property.getOwner();
			end1 = property.getType();
		}

		List end0Views = (List) elementToViewMap.get(end0);
		List end1Views = (List) elementToViewMap.get(end1);
		// If either end has no shape on the diagram, no connector for this relationship can exist.
		if (end0Views == null || end1Views == null)
			return;

		// Every view of one end is paired with every view of the other; for example, 2 and 3 views
		// give 6 lookups.
		Iterator end0ViewIter = end0Views.iterator();
		Iterator end1ViewIter = end1Views.iterator();

		while (end0ViewIter.hasNext()) {
			IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
			while (end1ViewIter.hasNext()) {
				IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter.next();
				// A null view entry is logged at info level and that pair is skipped.
				if (end1ViewAdaptable != null && end0ViewAdaptable != null) {

					/*
					 * Find the view that represents this relationship.
					 */
                    Class viewType = iViewClass;
                    // Lazy load of the cached IView Class.
                    if (viewType == null) {
                        try {
                        	viewType= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType;
                    }					
					// Both ends are adapted to IView, so the lookup key is built from views, as
					// the keys were in init.
					IAdaptable adapter = (IAdaptable) end0ViewAdaptable.getAdapter(viewType);
                    Class viewType1 = iViewClass;
                    if (viewType1 == null) {
                        try {
                        	viewType1= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType1;
                    }					
					RelationshipViewDesc relDesc = new RelationshipViewDesc(
							adapter, (IAdaptable) end1ViewAdaptable
									.getAdapter(viewType1), newRel);

					ConnectionEditPart connectEPart = (ConnectionEditPart) relationToViewMap
							.get(relDesc);
					// Only a connector that init recorded is removed. The delete is composed into
					// cc and runs only when cc executes.
					if (connectEPart != null) {

						cc
								.compose(new DeleteCommand(
										(IConnectorView) connectEPart.getModel()));

						relationToViewMap.remove(newRel);
					}

				} else {

					Log
							.info(
									UMLVisualizerPlugin.getInstance(),
									1,
									VisualizerResourceManager
											.getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_"));
				}
			}

			// The inner iterator is reset, so the next view of the first end is paired again with
			// every view of the second.
			end1ViewIter = end1Views.iterator();
		}
	}

	private void deleteContainmentRelationship(ContainmentRelationship newRel) {

		// The container is used as source and the contained element as target when building the
		// lookup key.
		EObject end0 = newRel.getContainer();
		EObject end1 = newRel.getContained();

		// A containment pair with a missing side fails here before any lookup.
		Assert.isNotNull(end0);
		Assert.isNotNull(end1);

		List end0Views = (List) elementToViewMap.get(end0);
		List end1Views = (List) elementToViewMap.get(end1);
		// Either side not shown on the diagram means there is nothing to hide.
		if (end0Views == null || end1Views == null)
			return;

		Iterator end0ViewIter = end0Views.iterator();
		Iterator end1ViewIter = end1Views.iterator();

		// Same pairing and lookup as deleteRelationship, keyed by the containment pair instead of
		// a semantic element.
		while (end0ViewIter.hasNext()) {
			IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
			while (end1ViewIter.hasNext()) {
				IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter.next();
				if (end1ViewAdaptable != null && end0ViewAdaptable != null) {

					/*
					 * Find the view that represents this relationship.
					 */
                    Class viewType = iViewClass;
                    if (viewType == null) {
                        try {
                        	viewType= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType;
                    }					
					// Views are adapted to IView to match the keys recorded in init.
					IAdaptable adapter = (IAdaptable) end0ViewAdaptable.getAdapter(viewType);
                    Class viewType1 = iViewClass;
                    if (viewType1 == null) {
                        try {
                        	viewType1= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType1;
                    }					
					RelationshipViewDesc relDesc = new RelationshipViewDesc(
							adapter, (IAdaptable) end1ViewAdaptable
									.getAdapter(viewType1), newRel);

					ConnectionEditPart connectEPart = (ConnectionEditPart) relationToViewMap
							.get(relDesc);
					// The delete is composed into cc and runs when cc executes at the end of run.
					if (connectEPart != null) {

						cc
								.compose(new DeleteCommand(
										(IConnectorView) connectEPart.getModel()));

						relationToViewMap.remove(newRel);
					}

				} else {

					Log
							.info(
									UMLVisualizerPlugin.getInstance(),
									1,
									VisualizerResourceManager
											.getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_"));
				}
			}

			// The inner iterator is reset so every container view is paired with all contained
			// views.
			end1ViewIter = end1Views.iterator();
		}
	}

	private void createNewConnector(EObject semObject) {

		Object end0 = null;
		Object end1 = null;

		// End selection matches deleteRelationship, so show and hide treat the same two elements
		// as a relationship's ends.
		if (semObject instanceof Relationship) {

			/*
			 * Get all of the views associated with the ends
			 */
			Relationship relationship = (Relationship) semObject;
			// Normalized ends give a fixed source and target order; fewer than two leaves nothing
			// to connect.
			EObject[] ends = getNormalizedEnds(relationship);
			if (ends.length < 2) {
				return;
			}

			end0 = ends[0];
			end1 = ends[1];
        } else if (semObject instanceof Property) {

            Property property = (Property) semObject;
            end0 = property.getOwner();
            end1 = property.getType();
		}

		List end0Views = (List) elementToViewMap.get(end0);
		List end1Views = (List) elementToViewMap.get(end1);
		// A connector is created only when both ends already have shapes; no shapes are added
		// here.
		if (end0Views == null || end1Views == null)
			return;

		Iterator end0ViewIter = end0Views.iterator();
		Iterator end1ViewIter = end1Views.iterator();

		// One connector is attempted for each pair of end views; for example, 2 and 2 views can
		// yield 4 connectors.
		while (end0ViewIter.hasNext()) {
			IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
			while (end1ViewIter.hasNext()) {
				IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter.next();
				if (end1ViewAdaptable != null && end0ViewAdaptable != null) {

					/*
					 * Make sure that we don't have a view that already
					 * represents this relationship.
					 */
                    Class viewType = iViewClass;
                    if (viewType == null) {
                        try {
                        	viewType= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType;
                    }					
					// IView adapters make the key comparable with those recorded from existing
					// connectors in init.
					IAdaptable adapter = (IAdaptable) end0ViewAdaptable.getAdapter(viewType);
                    Class viewType1 = iViewClass;
                    if (viewType1 == null) {
                        try {
                        	viewType1= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType1;
                    }					
					RelationshipViewDesc relDesc = new RelationshipViewDesc(
							adapter, (IAdaptable) end1ViewAdaptable
									.getAdapter(viewType1), semObject);

					// A pair already joined by a connector for this element is skipped, so showing
					// a relationship twice does not draw a duplicate.
					if (!relationToViewMap.containsKey(relDesc)) {

						Command command = CreateConnectorViewRequest
								.getCreateCommand(
										new EObjectAdapter(semObject),
										end0ViewAdaptable, end1ViewAdaptable,
										diagramEP);
						// A missing or non-executable create command is dropped silently.
						// Otherwise it is wrapped in XtoolsProxyCommand so it can be composed into
						// cc.
						if (command != null && command.canExecute())
							cc.compose(new XtoolsProxyCommand(command));
					}

				} else {

					Log
							.info(
									UMLVisualizerPlugin.getInstance(),
									1,
									VisualizerResourceManager
											.getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_"));
				}
			}

			// The inner iterator is reset so the next first-end view is paired with every
			// second-end view.
			end1ViewIter = end1Views.iterator();
		}
	}

	private void createNewContainmentConnector(ContainmentRelationship semObject) {
		// The container becomes the connector's source and the contained element its target.
		EObject end0 = semObject.getContainer();
		EObject end1 = semObject.getContained();

		Assert.isNotNull(end0);
		Assert.isNotNull(end1);

		List end0Views = (List) elementToViewMap.get(end0);
		List end1Views = (List) elementToViewMap.get(end1);
		// Both sides need shapes on the diagram before a containment connector can be drawn.
		if (end0Views == null || end1Views == null)
			return;

		Iterator end0ViewIter = end0Views.iterator();
		Iterator end1ViewIter = end1Views.iterator();

		while (end0ViewIter.hasNext()) {
			IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
			while (end1ViewIter.hasNext()) {
				IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter.next();
				if (end1ViewAdaptable != null && end0ViewAdaptable != null) {

					/*
					 * Make sure that we don't have a view that already
					 * represents this relationship.
					 */
                    Class viewType = iViewClass;
                    if (viewType == null) {
                        try {
                        	viewType= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType;
                    }					
					IAdaptable adapter = (IAdaptable) end0ViewAdaptable.getAdapter(viewType);
                    Class viewType1 = iViewClass;
                    if (viewType1 == null) {
                        try {
                        	viewType1= Class.forName("com.ibm.xtools.presentation.internal.view.IView");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        iViewClass = viewType1;
                    }					
					RelationshipViewDesc relDesc = new RelationshipViewDesc(
							adapter, (IAdaptable) end1ViewAdaptable
									.getAdapter(viewType1), semObject);

					// An existing containment connector between these two views prevents a
					// duplicate.
					if (!relationToViewMap.containsKey(relDesc)) {

						// The descriptor has no semantic element, only the OwnedElement hint. That
						// is the hint init uses to recognize containment connectors, so the next
						// init will record this connector as containment.
						ViewDescriptor desc = new CreateConnectorViewRequest.ConnectorViewDescriptor(
								null,
								NonEClassType.OwnedElement.getSemanticHint());
						Command command = CreateConnectorViewRequest
								.getCreateCommand(desc, end0ViewAdaptable,
										end1ViewAdaptable, diagramEP);
						// As for semantic connectors, a create command that cannot execute is
						// skipped without any log entry.
						if (command != null && command.canExecute())
							cc.compose(new XtoolsProxyCommand(command));
					}

				} else {

					Log
							.info(
									UMLVisualizerPlugin.getInstance(),
									1,
									VisualizerResourceManager
											.getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_"));
				}
			}

			end1ViewIter = end1Views.iterator();
		}
	}

	/**
	 * Executes the command
	 * 
	 * @param progressMonitor
	 *            Progress monitor for updating status.
	 * @return result of command execution
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The result is OK even when run returned early on cancellation, since nothing in cc was
		// executed then.
		run(progressMonitor);

		return newOKCommandResult();
	}

	/**
	 * Determines the type of diagram
	 * 
	 * @return the uml diagram kind, null if something went wrong
	 */
	protected UMLDiagramKind getDiagramKindType() {

		// diagramEP is the edit part passed to the constructor and stored by the base class.
		DiagramEditPart dEditPart = diagramEP;
		if (dEditPart != null) {

			IView view = dEditPart.getView();
			// Only a diagram view has a semantic type to map to a diagram kind. Anything else
			// gives null, which makes isExecutable return false.
			if (view instanceof IDiagramView) {
				return UMLDiagramKind
						.get(((IDiagramView) view).getSemanticType());
			}
		}

		return null;
	}

	/**
	 * Returns <code>true</code>if the command can currently be executed
	 * Otherwise, <code>false</code>is returned. A command might be view
	 * interactive supports if a wizard is required or a user input is needed.
	 * 
	 * @return whether the command can be immediately executed
	 */
	public boolean isExecutable() {
		// A one-element array lets the anonymous Runnable write its result back to this method.
		final boolean enabled[] = new boolean[1];

		// Starts from the base class result; the checks below can only turn it off, never on.
		enabled[0] = super.isExecutable();
		try {

			// The checks run through OperationUtil.runAsRead. If the action is abandoned, the
			// exception is traced and logged, and the value set so far is returned.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					// Without a known diagram kind, handlers cannot filter relationships, so the
					// command is disabled.
					UMLDiagramKind type = getDiagramKindType();
					if (type == null) {
						enabled[0] = false;
						return;
					}

					// Uses the static lookup, which accepts more kinds of selection than init
					// does.
					List handlers = getShowVizRelatedElementsHandlers(selectedObjects);
					if (handlers.size() <= 0) {
						enabled[0] = false;
					}

				}
			});
		} catch (MSLActionAbandonedException e) {

			Trace
					.catching(
							UMLVisualizerPlugin.getInstance(),
							UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
							this.getClass(), "isExecutable", e); //$NON-NLS-1$
			Log.error(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.ERROR, e
					.getMessage());

		}

		return enabled[0];
	}

	/**
	 * Gets list of active handlers
	 * 
	 * @param selectedObjects
	 *            list of selected semantic elements
	 * @return list of active handlers
	 */
	public static List getShowVizRelatedElementsHandlers(List selectedObjects) {
		// Collects each distinct handler once, in the order first found across the selection.
		List handlers = new Vector();
		Iterator it = selectedObjects.iterator();
		while (it.hasNext()) {
			String handlerID = null;
			EObject semanticElement = null;
			Object selected = it.next();
			// For edit parts, the handler id is read below from the resolved element.
			if (selected instanceof ShapeNodeEditPart) {
				IShapeView shape = (IShapeView) ((ShapeNodeEditPart) selected)
						.getModel();
				semanticElement = shape.resolveSemanticElement();
			} else if (selected instanceof CreateViewRequest.ViewDescriptor) {
				IAdaptable adaptable = ((CreateViewRequest.ViewDescriptor) selected)
						.getElementAdapter();
                Class eObjectType = eObjectClass;
                if (eObjectType == null) {
                    try {
                    	eObjectType = Class.forName("org.eclipse.emf.ecore.EObject");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    eObjectClass = eObjectType;
                }
				// A descriptor is tried first as an EObject, then as a CreateElementRequest.
				EObject element = (EObject) adaptable.getAdapter(eObjectType);
                Class requestType = createElementRequestClass;
                if (requestType == null) {
                    try {
                    	requestType= Class.forName("com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    createElementRequestClass = requestType;
                }
                CreateElementRequest request = (CreateElementRequest) adaptable
						.getAdapter(requestType);
				if (element != null) {
					semanticElement = element;
				} else {
					// For an adapt request, the handler id comes from the element to adapt. It is
					// used directly if it is already a VizRef; otherwise VizRefManager creates one
					// from it.
					if (request != null
							&& request instanceof AdaptPSMElementRequest) {
						AdaptPSMElementRequest adaptRequest = (AdaptPSMElementRequest) request;
						Object psmElement = null;
						psmElement = adaptRequest.getRequestDescriptor()
								.getElementToAdapt();

						if (psmElement instanceof VizRef) {
							handlerID = ((VizRef) psmElement).getHandlerId();
						} else {
							VizRef vr = VizRefManager
									.createVizRef(psmElement);
							handlerID = vr.getHandlerId();
						}
					}
				}
			} else if (selected instanceof VizRef) {
				VizRef vr = (VizRef) selected;
				handlerID = vr.getHandlerId();
			} else {
				// A plain EObject counts only if it is an IVizElement that has a VizRef; otherwise
				// it adds no handler.
				if (selected instanceof EObject) {
					if (selected instanceof IVizElement) {
						IVizElement vizElement = (IVizElement) selected;
						VizRef vr = vizElement.getVizRef();
						if (vr != null) {
							handlerID = vr.getHandlerId();
						}
					}
				}
			}

			// A resolved element supplies its handler id only when it is an IVizElement with a
			// VizRef.
			if (semanticElement != null) {
				// a resolved semantic element never comes with a handler id yet
				Assert.isTrue(handlerID == null);
				if (semanticElement instanceof IVizElement) {
					IVizElement vizElement = (IVizElement) semanticElement;
					if (vizElement.getVizRef() != null) {
						IVizElement vizEl = (IVizElement) semanticElement;
						handlerID = vizEl.getVizRef().getHandlerId();
					}
				}

			}

			// Handlers are added only if not already present; for example, two selections with the
			// same handler id contribute that handler once.
			if (handlerID != null) {
				List localhandlers = VizUIService.getInstance()
						.getVizShowRelatedElementsHandlers(handlerID);
				if (localhandlers != null) {
					Iterator handlerIter = localhandlers.iterator();
					while (handlerIter.hasNext()) {
						IVizShowElementsHandler thisHandler = (IVizShowElementsHandler) handlerIter
								.next();
						if (!handlers.contains(thisHandler))
							handlers.add(thisHandler);
					}
				}
			}
		}

		// Empty when no selection maps to a registered handler, which isExecutable treats as
		// disabled.
		return handlers;
	}

	/**
	 * Gets the normalized ends of a relationship
	 * 
	 * @param relationship
	 *            relationship to get ends for
	 * @return ends of the relationship
	 */
	protected EObject[] getNormalizedEnds(EObject relationship) {
		// Only Relationship instances are accepted. The array may hold fewer than two ends, which
		// both callers check.
		Assert.isTrue(relationship instanceof Relationship);

		return RelationshipHelper.getNormalizedEnds((Relationship) relationship);
	}

	protected void cleanup() {
		// The maps are released before the base class cleans up its own state.
		uninit();
		super.cleanup();
	}
}
