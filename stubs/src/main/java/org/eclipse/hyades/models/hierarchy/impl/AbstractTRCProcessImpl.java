/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.AbstractTRCProcessImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.AbstractTRCProcess;

/**
 * A profiled process, as its agent saw it.
 */
public abstract class AbstractTRCProcessImpl extends HyadesObjectImpl implements AbstractTRCProcess {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}
}
