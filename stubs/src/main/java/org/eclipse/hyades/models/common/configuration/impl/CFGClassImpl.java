/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGClassImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGInstance;

/**
 * A class of the configuration model, with its instances.
 */
public class CFGClassImpl extends CMNNamedElementImpl implements CFGClass {

	public EList getInstances() {
		return list("instances");
	}
}
