/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'NamedElement' metaclass.
 */
public abstract class NamedElementImpl extends TemplateableElementImpl implements NamedElement {

	protected NamedElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getNamedElement();
	}

	public String getName() {
		return (String) eGet(UML2Package.eINSTANCE.getNamedElement_Name(), true);
	}

	public void setName(String value) {
		eSet(UML2Package.eINSTANCE.getNamedElement_Name(), value);
	}

	public VisibilityKind getVisibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getNamedElement_Visibility(), true);
	}

	public void setVisibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getNamedElement_Visibility(), value);
	}

	public EList getClientDependencies() {
		return (EList) eGet(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), true);
	}

	public StringExpression getNameExpression() {
		return (StringExpression) eGet(UML2Package.eINSTANCE.getNamedElement_NameExpression(), true);
	}

	public void setNameExpression(StringExpression value) {
		eSet(UML2Package.eINSTANCE.getNamedElement_NameExpression(), value);
	}

	public StringExpression createNameExpression(EClass eClass) {
		StringExpression created = (StringExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setNameExpression(created);
		return created;
	}

	public StringExpression createNameExpression() {
		return createNameExpression(UML2Package.eINSTANCE.getStringExpression());
	}

	public String getQualifiedName() {
		return qualifiedName();
	}

	public String qualifiedName() {
		String name = getName();
		if (name == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(name);
		for (Iterator i = allNamespaces().iterator(); i.hasNext();) {
			String n = ((NamedElement) i.next()).getName();
			if (n == null) {
				return null;
			}
			result.insert(0, separator()).insert(0, n);
		}
		return result.toString();
	}

	public String separator() {
		return "::"; //$NON-NLS-1$
	}

	public Namespace getNamespace() {
		return eContainer() instanceof Namespace ? (Namespace) eContainer() : null;
	}

	public EList allNamespaces() {
		EList result = new BasicEList();
		for (Namespace n = getNamespace(); n != null; n = n.getNamespace()) {
			result.add(n);
		}
		return ECollections.unmodifiableEList(result);
	}

}
