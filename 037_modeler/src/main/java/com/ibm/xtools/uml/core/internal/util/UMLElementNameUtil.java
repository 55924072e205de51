package com.ibm.xtools.uml.core.internal.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

/**
 * Gives elements names unique among their siblings: the prefix itself if no
 * sibling has it, else the prefix followed by the first free number from 1.
 */
public class UMLElementNameUtil {

	private UMLElementNameUtil() {
		super();
	}

	/**
	 * @param siblings the elements whose names the new name must differ from
	 * @param element the element to name (it may be among the siblings)
	 * @return a name for the element, from the name of its metaclass
	 */
	public static String getUniqueName(Collection siblings, EObject element) {
		return getUniqueName(siblings, element, element.eClass().getName());
	}

	/**
	 * @param siblings the elements whose names the new name must differ from
	 * @param element the element to name (it may be among the siblings)
	 * @param prefix the name wanted
	 * @return the prefix, or the prefix and a number
	 */
	public static String getUniqueName(Collection siblings, EObject element, String prefix) {
		// A null prefix counts as empty, so the name is a bare number such as "1" or "2".
		String base = prefix == null ? "" : prefix; //$NON-NLS-1$
		// An empty base is never returned alone, so numbering starts at 1 even when no sibling has
		// a name.
		if (!isUsed(siblings, element, base) && base.length() > 0) {
			return base;
		}
		int i = 1;
		// Tries 1, 2 and so on, taking the first number not in use, so gaps are filled. With Class
		// and Class2 taken, prefix Class gives Class1. With Class and Class1 taken, it gives
		// Class2.
		while (isUsed(siblings, element, base + i)) {
			i++;
		}
		return base + i;
	}

	/**
	 * Names the element uniquely among the other contents of its container.
	 * Must run in a write operation.
	 * 
	 * @param element the element
	 * @param prefix the name wanted
	 */
	public static void setUniqueName(EObject element, String prefix) {
		// An element with no container has no siblings, so it gets the prefix itself, or "1" when
		// the prefix is empty.
		Collection siblings = element.eContainer() == null ? Collections.EMPTY_LIST
			: element.eContainer().eContents();
		EObjectUtil.setName(element, getUniqueName(siblings, element, prefix));
	}

	private static boolean isUsed(Collection siblings, EObject element, String name) {
		for (Iterator i = siblings.iterator(); i.hasNext();) {
			Object sibling = i.next();
			// The element itself is skipped, so it keeps the prefix if it already has it. Siblings
			// that are not EObjects are ignored.
			if (sibling != element && sibling instanceof EObject
				&& name.equals(EObjectUtil.getName((EObject) sibling))) {
				return true;
			}
		}
		return false;
	}
}
