/*
 * Turns the removal of generalizations in a diagram model delta into Java source edits that delete
 * inheritance. supports and emit each rebuild the shared deletedGeneralizations list: they walk
 * the delta tree, keep one record per removed Generalization, and then drop records that lack a
 * source or target. emit also rejects a compound delta that holds an ADD, then resolves each
 * recorded source and target to a JDT type and builds a DeleteJ2SEInheritanceCommand per pair.
 * Because the list is instance state that each call clears, emit does not rely on an earlier
 * supports call, and both overwrite whatever the other left.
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
import com.ibm.xtools.viz.j2se.ui.internal.commands.DeleteJ2SEInheritanceCommand;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

public class J2SEDeleteGeneralizationCodeProvider extends AbstractCodeProvider {
	
	/**
	 * One record per removed generalization; deleted is set only when a removal delta for it is
	 * seen, and target stays null while the generalization has no general.
	 */
	private static class DeletedGeneralizationInfo {
		DeletedGeneralizationInfo() {
			/*
			 * empty constructor
			 */
		}
		
		boolean deleted = false;
		Generalization generalization;
		Classifier source;
		Classifier target;
	}
	
	/**
	 * Filled by each scan and then replaced by a filtered new list in
	 * verifyDeletedGeneralizations.
	 */
	private List deletedGeneralizations = new ArrayList(4);
	
	public boolean isEditable(VizDelta delta) {		
		return true;
	}
	
	/**
	 * emit and supports are overridden directly and do not use these hooks; reaching either fails
	 * the assertion.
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
	 * Depth first: a compound delta recurses into each child, so nested compounds are searched
	 * too, while a leaf is tested on its own.
	 */
	private void checkForDeletedGeneralizations(VizDelta delta) {
		if (delta.isCompound()) {
			Iterator deltas = ((CompoundVizDelta)delta).getDeltaList().iterator();
			while (deltas.hasNext()) {
				checkForDeletedGeneralizations((VizDelta)deltas.next());
			}	
		} else {
			checkForDeletedGeneralization(delta);
		}		
	}
	
	private void checkForDeletedGeneralization(VizDelta delta) {
		if (isGeneralizationDeleted(delta)) {
			// The old value is the generalization that was removed, and the delta owner is the
			// subclass it was removed from, which becomes the source.
			Generalization generalization = (Generalization)delta.getOldValue();				
			// If the same generalization is removed in two deltas, the one record is reused and
			// the later owner overwrites the source.
			DeletedGeneralizationInfo info = findDeletedGeneralizationInfo(generalization);
			info.deleted = true;
			info.source = (Classifier)delta.getOwner();
			// When the general is null the target is left untouched, so a new record keeps a null
			// target and is dropped later.
			if (generalization.getGeneral() != null) {
				info.target = generalization.getGeneral();
			}
		}		
	}
	
	/**
	 * Linear search by equals; on a miss a new record is appended, so the result is never null.
	 */
	private DeletedGeneralizationInfo findDeletedGeneralizationInfo(Generalization generalization) {
		Iterator it = deletedGeneralizations.iterator();
		while (it.hasNext()) {
			DeletedGeneralizationInfo info = (DeletedGeneralizationInfo)it.next();
			if (generalization.equals(info.generalization)) {
				return info;
			}
		}
		DeletedGeneralizationInfo info = new DeletedGeneralizationInfo();
		info.generalization = generalization;
		deletedGeneralizations.add(info);
		return info;
	}
	
	private boolean isGeneralizationDeleted(VizDelta delta) {
		if (delta.getType() == MCommand.REMOVE && 
			delta.getFeature() == UML2Package.eINSTANCE.getClassifier_Generalization() &&
			delta.getOldValue() instanceof Generalization) {
			return true;
		}
		
		return false;
	}	
	
	/**
	 * Keeps only complete records; for example three records where one has a null target leave a
	 * list of two.
	 */
	private void verifyDeletedGeneralizations() {
		List list = new ArrayList(deletedGeneralizations.size());
		Iterator it = deletedGeneralizations.iterator();
		while (it.hasNext()) {
			DeletedGeneralizationInfo info = (DeletedGeneralizationInfo)it.next();
			if (info.deleted && info.generalization != null && 
				info.source != null && info.target != null) {
				list.add(info);
			}
		}		
		deletedGeneralizations = list;
	}
	
	private boolean isGeneralizationDeletedCompoundDelta(VizDelta delta) {
		// Clearing first keeps records from a previously examined delta out of this result.
		deletedGeneralizations.clear();
		checkForDeletedGeneralizations(delta);
		verifyDeletedGeneralizations();
		return !deletedGeneralizations.isEmpty();
	}
	
	protected boolean supports(VizDelta delta) {
		if (isGeneralizationDeletedCompoundDelta(delta)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Commands that come back unexecutable are dropped; if two records exist and one target cannot
	 * be resolved, the single remaining command is returned as is.
	 */
	private ICommand handleGeneralizationDeletion() {
		List commands = new ArrayList(deletedGeneralizations.size());
		Iterator it = deletedGeneralizations.iterator();
		while (it.hasNext()) {
			DeletedGeneralizationInfo info = (DeletedGeneralizationInfo)it.next();
			ICommand command = handleGeneralizationDeletion(info);
			if (command.isExecutable()) {
				commands.add(command);
			}
		}
		
		return createCompoundCommand(commands);		
	}

	private ICommand handleGeneralizationDeletion(DeletedGeneralizationInfo info) {
		//need to resolve source j2se viz ref to an ast type. If it's not possible then we can do nothing
		IVizElement vizEl = (IVizElement)info.source;
				
		IType sourceType = (IType) VizRefManager.resolveToPSMElement(vizEl.getVizRef());
		// The source must resolve to a type that has a compilation unit, meaning editable source;
		// a binary type has none.
		if (sourceType == null || sourceType.getCompilationUnit() == null) {
			return UnexecutableCommand.getInstance();
		}
				
		//need to resolve target j2se viz ref to an ast type. If it's not possible then we can do nothing		
		vizEl = (IVizElement)info.target;		
		// The target only has to resolve, so a supertype without source is still accepted.
		IType targetType = (IType) VizRefManager.resolveToPSMElement(vizEl.getVizRef());
		if (targetType == null) {
			return UnexecutableCommand.getInstance();
		}
		
		return new DeleteJ2SEInheritanceCommand(new J2SERelationshipInfo(sourceType, targetType));
	}
	
	/**
	 * No commands gives an unexecutable command, one is returned unwrapped, and more are wrapped
	 * in a composite with an empty label.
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
	
	public ICommand emit(VizDelta delta) {
		// The scan runs again here so the result matches this delta even if supports was given
		// another one.
		if (isGeneralizationDeletedCompoundDelta(delta) && isValidDelete(delta)) {
			return handleGeneralizationDeletion();
		}		
		return UnexecutableCommand.getInstance();
	}
	
	/**
	 * Only the direct children of a compound delta are checked; any ADD among them rejects the
	 * whole delta, and a non-compound delta always passes.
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
