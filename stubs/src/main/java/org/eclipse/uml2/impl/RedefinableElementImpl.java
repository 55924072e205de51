/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'RedefinableElement' metaclass.
 */
public abstract class RedefinableElementImpl extends NamedElementImpl implements RedefinableElement {

	protected RedefinableElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getRedefinableElement();
	}

	public boolean isLeaf() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), true)).booleanValue();
	}

	public void setIsLeaf(boolean value) {
		eSet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), Boolean.valueOf(value));
	}

	public EList getRedefinedElements() {
		EList result = new UniqueEList();
		for (Iterator i = eClass().getEAllReferences().iterator(); i.hasNext();) {
			EReference r = (EReference) i.next();
			if (r.getName().startsWith("redefined") && !r.isContainment()) { //$NON-NLS-1$
				Object v = eGet(r);
				if (v instanceof Collection) {
					result.addAll((Collection) v);
				} else if (v != null) {
					result.add(v);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getRedefinitionContexts() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * Answers true for any non-null redefinee of exactly the same metaclass, unlike UML2, whose
	 * default for this query is false until a subclass says when a redefinition is consistent.
	 */
	public boolean isConsistentWith(RedefinableElement redefinee) {
		return redefinee != null && redefinee.eClass() == eClass();
	}

}
