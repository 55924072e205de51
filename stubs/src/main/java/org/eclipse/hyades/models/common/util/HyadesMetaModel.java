/*
 * Part of the stand-in for the Hyades/TPTP models (common, test profile, configuration, datapool,
 * hierarchy, trace): builds their EMF metamodels (EPackages,
 * EClasses, features and enums) in code, registers them by namespace URI and gives each package a
 * factory that creates the model objects of this stand-in.
 */
package org.eclipse.hyades.models.common.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The metamodels of the Hyades common models and the map from model classes to their EClasses.
 */
public class HyadesMetaModel {

	private static final Map CLASSES = new HashMap();
	private static boolean initialized;

	/**
	 * Returns the EClass of a model class (or of its nearest registered superclass), building the
	 * metamodels first if needed.
	 */
	public static synchronized EClass eClassFor(Class javaClass) {
		init();
		for (Class c = javaClass; c != null; c = c.getSuperclass()) {
			EClass eClass = (EClass) CLASSES.get(c.getName());
			if (eClass != null)
				return eClass;
		}
		throw new IllegalStateException("No EClass for " + javaClass.getName());
	}

	/**
	 * Builds and registers every package of the Hyades common models, once.
	 */
	public static synchronized void init() {
		if (initialized)
			return;
		initialized = true;
		org.eclipse.hyades.models.common.common.impl.CommonPackageImpl.build();
		org.eclipse.hyades.models.common.configuration.impl.Common_ConfigurationPackageImpl.build();
		org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolPackageImpl.build();
		org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl.build();
		org.eclipse.hyades.models.hierarchy.impl.HierarchyPackageImpl.build();
		org.eclipse.hyades.models.trace.impl.TracePackageImpl.build();
	}

	/**
	 * Fills a package created by a stand-in package class and registers it.
	 */
	public static void initPackage(EPackage ePackage, String name, String nsURI, HyadesFactoryImpl factory) {
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(nsURI);
		ePackage.setEFactoryInstance(factory);
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
	}

	/**
	 * Adds a class whose objects are instances of the given model class (null for an abstract class).
	 */
	public static EClass eClass(EPackage ePackage, String name, Class implClass, EClass[] superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(implClass == null);
		for (int i = 0; i < superTypes.length; i++)
			eClass.getESuperTypes().add(superTypes[i]);
		ePackage.getEClassifiers().add(eClass);
		if (implClass != null) {
			CLASSES.put(implClass.getName(), eClass);
		}
		return eClass;
	}

	public static EAttribute attribute(EClass eClass, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		eClass.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	public static EAttribute manyAttribute(EClass eClass, String name, EClassifier type) {
		EAttribute attribute = attribute(eClass, name, type);
		attribute.setUpperBound(-1);
		return attribute;
	}

	public static EReference reference(EClass eClass, String name, EClass type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setUpperBound(many ? -1 : 1);
		eClass.getEStructuralFeatures().add(reference);
		return reference;
	}

	/**
	 * Makes two references the opposites of each other.
	 */
	public static void opposites(EReference a, EReference b) {
		a.setEOpposite(b);
		b.setEOpposite(a);
	}

	/**
	 * Adds an enum whose literals are the given enumerators.
	 */
	public static EEnum eEnum(EPackage ePackage, String name, Enumerator[] values) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(name);
		if (values.length > 0)
			eEnum.setInstanceClass(values[0].getClass());
		for (int i = 0; i < values.length; i++) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(values[i].getName());
			literal.setLiteral(values[i].getLiteral());
			literal.setValue(values[i].getValue());
			literal.setInstance(values[i]);
			eEnum.getELiterals().add(literal);
		}
		ePackage.getEClassifiers().add(eEnum);
		return eEnum;
	}

	public static EDataType string() {
		return EcorePackage.eINSTANCE.getEString();
	}

	public static EDataType longType() {
		return EcorePackage.eINSTANCE.getELong();
	}

	public static EDataType intType() {
		return EcorePackage.eINSTANCE.getEInt();
	}

	/**
	 * A value kept as a Java object (arrays of the trace models); not written to files.
	 */
	public static EDataType javaObject() {
		return EcorePackage.eINSTANCE.getEJavaObject();
	}

	public static EDataType booleanType() {
		return EcorePackage.eINSTANCE.getEBoolean();
	}

	/**
	 * Creates the model object of a class, and reads and writes enum values as their enumerators.
	 */
	public static class HyadesFactoryImpl extends EFactoryImpl {

		/**
		 * Unlike EFactoryImpl, which would build a dynamic object, this only instantiates the Java
		 * class registered for the EClass through its no-argument constructor. An abstract EClass
		 * has no registered class, so it gives IllegalArgumentException.
		 */
		public EObject create(EClass eClass) {
			for (java.util.Iterator i = CLASSES.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				if (entry.getValue() == eClass) {
					try {
						return (EObject) Class.forName((String) entry.getKey()).getDeclaredConstructor().newInstance();
					} catch (Exception e) {
						throw new IllegalArgumentException("Cannot create " + eClass.getName() + ": " + e);
					}
				}
			}
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}

		public Object createFromString(EDataType eDataType, String value) {
			if (eDataType instanceof EEnum) {
				EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
				if (literal == null)
					throw new IllegalArgumentException("The value '" + value + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return literal.getInstance();
			}
			return super.createFromString(eDataType, value);
		}

		public String convertToString(EDataType eDataType, Object value) {
			if (value instanceof AbstractEnumerator)
				return ((AbstractEnumerator) value).getLiteral();
			return super.convertToString(eDataType, value);
		}
	}
}
