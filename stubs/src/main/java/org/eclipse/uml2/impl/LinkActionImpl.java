/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.LinkAction;
import org.eclipse.uml2.LinkEndData;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LinkAction' metaclass.
 */
public abstract class LinkActionImpl extends ActionImpl implements LinkAction {

	protected LinkActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLinkAction();
	}

	public EList getEndData() {
		return (EList) eGet(UML2Package.eINSTANCE.getLinkAction_EndData(), true);
	}

	public LinkEndData createEndData(EClass eClass) {
		LinkEndData created = (LinkEndData) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getEndData().add(created);
		return created;
	}

	public LinkEndData createEndData() {
		return createEndData(UML2Package.eINSTANCE.getLinkEndData());
	}
}
