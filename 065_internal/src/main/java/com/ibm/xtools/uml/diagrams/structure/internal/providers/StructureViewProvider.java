/*
 * Chooses the view class the diagram layer builds for structure diagram nodes, connectors and the
 * diagram itself. Each view class is looked up by name with Class.forName on first use and cached
 * in a static field, so a class that cannot be found shows up as NoClassDefFoundError at that
 * point. A node request with a non-empty semantic hint is answered from nodeMap alone. Otherwise
 * the semantic element's EClass and the container view decide, using the shared checks
 * onStructureCompartment and providesForDiagram. A null result from any lookup means this provider
 * offers no view for the request.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.UML2Package;

public class StructureViewProvider extends AbstractViewProvider {

	/**
	 * The nodeMap initializer runs before this body even though it is declared below, so these
	 * puts go into an empty map. Two compartment hints share one view class, and so do the two
	 * interface hints. The four getters called here load their classes as soon as a provider is
	 * built.
	 */
	public StructureViewProvider() {
		super();
		nodeMap.put("PortName", getPortLabelViewClass());//$NON-NLS-1$
		nodeMap.put(
			"StructureDiagramFrame",//$NON-NLS-1$
			getStructureFrameViewClass());
		nodeMap.put(
			"StructureCompartment",//$NON-NLS-1$
			getUMLShapeCompartmentViewClass());
		nodeMap.put(
			"CollaborationCompartment",//$NON-NLS-1$
			getUMLShapeCompartmentViewClass());
		nodeMap.put(
			"InterfaceProvided",//$NON-NLS-1$
			getBorderShapeViewClass());
		nodeMap.put(
			"InterfaceRequired",//$NON-NLS-1$
			getBorderShapeViewClass());
	}

	/**
	 * Maps semantic hint strings to view Class objects; it is read only by getNodeViewClass.
	 */
	private Map nodeMap = new HashMap();

	static Class portLabelViewClass;

	/**
	 * Loads the class on the first call and reuses the cached value after that. The checked
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so callers need no
	 * handler. The getters below follow the same pattern.
	 */
	static Class getPortLabelViewClass() {
		if (portLabelViewClass == null) {
			try {
				portLabelViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.PortLabelView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return portLabelViewClass;
	}

	static Class structureFrameViewClass;

	static Class getStructureFrameViewClass() {
		if (structureFrameViewClass == null) {
			try {
				structureFrameViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.StructureFrameView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return structureFrameViewClass;
	}

	static Class umlShapeCompartmentViewClass;

	static Class getUMLShapeCompartmentViewClass() {
		if (umlShapeCompartmentViewClass == null) {
			try {
				umlShapeCompartmentViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return umlShapeCompartmentViewClass;
	}

	static Class borderShapeViewClass;

	static Class getBorderShapeViewClass() {
		if (borderShapeViewClass == null) {
			try {
				borderShapeViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagram.internal.views.BorderShapeView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return borderShapeViewClass;
	}

	static Class connectorViewClass;

	/**
	 * This static no-argument getter is a different method from the protected three-argument
	 * getConnectorViewClass, which calls it.
	 */
	static Class getConnectorViewClass() {
		if (connectorViewClass == null) {
			try {
				connectorViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.ConnectorView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return connectorViewClass;
	}

	static Class portViewClass;

	static Class getPortViewClass() {
		if (portViewClass == null) {
			try {
				portViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.PortView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return portViewClass;
	}

	static Class partViewClass;

	static Class getPartViewClass() {
		if (partViewClass == null) {
			try {
				partViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.PartView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return partViewClass;
	}

	static Class collaborationViewClass;

	static Class getCollaborationViewClass() {
		if (collaborationViewClass == null) {
			try {
				collaborationViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return collaborationViewClass;
	}

	static Class collaborationOccurrenceViewClass;

	static Class getCollaborationOccurrenceViewClass() {
		if (collaborationOccurrenceViewClass == null) {
			try {
				collaborationOccurrenceViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationOccurrenceView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return collaborationOccurrenceViewClass;
	}

	static Class structureDiagramViewClass;

	static Class getStructureDiagramViewClass() {
		if (structureDiagramViewClass == null) {
			try {
				structureDiagramViewClass =
					Class
						.forName("com.ibm.xtools.uml.diagrams.structure.internal.views.StructureDiagramView");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return structureDiagramViewClass;
	}

	/**
	 * Returns a connector view only when the semantic EClass is exactly the UML Connector class
	 * and the diagram is not an excluded kind; for example, a Connector on a statechart diagram
	 * gets null.
	 */
	protected Class getConnectorViewClass(
			IAdaptable semanticAdapter,
			IContainerView containerView,
			String semanticHint) {

		EClass eClass = getSemanticEClass(semanticAdapter);
		if (UML2Package.eINSTANCE.getConnector().equals(eClass)) {
			// containerView must be non-null here, because its diagram view is read without a
			// check.
			if (providesForDiagram(containerView.getDiagramView())) {
				return getConnectorViewClass();
			}
		}
		return null;
	}

	protected Class getNodeViewClass(
			IAdaptable semanticAdapter,
			IContainerView containerView,
			String semanticHint) {

		// A non-empty hint short-circuits the method, so the EClass is never examined. "PortName"
		// yields the port label view, while an unknown hint such as "Foo" yields null instead of
		// falling through to the checks below.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class) nodeMap.get(semanticHint);

		}
		EClass eClass = getSemanticEClass(semanticAdapter);
		// A port gets a port view either inside a structure or collaboration compartment, or when
		// the container's semantic element reports the Property or Component EClass, such as a
		// port drawn on a part shape.
		if (UML2Package.eINSTANCE.getPort() == eClass) {
			if (onStructureCompartment(containerView)) {
				return getPortViewClass();
			} else if (containerView != null
				&& containerView.getSemanticElement() != null) { // the
				// container may be a property or a component
				EClass containerObject =
					ProxyUtil.getProxyClass((InternalEObject) containerView
						.getSemanticElement());
				if (UML2Package.eINSTANCE.getProperty() == containerObject
						|| UML2Package.eINSTANCE.getComponent() == containerObject) {
					return getPortViewClass();
				}
			}
		} else if (UML2Package.eINSTANCE.getProperty() == eClass) {
			if (onStructureCompartment(containerView)) {
				return getPartViewClass();
			}
		} else if (UML2Package.eINSTANCE.getCollaboration() == eClass) {
			if (containerView instanceof IDiagramView) {
				if (providesForDiagram((IDiagramView) containerView)) {
					return getCollaborationViewClass();
				}
			}
			if (onStructureCompartment(containerView)) {
				return getCollaborationViewClass();
			}
		} else if (UML2Package.eINSTANCE.getCollaborationOccurrence().equals(
			eClass)) {
			if (onStructureCompartment(containerView)) {
				return getCollaborationOccurrenceViewClass();
			}
		}
		// Any other EClass, and any of the cases above whose container does not match, ends here
		// with null.
		return null;
	}

	protected Class getDiagramViewClass(
			IAdaptable semanticAdapter,
			String diagramKind) {
		// Both conditions must hold: the semantic element is a StructuredClassifier and the
		// requested kind is the structure diagram kind name.
		EObject eObj = getSemanticElement(semanticAdapter);

		if (eObj instanceof StructuredClassifier
			&& UMLDiagramKind.STRUCTURE_LITERAL.getName() == diagramKind) {
			return getStructureDiagramViewClass();
		}
		return null;
	}

	protected boolean onStructureCompartment(IContainerView containerView) {
		// A null container means no compartment, so the callers above return null for it.
		if (containerView == null) {
			return false;
		}
		// These are the same two hints that nodeMap maps to the compartment view class, so
		// elements nested in those compartment views pass this check.
		if (!"StructureCompartment".equals(containerView.getSemanticType()) //$NON-NLS-1$
			&& !"CollaborationCompartment".equals(containerView.getSemanticType())) {//$NON-NLS-1$
			return false;
		}
		return true;
	}

	//Excludes statechart, sequence, communication and activity diagrams
	protected boolean providesForDiagram(IDiagramView diagramView) {
		// diagramView must be non-null. Every diagram type other than the four listed, including
		// unrecognized ones, is accepted.
		String diagramType = diagramView.getSemanticType();
		if (UMLDiagramKind.STATECHART_LITERAL.getName() == diagramType
			|| UMLDiagramKind.SEQUENCE_LITERAL.getName() == diagramType
			|| UMLDiagramKind.COMMUNICATION_LITERAL.getName() == diagramType
			|| UMLDiagramKind.ACTIVITY_LITERAL.getName() == diagramType
		) {
			return false;
		}
		return true;
	}
}
