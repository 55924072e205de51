/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.internal.operation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * The Ecore definition of a profile: an EPackage with an EClass for each class or stereotype
 * and an EEnum for each enumeration of the profile, whose features are the classifiers'
 * attributes. Only the current definition is kept; the version arguments name it.
 */
public class ProfileOperations {

	/** Source of the annotation that holds a profile's release labels (version to label). */
	public static final String RELEASE_LABELS = "releaseLabels"; //-NLS-1$

	private ProfileOperations() {
		super();
	}

	/** The name of the Ecore classifier that defines the classifier: its name as a Java identifier. */
	public static String getEClassifierName(NamedElement classifier) {
		String name = classifier.getName() == null ? "" : classifier.getName(); //-NLS-1$
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); ++i) {
			char c = name.charAt(i);
			result.append(i == 0 ? (Character.isJavaIdentifierStart(c) ? c : '_')
				: (Character.isJavaIdentifierPart(c) ? c : '_'));
		}
		return result.toString();
	}

	/** The version of the profile applied to the package, or null. */
	public static String getAppliedVersion(Profile profile, org.eclipse.uml2.Package pkg) {
		return pkg.getAppliedVersion(profile);
	}

	/** Applies the profile to the package. */
	public static void apply(Profile profile, org.eclipse.uml2.Package pkg) {
		pkg.apply(profile);
	}

	/** The release labels of the profile, by version. */
	public static Map getReleaseLabels(Profile profile) {
		Map result = new HashMap();
		EAnnotation a = profile.getEAnnotation(RELEASE_LABELS);
		if (a != null) {
			result.putAll(a.getDetails().map());
		}
		return result;
	}

	/**
	 * Whether the element was added to the profile after the given version. Only the current
	 * definition is kept, so nothing is known to be added since a version.
	 */
	public static boolean isElementAddedSinceVersion(Profile profile, Element element, String version) {
		return false;
	}

	/** The Ecore definition of the profile, built from its current content. */
	public static EPackage getEPackage(Profile profile, String version) {
		// The package is built anew on every call, so repeated calls give different instances,
		// unlike UML2, which returns the definition stored with the profile.
		EPackage result = EcoreFactory.eINSTANCE.createEPackage();
		String name = getEClassifierName(profile);
		result.setName(name);
		result.setNsPrefix(name);
		result.setNsURI("http:///" + name + ".ecore"); //-NLS-1$ //-NLS-2$
		Map map = new HashMap();
		for (Iterator i = profile.eAllContents(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof Enumeration) {
				EEnum e = EcoreFactory.eINSTANCE.createEEnum();
				e.setName(getEClassifierName((Classifier) o));
				int value = 0;
				for (Iterator j = ((Enumeration) o).getOwnedLiterals().iterator(); j.hasNext();) {
					EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
					l.setName(((EnumerationLiteral) j.next()).getName());
					l.setValue(value++);
					e.getELiterals().add(l);
				}
				result.getEClassifiers().add(e);
				map.put(o, e);
			} else if (o instanceof org.eclipse.uml2.Class) {
				EClass c = EcoreFactory.eINSTANCE.createEClass();
				c.setName(getEClassifierName((Classifier) o));
				c.setAbstract(((Classifier) o).isAbstract());
				result.getEClassifiers().add(c);
				map.put(o, c);
			}
		}
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			Object o = i.next();
			if (!(o instanceof org.eclipse.uml2.Class)) {
				continue;
			}
			EClass c = (EClass) map.get(o);
			for (Iterator j = ((Classifier) o).getGenerals().iterator(); j.hasNext();) {
				Object g = map.get(j.next());
				if (g instanceof EClass) {
					c.getESuperTypes().add((EClass) g);
				}
			}
			for (Iterator j = ((Classifier) o).getAttributes().iterator(); j.hasNext();) {
				Property p = (Property) j.next();
				if (p.getName() == null || p.getAssociation() instanceof Extension) {
					continue;
				}
				EStructuralFeature f = feature(p.getType(), map);
				f.setName(p.getName());
				f.setLowerBound(p.getLower());
				f.setUpperBound(p.getUpper());
				c.getEStructuralFeatures().add(f);
			}
		}
		return result;
	}

	private static EStructuralFeature feature(Type type, Map map) {
		Object defined = map.get(type);
		String typeName = type == null ? null : type.getName();
		if (defined instanceof EEnum || typeName != null && map.get(type) == null && !(type instanceof org.eclipse.uml2.Class)) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			EcorePackage ecore = EcorePackage.eINSTANCE;
			a.setEType(defined instanceof EEnum ? (EClassifier) defined
				: "Boolean".equals(typeName) ? ecore.getEBoolean() //-NLS-1$
				: "Integer".equals(typeName) || "UnlimitedNatural".equals(typeName) ? ecore.getEInt() //-NLS-1$ //-NLS-2$
				: ecore.getEString());
			return a;
		}
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		EClassifier metaclass = typeName == null ? null : UML2Package.eINSTANCE.getEClassifier(typeName);
		r.setEType(defined instanceof EClass ? (EClass) defined
			: metaclass instanceof EClass ? metaclass : EcorePackage.eINSTANCE.getEObject());
		return r;
	}

	/** The EClass that defines the classifier in the profile's definition, or null. */
	public static EClass getEClass(EPackage ePackage, Classifier classifier) {
		EClassifier c = ePackage.getEClassifier(getEClassifierName(classifier));
		return c instanceof EClass ? (EClass) c : null;
	}

	/** The EEnum that defines the enumeration in the profile's definition, or null. */
	public static EEnum getEEnum(EPackage ePackage, Enumeration enumeration) {
		EClassifier c = ePackage.getEClassifier(getEClassifierName(enumeration));
		return c instanceof EEnum ? (EEnum) c : null;
	}

}
