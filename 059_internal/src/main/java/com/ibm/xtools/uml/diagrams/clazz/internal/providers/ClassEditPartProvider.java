/*
 * Maps diagram views to the edit part classes that render them, so a caller asking about a shape,
 * connector, list compartment, text compartment or diagram gets back a Class or null. The
 * constructor fills lookup tables keyed by the referenced element's EClass (shapes, connectors) or
 * by the view's semantic type string (text and list compartments), and the lookups read those
 * tables. Name text compartments and the class diagram skip the tables: their edit part classes
 * are loaded by name on first use and cached in static fields shared by all instances.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ArtifactEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AssociationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.AttributeConnectionEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.DependencyEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.EnumerationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.EnumerationListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.EnumerationLiteralListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.GeneralizationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InstanceSpecificationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InterfaceEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.LinkEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PrimitiveTypeEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.RealizationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.SignalEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.SignalReceptionListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.SignalReceptionListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.TemplateParameterListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.TemplateParameterListItemCompartmentEditPart;

public class ClassEditPartProvider extends AbstractEditPartProvider {

	/**
	 * Keyed by text compartment semantic type; a "Name" view never reaches this lookup because it
	 * is answered before it.
	 */
	private Map textCompartmentMap = new HashMap();

	/**
	 * Keyed by exact EClass; AssociationClass and InstanceSpecification also appear in
	 * connectorMap with other values, so whether the view is a shape or a connector decides their
	 * edit part.
	 */
	private Map shapeMap;

	/**
	 * Keyed by the EClass of the element a connector view references; an element kind with no
	 * entry yields null.
	 */
	private Map connectorMap;

	/**
	 * Keyed by the list compartment's semantic type string rather than by EClass.
	 */
	private Map listCompartmentMap;

	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		return (Class) listCompartmentMap.get(view.getSemanticType());
	}

	protected Class getConnectorEditPartClass(IConnectorView view) {
		return (Class) connectorMap.get(getReferencedElementEClass(view));
	}

	protected Class getShapeEditPartClass(IShapeView view) {
		return (Class) shapeMap.get(getReferencedElementEClass(view));
	}

	/**
	 * Name compartments are chosen by the referenced element's kind: a Classifier or any subtype
	 * gets the classifier name edit part, a TemplateBinding gets the binding one, anything else
	 * null. Other types go through textCompartmentMap, so "Literal" gives
	 * EnumerationListItemCompartmentEditPart.
	 */
	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		String type = view.getSemanticType();
		// Compares references, not contents: view types are interned strings.
		if ("Name" == type) { //$NON-NLS-1$
			EClass eClass = getReferencedElementEClass(view);
			if (EObjectContainmentUtil.isKindAnySubtypeOfKind(eClass, UML2Package.eINSTANCE.getClassifier())) {
				// Reads the cache once into a local; on the first call it is null, so the class is
				// loaded and stored, and later calls return the stored Class without reflection.
				final Class result = classifierNameEditPartClass;
				return result == null ? (classifierNameEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierNameCompartmentEditPart")) : result; //$NON-NLS-1$
			}
			// Tested after the Classifier check, so it only decides for non-classifiers; this is
			// an identity test, so a subtype of TemplateBinding falls through to null.
			if (UML2Package.eINSTANCE.getTemplateBinding() == eClass) {
				final Class result = bindingNameEditPartClass;
				return result == null ? (bindingNameEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.BindingNameCompartmentEditPart")) : result; //$NON-NLS-1$
			}
			return null;
		}
		return (Class) textCompartmentMap.get(type);
	}

	protected Class getDiagramEditPartClass(IDiagramView view) {
		// Reference comparison again: only the class diagram kind's name string matches, and every
		// other diagram kind gets null.
		if (view.getSemanticType() == UMLDiagramKind.CLASS_LITERAL.getName()) {
			final Class result = umlDiagramEditPartClass;
			return result == null ? (umlDiagramEditPartClass = loadClass("com.ibm.xtools.uml.diagram.internal.editparts.UMLDiagramEditPart")) : result; //$NON-NLS-1$
		}
		return null;
	}

	public ClassEditPartProvider() {
		// Keys are semantic type strings matched by HashMap equality, unlike the reference checks
		// used for Name and the diagram kind.
		textCompartmentMap.put("Signal", SignalReceptionListItemCompartmentEditPart.class); //$NON-NLS-1$
		// The signature's text is a plain text compartment.
		textCompartmentMap.put("TemplateSignature", TextCompartmentEditPart.class); //$NON-NLS-1$
		textCompartmentMap.put("TemplateParameter", TemplateParameterListItemCompartmentEditPart.class); //$NON-NLS-1$
		textCompartmentMap.put("Literal", EnumerationListItemCompartmentEditPart.class); //$NON-NLS-1$

		shapeMap = new HashMap();
		// Class and AssociationClass share ClassEditPart, as Package and Model share
		// PackageEditPart; each EClass needs its own entry because the HashMap lookup does not
		// walk supertypes.
		shapeMap.put(UML2Package.eINSTANCE.getClass_(), ClassEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getAssociationClass(), ClassEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getSignal(), SignalEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getEnumeration(), EnumerationEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getPrimitiveType(), PrimitiveTypeEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getArtifact(), ArtifactEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getInterface(), InterfaceEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getPackage(), PackageEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getModel(), PackageEditPart.class);
		shapeMap.put(UML2Package.eINSTANCE.getInstanceSpecification(), InstanceSpecificationEditPart.class);
		// Loaded by name during construction, so if that class cannot be found the constructor
		// throws NoClassDefFoundError and no provider is created.
		shapeMap.put(UML2Package.eINSTANCE.getComponent(), loadClass("com.ibm.xtools.uml.diagrams.component.internal.editparts.ComponentEditPart")); //$NON-NLS-1$

		connectorMap = new HashMap();
		// Several dependency kinds share DependencyEditPart (Dependency, TemplateBinding, Usage,
		// Substitution, Abstraction, Permission), and Implementation shares RealizationEditPart
		// with Realization.
		connectorMap.put(UML2Package.eINSTANCE.getAssociation(), AssociationEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getDependency(), DependencyEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getTemplateBinding(), DependencyEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getUsage(), DependencyEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getSubstitution(), DependencyEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getAbstraction(), DependencyEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getGeneralization(), GeneralizationEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getRealization(), RealizationEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getAssociationClass(), AssociationClassEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getImplementation(), RealizationEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getPermission(), DependencyEditPart.class);
		// A Property referenced by a connector draws as an attribute connection, and an
		// InstanceSpecification connector draws as a link, while as a shape it uses
		// InstanceSpecificationEditPart.
		connectorMap.put(UML2Package.eINSTANCE.getProperty(), AttributeConnectionEditPart.class);
		connectorMap.put(UML2Package.eINSTANCE.getInstanceSpecification(), LinkEditPart.class);

		listCompartmentMap = new HashMap();
		listCompartmentMap.put("SignalCompartment", SignalReceptionListCompartmentEditPart.class); //$NON-NLS-1$
		listCompartmentMap.put("TemplateCompartment", TemplateParameterListCompartmentEditPart.class); //$NON-NLS-1$
		listCompartmentMap.put("EnumerationCompartment", EnumerationLiteralListCompartmentEditPart.class); //$NON-NLS-1$

	}

	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turning the checked exception into an Error lets the constructor and lookup methods
			// call this without declaring it; only the message is carried over, not the exception
			// as cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


	/**
	 * Null until the first Name lookup on a Classifier loads it; static, so one loaded Class
	 * serves every instance.
	 */
	static Class classifierNameEditPartClass;

	static Class bindingNameEditPartClass;

	/**
	 * Set the first time a class diagram view is looked up, then reused.
	 */
	static Class umlDiagramEditPartClass;

}
