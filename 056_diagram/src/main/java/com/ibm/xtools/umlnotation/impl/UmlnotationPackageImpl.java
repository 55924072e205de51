/*
 * Builds the umlnotation metamodel in code and serves its enumerations, classes and attributes to
 * the factory and the style implementations. init creates the single instance, runs build, freezes
 * the package and registers it under its namespace URI. build creates four enumerations from the
 * Java enumerator lists, eleven concrete classes, their supertypes in this package and the
 * notation package, and eight attributes. The private fields hold those model objects and the
 * getters return them, so all of them are null until build has run.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.umlnotation.UMLClassifierStyle;
import com.ibm.xtools.umlnotation.UMLComponentStyle;
import com.ibm.xtools.umlnotation.UMLConnectorStyle;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UMLListCompartmentStyle;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListStyle;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLNameStyle;
import com.ibm.xtools.umlnotation.UMLShapeCompartmentStyle;
import com.ibm.xtools.umlnotation.UMLShapeStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The umlnotation package, built with the Ecore factory when first used.
 */
public class UmlnotationPackageImpl extends EPackageImpl implements UmlnotationPackage {

	/**
	 * Model objects created in build. Each getter below returns one of them, and the style
	 * implementations pass the attribute objects to eGet and eSet.
	 */
	private EEnum umlDiagramKindEEnum;
	private EEnum umlStereotypeDisplayEEnum;
	private EEnum umlListStereotypeDisplayEEnum;
	private EEnum umlListVisibilityDisplayEEnum;
	private EClass umlStereotypeStyleEClass;
	private EClass umlNameStyleEClass;
	private EClass umlListStyleEClass;
	private EClass umlClassifierStyleEClass;
	private EClass umlComponentStyleEClass;
	private EClass umlDiagramStyleEClass;
	private EClass umlShapeStyleEClass;
	private EClass umlConnectorStyleEClass;
	private EClass umlFrameStyleEClass;
	private EClass umlListCompartmentStyleEClass;
	private EClass umlShapeCompartmentStyleEClass;
	private EAttribute umlStereotypeStyle_ShowStereotype;
	private EAttribute umlNameStyle_ShowParentName;
	private EAttribute umlListStyle_ShowListVisibility;
	private EAttribute umlListStyle_ShowListStereotype;
	private EAttribute umlListStyle_ShowListSignature;
	private EAttribute umlClassifierStyle_UseClassifierShape;
	private EAttribute umlComponentStyle_ShowWhiteBox;
	private EAttribute umlDiagramStyle_UseAliasName;

	/**
	 * The single package instance, set by init before the build starts.
	 */
	private static UmlnotationPackage instance;

	/**
	 * Private so that only init creates the package; it hands a new factory to EPackageImpl, which
	 * is why the factory's init cast holds.
	 */
	private UmlnotationPackageImpl() {
		super(eNS_URI, new UmlnotationFactoryImpl());
	}

	/**
	 * Builds the package on first use and registers it under its namespace URI.
	 */
	public static synchronized UmlnotationPackage init() {
		// Later calls return the existing instance; synchronized makes concurrent first calls wait
		// instead of building two packages.
		if (instance != null) {
			return instance;
		}
		UmlnotationPackageImpl p = new UmlnotationPackageImpl();
		// Set before build, so a call to init on the same thread during the build, which
		// synchronized allows because it is reentrant, returns this partly built instance rather
		// than starting another.
		instance = p;
		p.build();
		// Freezing follows the build so every classifier and feature is in place first.
		p.freeze();
		// Registered last, so a lookup of eNS_URI in the global registry finds only a fully built
		// package.
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	/**
	 * These getters return the fields unchanged, or null if build has not run.
	 */
	public EEnum getUMLDiagramKind() {
		return umlDiagramKindEEnum;
	}

	public EEnum getUMLStereotypeDisplay() {
		return umlStereotypeDisplayEEnum;
	}

	public EEnum getUMLListStereotypeDisplay() {
		return umlListStereotypeDisplayEEnum;
	}

	public EEnum getUMLListVisibilityDisplay() {
		return umlListVisibilityDisplayEEnum;
	}

	public EClass getUMLStereotypeStyle() {
		return umlStereotypeStyleEClass;
	}

	public EClass getUMLNameStyle() {
		return umlNameStyleEClass;
	}

	public EClass getUMLListStyle() {
		return umlListStyleEClass;
	}

	public EClass getUMLClassifierStyle() {
		return umlClassifierStyleEClass;
	}

	public EClass getUMLComponentStyle() {
		return umlComponentStyleEClass;
	}

	public EClass getUMLDiagramStyle() {
		return umlDiagramStyleEClass;
	}

	public EClass getUMLShapeStyle() {
		return umlShapeStyleEClass;
	}

	public EClass getUMLConnectorStyle() {
		return umlConnectorStyleEClass;
	}

	public EClass getUMLFrameStyle() {
		return umlFrameStyleEClass;
	}

	public EClass getUMLListCompartmentStyle() {
		return umlListCompartmentStyleEClass;
	}

	public EClass getUMLShapeCompartmentStyle() {
		return umlShapeCompartmentStyleEClass;
	}

	public EAttribute getUMLStereotypeStyle_ShowStereotype() {
		return umlStereotypeStyle_ShowStereotype;
	}

	public EAttribute getUMLNameStyle_ShowParentName() {
		return umlNameStyle_ShowParentName;
	}

	public EAttribute getUMLListStyle_ShowListVisibility() {
		return umlListStyle_ShowListVisibility;
	}

	public EAttribute getUMLListStyle_ShowListStereotype() {
		return umlListStyle_ShowListStereotype;
	}

	public EAttribute getUMLListStyle_ShowListSignature() {
		return umlListStyle_ShowListSignature;
	}

	public EAttribute getUMLClassifierStyle_UseClassifierShape() {
		return umlClassifierStyle_UseClassifierShape;
	}

	public EAttribute getUMLComponentStyle_ShowWhiteBox() {
		return umlComponentStyle_ShowWhiteBox;
	}

	public EAttribute getUMLDiagramStyle_UseAliasName() {
		return umlDiagramStyle_UseAliasName;
	}

	/**
	 * Creates a classifier and appends it to the package, so classifiers appear in the order build
	 * creates them: the four enumerations, then the eleven classes. Every call here passes false,
	 * so none of the classes is abstract.
	 */
	private EClass cls(String name, boolean isAbstract, Class instanceClass) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		c.setInstanceClass(instanceClass);
		getEClassifiers().add(c);
		return c;
	}

	/**
	 * A default literal is set only when one is given, and build passes null each time, so no
	 * attribute here gets one. The attribute is appended to its owner, so its position follows the
	 * call order.
	 */
	private EAttribute attr(EClass owner, String name, EClassifier type, String defaultValue) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		if (defaultValue != null) {
			a.setDefaultValueLiteral(defaultValue);
		}
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private EReference ref(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		// An upper bound of -1 means unbounded in Ecore, so many gives a list-valued reference and
		// otherwise a single-valued one.
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		// Containment references do not resolve proxies; the others do.
		r.setResolveProxies(!containment);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	/**
	 * Sets both ends, since each reference must name the other for Ecore to keep the pair in step.
	 */
	private static void opposite(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	/**
	 * Copies each Enumerator's name, literal and value into a new literal and stores the
	 * enumerator as its instance; values must hold only Enumerator objects or the cast fails.
	 */
	private EEnum enumeration(String name, Class instanceClass, List values) {
		EEnum e = EcoreFactory.eINSTANCE.createEEnum();
		e.setName(name);
		e.setInstanceClass(instanceClass);
		for (int i = 0; i < values.size(); ++i) {
			Enumerator v = (Enumerator) values.get(i);
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(v.getName());
			l.setLiteral(v.getLiteral());
			l.setValue(v.getValue());
			// Storing the enumerator lets the factory's createFromString return the Java constant
			// itself.
			l.setInstance(v);
			e.getELiterals().add(l);
		}
		getEClassifiers().add(e);
		return e;
	}

	/**
	 * Order matters: enumerations come first because attributes use them as types, then classes,
	 * then the supertypes that refer to those classes, and attributes last.
	 */
	private void build() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		NotationPackage notation = NotationPackage.eINSTANCE;
		umlDiagramKindEEnum = enumeration("UMLDiagramKind", UMLDiagramKind.class, UMLDiagramKind.VALUES);
		umlStereotypeDisplayEEnum = enumeration("UMLStereotypeDisplay", UMLStereotypeDisplay.class, UMLStereotypeDisplay.VALUES);
		umlListStereotypeDisplayEEnum = enumeration("UMLListStereotypeDisplay", UMLListStereotypeDisplay.class, UMLListStereotypeDisplay.VALUES);
		umlListVisibilityDisplayEEnum = enumeration("UMLListVisibilityDisplay", UMLListVisibilityDisplay.class, UMLListVisibilityDisplay.VALUES);
		umlStereotypeStyleEClass = cls("UMLStereotypeStyle", false, UMLStereotypeStyle.class);
		umlNameStyleEClass = cls("UMLNameStyle", false, UMLNameStyle.class);
		umlListStyleEClass = cls("UMLListStyle", false, UMLListStyle.class);
		umlClassifierStyleEClass = cls("UMLClassifierStyle", false, UMLClassifierStyle.class);
		umlComponentStyleEClass = cls("UMLComponentStyle", false, UMLComponentStyle.class);
		umlDiagramStyleEClass = cls("UMLDiagramStyle", false, UMLDiagramStyle.class);
		umlShapeStyleEClass = cls("UMLShapeStyle", false, UMLShapeStyle.class);
		umlConnectorStyleEClass = cls("UMLConnectorStyle", false, UMLConnectorStyle.class);
		umlFrameStyleEClass = cls("UMLFrameStyle", false, UMLFrameStyle.class);
		umlListCompartmentStyleEClass = cls("UMLListCompartmentStyle", false, UMLListCompartmentStyle.class);
		umlShapeCompartmentStyleEClass = cls("UMLShapeCompartmentStyle", false, UMLShapeCompartmentStyle.class);
		// For the shape, connector, frame and compartment styles, the first supertype added is the
		// notation type whose implementation the Java class extends. The supertypes added after it
		// are the mixed-in types whose features those classes reach reflectively.
		umlStereotypeStyleEClass.getESuperTypes().add(notation.getStyle());
		umlNameStyleEClass.getESuperTypes().add(notation.getStyle());
		umlListStyleEClass.getESuperTypes().add(notation.getStyle());
		// The chain from component to classifier to stereotype style to Style gives a component
		// style showStereotype, useClassifierShape and showWhiteBox.
		umlClassifierStyleEClass.getESuperTypes().add(umlStereotypeStyleEClass);
		umlComponentStyleEClass.getESuperTypes().add(umlClassifierStyleEClass);
		umlDiagramStyleEClass.getESuperTypes().add(notation.getStyle());
		umlShapeStyleEClass.getESuperTypes().add(notation.getShapeStyle());
		// Shape style gets three UML mixins after ShapeStyle, so it carries showStereotype,
		// showParentName and the three list attributes.
		umlShapeStyleEClass.getESuperTypes().add(umlStereotypeStyleEClass);
		umlShapeStyleEClass.getESuperTypes().add(umlNameStyleEClass);
		umlShapeStyleEClass.getESuperTypes().add(umlListStyleEClass);
		umlConnectorStyleEClass.getESuperTypes().add(notation.getConnectorStyle());
		umlConnectorStyleEClass.getESuperTypes().add(umlStereotypeStyleEClass);
		umlFrameStyleEClass.getESuperTypes().add(notation.getShapeStyle());
		umlListCompartmentStyleEClass.getESuperTypes().add(notation.getTitleStyle());
		umlListCompartmentStyleEClass.getESuperTypes().add(notation.getSortingStyle());
		umlListCompartmentStyleEClass.getESuperTypes().add(notation.getFilteringStyle());
		umlListCompartmentStyleEClass.getESuperTypes().add(umlListStyleEClass);
		umlShapeCompartmentStyleEClass.getESuperTypes().add(notation.getTitleStyle());
		umlShapeCompartmentStyleEClass.getESuperTypes().add(notation.getDrawerStyle());
		// showStereotype is typed by the UMLStereotypeDisplay enumeration built above, and the
		// getters cast eGet results to its Java class.
		umlStereotypeStyle_ShowStereotype = attr(umlStereotypeStyleEClass, "showStereotype", umlStereotypeDisplayEEnum, null);
		// Flags are typed by Ecore's EBoolean, whose Java value the accessors unbox with
		// booleanValue.
		umlNameStyle_ShowParentName = attr(umlNameStyleEClass, "showParentName", ecore.getEBoolean(), null);
		umlListStyle_ShowListVisibility = attr(umlListStyleEClass, "showListVisibility", umlListVisibilityDisplayEEnum, null);
		umlListStyle_ShowListStereotype = attr(umlListStyleEClass, "showListStereotype", umlListStereotypeDisplayEEnum, null);
		umlListStyle_ShowListSignature = attr(umlListStyleEClass, "showListSignature", ecore.getEBoolean(), null);
		umlClassifierStyle_UseClassifierShape = attr(umlClassifierStyleEClass, "useClassifierShape", ecore.getEBoolean(), null);
		umlComponentStyle_ShowWhiteBox = attr(umlComponentStyleEClass, "showWhiteBox", ecore.getEBoolean(), null);
		umlDiagramStyle_UseAliasName = attr(umlDiagramStyleEClass, "useAliasName", ecore.getEBoolean(), null);
	}
}
