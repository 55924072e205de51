/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Comment' metaclass.
 */
public class CommentImpl extends TemplateableElementImpl implements Comment {

	protected CommentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getComment();
	}

	public String getBody() {
		return (String) eGet(UML2Package.eINSTANCE.getComment_Body(), true);
	}

	public void setBody(String value) {
		eSet(UML2Package.eINSTANCE.getComment_Body(), value);
	}

	public EList getAnnotatedElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getComment_AnnotatedElement(), true);
	}

	public StringExpression getBodyExpression() {
		return (StringExpression) eGet(UML2Package.eINSTANCE.getComment_BodyExpression(), true);
	}

	public void setBodyExpression(StringExpression value) {
		eSet(UML2Package.eINSTANCE.getComment_BodyExpression(), value);
	}

	public StringExpression createBodyExpression(EClass eClass) {
		StringExpression created = (StringExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setBodyExpression(created);
		return created;
	}

	public StringExpression createBodyExpression() {
		return createBodyExpression(UML2Package.eINSTANCE.getStringExpression());
	}
}
