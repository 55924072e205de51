/*
 * Hands out one shared RefactoringStatus created from Status.OK_STATUS when the class initializes;
 * every getOkStatus call returns that same instance.
 */
package com.ibm.r2a.internal.refactoring.utils;

import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Contains reusable RefactoringStatus objects.
 */
public final class RefactoringStatusConstants {
	public static RefactoringStatus getOkStatus() {
		return okStatus;
	}

	private RefactoringStatusConstants() {

	}

	private final static RefactoringStatus okStatus = RefactoringStatus
			.create(Status.OK_STATUS);
}
