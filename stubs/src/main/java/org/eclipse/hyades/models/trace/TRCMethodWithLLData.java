/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCMethodWithLLData): a model class.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

/**
 * A traced method with its line-level data.
 */
public interface TRCMethodWithLLData extends EObject {

	String getName();

	void setName(String value);

	String getSignature();

	void setSignature(String value);

	TRCLLData getLLData();

	void setLLData(TRCLLData value);
}
