/*
 * Wraps a single VizDelta so the service framework can route it: execute passes the delta to the
 * given ICodeProvider's emit, and equals and hashCode defer to the delta.
 */
package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;

import java.util.Collections;
import java.util.Set;

/**
 * CodeOperation wraps VizDeltas that are emitted to the models/code using the 
 * IService framework.
 * 
 */
public class CodeOperation
	implements IOperation {

	private final VizDelta delta;

	CodeOperation(VizDelta object) {
		delta = object;
	}

	/**
	 * Provider descriptors match these IDs against their registered handler IDs; a null delta
	 * gives an empty set, so no descriptor matches.
	 */
	public Set getParticipantIDs() {
		return (delta == null ? Collections.EMPTY_SET : delta.getParticipantIDs());
	}

	public Object execute(IProvider provider) {
		return ((ICodeProvider) provider).emit(delta);
	}

	public boolean equals(Object object) {
		boolean retVal = false;
		if (object instanceof CodeOperation) {
			CodeOperation operation = (CodeOperation) object;
			retVal = operation.delta.equals(this.delta);
		}
		return retVal;
	}

	public int hashCode() {
		return delta.hashCode();
	}
	
	public final VizDelta getDelta() {
		return delta;
	}
		
}
