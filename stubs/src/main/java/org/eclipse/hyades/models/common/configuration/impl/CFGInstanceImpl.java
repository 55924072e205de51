/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGInstanceImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGInstance;

/**
 * An instance of a configuration class.
 */
public class CFGInstanceImpl extends CMNNamedElementImpl implements CFGInstance {

	public CFGClass getClassOwner() {
		return (CFGClass) get("classOwner");
	}

	public void setClassOwner(CFGClass value) {
		set("classOwner", value);
	}
}
