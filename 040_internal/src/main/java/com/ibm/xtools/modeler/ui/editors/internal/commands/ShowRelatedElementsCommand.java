package com.ibm.xtools.modeler.ui.editors.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.core.internal.util.AbstractUMLType;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ShowHideRelationshipsBaseCommand;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;

/**
 * The command to show all related elements of an <code>EObject</code>
 */
@SuppressWarnings({
		"unchecked", "rawtypes"
})
public class ShowRelatedElementsCommand
		extends ShowHideRelationshipsBaseCommand {

	private static final String commandLabel = PresentationResourceManager
		.getI18NString("Command.ShowRelatedElements"); //$NON-NLS-1$

	// Resultant shapes of the command
	private List relatedShapes = null;

	private Point point = new Point();
	private boolean useFilter = true;

	// The elements to show relationships for
	private List selectedElements = null;

	private List modelList;

	private ExpansionType expansionType;

	private List typesToAdd = null;

	// Amount of depth to expand
	private int expandLevels;

	// The selected edit parts or view descriptors the command works on
	private List selectedObjects = null;

	// List of all elements shown

	private List allElements = new ArrayList();

	// List of all elements added

	private List addedElements = new ArrayList();

	// List of all elements that were in the diagram
	// prior to running the command
	private List alreadyThereElements = new ArrayList();

	// List of new elements for each iteration

	private List newElements = new ArrayList();

	// List of EditParts whose connectors will be refreshed

	private List editPartsToRefreshConnectors = new ArrayList();

	// List of AbstractUMLType's, the types of elements were we should stop
	// (without
	// adding any more related elements
	private List stopElementsList = new ArrayList();

	// List of AbstractUMLType's, the types of relationships were we should stop
	// (without
	// adding any more related elements
	private List stopRelationshipsList = new ArrayList();

	// List of NonEClassType's, the non-EClass types of relationships were we
	// should stop
	// (without
	// adding any more related elements
	private List stopNonEClassList = new ArrayList();

	/**
	 * Constructs the command to show related elements
	 * 
	 * @param diagramEP
	 *            The DiagramEditPart (diagram) to function on
	 * @param selectedObjects
	 *            List of CreateViewRequest.ViewDescriptor's objects to show
	 *            connections when adding
	 * @param modelList
	 *            The resources valid to add elements from
	 * @param relatedShapes
	 *            Output list of related shapes
	 * @param typesToAdd
	 *            List of AbstractUMLType's and NonEClassType's to add, null if
	 *            no types are to be used as filter
	 * @param expandIndefinite
	 *            Indicates that showing related elements should be expanded to
	 *            its limit. In this case <code>expandLevels</code> is ignored
	 * @param expandLevels
	 *            Amount of levels to expand the show related elements command.
	 *            For example, if 1 is passed, then only related elements for
	 *            the given <code>selectedElements</code> will be created.
	 * @param expansionType
	 *            The direction of expansion
	 * @param useFilter
	 *            Indicates if the refresh of connections should apply filters
	 *            or not
	 * @param stoppingList
	 *            List of AbstractUMLTypes's or NonEClassType's - do not include
	 *            related elements of this type
	 */
	public ShowRelatedElementsCommand(DiagramEditPart diagramEP, List selectedObjects, List modelList,
			List relatedShapes, List typesToAdd, boolean expandIndefinite, int expandLevels,
			ExpansionType expansionType, boolean useFilter, List stoppingList) {
		super(commandLabel, diagramEP);
		this.selectedObjects = selectedObjects;
		this.modelList = modelList;
		this.relatedShapes = relatedShapes;
		this.typesToAdd = typesToAdd;
		this.expansionType = expansionType;
		this.useFilter = useFilter;
		Assert.isTrue(selectedElements == null);
		// 99 serves as the depth limit for indefinite expansion.
		if (expandIndefinite)
			this.expandLevels = 99;
		else
			this.expandLevels = expandLevels;
		fillStoppinglists(stoppingList);
	}

	// Given a list of Object's create the various stopping lists
	private void fillStoppinglists(List stoppingLists) {
		if (stoppingLists != null) {
			for (Iterator it = stoppingLists.iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof AbstractUMLType) {
					AbstractUMLType typeInfo = (AbstractUMLType) o;
					// Types whose EClass is a kind of Relationship stop relationships. All other
					// AbstractUMLTypes stop elements.
					if (UML2Package.eINSTANCE.getRelationship().isSuperTypeOf(typeInfo.getEClass()))
						stopRelationshipsList.add(typeInfo);
					else
						stopElementsList.add(typeInfo);
				} else if (o instanceof NonEClassType)
					stopNonEClassList.add(o);
			}
		}
	}

	private void init() {
		// This runs only once, since selectedElements stays non-null after it. Later runs reuse
		// the elements gathered here.
		if (selectedElements == null) {
			selectedElements = new ArrayList();

			Assert.isNotNull(selectedObjects);
			Iterator it = selectedObjects.iterator();
			while (it.hasNext()) {
				Object o = it.next();

				if (o instanceof ShapeNodeEditPart) {
					IShapeView shape = (IShapeView) ((ShapeNodeEditPart) o).getModel();
					EObject el = shape.resolveSemanticElement();
					if (el != null)
						selectedElements.add(el);
				} else if (o instanceof CreateViewRequest.ViewDescriptor) {
					IAdaptable elementAdapter = ((CreateViewRequest.ViewDescriptor) o).getElementAdapter();

					Object obj = elementAdapter.getAdapter(EObject.class);
					if (obj instanceof EObject) {
						selectedElements.add(obj);
					}
					// The adapted object is recorded even when it is not an EObject, so that it is
					// treated as already shown.
					allElements.add(obj);
				}

			}
			// Semantic elements of every shape already on the diagram count as shown, so they get
			// no duplicate shape.
			it = diagramEP.getChildren().iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ShapeNodeEditPart) {
					allElements.add(((IShapeView) ((ShapeNodeEditPart) o).getModel()).resolveSemanticElement());
				}
			}
		}
	}

	// An element reached by a stopping relationship is still recorded and still gets a shape. It
	// is just kept out of the next frontier.
	private void addElement(Relationship r, EObject element) {
		// addedElements keeps an element from entering the frontier twice, which stops cycles. The
		// resource check below still runs on every call, so a shape can still be recorded as
		// already there.
		if (!addedElements.contains(element)) {
			// List of all elements - which should include stopped elements
			addedElements.add(element);

			// Is the relationship list to stop? If so, don't add the new elemnt
			// for further expansion processing
			if (!isStoppingRelationship(r))
				newElements.add(element);
		}
		Resource resource = element.eResource();
		// Only elements in a resource listed in modelList get a shape, or elements in any resource
		// when modelList is null. Elements with no resource never get one.
		if (resource != null) {
			if ((modelList == null) || modelList.contains(resource)) {
				if (!allElements.contains(element)) {
					allElements.add(element);
					createNewShape(element);
				} else {
					// Elements that already had a shape are remembered here so their connectors
					// can be refreshed later.
					if (!alreadyThereElements.contains(element)) {
						alreadyThereElements.add(element);
					}
				}
			}
		}
	}

	private void addElement(EObject element) {
		addElement(element, NonEClassType.OwnedElement);
	}

	private void addElement(EObject element, NonEClassType type) {
		if (!addedElements.contains(element)) {
			// List of all elements - which should include stopped elements
			addedElements.add(element);

			// Is the connector type a stopping type? If so, don't add the new elemnt
			// for further expansion processing
			if (!isStoppingNonEClass(type))
				newElements.add(element);
		}
		Resource resource = element.eResource();
		if (resource != null) {
			if ((modelList == null) || modelList.contains(resource)) {
				if (!allElements.contains(element)) {
					allElements.add(element);
					createNewShape(element);
				} else {
					if (!alreadyThereElements.contains(element)) {
						alreadyThereElements.add(element);
					}
				}
			}
		}
	}

	// Given an association and an element, indicate if the association should
	// be
	// drawn as such or not. This is done by checking the views of the element
	// among the selected objects; if any of them shows the owned attribute as
	// an association, we have a match and can return true.

	private boolean isShownAsAssociation(Association association, Element element) {
		Property attribute = UMLElementUtil.getAttributeOwnedByElement(association, element);
		// An association with no attribute owned by this element is always drawn as an
		// association.
		if (attribute == null)
			return true;

		Iterator iter = ShowHideCommandsHelper.matchShapeForEObject(element, selectedObjects).iterator();
		while (iter.hasNext()) {
			IShapeView view = (IShapeView) iter.next();

			if (RelationshipHelper.isShownAsAssociation(attribute, view))
				return true;
		}
		return false;
	}

	private CommandResult showRelatedElements(IProgressMonitor progressMonitor) {
		List localNewElements = new ArrayList();
		// When checking if an association should be shown either as an
		// association or as
		// an attribute, we need to compare each model Element in the
		// localNewElements with the
		// selected objects, i.e. the ShapeNodeEditParts of the shapes of each
		// model Element.

		localNewElements.addAll(selectedElements);

		// Each pass widens the frontier by one level of relationships. The loop ends early once a
		// level adds no new elements. With expandIndefinite the limit is 99, so a chain of 120
		// hops stops after 99.
		for (int count = expandLevels; count > 0; count--) {

			// Cancellation is checked only when edit parts were selected.
			if ((selectedObjects != null) && progressMonitor.isCanceled())
				return newCancelledCommandResult();

			for (Iterator it = localNewElements.iterator(); it.hasNext();) {
				Object obj = it.next();
				Assert.isTrue(obj instanceof Element);
				Element element = (Element) obj;

				// Query for all relationships connected to each
				// new element
				List relationships = null;

				// if we have stopping elements (as opposed to stopping
				// relationships), quit immediately, but
				// only after the first iteration of showing relationships
				if ((count != expandLevels) && isStoppingElement(element))
					relationships = new ArrayList();
				else if (element instanceof Relationship) {
					relationships = new ArrayList();
					relationships.add(element);
				} else {
					relationships = new ArrayList(ElementOperations
						.queryRelationships(element, new SubProgressMonitor(progressMonitor, 0)));
				}

				// Given a list of non-eclass types and the expansion type,
				// add the appropriate connections
				// (the member ends - the owned ends - by owned elements or
				// attributes and the referenced ends -
				// are the owners of these elements
				addShapesRequiredByNonEClassConnectorTypes(element, expansionType);

				for (Iterator relIt = relationships.iterator(); relIt.hasNext();) {
					Object relObj = relIt.next();
					if (relObj instanceof Relationship) {
						Relationship r = (Relationship) relObj;

						// If there is a list of types and the element doesn't
						// match the list, then don't add anything for this
						if ((typesToAdd != null) && !ShowHideCommandsHelper.isElementInList(r, typesToAdd))
							continue;

						if (r instanceof DirectedRelationship) {
							if (isUseIncoming(expansionType)) {
								List sources = ShowHideCommandsHelper.getSourceEnds((DirectedRelationship) r);
								for (Iterator srcsIt = sources.iterator(); srcsIt.hasNext();) {
									addElement(r, (EObject) srcsIt.next());
								}
							}
							if (isUseOutgoing(expansionType)) {
								List targets = ShowHideCommandsHelper.getTargetEnds((DirectedRelationship) r);
								for (Iterator trgsIt = targets.iterator(); trgsIt.hasNext();) {
									addElement(r, (EObject) trgsIt.next());
								}
							}
						} else if (r instanceof Association) {
							EObject[] ends = new EObject[2];

							// Only check for top level that this association
							// should display as a compartment item
							if ((count == expandLevels) && (selectedObjects != null)
								&& !isShownAsAssociation((Association) r, element))
								continue;

							boolean isDirected = ShowHideCommandsHelper.getAssocationEnds((Association) r, ends);
							// An undirected association adds both ends whatever the expansion
							// direction. A directed one adds only the end that matches the
							// direction.
							if (isUseIncoming(expansionType) || !isDirected)
								addElement(r, ends[0]);
							if (isUseOutgoing(expansionType) || !isDirected)
								addElement(r, ends[1]);
						}
					}
				}
			}
			if (newElements.size() <= 0)
				break;

			localNewElements = new ArrayList();
			// Only expand further the new elements that belong to the valid
			// resources
			for (Iterator newElementsIt = newElements.iterator(); newElementsIt.hasNext();) {
				Object obj = newElementsIt.next();
				Assert.isTrue(obj instanceof EObject);
				EObject eObj = (EObject) obj;
				Resource resource = eObj.eResource();
				if ((resource != null) && ((modelList == null) || modelList.contains(resource)))
					localNewElements.add(eObj);
			}

			// A fresh list is used for each level, so this level's frontier does not mix with the
			// next one.
			newElements = new ArrayList();
		}

		// Add all previously diagramEP selected views, the ones whose elements
		// were selected.
		// Then they're added to the list of shapes to re-generate connectors -
		// when done.
		// The alreadyThereElements affect the connector refresh.
		if (selectedObjects != null) {
			// The selected edit parts go in front of the new shapes so that their connectors are
			// refreshed as well.
			relatedShapes.addAll(0, selectedObjects);
			editPartsToRefreshConnectors.addAll(getRelatedShapes());

			Iterator alreadyThereIterator = alreadyThereElements.iterator();
			while (alreadyThereIterator.hasNext()) {
				// Existing shapes of elements that were reached again are added so that connectors
				// to the new shapes get drawn.
				Object obj = alreadyThereIterator.next();
				Assert.isTrue(obj instanceof EObject);
				editPartsToRefreshConnectors
					.addAll(ShowHideCommandsHelper.matchEditPartForEObject((EObject) obj, diagramEP.getChildren()));
			}
		} else {
			// With no selected edit parts, this list is the same object as relatedShapes, not a
			// copy of it.
			editPartsToRefreshConnectors = getRelatedShapes();
		}
		return newOKCommandResult();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		progressMonitor.beginTask(ResourceManager.getI18NString("ShowRelatedElementsCommand.ShowRelatedElements_ProgressMonitorTask.Text"), -1); //$NON-NLS-1$
		try {
			relatedShapes.clear();

			init();

			// With no selected edit parts, the selected elements themselves get new shapes before
			// expansion starts.
			if (selectedObjects == null) {
				for (Iterator it = selectedElements.iterator(); it.hasNext();) {
					Object obj = it.next();
					Assert.isTrue(obj instanceof EObject);
					allElements.add(obj);
					createNewShape((EObject) obj);
				}
			}

			CommandResult result;

			// ALL is run as an INCOMING pass followed by an OUTGOING pass, not as BOTH. The added,
			// all and already-there lists carry over between the passes, so elements found by the
			// first pass are not shaped twice. The expansionType field is left changed afterwards.
			if (expansionType.equals(ExpansionType.ALL)) {
				expansionType = ExpansionType.INCOMING;
				result = showRelatedElements(progressMonitor);
				if (result.getStatus().getCode() != IStatus.OK)
					return result;

				expansionType = ExpansionType.OUTGOING;
				result = showRelatedElements(progressMonitor);
			} else 
				result = showRelatedElements(progressMonitor);

			if (result.getStatus().getCode() != IStatus.OK)
				return result;

			// Connectors are refreshed in the same composite command, after all the new views have
			// been created.
			cc.compose(new RefreshConnectorsCommand(diagramEP, editPartsToRefreshConnectors, useFilter));
			cc.execute(progressMonitor);

			// A cancel during connector refresh still reports the command as cancelled.
			if (!progressMonitor.isCanceled())
				return result;

			return newCancelledCommandResult();

		} finally {
			progressMonitor.done();
		}
	}

	/**
	 * @return The newly created views
	 */
	public List getRelatedShapes() {
		return relatedShapes;
	}

	// Relationships are never given shapes here. They show up as connectors when the connectors
	// are refreshed.
	private void createNewShape(EObject otherEnd) {
		if (otherEnd instanceof Relationship)
			return;
		// Create and add the new shape to the command's list of resulting views
		CreateViewRequest request = new CreateViewRequest(otherEnd);
		request.setLocation(getNewShapeLocation());
		Command command = diagramEP.getCommand(request);
		if ((command != null) && command.canExecute()) {
			cc.compose(new XtoolsProxyCommand(command));
			// The request will get the new views uon executing
			relatedShapes.add((((List) request.getNewObject()).get(0)));
		}
	}

	private Point getNewShapeLocation() {
		// Each new shape is placed 100 units further right and down than the last, so they cascade
		// from (100,100) to (200,200) and onward, and never land at the same spot.
		point.x += 100;
		point.y += 100;
		return new Point(point);
	}

	// Owned-element and reference expansion happen only when typesToAdd names those non-EClass
	// types. When typesToAdd is null, neither is added.
	protected void addShapesRequiredByNonEClassConnectorTypes(EObject element, ExpansionType type) {
		if (typesToAdd != null) {
			if (ShowHideCommandsHelper.isNonEClassTypeInList(NonEClassType.OwnedElement, typesToAdd)) {
				if (isUseIncoming(type)) {
					// Incoming means the owners that hold this element as a nested classifier, an
					// owned member or a nested artifact.
					EReference[] features = new EReference[3];
					features[0] = UML2Package.eINSTANCE.getClass_NestedClassifier();
					features[1] = UML2Package.eINSTANCE.getPackage_OwnedMember();
					features[2] = UML2Package.eINSTANCE.getArtifact_NestedArtifact();
					Collection c = EObjectUtil.getReferencers(element, features);
					for (Iterator iter = c.iterator(); iter.hasNext();) {
						addElement((EObject) iter.next());
					}
				}
				if (isUseOutgoing(type)) {
					List elements = Collections.EMPTY_LIST;
					if (element instanceof org.eclipse.uml2.Package) {
						elements = ((org.eclipse.uml2.Package) element).getOwnedElements();
					} else if (element instanceof org.eclipse.uml2.Class) {
						elements = ((org.eclipse.uml2.Class) element).getNestedClassifiers();
					} else if (element instanceof Artifact) {
						elements = ((Artifact) element).getNestedArtifacts();
					}

					for (Iterator i = elements.iterator(); i.hasNext();) {
						addElement((EObject) i.next());
					}
				}
			}
			if (ShowHideCommandsHelper.isNonEClassTypeInList(NonEClassType.Reference, typesToAdd)) {
				if (isUseIncoming(type)) {
					EReference[] features = new EReference[2];
					// Incoming references are the constraints and comments that point at this
					// element.
					features[0] = UML2Package.eINSTANCE.getConstraint_ConstrainedElement();
					features[1] = UML2Package.eINSTANCE.getComment_AnnotatedElement();
					Collection c = EObjectUtil.getReferencers(element, features);
					for (Iterator i = c.iterator(); i.hasNext();) {
						addElement((EObject) i.next(), NonEClassType.Reference);
					}
				}
				if (isUseOutgoing(type)) {
					List elements = Collections.EMPTY_LIST;
					if (element instanceof Comment) {
						elements = ((Comment) element).getAnnotatedElements();
					} else if (element instanceof Constraint) {
						elements = ((Constraint) element).getConstrainedElements();
					}

					for (Iterator i = elements.iterator(); i.hasNext();) {
						addElement((EObject) i.next(), NonEClassType.Reference);
					}
				}
			}
		}
	}

	private boolean isStoppingRelationship(Relationship r) {
		return ShowHideCommandsHelper.isElementInList(r, stopRelationshipsList);
	}

	private boolean isStoppingNonEClass(NonEClassType type) {
		return ShowHideCommandsHelper.isNonEClassTypeInList(type, stopNonEClassList);
	}

	private boolean isStoppingElement(Element element) {
		return ShowHideCommandsHelper.isElementInList(element, stopElementsList);
	}

	private boolean isUseIncoming(ExpansionType type) {
		if (type.equals(ExpansionType.INCOMING) || type.equals(ExpansionType.BOTH))
			return true;
		return false;
	}

	private boolean isUseOutgoing(ExpansionType type) {
		if (type.equals(ExpansionType.OUTGOING) || type.equals(ExpansionType.BOTH))
			return true;
		return false;
	}

	// Every list is nulled after use, so the command cannot be executed again after cleanup.
	protected void cleanup() {
		point = null;
		if (selectedElements != null) {
			selectedElements.clear();
			selectedElements = null;
		}
		modelList = null;
		expansionType = null;
		typesToAdd = null;
		selectedObjects = null;

		allElements.clear();
		allElements = null;
		addedElements.clear();
		addedElements = null;
		alreadyThereElements.clear();
		alreadyThereElements = null;
		newElements.clear();
		newElements = null;
		if (editPartsToRefreshConnectors != null) {
			editPartsToRefreshConnectors.clear();
			editPartsToRefreshConnectors = null;
		}
		stopElementsList.clear();
		stopElementsList = null;
		stopRelationshipsList.clear();
		stopRelationshipsList = null;
		stopNonEClassList.clear();
		stopNonEClassList = null;
		relatedShapes = null;
		super.cleanup();
	}

}
