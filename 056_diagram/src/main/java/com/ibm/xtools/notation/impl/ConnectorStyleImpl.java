/*
 * Implements ConnectorStyle on top of LineStyleImpl, which supplies the line colour, and adds
 * routing and smoothness, each read and written through the reflective eGet and eSet with its
 * feature from NotationPackage.
 */
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.ConnectorStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Routing;
import com.ibm.xtools.notation.Smoothness;

import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'ConnectorStyle' class.
 */
public class ConnectorStyleImpl extends LineStyleImpl implements ConnectorStyle {

	protected ConnectorStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getConnectorStyle();
	}

	/**
	 * The true argument lets eGet resolve proxies; the cast relies on the feature's values being
	 * Routing literals.
	 */
	public Routing getRouting() {
		return (Routing) eGet(NotationPackage.eINSTANCE.getConnectorStyle_Routing(), true);
	}

	public void setRouting(Routing value) {
		eSet(NotationPackage.eINSTANCE.getConnectorStyle_Routing(), value);
	}

	public Smoothness getSmoothness() {
		return (Smoothness) eGet(NotationPackage.eINSTANCE.getConnectorStyle_Smoothness(), true);
	}

	public void setSmoothness(Smoothness value) {
		eSet(NotationPackage.eINSTANCE.getConnectorStyle_Smoothness(), value);
	}
}
