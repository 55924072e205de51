package com.ibm.xtools.modeler.internal.ui.dialogs.collections.util;

import com.ibm.xtools.modeler.internal.ui.dialogs.collections.AppliedProfilesPropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.ExtendedMetaclassesPropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.PackageImportPropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.PropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionPage;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

public class CollectionPageFactory {

	/**
	 * Private constructor
	 */
	private CollectionPageFactory() {
		// Nothing to do
	}

	/**
	 * Create a page that will be placed in a dialog tree
	 * 
	 * @param element
	 *            the element whose slot we are editing
	 * @param slot
	 *            the slot we are editing
	 * @return a custom page
	 */
	public static CollectionPage getCollectionPage(EObject element,
			EReference slot) {
		PropertyCollection collection = null;

		// Applied profiles and package imports use special collections; every other slot uses the
		// generic one.
		if (slot == UML2Package.eINSTANCE.getPackage_AppliedProfile()) {
			collection = new AppliedProfilesPropertyCollection(slot);
		} else if (slot == UML2Package.eINSTANCE.getNamespace_PackageImport()) {
			collection = new PackageImportPropertyCollection();
		} else {
			collection = new PropertyCollection(slot);
		}
		return new CollectionPage(element, collection);
	}

	/**
	 * Create a list of pages that will be placed in a dialog tree
	 * 
	 * @return list of pages
	 */
	public static List getCollectionPages(EObject element) {
		List pages = new ArrayList();
		// For elements that are not in a profile model, every many-valued slot gets a page; for
		// profile models, each slot must be supported for profiles.
		boolean skipProfileModelCheck = !ProfileUtil.isProfileModel(element);

		List slots = element.eClass().getEAllReferences();
		for (Iterator i = slots.iterator(); i.hasNext();) {
			EReference slot = (EReference) i.next();
			// annotations get no page
			if (slot == EcorePackage.eINSTANCE.getEModelElement_EAnnotations()) {
				continue;
			}
			// Single-valued references are skipped because only multi-valued slots form
			// collections.
			if (slot.isMany()
					&& (skipProfileModelCheck || ProfileUtil
							.isSlotSupportedForProfileModels(element, slot))) {
				pages.add(getCollectionPage(element, slot));
			}
		}
		// Extra pages are merged in before sorting, so they are placed by title among the slot
		// pages.
		pages.addAll(getNonSlotCollectionPages(element));
		Collections.sort(pages, new Comparator() {

			public int compare(Object o1, Object o2) {
				return comparePages(o1, o2);
			}
		});
		return pages;
	}

	/**
	 * Create a page that may not map to a slot in the model
	 * 
	 * @return list of pages
	 */
	public static List getNonSlotCollectionPages(EObject element) {
		List pages = new ArrayList();
		if (element instanceof Stereotype) {
			PropertyCollection extendedMetaclasses = new ExtendedMetaclassesPropertyCollection();
			pages.add(new CollectionPage(element, extendedMetaclasses));
		}

		Collections.sort(pages, new Comparator() {

			public int compare(Object o1, Object o2) {
				return comparePages(o1, o2);
			}
		});
		return pages;
	}

	/**
	 * Sorts by title
	 * 
	 * @param o1
	 *            collection page to compare to o2
	 * @param o2
	 *            collection page to compare with o1.
	 */
	private static int comparePages(Object o1, Object o2) {
		IPreferencePage p1, p2;
		String s1, s2;

		p1 = (IPreferencePage) o1;
		p2 = (IPreferencePage) o2;
		s1 = p1.getTitle();
		s2 = p2.getTitle();
		// Titles are compared with the default locale's collator, so the order follows locale
		// rules and not raw character codes.
		return Collator.getInstance().compare(s1, s2);
	}

}
