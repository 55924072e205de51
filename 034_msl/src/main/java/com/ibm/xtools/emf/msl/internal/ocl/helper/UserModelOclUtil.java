package com.ibm.xtools.emf.msl.internal.ocl.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;

/**
 * The user-model OCL helper of a metamodel: the classes of pseudo-stereotyped
 * objects live in a package of their own, one class per element class and set
 * of stereotypes, and are dropped by {@link #release()}.
 */
public class UserModelOclUtil
	implements IUserModelOclUtil {

	private final EPackage metamodel;

	/**
	 * The made classes go into this package of their own, not into the metamodel.
	 */
	private final EPackage stereotyped = EcoreFactory.eINSTANCE.createEPackage();

	/** The classes made: a list of the element class and stereotypes, to the class. */
	private final Map classes = new HashMap();

	/**
	 * @param metamodel the package of the metamodel of the user models
	 */
	public UserModelOclUtil(EPackage metamodel) {
		this.metamodel = metamodel;
		stereotyped.setName("stereotyped"); //$NON-NLS-1$
		stereotyped.setNsPrefix("stereotyped"); //$NON-NLS-1$
		stereotyped.setNsURI("http:///stereotyped/" + metamodel.getNsURI()); //$NON-NLS-1$
	}

	public EObject createPseudoStereotypedEModelElement(EModelElement element, Stereotype stereotype) {
		return createPseudoStereotypedEModelElement(element, Collections.singleton(stereotype));
	}

	public EObject createPseudoStereotypedEModelElement(EModelElement element, Set stereotypes) {
		EClass eClass = getStereotypedClass(element.eClass(), stereotypes);
		PseudoStereotypedElement result = new PseudoStereotypedElement(eClass, element);
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();
			for (Iterator j = getProperties(stereotype).iterator(); j.hasNext();) {
				Property property = (Property) j.next();
				EStructuralFeature feature = eClass.getEStructuralFeature(property.getName());
				// Values are copied only for stereotypes actually applied; a stereotype that is
				// only passed in leaves its properties unset.
				Object value = element instanceof Element && ((Element) element).isApplied(stereotype)
					? ((Element) element).getValue(stereotype, property.getName()) : null;
				if (feature != null && value != null) {
					// A single value for a many-valued property is wrapped so that it is added as
					// one item.
					if (feature.isMany()) {
						((List) result.eGet(feature)).addAll(value instanceof Collection ? (Collection) value
							: Collections.singleton(value));
					} else {
						result.eSet(feature, value);
					}
				}
			}
		}
		return result;
	}

	private EClass getStereotypedClass(EClass base, Set stereotypes) {
		// The key is the base class followed by the stereotypes in the set's iteration order. The
		// same stereotypes in another order give another key and another class.
		List key = new ArrayList();
		key.add(base);
		key.addAll(stereotypes);
		EClass result = (EClass) classes.get(key);
		if (result == null) {
			result = EcoreFactory.eINSTANCE.createEClass();
			StringBuffer name = new StringBuffer(base.getName());
			result.getESuperTypes().add(base);
			for (Iterator i = stereotypes.iterator(); i.hasNext();) {
				Stereotype stereotype = (Stereotype) i.next();
				name.append('_').append(stereotype.getName());
				for (Iterator j = getProperties(stereotype).iterator(); j.hasNext();) {
					Property property = (Property) j.next();
					// When two stereotypes share a property name, the first one's attribute is
					// kept. The later one's values are still written to it by name, replacing a
					// single value or adding to a list.
					if (result.getEStructuralFeature(property.getName()) == null) {
						EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
						attribute.setName(property.getName());
						attribute.setEType(getDataType(property.getType()));
						// An upper bound of -1 means unbounded.
						attribute.setUpperBound(property.isMultivalued() ? -1 : 1);
						result.getEStructuralFeatures().add(attribute);
					}
				}
			}
			// For example, class Class with stereotypes A and B gives Class_A_B.
			result.setName(name.toString());
			stereotyped.getEClassifiers().add(result);
			classes.put(key, result);
		}
		return result;
	}

	/**
	 * The stereotype's own properties, without the ends that extend metaclasses.
	 */
	private static List getProperties(Stereotype stereotype) {
		List result = new ArrayList();
		for (Iterator i = stereotype.getAttributes().iterator(); i.hasNext();) {
			Property property = (Property) i.next();
			String name = property.getName();
			// Properties whose names start with base$ or base_ are the ends that extend
			// metaclasses. Nameless properties are skipped too.
			if (name != null && !name.startsWith("base$") && !name.startsWith("base_")) { //$NON-NLS-1$ //$NON-NLS-2$
				result.add(property);
			}
		}
		return result;
	}

	/**
	 * The Ecore data type of a property's (primitive) type; any other type is
	 * kept as a Java object.
	 */
	private EClassifier getDataType(Type type) {
		String name = type == null ? null : type.getName();
		if ("String".equals(name)) { //$NON-NLS-1$
			return EcorePackage.eINSTANCE.getEString();
		} else if ("Integer".equals(name) || "UnlimitedNatural".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			// UnlimitedNatural shares the int type with Integer.
			return EcorePackage.eINSTANCE.getEInt();
		} else if ("Boolean".equals(name)) { //$NON-NLS-1$
			return EcorePackage.eINSTANCE.getEBoolean();
		}
		// Other type names are looked up in the metamodel by name; a missing type falls back to a
		// plain Java object.
		EClassifier metaclass = name == null ? null : metamodel.getEClassifier(name);
		return metaclass != null ? metaclass : EcorePackage.eINSTANCE.getEJavaObject();
	}

	public void release() {
		classes.clear();
		// Objects already made keep their classes, which are then no longer in the package.
		stereotyped.getEClassifiers().clear();
	}

	/**
	 * An object of a stereotyped class: the features of the element's class are
	 * read from the element, the stereotypes' properties are held here.
	 */
	private static final class PseudoStereotypedElement
		extends DynamicEObjectImpl {

		private final EObject element;

		PseudoStereotypedElement(EClass eClass, EObject element) {
			super(eClass);
			this.element = element;
		}

		public Object eGet(EStructuralFeature eFeature, boolean resolve, boolean coreType) {
			// Features of the element's class are read from the element; the stereotype attributes
			// are not among them and use the dynamic storage.
			if (element.eClass().getEAllStructuralFeatures().contains(eFeature)) {
				return ((InternalEObject) element).eGet(eFeature, resolve, coreType);
			}
			return super.eGet(eFeature, resolve, coreType);
		}

		public EObject eContainer() {
			// The container comes from the element, so navigation upward leaves from where the
			// element sits.
			return element.eContainer();
		}
	}
}
