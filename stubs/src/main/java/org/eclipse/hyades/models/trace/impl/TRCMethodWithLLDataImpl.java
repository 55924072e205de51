/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCMethodWithLLDataImpl): a model class.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.trace.TRCLLData;
import org.eclipse.hyades.models.trace.TRCMethodWithLLData;

/**
 * A traced method with its line-level data.
 */
public class TRCMethodWithLLDataImpl extends HyadesObjectImpl implements TRCMethodWithLLData {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getSignature() {
		return string("signature");
	}

	public void setSignature(String value) {
		set("signature", value);
	}

	public TRCLLData getLLData() {
		return (TRCLLData) get("LLData");
	}

	public void setLLData(TRCLLData value) {
		set("LLData", value);
	}
}
