package com.ibm.xtools.modeler.ui.editors.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.diagram.internal.commands.ShowHideRelationshipsBaseCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ShowHideRelationshipsBaseCommand.ConnectorInfo;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Relationship;

public class ShowHideRelationshipsCommand
		extends ShowHideRelationshipsBaseCommand {

	private List selectedObjects;

	private List selectedElements = new ArrayList();

	private List selectedShapes = new ArrayList();

	private List allElements = new ArrayList();

	private List allShapes = new ArrayList();

	private List typesToAdd;

	private List typesToRemove;

	public ShowHideRelationshipsCommand(DiagramEditPart diagramEP,
			List selectedObjects, List typesToAdd, List typesToRemove) {
		super(diagramEP);

		this.selectedObjects = selectedObjects;
		this.typesToAdd = typesToAdd;
		this.typesToRemove = typesToRemove;
	}

	protected void modifyConnectors(boolean add) {
		/* First get all relationships connected to each element on the diagram */
		Relationship r;
		Object obj, relObj, srcsObj, trgsObj;
		Iterator it, relIt, srcsIt = null, trgsIt = null;
		List relationships = null, sources, targets, types;
		Element element;

		// Both the add and remove passes share this method; add only picks which type list filters
		// relationships.
		types = (add == true) ? typesToAdd : typesToRemove;
		/*
		 * We have to restricted the test based on elements in the selected
		 * shapes. If there is no selection, we will use all shapes in the
		 * diagram.
		 */
		for (it = allElements.iterator(); it.hasNext();) {
			obj = it.next();
			if (!(obj instanceof Element)) {
				continue;
			}
			element = (Element) obj;
			/* Test for 'owned element' */
			modifiedHintedConnector(element, add, types);
			/* Test for relationships */
			relationships = new ArrayList(ElementOperations.queryRelationships(element, new NullProgressMonitor()));
			for (relIt = relationships.iterator(); relIt.hasNext();) {
				relObj = relIt.next();
				// queryRelationships is expected to yield only Relationship instances; the cast
				// below depends on this assertion.
				Assert.isTrue(relObj instanceof Relationship);
				r = (Relationship) relObj;

				if (!ShowHideCommandsHelper.isElementInList(r, types)) {
					continue;
				}
				if (r instanceof DirectedRelationship) {
					sources = ShowHideCommandsHelper
							.getSourceEnds((DirectedRelationship) r);
					targets = ShowHideCommandsHelper
							.getTargetEnds((DirectedRelationship) r);
					for (srcsIt = sources.iterator(); srcsIt.hasNext();) {
						srcsObj = srcsIt.next();
						Assert.isTrue(srcsObj instanceof EObject);
						// Connectors are considered only between elements that have a shape on the
						// diagram. An end with no shape is skipped before any view lookup.
						if (allElements.contains(srcsObj)) {
							for (trgsIt = targets.iterator(); trgsIt.hasNext();) {
								trgsObj = trgsIt.next();
								Assert.isTrue(trgsObj instanceof EObject);
								if (allElements.contains(trgsObj)) {
									modifyOrTestMatchingConnectors(
										(EObject) srcsObj,
										(EObject) trgsObj, r, null, add,
										true);
								}
							}
						}
					}
				} else if (r instanceof Association) {
					EObject[] ends = new EObject[2];
					boolean isDirected = ShowHideCommandsHelper
							.getAssocationEnds((Association) r, ends);

					// A directed association is tried only in the order the helper returned its
					// ends. An undirected one is always tried in both orders when deleting, so a
					// connector drawn either way round is removed.
					if (isDirected || !add) {
						/*
						 * We should do the execution check now since we know
						 * that the given directed association could not 
						 * reverse the direction.
						 */
						boolean somethingAdded = modifyOrTestMatchingConnectors(
							ends[0], ends[1], r, null, add, true);
						// For an undirected association, the reverse order is tried only when the
						// forward attempt reported nothing. When adding, any pair of shapes found
						// makes the first attempt return true, so the reverse is skipped and one
						// connector is drawn instead of two.
						if (!isDirected && !somethingAdded) {
							modifyOrTestMatchingConnectors(
								ends[1], ends[0], r, null, add, true);
						}
					} else {
						/*
						 * Since the association is not navigable, we don't
						 * know the it has a source end and target end. We have
						 * test first from source to target then target to
						 * source
						 */
						if (!modifyOrTestMatchingConnectors(ends[0], ends[1], r,
							null, add, false)
							&& !modifyOrTestMatchingConnectors(ends[1], ends[0],
								r, null, add, false)) {
							boolean somethingAdded = modifyOrTestMatchingConnectors(
								ends[0], ends[1], r, null, add, true);
							if (!somethingAdded) {
								modifyOrTestMatchingConnectors(
									ends[1], ends[0], r, null, add, true);
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * Handles ownership and reference links, which have no Relationship object, by passing a
	 * NonEClassType instead. A null type list does nothing.
	 */
	protected void modifiedHintedConnector(Element element, boolean add,  List types) {
		if (types != null) {
			if (types.contains(NonEClassType.OwnedElement)) {
				// Elements of any other kind keep this empty list, so the loop below simply does
				// not run.
				List elements = new ArrayList();
				EObject eObject;
				Iterator i;
				if (element instanceof org.eclipse.uml2.Package) {
					elements = ((org.eclipse.uml2.Package) element)
							.getOwnedElements();
				} else if (element instanceof org.eclipse.uml2.Class) {
					elements = ((org.eclipse.uml2.Class) element)
							.getNestedClassifiers();
				} else if (element instanceof Artifact) {
					elements = ((Artifact) element)
							.getNestedArtifacts();
				}
				if (elements != null) {
					for (i = elements.iterator(); i.hasNext();) {
						eObject = (EObject) i.next();
						modifyOrTestMatchingConnectors(element, eObject, null,
								NonEClassType.OwnedElement, add, true);
					}
				}
			}
			if (types.contains(NonEClassType.Reference)) {
				List elements = new ArrayList();
				EObject eObject;
				Iterator i;
				if (element instanceof Constraint) {
					elements = ((Constraint) element)
							.getConstrainedElements();
				} else if (element instanceof Comment) {
					elements = ((Comment) element)
							.getAnnotatedElements();
				} 
				if (elements != null) {
					for (i = elements.iterator(); i.hasNext();) {
						eObject = (EObject) i.next();
						modifyOrTestMatchingConnectors(element, eObject, null,
								NonEClassType.Reference, add, true);
					}
				}
			}
		}
	}

	/**
	 * This is the method that will actual test or execute the addition or
	 * deletation of connectors in the diagram based on the relationship exists
	 * in the model.
	 * 
	 * @param source -
	 *            source end of the relationship
	 * @param target -
	 *            target end of the relationship
	 * @param relationship -
	 *            the relationship of the connector, or null to use the type
	 * @param type -
	 *            the connector type used when relationship is null
	 * @param add -
	 *            true to add connector otherwise delete connector.
	 * @param modify -
	 *            false to do only testing. true to do adding or deleting.
	 * @return - when only testing, whether a matching connector was found;
	 *         when adding, true if any connector was created; when
	 *         deleting, false.
	 */
	protected boolean modifyOrTestMatchingConnectors(EObject source,
			EObject target, Relationship relationship, NonEClassType type, boolean add, boolean modify) {
		boolean hasRelationship = false;
		List sources, targets;
		CreateConnectorRequest req;
		// old connector to be deleted
		ConnectorInfo connectorInfo;
		Iterator sourcesIt, targetsIt;
		Object srcObj, targObj;
		IShapeView srcView, targView;

		if (this.selectedShapes.size() > 0) {
			/*
			 * We will use the selected shapes to restrict new connector's source
			 * or target, only if one of the end has a shape matched.
			 */
			sources = matchSelectedShapesForEObject(source);
			targets = matchSelectedShapesForEObject(target);
			// With a selection, a pair is handled only when at least one end maps to a selected
			// shape. The other end may then fall back to any shape on the diagram, so a selected
			// class still gains links to unselected neighbours.
			if (sources.size() == 0 && targets.size() == 0) {
				return hasRelationship;
			}
			/* Get the source from all the shapes if needed */
			if (sources.size() == 0) {
				sources = matchAllShapesForEObject(source);
			}
			/* Get the target from all the shapes if needed */
			if (targets.size() == 0) {
				targets = matchAllShapesForEObject(target);
			}
			// After the fallback one end can still have no shape, and a connector needs both ends.
			// The method returns false here and nothing is created.
			if (sources.size() == 0 || targets.size() == 0) {
				return hasRelationship;
			}
		} else {
			/* Get the source and target from all the shapes */
			sources = matchAllShapesForEObject(source);
			targets = matchAllShapesForEObject(target);
		}

		srcView = targView = null;
		for (sourcesIt = sources.iterator(); sourcesIt.hasNext();) {
			srcObj = sourcesIt.next();
			Assert.isTrue(srcObj instanceof IShapeView);
			srcView = (IShapeView) srcObj;
			// Every source shape is paired with every target shape. Two shapes for the source and
			// three for the target give six requests.
			for (targetsIt = targets.iterator(); targetsIt.hasNext();) {
				targObj = targetsIt.next();
				Assert.isTrue(targObj instanceof IShapeView);
				targView = (IShapeView) targObj;
				if (relationship != null) {
					req = new CreateConnectorRequest(srcView, targView, relationship);
				} else {
					req = new CreateConnectorRequest(srcView, targView, type);
				}
				if (!modify) {
					// In test mode this is overwritten on each pair, so only the last pair decides
					// the result, not any earlier match.
					hasRelationship = (existsConnector(req) != null);
				} else {
					if (add) {
						// The request is made even if a matching connector may already exist; the
						// second argument is passed to createConnector unchanged.
						createConnector(req, false);
						hasRelationship = true;
					} else {
						connectorInfo = existsConnector(req);
						// Deletion never sets hasRelationship, so callers always get false while
						// removing. This is why the undirected branches always go on to try the
						// reverse order.
						if (connectorInfo != null && modify) {
							addDeleteCommand(connectorInfo.connector);
						}
					}
				}
			}
		}
		return hasRelationship;
	}

	/**
	 * Find all element and/or ancestors (if has one) of the specific element
	 * and with IShapeView matched.
	 * 
	 * @param element
	 * @return the matching shape views among the selected shapes
	 */
	private List matchSelectedShapesForEObject(EObject element) {
		return ShowHideCommandsHelper.matchShapeForEObject(element, this.selectedShapes);
	}

	/**
	 * Find all element and/or ancestors (if has one) of the specific element
	 * and with IShapeView matched.
	 * 
	 * @param element
	 * @return the matching shape views among all shapes
	 */
	private List matchAllShapesForEObject(EObject element) {
		return ShowHideCommandsHelper.matchShapeForEObject(element, this.allShapes);
	}

	private void init() {
		IShapeView shape;
		Iterator it;
		Object obj;
		EObject el, eObj;
		Iterator associationClassShapesIt;

		// collectExistingConnectors must run first because existingAssociationClassShapes is read
		// below.
		collectExistingConnectors();
		for (it = selectedObjects.iterator(); it.hasNext();) {
			obj = it.next();
			// Only shape node edit parts count; selected connectors and other parts are ignored,
			// so a selection of only connectors behaves like no selection.
			if (obj instanceof ShapeNodeEditPart) {
				shape = (IShapeView) ((ShapeNodeEditPart) obj).getModel();
				el = shape.resolveSemanticElement();
				this.selectedShapes.add(shape);
				this.selectedElements.add(el);
			}
		}
		for (it = this.diagramEP.getChildren().iterator(); it.hasNext();) {
			obj = it.next();
			if (obj instanceof ShapeNodeEditPart) {
				shape = (IShapeView) ((ShapeNodeEditPart) obj).getModel();
				el = shape.resolveSemanticElement();
				allShapes.add(shape);
				allElements.add(el);
			}
		}
		// Association class shapes are added so their elements can act as relationship ends like
		// ordinary shapes.
		for (associationClassShapesIt = this.existingAssociationClassShapes
				.iterator(); associationClassShapesIt.hasNext();) {
			shape = (IShapeView) associationClassShapesIt.next();
			eObj = shape.resolveSemanticElement();
			allShapes.add(shape);
			allElements.add(eObj);
		}
	}

	private void addDeleteCommand(IConnectorView connector) {
		cc.compose(new DeleteCommand(connector));
	}

	/**
	 * Connector changes are only collected into cc. Nothing changes the diagram until cc.execute,
	 * so a cancel before it leaves the diagram untouched.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		progressMonitor.beginTask(ResourceManager
				.getI18NString("ShowHideRelationshipsCommand.ShowHideRelationships_ProgressMonitorTask.Text"), -1); //$NON-NLS-1$
		try {
			init();
			// Adds run before removes. A type in both lists is therefore created and then deleted
			// again in the same execution.
			if (this.typesToAdd.size() > 0) {
				modifyConnectors(true);
			}
			if (progressMonitor.isCanceled()) {
				return newCancelledCommandResult();
			}
			if (this.typesToRemove.size() > 0) {
				modifyConnectors(false);
			}
			if (progressMonitor.isCanceled()) {
				return newCancelledCommandResult();
			}
			cc.execute(progressMonitor);
		} finally {
			// done is called even when init or a modify pass throws.
			progressMonitor.done();
		}
		return newOKCommandResult();
	}

	/**
	 * Lists are cleared and dropped so that the command no longer holds views and model elements
	 * after use; the command cannot be executed again after this.
	 */
	protected void cleanup() {
		this.selectedElements.clear();
		this.selectedElements = null;
		this.selectedShapes.clear();
		this.selectedShapes = null;
		this.allElements.clear();
		this.allElements = null;
		this.allShapes.clear();
		this.allShapes = null;
		this.selectedObjects = null;
		this.typesToAdd = null;
		this.typesToRemove = null;
		super.cleanup();
	}

}
