/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'NamedElement' metaclass.
 */
public interface NamedElement extends TemplateableElement {

	/**
	 * The 'name' attribute.
	 */
	String getName();

	void setName(String value);

	/**
	 * The 'visibility' attribute.
	 */
	VisibilityKind getVisibility();

	void setVisibility(VisibilityKind value);

	/**
	 * The 'clientDependency' reference list.
	 */
	EList getClientDependencies();

	/**
	 * The 'nameExpression' containment reference.
	 */
	StringExpression getNameExpression();

	void setNameExpression(StringExpression value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'nameExpression'.
	 */
	StringExpression createNameExpression(EClass eClass);

	StringExpression createNameExpression();

	/** The name qualified by the names of the owning namespaces, separated by "::"; null when a name is missing. */
	String getQualifiedName();

	String qualifiedName();

	/** The separator of qualified names: "::". */
	String separator();

	/** The namespace that owns this element, or null. */
	Namespace getNamespace();

	/** The owning namespaces, nearest first. */
	EList allNamespaces();
}
