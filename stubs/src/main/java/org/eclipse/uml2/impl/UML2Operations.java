/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.ValueSpecification;

/**
 * The operations of the UML2 elements that take more than a few lines: stereotype applications
 * and their values, relationship ends, provided and required interfaces.
 * <p>
 * A stereotype application is an annotation of the element with the source
 * {@link #STEREOTYPE} that refers to the stereotype; each property value is a nested annotation
 * named after the property, holding data values in its details (by index) and element values in
 * its references. It is saved and loaded with the element.
 */
public class UML2Operations {

	/** Source of the annotation that holds an element's keywords. */
	public static final String KEYWORDS = "keywords"; //$NON-NLS-1$

	/** Source of the annotation of a stereotype application. */
	public static final String STEREOTYPE = "appliedStereotype"; //$NON-NLS-1$

	/** Detail key of a profile's version. */
	public static final String VERSION = "version"; //$NON-NLS-1$

	/** Keyword or stereotype of a model library. */
	public static final String MODEL_LIBRARY = "modelLibrary"; //$NON-NLS-1$

	private UML2Operations() {
		super();
	}

	/** The elements of the list that are instances of the type, as an unmodifiable list. */
	public static EList filter(Collection list, java.lang.Class type) {
		EList result = new UniqueEList();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object o = i.next();
			if (type.isInstance(o)) {
				result.add(o);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * The elements of the type, value specifications aside, that the owner's containments give,
	 * each asked of the owner's own getter (get, the feature's name, and an s for a list), so that
	 * a subclass that overrides a getter is heard; a containment without a getter is read as
	 * stored. An unmodifiable list.
	 */
	static EList owned(EObject owner, EClass type) {
		EList result = new UniqueEList();
		for (Iterator i = owner.eClass().getEAllContainments().iterator(); i.hasNext();) {
			EReference feature = (EReference) i.next();
			if (!type.isSuperTypeOf(feature.getEReferenceType()) && !feature.getEReferenceType().isSuperTypeOf(type)) {
				continue;
			}
			String name = feature.getName();
			Object value;
			try {
				value = owner.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) //$NON-NLS-1$
						+ (feature.isMany() ? "s" : ""), new java.lang.Class[0]).invoke(owner, new Object[0]); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NoSuchMethodException e) {
				value = owner.eGet(feature);
			} catch (Exception e) {
				throw new WrappedException(e);
			}
			for (Iterator j = (value instanceof Collection ? (Collection) value : Collections.singleton(value)).iterator(); j.hasNext();) {
				Object o = j.next();
				if (type.isInstance(o) && !(o instanceof ValueSpecification)) {
					result.add(o);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/** The elements of the collection as an unmodifiable set, in their order. */
	public static Set asSet(Collection c) {
		return Collections.unmodifiableSet(new LinkedHashSet(c));
	}

	static Stereotype findByQualifiedName(Collection stereotypes, String qualifiedName) {
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype s = (Stereotype) i.next();
			if (qualifiedName != null && qualifiedName.equals(s.getQualifiedName())) {
				return s;
			}
		}
		return null;
	}

	/** The annotation that applies the stereotype to the element, or null. */
	public static EAnnotation getApplication(Element element, Stereotype stereotype) {
		for (Iterator i = element.getEAnnotations().iterator(); i.hasNext();) {
			EAnnotation a = (EAnnotation) i.next();
			if (STEREOTYPE.equals(a.getSource()) && !a.getReferences().isEmpty()
				&& a.getReferences().get(0) == stereotype) {
				return a;
			}
		}
		return null;
	}

	static EList getAppliedStereotypes(Element element) {
		EList result = new UniqueEList();
		for (Iterator i = element.getEAnnotations().iterator(); i.hasNext();) {
			EAnnotation a = (EAnnotation) i.next();
			if (STEREOTYPE.equals(a.getSource()) && !a.getReferences().isEmpty()
				&& a.getReferences().get(0) instanceof Stereotype) {
				result.add(a.getReferences().get(0));
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	static EList getApplicableStereotypes(Element element) {
		EList result = new UniqueEList();
		org.eclipse.uml2.Package pkg = element.getNearestPackage();
		if (pkg == null) {
			return ECollections.unmodifiableEList(result);
		}
		for (Iterator i = pkg.getAllAppliedProfiles().iterator(); i.hasNext();) {
			for (Iterator j = ((Profile) i.next()).eAllContents(); j.hasNext();) {
				Object o = j.next();
				if (o instanceof Stereotype && !((Stereotype) o).isAbstract()
					&& ((Stereotype) o).getAllExtendedEClasses().contains(element.eClass())) {
					result.add(o);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	static boolean isRequired(Element element, Stereotype stereotype) {
		for (Iterator i = stereotype.getAttributes().iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (p.getAssociation() instanceof Extension) {
				Extension e = (Extension) p.getAssociation();
				org.eclipse.uml2.Class metaclass = e.getMetaclass();
				if (e.isRequired() && metaclass != null
					&& metaclass.getName() != null
					&& isKindOf(element, metaclass.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isKindOf(Element element, String metaclassName) {
		if (metaclassName.equals(element.eClass().getName())) {
			return true;
		}
		for (Iterator i = element.eClass().getEAllSuperTypes().iterator(); i.hasNext();) {
			if (metaclassName.equals(((org.eclipse.emf.ecore.EClass) i.next()).getName())) {
				return true;
			}
		}
		return false;
	}

	static void apply(Element element, Stereotype stereotype) {
		if (getApplication(element, stereotype) != null) {
			throw new IllegalArgumentException("Stereotype already applied: " + stereotype.getQualifiedName()); //$NON-NLS-1$
		}
		if (!element.getApplicableStereotypes().contains(stereotype)) {
			throw new IllegalArgumentException("Stereotype not applicable: " + stereotype.getQualifiedName()); //$NON-NLS-1$
		}
		EAnnotation a = EcoreFactory.eINSTANCE.createEAnnotation();
		a.setSource(STEREOTYPE);
		a.getReferences().add(stereotype);
		element.getEAnnotations().add(a);
	}

	static void unapply(Element element, Stereotype stereotype) {
		EAnnotation a = getApplication(element, stereotype);
		if (a == null) {
			throw new IllegalArgumentException("Stereotype not applied: " + stereotype.getQualifiedName()); //$NON-NLS-1$
		}
		element.getEAnnotations().remove(a);
	}

	private static EAnnotation requireApplication(Element element, Stereotype stereotype) {
		EAnnotation a = getApplication(element, stereotype);
		if (a == null) {
			throw new IllegalArgumentException("Stereotype not applied: " //$NON-NLS-1$
				+ (stereotype == null ? null : stereotype.getQualifiedName()));
		}
		return a;
	}

	private static Property requireProperty(Stereotype stereotype, String propertyName) {
		EList all = new BasicEList(stereotype.allParents());
		all.add(0, stereotype);
		for (Iterator i = all.iterator(); i.hasNext();) {
			for (Iterator j = ((Classifier) i.next()).getAttributes().iterator(); j.hasNext();) {
				Property p = (Property) j.next();
				if (propertyName != null && propertyName.equals(p.getName())) {
					return p;
				}
			}
		}
		throw new IllegalArgumentException("No property " + propertyName + " in " + stereotype.getQualifiedName()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The value of the stereotype's property for the element: a list if the property is multivalued. */
	static Object getValue(Element element, Stereotype stereotype, String propertyName) {
		EAnnotation application = requireApplication(element, stereotype);
		Property property = requireProperty(stereotype, propertyName);
		EAnnotation slot = application.getEAnnotation(propertyName);
		EList values = new BasicEList();
		if (slot != null) {
			values.addAll(slot.getReferences());
			for (int i = 0; slot.getDetails().containsKey(String.valueOf(i)); ++i) {
				values.add(fromString(property.getType(), (String) slot.getDetails().get(String.valueOf(i))));
			}
		}
		if (property.isMultivalued()) {
			return values;
		}
		if (!values.isEmpty()) {
			return values.get(0);
		}
		String literal = property.getDefault();
		if (literal != null) {
			return fromString(property.getType(), literal);
		}
		String typeName = property.getType() == null ? null : property.getType().getName();
		if ("Boolean".equals(typeName)) { //$NON-NLS-1$
			return Boolean.FALSE;
		}
		if ("Integer".equals(typeName) || "UnlimitedNatural".equals(typeName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return Integer.valueOf(0);
		}
		return null;
	}

	static void setValue(Element element, Stereotype stereotype, String propertyName, Object newValue) {
		EAnnotation application = requireApplication(element, stereotype);
		requireProperty(stereotype, propertyName);
		EAnnotation slot = application.getEAnnotation(propertyName);
		if (slot == null) {
			slot = EcoreFactory.eINSTANCE.createEAnnotation();
			slot.setSource(propertyName);
			application.getEAnnotations().add(slot);
		}
		slot.getDetails().clear();
		slot.getReferences().clear();
		Collection values = newValue instanceof Collection ? (Collection) newValue : newValue == null ? ECollections.EMPTY_ELIST
			: Collections.singletonList(newValue);
		int index = 0;
		for (Iterator i = values.iterator(); i.hasNext();) {
			Object v = i.next();
			if (v instanceof EnumerationLiteral) {
				slot.getDetails().put(String.valueOf(index++), ((EnumerationLiteral) v).getName());
			} else if (v instanceof EObject) {
				slot.getReferences().add((EObject) v);
			} else if (v != null) {
				slot.getDetails().put(String.valueOf(index++), String.valueOf(v));
			}
		}
	}

	private static Object fromString(Type type, String literal) {
		if (type instanceof Enumeration) {
			for (Iterator i = ((Enumeration) type).getOwnedLiterals().iterator(); i.hasNext();) {
				EnumerationLiteral l = (EnumerationLiteral) i.next();
				if (literal.equals(l.getName())) {
					return l;
				}
			}
			return null;
		}
		String typeName = type == null ? null : type.getName();
		if ("Boolean".equals(typeName)) { //$NON-NLS-1$
			return Boolean.valueOf(literal);
		}
		if ("Integer".equals(typeName) || "UnlimitedNatural".equals(typeName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return "*".equals(literal) ? Integer.valueOf(-1) : Integer.valueOf(literal); //$NON-NLS-1$
		}
		return literal;
	}

	/** The application of the profile to the package, or null. */
	public static ProfileApplication getProfileApplication(org.eclipse.uml2.Package pkg, Profile profile) {
		for (Iterator i = pkg.getAppliedProfiles().iterator(); i.hasNext();) {
			ProfileApplication pa = (ProfileApplication) i.next();
			if (pa.getImportedProfile() == profile) {
				return pa;
			}
		}
		return null;
	}

	static void collectParents(Classifier classifier, EList result) {
		for (Iterator i = classifier.getGenerals().iterator(); i.hasNext();) {
			Classifier general = (Classifier) i.next();
			if (!result.contains(general)) {
				result.add(general);
				collectParents(general, result);
			}
		}
	}

	/** The sources (or targets) of a directed relationship. */
	static EList ends(DirectedRelationship r, boolean sources) {
		EList result = new UniqueEList();
		if (r instanceof Generalization) {
			add(result, sources ? ((Generalization) r).getSpecific() : ((Generalization) r).getGeneral());
		} else if (r instanceof Dependency) {
			result.addAll(sources ? ((Dependency) r).getClients() : ((Dependency) r).getSuppliers());
		} else if (r instanceof ElementImport) {
			add(result, sources ? (Object) ((ElementImport) r).getImportingNamespace() : ((ElementImport) r).getImportedElement());
		} else if (r instanceof PackageImport) {
			add(result, sources ? (Object) ((PackageImport) r).getImportingNamespace() : ((PackageImport) r).getImportedPackage());
		} else if (r instanceof PackageMerge) {
			add(result, sources ? ((PackageMerge) r).getMergingPackage() : ((PackageMerge) r).getMergedPackage());
		} else if (r instanceof Include) {
			add(result, sources ? ((Include) r).getIncludingCase() : ((Include) r).getAddition());
		} else if (r instanceof Extend) {
			add(result, sources ? ((Extend) r).getExtension() : ((Extend) r).getExtendedCase());
		} else if (r instanceof TemplateBinding) {
			add(result, sources ? (Object) ((TemplateBinding) r).getBoundElement() : ((TemplateBinding) r).getSignature());
		} else if (r instanceof ProtocolConformance) {
			add(result, sources ? ((ProtocolConformance) r).getSpecificMachine() : ((ProtocolConformance) r).getGeneralMachine());
		}
		return ECollections.unmodifiableEList(result);
	}

	private static void add(EList list, Object o) {
		if (o != null) {
			list.add(o);
		}
	}

	/** The interfaces the classifier requires: the suppliers of its usages. */
	static EList required(Classifier classifier) {
		EList result = new UniqueEList();
		for (Iterator i = classifier.getClientDependencies().iterator(); i.hasNext();) {
			Object d = i.next();
			if (d instanceof Usage) {
				result.addAll(filter(((Usage) d).getSuppliers(), Interface.class));
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/** The interfaces the classifier provides: itself, the contracts it implements and the interfaces it realizes. */
	static EList provided(Classifier classifier) {
		EList result = new UniqueEList();
		if (classifier instanceof Interface) {
			result.add(classifier);
		}
		if (classifier instanceof BehavioredClassifier) {
			for (Iterator i = ((BehavioredClassifier) classifier).getImplementations().iterator(); i.hasNext();) {
				add(result, ((Implementation) i.next()).getContract());
			}
		}
		for (Iterator i = classifier.getClientDependencies().iterator(); i.hasNext();) {
			Object d = i.next();
			if (d instanceof Realization && !(d instanceof Implementation)) {
				result.addAll(filter(((Realization) d).getSuppliers(), Interface.class));
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/** The parameters that are (or are not) return results. */
	static EList parameters(List parameters, boolean returns) {
		EList result = new BasicEList();
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			if ((p.getDirection() == ParameterDirectionKind.RETURN_LITERAL) == returns) {
				result.add(p);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

}
