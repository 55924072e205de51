/*
 * Maps UML elements and string hints to the view classes that draw them on class diagrams. The
 * constructor fills three lookup tables once: diagram kind name to diagram view, EClass or hint
 * string to node view, and EClass to connector view. The protected lookup methods only read these
 * tables, so any key not put here yields null from HashMap.get. Node lookup prefers a non-empty
 * hint over the element's EClass, while connector lookup ignores the hint.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagram.internal.views.NonMachineDiagramView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ArtifactView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationClassView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.AttributeConnectorView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.DependencyView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.EnumerationListCompartmentView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.EnumerationView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.GeneralizationView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.InstanceSpecificationView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.InterfaceViewWithSignalSupport;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.KindClassifierView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.LinkView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.PackageView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.PrimitiveTypeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.RealizationView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.SignalReceptionListCompartmentView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.TemplateParameterListCompartmentView;

public class ClassViewProvider extends AbstractViewProvider {

	public ClassViewProvider() {		
		// diagramMap is usable here because its field initializer runs before the constructor
		// body; nodeMap and connectorMap are only created below.
		diagramMap.put(
			UMLDiagramKind.CLASS_LITERAL.getName(),
			NonMachineDiagramView.class);

		/** nodes */
		nodeMap = new HashMap();
		nodeMap.put(UML2Package.eINSTANCE.getClass_(),
			ClassView.class);

		// AssociationClass is also a connector key further down, so the same element can be shown
		// as a box or as a line.
		nodeMap.put(UML2Package.eINSTANCE.getAssociationClass(),
			ClassView.class);

		nodeMap.put(UML2Package.eINSTANCE.getSignal(),
			KindClassifierView.class);

		nodeMap.put(UML2Package.eINSTANCE.getEnumeration(),
			EnumerationView.class);

		nodeMap.put(UML2Package.eINSTANCE.getPrimitiveType(),
			PrimitiveTypeView.class);

		nodeMap.put(UML2Package.eINSTANCE.getArtifact(),
			ArtifactView.class);

		nodeMap.put(UML2Package.eINSTANCE.getInterface(),
			InterfaceViewWithSignalSupport.class);

		nodeMap.put(UML2Package.eINSTANCE.getPackage(),
			PackageView.class);

		nodeMap.put(UML2Package.eINSTANCE.getModel(),
			PackageView.class);

		// InstanceSpecification also appears among the connectors, where it maps to LinkView.
		nodeMap.put(UML2Package.eINSTANCE.getInstanceSpecification(),
			InstanceSpecificationView.class);

		// String keys share this map with EClass keys; getNodeViewClass reaches them only when a
		// non-empty hint is passed.
		nodeMap.put("SignalCompartment",
			SignalReceptionListCompartmentView.class);

		nodeMap.put("TemplateCompartment",
			TemplateParameterListCompartmentView.class);

		nodeMap.put("EnumerationCompartment",
			EnumerationListCompartmentView.class);

		// Several hints share the one UMLTextCompartmentView class.
		nodeMap.put("Signal",
			UMLTextCompartmentView.class);

		nodeMap.put("TemplateSignature",
			UMLTextCompartmentView.class);

		nodeMap.put("TemplateParameter",
			UMLTextCompartmentView.class);

		nodeMap.put("Literal",
			UMLTextCompartmentView.class);

		/* connectors */
		connectorMap = new HashMap();
		connectorMap.put(UML2Package.eINSTANCE.getAssociation(),
			AssociationView.class);

		connectorMap.put(UML2Package.eINSTANCE.getInstanceSpecification(),
			LinkView.class);

		connectorMap.put(UML2Package.eINSTANCE.getDependency(),
			DependencyView.class);

		// Five dependency kinds, from TemplateBinding to Abstraction, all resolve to
		// KindDependencyView.
		connectorMap.put(UML2Package.eINSTANCE.getTemplateBinding(),
			KindDependencyView.class);

		connectorMap.put(UML2Package.eINSTANCE.getSubstitution(),
			KindDependencyView.class);

		connectorMap.put(UML2Package.eINSTANCE.getUsage(),
			KindDependencyView.class);

		connectorMap.put(UML2Package.eINSTANCE.getPermission(),
			KindDependencyView.class);

		connectorMap.put(UML2Package.eINSTANCE.getAbstraction(),
			KindDependencyView.class);

		connectorMap.put(UML2Package.eINSTANCE.getAssociationClass(),
			AssociationClassView.class);

		connectorMap.put(UML2Package.eINSTANCE.getGeneralization(),
			GeneralizationView.class);

		connectorMap.put(UML2Package.eINSTANCE.getRealization(),
			RealizationView.class);

		// Implementation reuses the view class of Realization.
		connectorMap.put(UML2Package.eINSTANCE.getImplementation(),
			RealizationView.class);

		// A Property element drawn as a connector gets AttributeConnectorView.
		connectorMap.put(UML2Package.eINSTANCE.getProperty(),
			AttributeConnectorView.class);
	}

	HashMap diagramMap = new HashMap();

	/**
	 * Stays null until the constructor assigns it, like connectorMap.
	 */
	HashMap nodeMap;

	HashMap connectorMap;

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		return (Class) diagramMap.get(diagramKind);
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// The container and hint are not used; the key is the element's EClass, so a Usage element
		// yields KindDependencyView and an unmapped kind yields null.
		return (Class) connectorMap.get(getSemanticEClass(semanticAdapter));
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// Checked before the general hint lookup because nodeMap has no "AssociationClass" string
		// key; without this test that hint would give null.
		if ("AssociationClass".equals(semanticHint))	{
			return ClassView.class;
		}
		// A non-empty hint is final: hint "Literal" gives UMLTextCompartmentView, while an
		// unmapped hint gives null with no fallback to the EClass.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class) nodeMap.get(semanticHint);
		}
		// Reached only for a null or empty hint; a Model element, for example, resolves to
		// PackageView.
		return (Class) nodeMap.get(getSemanticEClass(semanticAdapter));
	}

}
