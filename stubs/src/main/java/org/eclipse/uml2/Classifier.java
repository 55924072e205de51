/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Classifier' metaclass.
 */
public interface Classifier extends Namespace, Type, RedefinableElement {

	/**
	 * The 'isAbstract' attribute.
	 */
	boolean isAbstract();

	void setIsAbstract(boolean value);

	/**
	 * The 'generalization' containment reference list.
	 */
	EList getGeneralizations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'generalization'.
	 */
	Generalization createGeneralization(EClass eClass);

	Generalization createGeneralization();

	/**
	 * The 'powertypeExtent' reference list.
	 */
	EList getPowertypeExtents();

	/**
	 * The 'redefinedClassifier' reference list.
	 */
	EList getRedefinedClassifiers();

	/**
	 * The 'substitution' containment reference list.
	 */
	EList getSubstitutions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'substitution'.
	 */
	Substitution createSubstitution(EClass eClass);

	Substitution createSubstitution();

	/**
	 * The 'representation' reference.
	 */
	CollaborationOccurrence getRepresentation();

	void setRepresentation(CollaborationOccurrence value);

	/**
	 * The 'occurrence' containment reference list.
	 */
	EList getOccurrences();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'occurrence'.
	 */
	CollaborationOccurrence createOccurrence(EClass eClass);

	CollaborationOccurrence createOccurrence();

	/**
	 * The 'ownedUseCase' containment reference list.
	 */
	EList getOwnedUseCases();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedUseCase'.
	 */
	UseCase createOwnedUseCase(EClass eClass);

	UseCase createOwnedUseCase();

	/**
	 * The 'useCase' reference list.
	 */
	EList getUseCases();

	/**
	 * The 'attribute' derived reference list.
	 */
	EList getAttributes();

	EList getFeatures();

	/** The classifiers this one specializes directly. */
	EList getGenerals();

	Set parents();

	/** All the ancestors, through generalizations. */
	Set allParents();

	Set allFeatures();

	/** The members inherited from the parents that are not private. */
	EList getInheritedMembers();

	boolean conformsTo(Classifier other);

	boolean maySpecializeType(Classifier other);
}
