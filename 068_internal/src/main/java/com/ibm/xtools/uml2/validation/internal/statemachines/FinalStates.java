package com.ibm.xtools.uml2.validation.internal.statemachines;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.Map;

import org.eclipse.uml2.FinalState;

/**
 * Each check passes only when the final state lacks the named feature: outgoing transitions,
 * regions, a submachine, or an entry, exit or do activity.
 */
public class FinalStates implements IConstraintWithExtractions {
	
	public FinalStates() {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions#validate(com.ibm.xtools.emf.validation.IValidationContext, java.util.Map)
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();

		// Dispatch is by constraint id suffix. Ids that match no suffix pass.
		if (id.endsWith("finalOutgoing")) { //$NON-NLS-1$
			return finalOutgoing(ctx, extractions);
		} else if (id.endsWith("finalRegions")) { //$NON-NLS-1$
			return finalRegions(ctx, extractions);
		} else if (id.endsWith("finalSubmachine")) { //$NON-NLS-1$
			return finalSubmachine(ctx, extractions);
		} else if (id.endsWith("finalEntryActivity")) { //$NON-NLS-1$
			return finalEntryActivity(ctx, extractions);
		} else if (id.endsWith("finalExitActivity")) { //$NON-NLS-1$
			return finalExitActivity(ctx, extractions);
		} else if (id.endsWith("finalStateActivity")) { //$NON-NLS-1$
			return finalStateActivity(ctx, extractions);
		} else
			return true;
	}
	
	/**
	 * A final state cannot have any outgoing transitions.
	 */
	private static boolean finalOutgoing(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		// Only outgoing transitions are restricted. Incoming transitions are allowed.
		return target.getOutgoings().isEmpty();
	}
	
	/**
	 * A final state cannot have regions.
	 */
	private static boolean finalRegions(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		return target.getRegions().isEmpty();
	}
	
	/**
	 * A final state cannot reference a submachine.
	 */
	private static boolean finalSubmachine(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		return target.getSubmachine() == null;
	}
	
	/**
	 * A final state cannot have any entry activity
	 */
	private static boolean finalEntryActivity(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		return target.getEntry() == null;
	}
	
	/**
	 * A final state cannot have any exit activity
	 */
	private static boolean finalExitActivity(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		return target.getExit() == null;
	}
	
	/**
	 * A final state cannot have any doActivity
	 */
	private static boolean finalStateActivity(IValidationContext ctx, Map extractions) {
		FinalState target = (FinalState) ctx.getTarget();
		return target.getDoActivity() == null;
	}
}
