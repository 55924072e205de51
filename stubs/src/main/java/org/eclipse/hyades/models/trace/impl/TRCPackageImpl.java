/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCPackageImpl): a model class.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCPackage;

/**
 * A package of a traced process.
 */
public class TRCPackageImpl extends HyadesObjectImpl implements TRCPackage {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getClasses() {
		return list("classes");
	}
}
