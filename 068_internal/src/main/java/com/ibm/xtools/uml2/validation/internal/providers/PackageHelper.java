package com.ibm.xtools.uml2.validation.internal.providers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Helper class used by constraint adapters for optimizing the process of
 * determining if a constraint is enabled. The important function used by the
 * constraint adapters is {@link #getAppliedStereotypes(Element)}, which returns
 * the set of stereotypes applied to the given element according to the
 * profile applications of its package and of the packages owning it.
 */
public class PackageHelper
		implements Adapter {

	/**
	 * Keys are weak so that a discarded package drops its entry. Values are weak references
	 * because a helper holds its package strongly and a strong value would keep the key alive
	 * forever.
	 */
	private static final Map instances = new WeakHashMap();

	/**
	 * Returns a PackageHelper instance for the package that owns the specified
	 * element, or <code>null</code> if the element is not in a package.
	 * 
	 * @param element
	 *            the element
	 * @return the package helper for the element or <code>null</code>.
	 */
	public static PackageHelper getInstance(Element element) {
		// Elements with no nearest package get no helper, and callers must handle null.
		org.eclipse.uml2.Package pkg = (element instanceof org.eclipse.uml2.Package) ? (org.eclipse.uml2.Package) element : element.getNearestPackage();

		if (pkg == null) {
			return null;
		}

		return getInstance(pkg);
	}

	private static PackageHelper getInstance(org.eclipse.uml2.Package pkg) {
		WeakReference ref = (WeakReference) instances.get(pkg);

		if (ref == null) {
			ref = new WeakReference(new PackageHelper(pkg));
			instances.put(pkg, ref);
		}

		// The referent can already be cleared between creation and this get, or by a collection
		// since an earlier call, so the helper is recreated in that case.
		PackageHelper result = (PackageHelper) ref.get();

		if (result == null) {
			result = new PackageHelper(pkg);
			instances.put(pkg, new WeakReference(result));
		}

		return result;
	}

	private static void removeInstance(PackageHelper helper) {
		instances.remove(helper.getPackage());
	}

	private List containingElements = new ArrayList();
	private org.eclipse.uml2.Package adaptedPackage;
	private List stereotypeDescriptors;

	private PackageHelper(org.eclipse.uml2.Package pkg) {
		this.adaptedPackage = pkg;
		init();
	}

	private void init() {
		addAdapters();
		stereotypeDescriptors = new ArrayList();

		List profiles = getPackage().getAppliedProfiles();
		for (Iterator iter = profiles.iterator(); iter.hasNext();) {
			ProfileApplication next = (ProfileApplication) iter.next();
			List stereotypes = next.getImportedProfile().getOwnedStereotypes();
			for (Iterator stereos = stereotypes.iterator(); stereos.hasNext();) {
				stereotypeDescriptors.add(new StereotypeDescriptor((Stereotype) stereos.next()));
			}
		}
	}

	/**
	 * Walks up the ownership chain, adapting every owner, so that profile application and owned
	 * member changes above the package also reach this helper.
	 */
	private void addAdapters() {
		Element elem = getPackage();
		while (elem != null) {
			elem.eAdapters().add(this);
			if (elem != getPackage()) {
				containingElements.add(elem);
			}
			elem = elem.getOwner();
		}
	}

	/**
	 * Returns the package adapted by this helper
	 * 
	 * @return the adapted package
	 */
	public final org.eclipse.uml2.Package getPackage() {
		return adaptedPackage;
	}

	/**
	 * Returns the set of stereotypes applied to the specified element according
	 * to the profile applications of this package and of all its owning
	 * packages.
	 * 
	 * @param element
	 *            the Element
	 * @return the set of stereotypes applied to the specified element
	 */
	public Set getAppliedStereotypes(Element element) {
		Set result = new HashSet();
		appendAppliedStereotypes(result, element);
		// Owners that are packages contribute their own profile applications through their own
		// cached helpers. Owners that are not packages are only listened to.
		for (Iterator iter = containingElements.iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof org.eclipse.uml2.Package) {
				org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) next;
				getInstance(pkg).appendAppliedStereotypes(result, element);
			}
		}
		return result;
	}

	private void appendAppliedStereotypes(Set result, Element element) {
		for (Iterator iter = stereotypeDescriptors.iterator(); iter.hasNext();) {
			StereotypeDescriptor next = (StereotypeDescriptor) iter.next();
			if (next.isApplied(element)) {
				result.add(next.getStereotype());
			}
		}
	}

	public void notifyChanged(Notification notification) {
		Object feature = notification.getFeature();
		Object notifier = notification.getNotifier();

		// Only changes to this package's own profile applications rebuild the descriptors. Such
		// changes on owners are handled by the owners' helpers.
		if (feature == UML2Package.eINSTANCE.getPackage_AppliedProfile()) {
			// if the change is on me (a profile application added or removed),
			// then revalidate the profile stereotypes
			if (notifier == getPackage()) {
				invalidate();
			}
		} else if (feature == UML2Package.eINSTANCE.getPackage_OwnedMember() || feature == UML2Package.eINSTANCE.getComponent_OwnedMember()) {
			// owned members changed on an element that is neither this
			// package nor one of its owners; owned members of components are
			// considered as well as those of packages
			if (notifier != getPackage() && !EcoreUtil.isAncestor((EObject) notifier, getPackage())) {
				invalidate();
			}
		}
	}

	/**
	 * After this the helper is detached and empty; the next getInstance call creates a new one
	 * from the current model.
	 */
	private void invalidate() {
		getPackage().eAdapters().remove(this);

		for (Iterator iter = containingElements.iterator(); iter.hasNext();) {
			Element next = (Element) iter.next();
			next.eAdapters().remove(this);
		}

		containingElements.clear();
		stereotypeDescriptors.clear();

		removeInstance(this);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#getTarget()
	 */
	public Notifier getTarget() {
		return getPackage();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	public void setTarget(Notifier newTarget) {
		// do nothing
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		if (type == StereotypeDescriptor.class) {
			return true;
		}
		return false;
	}

	/**
	 * Caches, per stereotype, which extended metaclasses require the stereotype and which only
	 * allow it, so that applying the stereotype is decided by type checks.
	 */
	static class StereotypeDescriptor {
		private final Stereotype stereotype;
		private final List required = new ArrayList();
		private final List optional = new ArrayList();

		StereotypeDescriptor(Stereotype stereotype) {
			this.stereotype = stereotype;
			init();
		}

		final Stereotype getStereotype() {
			return stereotype;
		}

		private void init() {
			Set exts = stereotype.getAllExtendedEClasses();
			for (Iterator iter = exts.iterator(); iter.hasNext();) {
				EClass next = (EClass) iter.next();
				if (isRequired(next)) {
					required.add(next);
				} else {
					optional.add(next);
				}
			}
		}

		private boolean isRequired(EClass extended) {
			for (Iterator iter = getStereotype().getOwnedAttributes().iterator(); iter.hasNext();) {
				Property property = (Property) iter.next();
				if (org.eclipse.uml2.Class.class.isInstance(property.getType())) {
					if (Extension.class.isInstance(property.getAssociation())) {
						EClassifier eClassifier = UML2Package.eINSTANCE.getEClassifier(property.getType().getName());
						// The metaclass is looked up by the property type's name in the UML2
						// package. The first extension whose metaclass is a supertype decides
						// whether the stereotype is required.
						if (EClass.class.isInstance(eClassifier) && ((EClass) eClassifier).isSuperTypeOf(extended)) {
							return ((Extension) property.getAssociation()).isRequired();
						}
					}
				}
			}

			return false;
		}

		boolean isApplied(Element element) {
			// A required extension counts as applied without any check on the element's actual
			// applications.
			if (isRequiredFor(element)) {
				return true;
			}

			for (Iterator iter = optional.iterator(); iter.hasNext();) {
				EClass next = (EClass) iter.next();
				if (next.isInstance(element)) {
					return element.isApplied(stereotype);
				}
			}

			return false;
		}

		boolean isRequiredFor(Element element) {
			for (Iterator iter = required.iterator(); iter.hasNext();) {
				EClass next = (EClass) iter.next();
				if (next.isInstance(element)) {
					return true;
				}
			}

			return false;
		}
	}

}
