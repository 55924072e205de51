/*
 * Turns a move delta into display text for the merge tree. renderShortName picks one of five
 * localized message patterns, depending on whether the move is a reorder and whether the source or
 * destination location is a resource root. It then fills the pattern with the moved object's text
 * and container texts resolved against the base resource. A single shared instance is exposed, and
 * renderDescription ignores the delta and returns one fixed localized string.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.locations.LocationImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.text.MessageFormat;

class MoveRenderer extends AbstractRenderer
{
	public static final MoveRenderer instance = new MoveRenderer();

	public String renderShortName(Delta delta)
	{
		// The delta must be a MoveDelta or this cast throws ClassCastException; the cast is only
		// needed for the reorder test.
		MoveDelta moveDelta = (MoveDelta)delta;
		LocationImpl fromloc = (LocationImpl) delta.getSourceLocation();
		LocationImpl toloc = (LocationImpl) delta.getDestinationLocation();
		String movedobjstr = getEObjectStrInResource(_mergeManager.getBaseResource(), delta.getAffectedObjectMatchingId());

		String format = null;

		
		if (DeltaUtil.isReorder(moveDelta))
		{
			// The one-argument reorder pattern applies only when both ends are roots; otherwise
			// the three-argument "reordered" pattern falls through to the shared formatting below.
			if (LocationUtil.isRoot(fromloc) && LocationUtil.isRoot(toloc))
			{
				format = ResourceManager.getI18NString("DifferenceRenderer.reorderedInResource"); //$NON-NLS-1$
				Object[] args = { movedobjstr };
				return MessageFormat.format(format, args);
			}
			else
				format = ResourceManager.getI18NString("DifferenceRenderer.reordered"); //$NON-NLS-1$
		}
		else 
		{
			// This is tested before the destination, so a non-reorder move with both ends at a
			// root uses the "moved from resource" pattern with only the destination container.
			if (LocationUtil.isRoot(fromloc))
			{
				format = ResourceManager.getI18NString("DifferenceRenderer.movedFromResource"); //$NON-NLS-1$
				String tocontainer = getLocationStr(_mergeManager.getBaseResource(), delta.getContributor(), toloc, false, false);
				Object[] args = { movedobjstr, tocontainer };
				return MessageFormat.format(format, args);
			}
			if (LocationUtil.isRoot(toloc))
			{
				format = ResourceManager.getI18NString("DifferenceRenderer.movedToResource"); //$NON-NLS-1$
				String fromcontainer = getLocationStr(_mergeManager.getBaseResource(), delta.getContributor(), fromloc, true, false);
				Object[] args = { movedobjstr, fromcontainer };
				return MessageFormat.format(format, args);
			}
			
			format = ResourceManager.getI18NString("DifferenceRenderer.moved"); //$NON-NLS-1$	
		}
		// Only the "reordered" and "moved" patterns reach here, and both take the object, the
		// source container and the destination container in that order; the early-return branches
		// never compute the unused container strings.
		Object[] args = new Object[3];
		
		String fromcontainer = getLocationStr(_mergeManager.getBaseResource(), delta.getContributor(), fromloc, true, false);
		String tocontainer = getLocationStr(_mergeManager.getBaseResource(), delta.getContributor(), toloc, false, false);
		
		args[0] = movedobjstr;
		args[1] = fromcontainer;
		args[2] = tocontainer;
		
		return MessageFormat.format(format, args);
	}
	
	public String renderDescription(Delta delta) {
		return ResourceManager.getI18NString("DifferenceRenderer.moveDescription"); //$NON-NLS-1$
	}
}
