package com.ibm.xtools.uml2.viz.internal.util;

import com.ibm.xtools.uml.core.internal.util.UML2RefactorHelper;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PackageableElement;

/**
 * Redirects references from old elements to their replacements, rescuing owned contents that are
 * not themselves being replaced.
 */
public class UML2VizRefactorHelper extends UML2RefactorHelper {

	/**
	 * Map of old element to new element to refactor
	 */
	protected Map elementMap;

	/**
	 * Creates an instance of the reference refactor helper, 
	 * 
	 * @param elementMap Map of old element to new element to refactor
	 */
	public UML2VizRefactorHelper(Map elementMap) {
		this.elementMap = elementMap;
	}

	/**
	 * Refactor all old elements of the element map to the corresponding new
	 * elements
	 */
	public final void refactor() {
		// Each map entry is handled independently; the order follows the map's own iteration
		// order.
		for (Iterator i = elementMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			refactor((Element) entry.getKey(), (Element) entry.getValue());
		}
	}

	/**
	 * Refactor the specific pair of old element and new element.
	 * 
	 * @param oldElement
	 *            This old element must have a corresponding new element in the
	 *            element map
	 * @param newElement
	 *            This new element is the corresponding new element of the old
	 *            element
	 */
	public final void refactor(Element oldElement, Element newElement) {
		// Identity comparison: the pair must match the map entry exactly, and an old element
		// absent from the map yields null, which never equals a non-null new element.
		if (elementMap.get(oldElement) == newElement) {
			doRefactor(oldElement, newElement);
		} else {
			throw new IllegalArgumentException(
					"Either the old or the new element is not in the element map"); //$NON-NLS-1$
		}
	}

	/**
	 * Really do the refactoring. Change all references that have old element as
	 * target into references to the new element
	 */
	protected void doRefactor(Element oldElement, Element newElement) {
		// Package contents are left in place; for any other element, owned elements are relocated
		// before its references are redirected.
		if (!(oldElement instanceof org.eclipse.uml2.Package)) {
			refactorContents(oldElement, newElement);
		}
		super.refactor(oldElement, newElement);
	}

	/**
	 * Refactor the contents of the old element
	 */
	protected void refactorContents(Element oldElement, Element newElement) {
		// Copied first because refactorAContent moves elements out of oldElement, which would
		// otherwise change the containment list during iteration.
		List contents = new ArrayList(oldElement.eContents());
		for (Iterator i = contents.iterator(); i.hasNext();) {
			EObject ownedElement = (EObject) i.next();
			// refactor the contents not in the elementMap
			if ((ownedElement instanceof Element)
					&& !(elementMap.containsKey(ownedElement))) {
				refactorAContent((Element) ownedElement, newElement);
			}
		}
	}

	/**
	 * Refactor a content of the old element
	 * 
	 * @param ownedElement
	 *            The owned element of the old element
	 * @param newElement
	 *            The corresponding new element of the old element
	 */
	protected void refactorAContent(Element ownedElement, Element newElement) {
		// Behaviors stay with their owner; other packageable contents whose nearest package is
		// null are left where they are.
		if (ownedElement instanceof PackageableElement
				&& !(ownedElement instanceof Behavior)) {
			org.eclipse.uml2.Package thePackage = ownedElement
					.getNearestPackage();
			if (thePackage != null) {
				// fix the name
				if (ownedElement instanceof NamedElement) {
					NamedElement namedElement = (NamedElement) ownedElement;
					String oldQualifiedName = namedElement.qualifiedName();
					String packageQualifiedName = thePackage.qualifiedName();
					// Turns the qualified name into one relative to the package, joining the
					// remaining segments with a bar; for example P::A::B in package P becomes A|B.
					// Pattern.quote keeps characters in the package name from being read as regex
					// syntax.
					String newName = oldQualifiedName.replaceFirst(
							Pattern.quote(packageQualifiedName + "::"), "").replaceAll("::", //$NON-NLS-1$ //$NON-NLS-2$
									"|"); //$NON-NLS-1$
					// The name is given a unique form before the move so that it does not clash
					// with existing members of the package.
					UMLElementNameUtil.setUniqueName(namedElement, newName);
				}
				// move the content
				thePackage.getOwnedMembers().add(ownedElement);
			}
		}
	}

	/**
	 * Refactor the value of a reference of someObject to the respective
	 * references in this object. <br>
	 * Only references without an opposite are changed.
	 * 
	 * @param oldElement
	 *            This old element needs to be a target value of the reference
	 * @param newElement
	 *            This new element is the corresponding new element of the old
	 *            element
	 * @param reference
	 *            This reference should be changed from the old element to the
	 *            new element
	 * @param referencer
	 *            This object references to the old element
	 */
	protected void refactorAReference(Element oldElement, Element newElement,
			EReference reference, EObject referencer) {
		// References that have an opposite are skipped here; only one-way references are
		// redirected.
		if (reference.getEOpposite() == null) {
			super
					.refactorAReference(oldElement, newElement, reference,
							referencer);
		}
	}

}
