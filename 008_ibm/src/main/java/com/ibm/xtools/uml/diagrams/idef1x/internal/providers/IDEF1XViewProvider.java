/*
 * Chooses the view class for each view built on an IDEF1X diagram and declines work for any other
 * diagram. The four provides methods act as the gate. Node, connector and view-for-kind operations
 * pass only when IDEF1XUtils.isIDEF1XDiagram accepts the containing diagram view. Diagram creation
 * passes only when the diagram's resource URI ends in the IDEF1X extension. Accepted operations go
 * on to the superclass. The get*ViewClass methods map a diagram kind, a semantic hint or a
 * stereotype on the semantic element to a view class, and give null when nothing matches.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.providers;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.services.view.CreateConnectorViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateDiagramViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateNodeViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateViewForKindOperation;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.views.diagramnavigator.VizDiagramConstants;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Association;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.IDEF1XConnectorView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.IDEF1XDiagramView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.KeysListCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.SchemaView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.TableView;

/**
 * Chooses the view classes for IDEF1X diagrams, keyed by diagram kind, semantic hint or the
 * stereotype applied to the element. Its provides methods only accept operations on diagrams
 * kept in ".ifx" files.
 */
public class IDEF1XViewProvider extends AbstractViewProvider {

	protected List associationList = null;

	/**
	 * Maps a diagram kind name to its diagram view class. Only the class diagram kind is
	 * registered, so any other kind finds no class.
	 */
	private HashMap diagramMap = new HashMap();
	/**
	 * Maps a semantic hint to its compartment view class. It is filled once in the constructor and
	 * only read afterwards.
	 */
	HashMap nodeMap;

	public IDEF1XViewProvider() {
		diagramMap.put(UMLDiagramKind.CLASS_LITERAL.getName(),
				IDEF1XDiagramView.class);

		nodeMap = new HashMap();
		// Both key-list hints share one compartment class. These are the hints EntityView uses for
		// the children of every table or schema shape.
		nodeMap.put("PrimaryKeys",
				KeysListCompartmentView.class);
		nodeMap.put("NonPrimaryKeys",
				KeysListCompartmentView.class);
		// RefreshConnectors gets a plain shape compartment, which EntityView makes invisible right
		// after creating it.
		nodeMap.put("RefreshConnectors",
				UMLShapeCompartmentView.class);

	}

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {

		// HashMap accepts a null key, so a null or unknown kind returns null instead of throwing.
		return (Class) diagramMap.get(diagramKind);

	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		Class nodeClass = null;
		if (semanticAdapter == null)
			return null;

		super.getNodeViewClass(semanticAdapter, containerView,
				semanticHint);

		// A non-empty hint is looked up in nodeMap. A hint such as "Name", which has no entry,
		// yields null from this method.
		if (semanticHint != null && semanticHint.length() > 0)
			nodeClass = (Class) nodeMap.get(semanticHint);

		// An empty hint means the view is picked from the element itself: a Class with Table gets
		// TableView, and a Package with Schema gets SchemaView. A null hint matches neither branch
		// and returns null.
		if (semanticHint != null && semanticHint.length() == 0) {
			// If the adapter gives no EObject, both instanceof tests fail and the result stays
			// null.
			EObject element = (EObject) semanticAdapter
					.getAdapter(EObject.class);

			if (element instanceof org.eclipse.uml2.Class)
				if (IDEF1XUtils.IsAppliedStereotype(element, "Table")) {
				nodeClass = TableView.class;
			}

			if (element instanceof org.eclipse.uml2.Package)
				if (IDEF1XUtils.IsAppliedStereotype(element, "Schema")) {
				nodeClass = SchemaView.class;
			}

		}

		return nodeClass;

	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		Class connectorClass = null;
		if (semanticAdapter == null)
			return null;

		// The superclass choice is the default, and it is kept unless the element turns out to be
		// a stereotyped IDEF1X relationship.
		connectorClass = super.getConnectorViewClass(semanticAdapter,
				containerView, semanticHint);

		InternalEObject iElement = (InternalEObject) semanticAdapter
				.getAdapter(InternalEObject.class);

		// An adapter that cannot supply an InternalEObject ends the lookup with null, which also
		// drops the superclass default.
		if (iElement == null)
			return null;

		// The stereotype checks below run on the object ProxyUtil.resolve returns, not on the
		// adapter's raw object.
		EObject element = ProxyUtil.resolve(iElement);
		// Either relationship stereotype selects the IDEF1X connector view. An Association without
		// one keeps the superclass choice.
		if (element instanceof Association)
			if (IDEF1XUtils.IsAppliedStereotype(element,
					"IdentifyingRelationship")
					|| IDEF1XUtils.IsAppliedStereotype(element,
							"NonidentifyingRelationship")) {

				connectorClass = IDEF1XConnectorView.class;
			}

		return connectorClass;
	}

	protected boolean provides(CreateNodeViewOperation operation) {
		// Only the diagram is tested here; which class to use is left to getNodeViewClass.
		IDiagramView idefView = operation.getContainerView().getDiagramView();

		if (!IDEF1XUtils.isIDEF1XDiagram(idefView))
			return false;

		return super.provides(operation);
	}

	protected boolean provides(CreateConnectorViewOperation operation) {
		IDiagramView idefView = operation.getContainerView().getDiagramView();

		if (!IDEF1XUtils.isIDEF1XDiagram(idefView))
			return false;

		return super.provides(operation);
	}

	protected boolean provides(CreateViewForKindOperation operation) {
		IContainerView container = operation.getContainerView();

		// A missing container is declined before its diagram view is read.
		if (container == null || !IDEF1XUtils.isIDEF1XDiagram(container.getDiagramView()))
			return false;

		return super.provides(operation);
	}

	/**
	 * Only a diagram read from an ".ifx" file gets the IDEF1X diagram view; a new diagram is in no
	 * file yet.
	 */
	protected boolean provides(CreateDiagramViewOperation operation) {
		Resource resource = operation.getDiagram() == null ? null : operation.getDiagram().eResource();

		// A null URI is rejected before fileExtension is called. The comparison ignores case, so
		// an upper-case extension also matches.
		if (resource == null || resource.getURI() == null || !VizDiagramConstants.IDEF1X_DIAGRAM_EXTENION.equalsIgnoreCase(resource.getURI().fileExtension()))
			return false;

		return super.provides(operation);
	}

}
