package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.IgnoreResolution;
import com.ibm.xtools.comparemerge.emf.internal.resolutions.ResolutionImpl;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToObjectToObjectMap;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A command for resolving deltas. A delta resolution command has the following
 * responsibilities to the delta resolver
 * 	- support undo/redo/execute
 */
public class ResolveDeltaCommand 
	implements Command {

	// The delta resolver
	DeltaResolverImpl deltaResolver;

	// The contributors whose deltas are actively being accumulated
	Resource [] contributors;
	
	// The delta being resolved
	Delta resolveDelta;

	// The delta resolution
	Resolution deltaResolution;

	// Cache flag that the ignore resolution is the delta resolution
	boolean ignoreResolution;

	// This object/object/object map associates deltas with the previous resolutions by contributor
	private ObjectToObjectToObjectMap contributorToDeltaToPreviousResolutionMap = null;

	// This object/object/object map associates deltas with the resolutions by contributor
	private ObjectToObjectToObjectMap contributorToDeltaToResolutionMap = null;

	// Flag indicating that the command has been executed 
	boolean executed = false;

	// Flag that the command has been disposed
	boolean disposed = false;


	/**
	 * Create a delta resolution command
	 * @param contributors
	 * @param deltaResolver
	 * @param resolveDelta
	 * @param deltaResolution
	 */
	public ResolveDeltaCommand(Resource [] contributors, DeltaResolver deltaResolver, Delta resolveDelta, Resolution deltaResolution) {
		
		// cache arguments
		this.deltaResolver = (DeltaResolverImpl) deltaResolver;
		// The resolution must be non-null, because its type is read at once.
		this.resolveDelta = resolveDelta;
		this.deltaResolution = deltaResolution;

		// cache computed values
		this.ignoreResolution = deltaResolution.getType() == ResolutionType.IGNORE_RESOLUTION_LITERAL;

		// initialize lists and store resolve delta
		this.contributors = contributors;
		contributorToDeltaToPreviousResolutionMap = new ObjectToObjectToObjectMap();
		contributorToDeltaToResolutionMap = new ObjectToObjectToObjectMap();
		// The requested resolution is recorded for the resolved delta's own contributor.
		contributorToDeltaToResolutionMap.setObject(resolveDelta.getContributor(), resolveDelta, deltaResolution);
	}

	/**
	 * Returns true if this command can be executed.
	 */
	public boolean canExecute() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return
			!executed
			&& ((InternalDelta)resolveDelta).canResolve(deltaResolution);
	}

	/**
	 * Execute this command
	 */
	public void execute() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		Assert.isTrue(!executed, "Command already executed"); //$NON-NLS-1$

		// Collect the set of deltas that must be resolved together with the resolved delta
		Set deltas = resolveDelta.getAtomicResolutionSet(deltaResolution, true);

		Set thisContributorDeltaSet = new HashSet();
		Set otherContributorDeltaSet = new HashSet();

		Iterator deltasIter = deltas.iterator();
		while (deltasIter.hasNext()) {

			Delta delta = (Delta) deltasIter.next();

			// Composite deltas are not resolved directly
			if (DeltaUtil.isComposite(delta)) {
				continue;
			}

			// Split in to deltas of this contributor and deltas of other contributors,
			// so that the deltas of other contributors are processed first.
			if (delta.getContributor() == resolveDelta.getContributor()) {
				thisContributorDeltaSet.add(delta);
			}
			else {
				otherContributorDeltaSet.add(delta);
			}
		}

		// Handle other contributors before this one
		resolveAll(otherContributorDeltaSet);
		resolveAll(thisContributorDeltaSet);

		executed = true;
	}

	/**
	 * Resolve each delta of the set once. Deltas contained in an atomic
	 * system delta are resolved together with all of their siblings.
	 * 
	 * @param deltaSet
	 */
	private void resolveAll(Set deltaSet)
	{
		// This set will contain all deltas that are resolved in this method
		Set resolved = new HashSet();
		
		// Resolve each within the set, honoring the atomicity of deltas
		Iterator deltaSetIter = deltaSet.iterator();
		while (deltaSetIter.hasNext()) {
			
			InternalDelta delta = (InternalDelta) deltaSetIter.next();

			// Already resolved as a sibling of an earlier delta
			if (resolved.contains(delta) )
			{
				continue;
			}

			Set containers = delta.getContainers();

			// --------------------------------- system delta resolution --------------------------------------

			Set systemContainingDeltas = new HashSet();
			Iterator containerIter = containers.iterator();
			while (containerIter.hasNext()){
			
				// Collect containers that are atomic system deltas
				Delta containingDelta = (Delta) containerIter.next();
				// Only containers that are both system and atomic force their siblings to be
				// resolved as a group.
				if (containingDelta.isSystemDelta() && containingDelta.isAtomic()) {
					systemContainingDeltas.add(containingDelta);
				}
			}
			
			if (systemContainingDeltas.isEmpty()) {

				// --------------------------------- 'regular' delta resolution --------------------------------------
				
				if (!resolved.contains(delta))
				{
					resolveDelta(delta);
					resolved.add(delta);
				}
			}
			else {

				// --------------------------------- 'system' delta resolution --------------------------------------
				
				// Resolve all siblings of this delta as well
				Iterator systemContainersIter = systemContainingDeltas.iterator();
				while(systemContainersIter.hasNext()) {

					Delta siblingParentDelta = (Delta)systemContainersIter.next();
					
					Collection siblingDeltas = siblingParentDelta.getChildren();
					Iterator siblingDeltasIter = siblingDeltas.iterator();
					while (siblingDeltasIter.hasNext()) {

						// If the sibling delta has not be resolved yet, then resolve it
						InternalDelta siblingDeltaToBeResolved = (InternalDelta) siblingDeltasIter.next();
						// The sibling is resolved even if it belongs to the other set, and
						// siblings already handled by an earlier resolveAll call are not tracked
						// here.
						if (!resolved.contains(siblingDeltaToBeResolved))
						{
							resolveDelta(siblingDeltaToBeResolved);
							resolved.add(siblingDeltaToBeResolved);
						}
					}
				}
			}		
		}
	}


	/**
	 * Mark the sub-delta as accepted or rejected according to the overall
	 * resolution. Do not set the model, this will be done on commit
	 */
	private void resolveDelta(InternalDelta delta) {
		// The delta is rejected when it shares the contributor and the resolution is ignore, or
		// when it comes from another contributor and the resolution is not ignore. For example,
		// accepting one side's delta rejects the other side's deltas in the same set.
		boolean reject = (resolveDelta.getContributor() == delta.getContributor()) == ignoreResolution;
		if (reject) {
			rejectDelta(delta);
		}
		else {
			acceptDelta(delta);
		}
	}

	/**
	 * Mark the sub-delta as resolved with the overall resolution. Do not
	 * set the model, this will be done on commit
	 */
	private void acceptDelta(InternalDelta delta) {
		// Remember the previous resolution for undo
		contributorToDeltaToPreviousResolutionMap.setObject(delta.getContributor(), delta, delta.getResolution());
		Resolution resolution = deltaResolver.createDefaultResolution(delta);
		// resolve is skipped when the delta is already accepted. The new resolution is still
		// recorded below.
		if (!delta.isAccepted()) {
			delta.resolve(resolution);
		}
		contributorToDeltaToResolutionMap.setObject(delta.getContributor(), delta, resolution);
	}
	
	/**
	 * Mark the sub-delta as rejected. Do not set the model, this will be
	 * done on commit
	 */
	private void rejectDelta(InternalDelta delta) {
		// Remember the previous resolution for undo
		contributorToDeltaToPreviousResolutionMap.setObject(delta.getContributor(), delta, delta.getResolution());
		Resolution resolution = new IgnoreResolution(deltaResolver);
		if (!delta.isRejected()) {
			delta.resolve(resolution);
		}
		contributorToDeltaToResolutionMap.setObject(delta.getContributor(), delta, resolution);
	}

	/**
	 * Return true if this command can be undone.
	 */
	public boolean canUndo() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return
			executed && deltaResolution != null
			&& deltaResolution.canUnapply();
	}

	/**
	 * Re-do an undone command
	 */
	public void redo() {
		// Execute the command again
		execute();
	}

	/**
	 * Undo a command. Restore all previous resolutions of the deltas resolved
	 * by this command.
	 */
	public void undo() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		Assert.isTrue(executed, "Command not executed"); //$NON-NLS-1$

		// For a non-ignore resolution, this contributor's deltas are restored
		// first; otherwise the other contributors' deltas are restored first
		if (deltaResolution != null && deltaResolution.getType() != ResolutionType.IGNORE_RESOLUTION_LITERAL)
		{
			undoMyContributorDeltas();
			undoOtherContributorDeltas();
		}
		else
		{
			undoOtherContributorDeltas();
			undoMyContributorDeltas();
		}

		executed = false;
	}

	/**
	 * Undo other contributor deltas that were resolved based on what this contributor did.
	 * This is done by restoring the previous resolution.
	 */
	private void undoOtherContributorDeltas() {

		// getMap may return null for a contributor that had no deltas resolved. The keySet call
		// would then fail.
		for(int i = 0; i < contributors.length; i++) {

			// Skip the contributor of the resolved delta
			if (contributors[i] != resolveDelta.getContributor()) {

				Map deltasToResolutionMap = contributorToDeltaToPreviousResolutionMap.getMap(contributors[i]);
				Set keys = deltasToResolutionMap.keySet();
				Iterator iterator = keys.iterator();
				while (iterator.hasNext()) {

					Delta undoDelta = (Delta) iterator.next();
					ResolutionImpl previousResolution = (ResolutionImpl) deltasToResolutionMap.get(undoDelta);
					((InternalDelta)undoDelta).resolve(previousResolution);
				}
			}	
		}
	}

	/**
	 * Undo my contributor deltas.
	 * This is done by restoring the previous resolution.
	 */
	private void undoMyContributorDeltas() {

		// Same logic as undoing other contributor deltas, for this contributor only
		Map deltasToResolutionMap = contributorToDeltaToPreviousResolutionMap.getMap(resolveDelta.getContributor());
		for(Iterator iterator = deltasToResolutionMap.keySet().iterator(); iterator.hasNext();) {
			Delta undoDelta = (Delta) iterator.next();
			ResolutionImpl previousResolution = (ResolutionImpl) deltasToResolutionMap.get(undoDelta);
			((InternalDelta)undoDelta).resolve(previousResolution);
		}
	}


	// --------------------------------- overridden COMMAND INTERFACE PUBLIC METHODS --------------------------------------

	/**
	 * Dispose this command.
	 */
	public void dispose() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		disposed = true;
	}

	/**
	 * Chaining is not supported; returns null.
	 */
	public Command chain(Command command) {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		// Returning null follows from the Command contract not being supported here. Callers must
		// not chain this command.
		return null;
	}

	/**
	 * Affected objects are not tracked; returns null.
	 */
	public Collection getAffectedObjects() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return null;
	}

	/** 
	 * No description is provided; returns null.
	 */
	public String getDescription() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return null;
	}

	/**
	 * No label is provided; returns null.
	 */
	public String getLabel() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return null;
	}

	/**
	 * No result is provided; returns null.
	 */
	public Collection getResult() {
		Assert.isTrue(!disposed, "Command disposed"); //$NON-NLS-1$
		return null;
	}


}
