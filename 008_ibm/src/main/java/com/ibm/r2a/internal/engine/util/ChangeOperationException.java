/*
 * Checked exception whose text is built once, at construction, from a localized template. The
 * template is filled with the refactoring's name and its compilation unit's element name.
 */
package com.ibm.r2a.internal.engine.util;

import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

public final class ChangeOperationException extends Exception {
	private final String message;
	
	public ChangeOperationException(AbstractRefactoring thrower) {
		message = EngineMessages.get(ChangeOperationException.class, "CHANGE_OP_ERROR_",//$NON-NLS-1$
				new String[] { thrower.getName(), thrower.getCompilationUnit().getElementName() });
	}

	
	/**
	 * getMessage, getLocalizedMessage and toString all return that same text.
	 */
	public String getLocalizedMessage() {
		return message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String toString() {
		return message;
	}
}
