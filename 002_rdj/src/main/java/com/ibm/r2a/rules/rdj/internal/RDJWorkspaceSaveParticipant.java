package com.ibm.r2a.rules.rdj.internal;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.runtime.CoreException;

/**
 * Asks the workspace to keep the resource changes made after each save, so
 * that the next start replays them to the tracker of the helper classes that
 * fixes generated (the tracked paths themselves live in persistent resource
 * properties, which the workspace saves).
 */
public final class RDJWorkspaceSaveParticipant implements ISaveParticipant {

	public void prepareToSave(ISaveContext context) throws CoreException {
		// nothing to prepare
	}

	public void saving(ISaveContext context) throws CoreException {
		// Only a full workspace save asks for the delta; snapshot and project saves ask for none.
		if (context.getKind() == ISaveContext.FULL_SAVE)
			context.needDelta();
	}

	public void doneSaving(ISaveContext context) {
		// nothing kept per save
	}

	public void rollback(ISaveContext context) {
		// nothing to undo
	}
}
