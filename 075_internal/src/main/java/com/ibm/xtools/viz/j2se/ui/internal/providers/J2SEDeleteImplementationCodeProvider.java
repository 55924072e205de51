/*
 * Turns the removal of interface realizations in a diagram model delta into Java source edits that
 * delete an implements relation. supports and emit both rebuild the shared deletedImplementations
 * list: the delta tree is walked, one record is kept per removed Implementation, and incomplete
 * records are discarded. emit also refuses a compound delta containing an ADD, then maps each
 * recorded implementor and contract to JDT types and produces a DeleteJ2SEImplementationCommand
 * for each pair. The list is per-instance state cleared on every call, so emit recomputes it
 * instead of trusting an earlier supports call.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.CompoundVizDelta;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.commands.DeleteJ2SEImplementationCommand;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.UML2Package;

public class J2SEDeleteImplementationCodeProvider extends AbstractCodeProvider {
	
	/**
	 * Tracks one removed realization; target is filled from the contract and remains null when the
	 * realization has none.
	 */
	private static class DeletedImplementationInfo {
		DeletedImplementationInfo() {
			/*
			 * empty constructor
			 */
		}
		
		boolean deleted = false;
		Implementation implementation;
		Classifier source;
		Classifier target;
	}
	
	/**
	 * Rebuilt on every scan and then swapped for the filtered copy made in
	 * verifyDeletedImplementations.
	 */
	private List deletedImplementations = new ArrayList(4);
	
	public boolean isEditable(VizDelta delta) {		
		return true;
	}
	
	/**
	 * Neither emit nor supports here routes through these hooks; if one is reached the assertion
	 * fails.
	 */
	protected ICommand doEmit(VizDelta delta) throws Exception {
		Assert.isTrue(false);
		return null;
	}
	
	protected boolean matchesEmitCriteria(VizDelta delta) {
		Assert.isTrue(false);
		return false;
	}
	
	/**
	 * Recursion lets nested compound deltas be searched; leaves go to the single-delta test.
	 */
	private void checkForDeletedImplementations(VizDelta delta) {
		if (delta.isCompound()) {
			Iterator deltas = ((CompoundVizDelta)delta).getDeltaList().iterator();
			while (deltas.hasNext()) {
				checkForDeletedImplementations((VizDelta)deltas.next());
			}	
		} else {
			checkForDeletedImplementation(delta);
		}		
	}
	
	private void checkForDeletedImplementation(VizDelta delta) {
		if (isImplementationDeleted(delta)) {
			// The removed realization is the old value, and the owner, the implementing
			// classifier, becomes the source.
			Implementation implementation = (Implementation)delta.getOldValue();				
			// A realization removed by two deltas shares one record, and the owner from the later
			// delta wins.
			DeletedImplementationInfo info = findDeletedImplementationInfo(implementation);
			info.deleted = true;
			info.source = (Classifier)delta.getOwner();
			// A missing contract leaves target as it was, so the record is later filtered out.
			if (implementation.getContract() != null) {
				info.target = implementation.getContract();
			}
		}		
	}
	
	/**
	 * Matches by equals; when nothing matches, a fresh record is added and returned, so callers
	 * always get one.
	 */
	private DeletedImplementationInfo findDeletedImplementationInfo(Implementation implementation) {
		Iterator it = deletedImplementations.iterator();
		while (it.hasNext()) {
			DeletedImplementationInfo info = (DeletedImplementationInfo)it.next();
			if (implementation.equals(info.implementation)) {
				return info;
			}
		}
		DeletedImplementationInfo info = new DeletedImplementationInfo();
		info.implementation = implementation;
		deletedImplementations.add(info);
		return info;
	}
	
	private boolean isImplementationDeleted(VizDelta delta) {
		// The match needs a REMOVE, the behaviored classifier's implementation feature and an
		// Implementation as old value; other removals are ignored.
		if (delta.getType() == MCommand.REMOVE && 
			delta.getFeature() == UML2Package.eINSTANCE.getBehavioredClassifier_Implementation() &&
			delta.getOldValue() instanceof Implementation) {
			return true;
		}
		
		return false;
	}	
	
	/**
	 * Only records with every field set survive; for instance two records, one lacking a source,
	 * leave one.
	 */
	private void verifyDeletedImplementations() {
		List list = new ArrayList(deletedImplementations.size());
		Iterator it = deletedImplementations.iterator();
		while (it.hasNext()) {
			DeletedImplementationInfo info = (DeletedImplementationInfo)it.next();
			if (info.deleted && info.implementation != null && 
				info.source != null && info.target != null) {
				list.add(info);
			}
		}		
		deletedImplementations = list;
	}
	
	private boolean isImplementationDeletedCompoundDelta(VizDelta delta) {
		// The list is emptied first so a previous delta's records do not carry over.
		deletedImplementations.clear();
		checkForDeletedImplementations(delta);
		verifyDeletedImplementations();
		return !deletedImplementations.isEmpty();
	}
	
	/**
	 * Each record is turned into a command, and unexecutable ones are skipped rather than failing
	 * the batch.
	 */
	private ICommand handleImplementationDeletion() {
		List commands = new ArrayList(deletedImplementations.size());
		Iterator it = deletedImplementations.iterator();
		while (it.hasNext()) {
			DeletedImplementationInfo info = (DeletedImplementationInfo)it.next();
			ICommand command = handleImplementationDeletion(info);
			if (command.isExecutable()) {
				commands.add(command);
			}
		}
		
		return createCompoundCommand(commands);		
	}

	private ICommand handleImplementationDeletion(DeletedImplementationInfo info) {
		//need to resolve source j2se viz ref to an ast type. If it's not possible then we can do nothing
		IVizElement vizEl = (IVizElement)info.source;
				
		IType sourceType = (IType) VizRefManager.resolveToPSMElement(vizEl.getVizRef());
		// The implementor must resolve to a type backed by a compilation unit so its source can be
		// edited; otherwise nothing is done for this record.
		if (sourceType == null || sourceType.getCompilationUnit() == null) {
			return UnexecutableCommand.getInstance();
		}
				
		//need to resolve target j2se viz ref to an ast type. If it's not possible then we can do nothing		
		vizEl = (IVizElement)info.target;		
		// The interface only needs to resolve; it may come from a binary type.
		IType targetType = (IType) VizRefManager.resolveToPSMElement(vizEl.getVizRef());
		if (targetType == null) {
			return UnexecutableCommand.getInstance();
		}
		
		return new DeleteJ2SEImplementationCommand(new J2SERelationshipInfo(sourceType, targetType));
	}
	
	/**
	 * Zero commands become an unexecutable command, a single one is returned directly, and several
	 * are combined in a composite with an empty label.
	 */
	private ICommand createCompoundCommand(List commands) {
		if (commands.isEmpty()) {
			return UnexecutableCommand.getInstance();
		}
		if (commands.size() == 1) {
			return (ICommand)commands.get(0);
		}
		return new CompositeCommand("", commands); //$NON-NLS-1$
	}
	
	protected boolean supports(VizDelta delta) {
		if (isImplementationDeletedCompoundDelta(delta)) {
			return true;
		}
		return false;
	}
	
	public ICommand emit(VizDelta delta) {
		// The delta is scanned again here so the commands always reflect this delta.
		if (isImplementationDeletedCompoundDelta(delta) && isValidDelete(delta)) {
			return handleImplementationDeletion();
		}		
		return UnexecutableCommand.getInstance();
	}
	
	/**
	 * Looks only one level into a compound delta: a single ADD child makes the delete invalid, and
	 * a plain delta is always valid.
	 */
	private boolean isValidDelete(VizDelta delta){
		boolean isValidDelete = true;
		if(delta.isCompound()){
			List deltaList = ((CompoundVizDelta)delta).getDeltaList();
			Iterator i = deltaList.iterator();
			while(i.hasNext()){
				VizDelta vd = (VizDelta)i.next();
				if(vd.getType().equals(MCommand.ADD)){
					isValidDelete = false;
					break;
				}
			}
		}
		return isValidDelete;
	}
}
