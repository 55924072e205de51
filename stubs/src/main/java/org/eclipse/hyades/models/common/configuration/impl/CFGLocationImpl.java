/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGLocationImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;

/**
 * A place where artifacts are deployed.
 */
public class CFGLocationImpl extends CMNNamedElementImpl implements CFGLocation {

	public EList getPropertyGroups() {
		return list("propertyGroups");
	}
}
