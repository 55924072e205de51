/*
 * Rebuilds the diagram connectors that touch a set of shapes so that they match the semantic
 * model. doExecute adapts each input to a shape view and records the shape and its element's ID in
 * modelIDSet and shapeViewSet. It then collects the existing connectors and runs modifyConnectors.
 * That pass requests ownership, comment/constraint reference and relationship connectors, then
 * queues deletes for stale connectors touching served shapes, all into the inherited composite cc.
 * A second composite then adds newly shown association class shapes found under association class
 * connectors and creates their connectors.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.Element;

public class RefreshConnectorsCommand extends ShowHideRelationshipsBaseCommand {

	/**
	 * Inputs as IAdaptables; doExecute keeps only those that adapt to IShapeView. The constructor
	 * replaces this default list with the caller's list.
	 */
	protected List shapesBeingServedAdapter = new ArrayList();

	/**
	 * IDs of the served shapes' semantic elements; a relationship is skipped when both of its ends
	 * are non-null and neither ID is in here.
	 */
	protected Set modelIDSet = new HashSet();

	/**
	 * Served shape views; a connector is created or deleted only when at least one of its ends is
	 * in this set.
	 */
	protected Set shapeViewSet = new HashSet();

	/**
	 * Passed to createConnector for relationship connectors only; ownership and reference
	 * connectors always pass false.
	 */
	protected boolean filter = true;

	public RefreshConnectorsCommand(DiagramEditPart diagramEP, IAdaptable shape, boolean filter) {
		this(diagramEP, shape);
		this.filter = filter;
	}

	public RefreshConnectorsCommand(DiagramEditPart diagramEP, List shapes, boolean filter) {
		this(diagramEP, shapes);
		this.filter = filter;
	}

	public RefreshConnectorsCommand(DiagramEditPart diagramEP, IAdaptable shape) {
		// The singleton list is immutable; this class only iterates shapesBeingServedAdapter,
		// never modifies it.
		this(diagramEP, Collections.singletonList(shape));
	}

	public RefreshConnectorsCommand(DiagramEditPart diagramEP, List shapes) {
		super(diagramEP);
		this.shapesBeingServedAdapter = shapes;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		for (ListIterator li = shapesBeingServedAdapter.listIterator(); li.hasNext();) {
			IAdaptable adapter = (IAdaptable) li.next();
			IView shapeView = (IView) adapter.getAdapter(IShapeView.class);
			// Adapters with no shape view are skipped.
			if (shapeView != null) {
				EObject modelElementBeingServed = shapeView.resolveSemanticElement();
				if (excludeElementFromRefresh(modelElementBeingServed)) {
					continue;
				}
				modelIDSet.add(EObjectUtil.getID(modelElementBeingServed));
				shapeViewSet.add(shapeView);
			}
		}

		// Existing connectors are gathered first because removeConnectors walks the connectors
		// list.
		collectExistingConnectors();
		modifyConnectors();
		// The first composite runs before the association-class pass, which reads the served
		// shapes' current source and target connections.
		cc.execute(progressMonitor);
		cc = getCreateConnectorsCommandForNewlyAddedAssociationClass();
		cc.execute(progressMonitor);

		return newOKCommandResult();
	}

	protected boolean excludeElementFromRefresh(EObject element) {
		// Shapes whose semantic element resolves to null are left out; subclasses can widen the
		// exclusion.
		if (element == null) {
			return true;
		}
		return false;
	}

	protected List getChildrenFor(IContainerView view) {
		return view.getChildren();
	}

	protected List getChildrenFor(IDiagramView view) {
		if (!existingAssociationClassShapes.isEmpty()) {
			// A copy is made so that existingAssociationClassShapes are scanned as candidate ends
			// without changing the diagram's own child list.
			List list = new ArrayList(view.getChildren());
			list.addAll(existingAssociationClassShapes);
			return list;
		}
		return view.getChildren();
	}

	protected void createConnectors() {
		List diagramShapes = getChildrenFor(diagramView);
		// Served MODELING shapes are scanned from their own side. If any served shape is not
		// MODELING, the second loop also scans every other diagram shape. For served {A modeling,
		// B not}: A is handled in the first loop, and the second loop visits every shape but A,
		// including B. If every served shape is excluded or MODELING, the method returns early.
		boolean onlyModelingObjects = true;
		for (Iterator it = shapeViewSet.iterator(); it.hasNext();) {
			IShapeView shape = (IShapeView) it.next();
			EObject model = shape.resolveSemanticElement();
			if (excludeElementFromRefresh(model)) {
				continue;
			}
			if (EObjectUtil.getType(model) == MObjectType.MODELING) {
				createConnectors(diagramShapes, shape, model);
				continue;
			}
			if (onlyModelingObjects) {
				onlyModelingObjects = false;
			}
		}
		// short-circuit if only modeling objects
		if (onlyModelingObjects) {
			return;
		}
		for (Iterator it = diagramShapes.iterator(); it.hasNext();) {
			IShapeView shape = (IShapeView) it.next();
			EObject model = shape.resolveSemanticElement();
			if (excludeElementFromRefresh(model)) {
				continue;
			}
			if ((EObjectUtil.getType(model) == MObjectType.MODELING)
				&& shapeViewSet.contains(shape)) {
				continue;
			}
			createConnectors(diagramShapes, shape, model);
		}
	}

	protected void createConnectors(List diagramShapes, IShapeView shape, EObject model) {
		// Ownership and reference connectors come first, then one connector for each relationship
		// of the element.
		if ((model instanceof org.eclipse.uml2.Class)
			|| (model instanceof org.eclipse.uml2.Interface)
			|| (model instanceof org.eclipse.uml2.Artifact)
			|| (model instanceof org.eclipse.uml2.Package)) {
			createOwnedElementConnectors(model, shape, diagramShapes);
		} else if (model instanceof org.eclipse.uml2.Comment
			|| model instanceof org.eclipse.uml2.Constraint) {
			createReferenceConnectors(model, shape, diagramShapes);
		}

		// Find connections.
		List allRelationships = filterOn(model);
		for (Iterator f = allRelationships.iterator(); f.hasNext();) {
			EObject r = (EObject) f.next();
			EObject otherEnd = null;
			IShapeView consumerView = null;
			IShapeView supplierView = null;
			EObject[] ends = getNormalizedEnds(r);
			// Relationships with fewer than two normalized ends cannot be drawn.
			if (ends.length < 2) {
				continue;
			}
			EObject end1 = ends[0];
			EObject end2 = ends[1];
			// Example: ends X and Y, with neither ID in modelIDSet, are skipped. A null end does
			// not cause a skip here, but the element must still equal one end.
			if ((end1 != null && !modelIDSet.contains(EObjectUtil.getID(end1)))
				&& (end2 != null && !modelIDSet.contains(EObjectUtil.getID(end2)))) {
				continue;
			}
			// As end1 the shape is the consumer (connector source); as end2 it is the supplier
			// (target).
			if (model == end1) {
				consumerView = shape;
				otherEnd = end2;
			} else if (model == end2) {
				supplierView = shape;
				otherEnd = end1;
			} else {
				continue;
			}
			// Each diagram shape showing the other end gets its own connector, so several views of
			// one element each get one.
			for (Iterator it1 = diagramShapes.iterator(); it1.hasNext();) {
				IShapeView s = (IShapeView) it1.next();
				EObject m = s.resolveSemanticElement();
				if (m == null) {
					continue;
				}
				if (m != otherEnd) {
					continue;
				}
				if (consumerView == null) {
					// At least one end must be served; an unserved shape scanned in the second
					// loop links only to served shapes.
					if (!shapeViewSet.contains(s) && !shapeViewSet.contains(supplierView)) {
						continue;
					}
					createConnector(
						new CreateConnectorRequest(s, supplierView, r), filter);
				} else {
					if (!shapeViewSet.contains(s) && !shapeViewSet.contains(consumerView)) {
						continue;
					}
					createConnector(new CreateConnectorRequest(
						consumerView, s, r), filter);
				}
			}
		}
	}

	protected List filterOn(EObject model) {
		// MODELING elements use the reverse-reference lookup; other Elements use getRelationships;
		// non-Elements have none.
		if (model instanceof Element) {
			if (EObjectUtil.getType(model) == MObjectType.MODELING) {
				return ElementOperations.getRelationshipsUsingReverseReferences((Element) model);
			} else {
				return ElementOperations.getRelationships((Element) model);
			}
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	protected void createOwnedElementConnectors(EObject model, IShapeView shape, List shapes) {
		if (model instanceof org.eclipse.uml2.Class) {
			List nestedClassifiers = ((org.eclipse.uml2.Class) model).getNestedClassifiers();
			createOwnedElementConnectors(shape, shapes, nestedClassifiers);
		} else if (model instanceof org.eclipse.uml2.Interface) {
			List nestedClassifiers = ((org.eclipse.uml2.Interface) model).getNestedClassifiers();
			createOwnedElementConnectors(shape, shapes, nestedClassifiers);
		} else if (model instanceof org.eclipse.uml2.Artifact) {
			List nestedArtifacts = ((org.eclipse.uml2.Artifact) model).getNestedArtifacts();
			createOwnedElementConnectors(shape, shapes, nestedArtifacts);
		} else if (model instanceof org.eclipse.uml2.Package) {
			List ownedMembers = ((org.eclipse.uml2.Package) model).getOwnedMembers();
			createOwnedElementConnectors(shape, shapes, ownedMembers);
		}
	}

	/**
	 * Connectors run from owner to owned. First the shape goes to each shape that shows one of its
	 * nested elements, then the shape showing its eContainer goes to this shape.
	 */
	private void createOwnedElementConnectors(IShapeView shape, List shapes, List classifiers) {
		for (Iterator iter = classifiers.iterator(); iter.hasNext();) {
			EObject classifier = (EObject) iter.next();
			for (Iterator i = shapes.iterator(); i.hasNext();) {
				IShapeView targetView = (IShapeView) i.next();
				EObject m = targetView.resolveSemanticElement();
				if (m == classifier) {
					createConnector(new CreateConnectorRequest(shape, targetView,
						NonEClassType.OwnedElement), false);
				}
			}
		}
		// handle reverse ownership
		EObject element = shape.resolveSemanticElement();
		if (element != null) {
			EObject parent = element.eContainer();
			for (Iterator i = shapes.iterator(); i.hasNext();) {
				IShapeView sourceView = (IShapeView) i.next();
				EObject m = sourceView.resolveSemanticElement();
				if (m == parent) {
					createConnector(new CreateConnectorRequest(sourceView, shape,
						NonEClassType.OwnedElement), false);
				}
			}
		}
	}

	protected void createReferenceConnectors(EObject model, IShapeView shape, List shapes) {
		// Stays an empty list for any other type, so nothing is created.
		List references = new ArrayList();
		if (model instanceof org.eclipse.uml2.Comment) {
			references = ((org.eclipse.uml2.Comment) model).getAnnotatedElements();
		} else if (model instanceof org.eclipse.uml2.Constraint) {
			references = ((org.eclipse.uml2.Constraint) model).getConstrainedElements();
		}
		for (Iterator iter = references.iterator(); iter.hasNext();) {
			EObject element = (EObject) iter.next();
			for (Iterator i = shapes.iterator(); i.hasNext();) {
				IShapeView targetView = (IShapeView) i.next();
				EObject m = targetView.resolveSemanticElement();
				if (m == element) {
					createConnector(new CreateConnectorRequest(shape, targetView,
						NonEClassType.Reference), false);
				}
			}
		}
	}

	protected EObject[] getNormalizedEnds(EObject relationship) {
		// Kept as a hook so subclasses can change how ends are ordered.
		return RelationshipHelper.getNormalizedEnds(relationship);
	}

	protected void removeConnectors() {
		for (Iterator it = connectors.iterator(); it.hasNext();) {
			ConnectorInfo info = (ConnectorInfo) it.next();
			// Deletes only connectors that are not marked checked, whose semantic element has a
			// proxy ID, and with a source or target among the served shapes. The delete is queued
			// in cc, not run here.
			if (!info.checked && info.connector != null && info.connector.getSemanticElement() != null && ProxyUtil.getProxyID((InternalEObject)info.connector.getSemanticElement()) != null && (shapeViewSet.contains(info.sourceView) || shapeViewSet.contains(info.targetView))) {
				cc.compose(new DeleteCommand(info.connector));
			}
		}
	}

	protected void modifyConnectors() {
		// Creation runs before removal; removal only composes deletes into cc, which doExecute
		// then executes.
		createConnectors();
		removeConnectors();
	}

	protected CompositeCommand getCreateConnectorsCommandForNewlyAddedAssociationClass() {
		// Starts a fresh composite, so the caller must have already executed the previous cc.
		cc = new CompositeCommand(getLabel());
		Set shapeViewSetConnectors = new HashSet();
		Set associationClassShapes = new HashSet();
		Iterator shapeViewSetIt = shapeViewSet.iterator();
		while (shapeViewSetIt.hasNext()) {
			IShapeView shape = (IShapeView) shapeViewSetIt.next();
			shapeViewSetConnectors.addAll(shape.getSourceConnections());
			shapeViewSetConnectors.addAll(shape.getTargetConnections());
		}
		Iterator connectorsIt = shapeViewSetConnectors.iterator();
		while (connectorsIt.hasNext()) {
			IConnectorView connectorView = (IConnectorView) connectorsIt.next();
			EObject model = connectorView.resolveSemanticElement();
			// Only MODELING association class connectors are searched for child shapes.
			if (model instanceof AssociationClass && EObjectUtil.getType(model) == MObjectType.MODELING) {
				Iterator childrenIt = connectorView.getChildren().iterator();
				while (childrenIt.hasNext()) {
					Object child = childrenIt.next();
					if (child instanceof IShapeView && ((IShapeView)child).resolveSemanticElement() instanceof AssociationClass
						&& !existingAssociationClassShapes.contains(child)) {
						modelIDSet.add(EObjectUtil.getID(model));
						shapeViewSet.add(child);
						associationClassShapes.add(child);
					}
				}
			}
		}
		Iterator associationClassIt = associationClassShapes.iterator();
		while (associationClassIt.hasNext()) {
			IShapeView associationClassView = (IShapeView) associationClassIt.next();
			// Candidate ends are only the served shapes, copied into a list because the method
			// takes a List.
			createConnectors(new ArrayList(shapeViewSet), associationClassView,
				associationClassView.resolveSemanticElement());
		}
		return cc;
	}

	protected void cleanup() {
		// The sets are nulled before super.cleanup; the command cannot run again after cleanup.
		shapesBeingServedAdapter = null;
		modelIDSet = null;
		shapeViewSet = null;
		super.cleanup();
	}

}
