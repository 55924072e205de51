/*
 * Defines the base contract for every execution facade: each is an EMF object that wraps a
 * settable underlying execution event and reports the verdict recorded for it.
 */
package com.ibm.rational.test.ct.core.facade.execution;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public interface NXTExecutionEventInfo extends EObject {

	public TPFExecutionEvent getExecutionEvent();
	public void setExecutionEvent(TPFExecutionEvent evt);

	/**
	 * @return the verdict for this event
	 */

	public TPFVerdict getVerdict();

}
