package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * Maps UML2 EClasses and compartment hint strings to view classes for class diagrams. Every class
 * is loaded at construction, so an instance exists only if every class named below can be found.
 */
public class ClassViewProvider extends AbstractViewProvider {

	public ClassViewProvider() {		
		// Only the class diagram kind is registered; any other kind name returns null from
		// getDiagramViewClass.
		diagramMap.put(
			UMLDiagramKind.CLASS_LITERAL.getName(),
			nonMachineDiagramViewClass != null ?

			nonMachineDiagramViewClass : (nonMachineDiagramViewClass = getClass("com.ibm.xtools.uml.diagram.internal.views.NonMachineDiagramView")));

		/** nodes */
		nodeMap = new HashMap();
		nodeMap.put(UML2Package.eINSTANCE.getClass_(),
			classViewClass != null ?

			classViewClass : (classViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassView")));

		// AssociationClass is drawn as a ClassView node here and as an AssociationClassView
		// connector in connectorMap.
		nodeMap.put(UML2Package.eINSTANCE.getAssociationClass(),
			classViewClass != null ?

			classViewClass : (classViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassView")));

		nodeMap.put(UML2Package.eINSTANCE.getSignal(),
			kindClassifierViewClass != null ?

			kindClassifierViewClass : (kindClassifierViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindClassifierView")));

		nodeMap.put(UML2Package.eINSTANCE.getEnumeration(),
			enumerationViewClass != null ?

			enumerationViewClass : (enumerationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.EnumerationView")));

		nodeMap.put(UML2Package.eINSTANCE.getPrimitiveType(),
			primitiveTypeViewClass != null ?

			primitiveTypeViewClass : (primitiveTypeViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.PrimitiveTypeView")));

		nodeMap.put(UML2Package.eINSTANCE.getArtifact(),
			artifactViewClass != null ?

			artifactViewClass : (artifactViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.ArtifactView")));

		nodeMap.put(UML2Package.eINSTANCE.getInterface(),
			interfaceViewWithSignalSupportClass != null ?

			interfaceViewWithSignalSupportClass : (interfaceViewWithSignalSupportClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.InterfaceViewWithSignalSupport")));

		nodeMap.put(UML2Package.eINSTANCE.getPackage(),
			packageViewClass != null ?

			packageViewClass : (packageViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.PackageView")));

		nodeMap.put(UML2Package.eINSTANCE.getModel(),
			packageViewClass != null ?

			packageViewClass : (packageViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.PackageView")));

		// InstanceSpecification is also a key in connectorMap; the node map gives
		// InstanceSpecificationView and the connector map gives LinkView for the same EClass.
		nodeMap.put(UML2Package.eINSTANCE.getInstanceSpecification(),
			instanceSpecificationViewClass != null ?

			instanceSpecificationViewClass : (instanceSpecificationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.InstanceSpecificationView")));

		// From here on the keys are Strings matched against the semantic hint, while the entries
		// above are EClass keys matched against the semantic element. Both kinds share one map.
		nodeMap.put("SignalCompartment",
			signalReceptionListCompartmentViewClass != null ?

			signalReceptionListCompartmentViewClass : (signalReceptionListCompartmentViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.SignalReceptionListCompartmentView")));

		nodeMap.put("TemplateCompartment",
			templateParameterListCompartmentViewClass != null ?

			templateParameterListCompartmentViewClass : (templateParameterListCompartmentViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.TemplateParameterListCompartmentView")));

		nodeMap.put("EnumerationCompartment",
			enumerationListCompartmentViewClass != null ?

			enumerationListCompartmentViewClass : (enumerationListCompartmentViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.EnumerationListCompartmentView")));

		// Several hints share the one UMLTextCompartmentView class, loaded once on first use and
		// then reused.
		nodeMap.put("Signal",
			umlTextCompartmentViewClass != null ?

			umlTextCompartmentViewClass : (umlTextCompartmentViewClass = getClass("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView")));

		nodeMap.put("TemplateSignature",
			umlTextCompartmentViewClass != null ?

			umlTextCompartmentViewClass : (umlTextCompartmentViewClass = getClass("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView")));

		nodeMap.put("TemplateParameter",
			umlTextCompartmentViewClass != null ?

			umlTextCompartmentViewClass : (umlTextCompartmentViewClass = getClass("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView")));

		nodeMap.put("Literal",
			umlTextCompartmentViewClass != null ?

			umlTextCompartmentViewClass : (umlTextCompartmentViewClass = getClass("com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView")));

		/* connectors */
		connectorMap = new HashMap();
		connectorMap.put(UML2Package.eINSTANCE.getAssociation(),
			associationViewClass != null ?

			associationViewClass : (associationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationView")));

		connectorMap.put(UML2Package.eINSTANCE.getInstanceSpecification(),
			linkViewClass != null ?

			linkViewClass : (linkViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.LinkView")));

		connectorMap.put(UML2Package.eINSTANCE.getDependency(),
			dependencyViewClass != null ?

			dependencyViewClass : (dependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.DependencyView")));

		// TemplateBinding, Substitution, Usage, Permission and Abstraction all share
		// KindDependencyView, while a plain Dependency gets DependencyView.
		connectorMap.put(UML2Package.eINSTANCE.getTemplateBinding(),
			kindDependencyViewClass != null ?

			kindDependencyViewClass : (kindDependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView")));

		connectorMap.put(UML2Package.eINSTANCE.getSubstitution(),
			kindDependencyViewClass != null ?

			kindDependencyViewClass : (kindDependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView")));

		connectorMap.put(UML2Package.eINSTANCE.getUsage(),
			kindDependencyViewClass != null ?

			kindDependencyViewClass : (kindDependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView")));

		connectorMap.put(UML2Package.eINSTANCE.getPermission(),
			kindDependencyViewClass != null ?

			kindDependencyViewClass : (kindDependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView")));

		connectorMap.put(UML2Package.eINSTANCE.getAbstraction(),
			kindDependencyViewClass != null ?

			kindDependencyViewClass : (kindDependencyViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.KindDependencyView")));

		connectorMap.put(UML2Package.eINSTANCE.getAssociationClass(),
			associationClassViewClass != null ?

			associationClassViewClass : (associationClassViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationClassView")));

		connectorMap.put(UML2Package.eINSTANCE.getGeneralization(),
			generalizationViewClass != null ?

			generalizationViewClass : (generalizationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.GeneralizationView")));

		connectorMap.put(UML2Package.eINSTANCE.getRealization(),
			realizationViewClass != null ?

			realizationViewClass : (realizationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.RealizationView")));

		// Implementation reuses the view class loaded for Realization.
		connectorMap.put(UML2Package.eINSTANCE.getImplementation(),
			realizationViewClass != null ?

			realizationViewClass : (realizationViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.RealizationView")));

		connectorMap.put(UML2Package.eINSTANCE.getProperty(),
			attributeConnectorViewClass != null ?

			attributeConnectorViewClass : (attributeConnectorViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.AttributeConnectorView")));
	}

	/**
	 * Initialized at declaration so it already exists when the constructor body runs; nodeMap and
	 * connectorMap are created in the constructor instead.
	 */
	HashMap diagramMap = new HashMap();

	HashMap nodeMap;

	HashMap connectorMap;

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		return (Class) diagramMap.get(diagramKind);
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// The semantic hint is ignored for connectors; the mapping depends only on the semantic
		// element's EClass, and unmapped types yield null.
		return (Class) connectorMap.get(getSemanticEClass(semanticAdapter));
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// "AssociationClass" has no string key in nodeMap, so this hint is answered here with the
		// same ClassView used for the AssociationClass EClass node, not the AssociationClassView
		// connector.
		if ("AssociationClass".equals(semanticHint))	{
			return classViewClass != null ?

				classViewClass : (classViewClass = getClass("com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassView"));
		}
		// A non-empty hint is looked up only among the string keys; an unknown hint returns null
		// and never falls back to the semantic EClass. Null or "" hints use the EClass lookup
		// below.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class) nodeMap.get(semanticHint);
		}
		return (Class) nodeMap.get(getSemanticEClass(semanticAdapter));
	}

	/**
	 * Loads a view class by name, turning a missing class into a
	 * NoClassDefFoundError.
	 */
	static Class getClass(String className) {
		try {
			// The class is loaded by name, so a missing view class surfaces only at runtime, when
			// the constructor or getNodeViewClass reaches this call.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// An Error rather than a checked exception, so the failure escapes the constructor and
			// the view-class lookups without being declared.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Lazily filled caches of loaded view classes, shared by all instances. They are
	 * unsynchronized, but concurrent first use only repeats the same Class.forName lookup and
	 * stores the same class.
	 */
	static Class nonMachineDiagramViewClass;

	static Class classViewClass;

	static Class kindClassifierViewClass;

	static Class enumerationViewClass;

	static Class primitiveTypeViewClass;

	static Class artifactViewClass;

	static Class interfaceViewWithSignalSupportClass;

	static Class packageViewClass;

	static Class instanceSpecificationViewClass;

	static Class signalReceptionListCompartmentViewClass;

	static Class templateParameterListCompartmentViewClass;

	static Class enumerationListCompartmentViewClass;

	static Class umlTextCompartmentViewClass;

	static Class associationViewClass;

	static Class linkViewClass;

	static Class dependencyViewClass;

	static Class kindDependencyViewClass;

	static Class associationClassViewClass;

	static Class generalizationViewClass;

	static Class realizationViewClass;

	static Class attributeConnectorViewClass;
}
