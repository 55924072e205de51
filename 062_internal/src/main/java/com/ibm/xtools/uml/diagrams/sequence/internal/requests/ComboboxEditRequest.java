/*
 * Carries a caller-supplied map alongside a GEF direct-edit request; the map stays null until
 * setValuesMap is called.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import java.util.Map;

import org.eclipse.gef.requests.DirectEditRequest;

public class ComboboxEditRequest extends DirectEditRequest {

	private Map valuesMap;

	public Map getValuesMap() {
		return valuesMap;
	}

	public void setValuesMap(Map valuesMap) {
		this.valuesMap = valuesMap;
	}
}
