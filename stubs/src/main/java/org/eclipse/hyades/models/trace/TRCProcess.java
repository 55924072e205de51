/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCProcess): a model class.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.hierarchy.AbstractTRCProcess;

/**
 * A traced process and the packages it ran.
 */
public interface TRCProcess extends AbstractTRCProcess {

	EList getPackages();
}
