/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Element' metaclass.
 */
public abstract class ElementImpl extends UML2ElementBaseImpl implements Element {

	protected ElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getElement();
	}

	public EList getOwnedComments() {
		return (EList) eGet(UML2Package.eINSTANCE.getElement_OwnedComment(), true);
	}

	public Comment createOwnedComment(EClass eClass) {
		Comment created = (Comment) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedComments().add(created);
		return created;
	}

	public Comment createOwnedComment() {
		return createOwnedComment(UML2Package.eINSTANCE.getComment());
	}

	public EList getOwnedElements() {
		EList result = new UniqueEList();
		for (Iterator i = eContents().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof Element) {
				result.add(o);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public Element getOwner() {
		return eContainer() instanceof Element ? (Element) eContainer() : null;
	}

	public Model getModel() {
		for (Element e = this; e != null; e = e.getOwner()) {
			if (e instanceof Model) {
				return (Model) e;
			}
		}
		return null;
	}

	public org.eclipse.uml2.Package getNearestPackage() {
		for (Element e = this; e != null; e = e.getOwner()) {
			if (e instanceof org.eclipse.uml2.Package) {
				return (org.eclipse.uml2.Package) e;
			}
		}
		return null;
	}

	public Set getKeywords() {
		EAnnotation a = getEAnnotation(UML2Operations.KEYWORDS);
		return a == null ? Collections.EMPTY_SET : UML2Operations.asSet(a.getDetails().keySet());
	}

	public boolean hasKeyword(String keyword) {
		return getKeywords().contains(keyword);
	}

	public void addKeyword(String keyword) {
		EAnnotation a = getEAnnotation(UML2Operations.KEYWORDS);
		if (a == null) {
			a = createEAnnotation(UML2Operations.KEYWORDS);
		}
		if (!a.getDetails().containsKey(keyword)) {
			a.getDetails().put(keyword, ""); //$NON-NLS-1$
		}
	}

	public void removeKeyword(String keyword) {
		EAnnotation a = getEAnnotation(UML2Operations.KEYWORDS);
		if (a != null) {
			a.getDetails().removeKey(keyword);
		}
	}

	public EAnnotation createEAnnotation(String source) {
		EAnnotation a = EcoreFactory.eINSTANCE.createEAnnotation();
		a.setSource(source);
		getEAnnotations().add(a);
		return a;
	}

	public Set getAppliedStereotypes() {
		return UML2Operations.asSet(UML2Operations.getAppliedStereotypes(this));
	}

	public Stereotype getAppliedStereotype(String qualifiedName) {
		return UML2Operations.findByQualifiedName(getAppliedStereotypes(), qualifiedName);
	}

	public Set getApplicableStereotypes() {
		return UML2Operations.asSet(UML2Operations.getApplicableStereotypes(this));
	}

	public Stereotype getApplicableStereotype(String qualifiedName) {
		return UML2Operations.findByQualifiedName(getApplicableStereotypes(), qualifiedName);
	}

	public boolean isApplied(Stereotype stereotype) {
		return UML2Operations.getApplication(this, stereotype) != null;
	}

	public boolean isRequired(Stereotype stereotype) {
		return UML2Operations.isRequired(this, stereotype);
	}

	public void apply(Stereotype stereotype) {
		UML2Operations.apply(this, stereotype);
	}

	public void unapply(Stereotype stereotype) {
		UML2Operations.unapply(this, stereotype);
	}

	public Object getValue(Stereotype stereotype, String propertyName) {
		return UML2Operations.getValue(this, stereotype, propertyName);
	}

	public void setValue(Stereotype stereotype, String propertyName, Object newValue) {
		UML2Operations.setValue(this, stereotype, propertyName, newValue);
	}

	public boolean mustBeOwned() {
		return !(this instanceof org.eclipse.uml2.Package);
	}

}
