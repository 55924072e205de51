/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCProcessImpl): a model class.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.impl.AbstractTRCProcessImpl;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;

/**
 * A traced process and the packages it ran.
 */
public class TRCProcessImpl extends AbstractTRCProcessImpl implements TRCProcess {

	public EList getPackages() {
		return list("packages");
	}
}
