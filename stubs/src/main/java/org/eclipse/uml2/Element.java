/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;

/**
 * The 'Element' metaclass.
 */
public interface Element extends EModelElement {

	/**
	 * The 'ownedComment' containment reference list.
	 */
	EList getOwnedComments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedComment'.
	 */
	Comment createOwnedComment(EClass eClass);

	Comment createOwnedComment();

	/** The elements this element owns: its contained UML2 elements. */
	EList getOwnedElements();

	/** The element that owns this one, or null. */
	Element getOwner();

	/** The nearest model that owns this element (or is this element), or null. */
	Model getModel();

	/** The nearest package that owns this element (or is this element), or null. */
	org.eclipse.uml2.Package getNearestPackage();

	/** The keywords of this element. */
	Set getKeywords();

	boolean hasKeyword(String keyword);

	void addKeyword(String keyword);

	void removeKeyword(String keyword);

	/** Creates an annotation with the given source and adds it to this element. */
	EAnnotation createEAnnotation(String source);

	/** The stereotypes applied to this element. */
	Set getAppliedStereotypes();

	/** The applied stereotype with the given qualified name, or null. */
	Stereotype getAppliedStereotype(String qualifiedName);

	/** The stereotypes of the profiles applied to the nearest package that extend this element's metaclass. */
	Set getApplicableStereotypes();

	Stereotype getApplicableStereotype(String qualifiedName);

	boolean isApplied(Stereotype stereotype);

	/** Whether the stereotype extends this element's metaclass through a required extension. */
	boolean isRequired(Stereotype stereotype);

	/** Applies the stereotype; it must be applicable and not applied yet. */
	void apply(Stereotype stereotype);

	void unapply(Stereotype stereotype);

	/** The value of the stereotype's property for this element. */
	Object getValue(Stereotype stereotype, String propertyName);

	void setValue(Stereotype stereotype, String propertyName, Object newValue);

	/** Whether this element must have an owner. */
	boolean mustBeOwned();
}
