/*
 * Turns UML model deltas that add or remove Abstraction relationships into commands that rewrite
 * the annotations of the Java type behind the client classifier. supports and emit each walk the
 * delta, which may be compound, and rebuild two shared lists of per-abstraction records: first for
 * creations, then, only if none qualify, for deletions. Records are found or added by abstraction
 * equality and then filtered by the verify methods. Each surviving record becomes an
 * annotation-change command, unexecutable ones are dropped, and the rest are merged into a single
 * command. doEmit and matchesEmitCriteria fail an assertion if called.
 */
package com.ibm.xtools.viz.j2se.internal.providers;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.NoopCodeCommand;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.CompoundVizDelta;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationReader;
import com.ibm.xtools.viz.j2se.internal.commands.ChangeTypeAnnotationsCommand;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

/**
 * A source code provider for Trace relation changes.
 * 
 */
public class TraceRelCodeProvider extends AbstractCodeProvider
		implements ICodeProvider {

	/**
	 * Record for one added abstraction; checkForCreatedAbstraction sets both flags together, and
	 * verifyCreatedAbstractions keeps the record only when both are set.
	 */
	private static class CreatedAbstractionInfo {
		Abstraction abstraction;
		boolean created = false;
		boolean stereotyped = false;
	}

	/**
	 * Record for one removed abstraction; source and target can come from the removed abstraction
	 * itself or from separate client or supplier removal deltas in the same compound delta.
	 */
	private static class DeletedAbstractionInfo {
		Abstraction abstraction;
		boolean deleted = false;
		Classifier source;
		Classifier target;
	}

	/**
	 * Instance state shared by the scan and handle methods: each list is cleared, refilled and
	 * then replaced by its filtered copy on every supports or emit call.
	 */
	private List createdAbstractions = new ArrayList(4);
	private List deletedAbstractions = new ArrayList(4);

	/**
	 * Every delta is considered editable.
	 */
	public boolean isEditable(VizDelta delta) {

		return true;
	}

	/**
	 * Fails an assertion if called; commands are produced by the overridden emit instead.
	 */
	public ICommand doEmit(VizDelta delta) throws Exception {
		Assert.isTrue(false);
		return null;
	}

	/**
	 * Handle building fix for Created Abstraction
	 */
	public ICommand handleAbstractionCreation(CreatedAbstractionInfo info) {
		// Stays unexecutable unless the client resolves to a Java type with a compilation unit, so
		// the batch method drops it.
		ICommand retVal = UnexecutableCommand.getInstance();

		// Uses only the first client and first supplier; get(0) throws if either list is empty.
		Classifier source = (Classifier) (info.abstraction.getClients().get(0));
		Classifier target = (Classifier) (info.abstraction.getSuppliers()
				.get(0));
		if (source instanceof IVizElement && target != null) {
			IVizElement vizEl = (IVizElement) source;

			IType type = (IType) VizRefManager.resolveToPSMElement(vizEl
					.getVizRef());

			if (type != null && type.getCompilationUnit() != null) {

				// Reads the type's current annotations, adds a refine entry for the target to that
				// map, and wraps the edited map in a command that writes it back to the type.
				Map annotations = AnnotationReader.getAnnotations(type);

				TraceRelHelper.addRefineAbstractionAnnotation(target,
					annotations);

				retVal = new ChangeTypeAnnotationsCommand(type, annotations,
					Display.getDefault().getActiveShell());
			}
		}
		return retVal;
	}

	/**
	 * Example: with three recorded creations where one client has no compilation unit, two
	 * commands remain and are wrapped in a composite.
	 */
	public ICommand handleAbstractionCreation() {
		List commands = new ArrayList(createdAbstractions.size());
		Iterator it = createdAbstractions.iterator();
		while (it.hasNext()) {
			CreatedAbstractionInfo info = (CreatedAbstractionInfo) it.next();
			ICommand command = handleAbstractionCreation(info);
			if (command.isExecutable()) {
				commands.add(command);
			}
		}
		return createCompoundCommand(commands);
	}

	/**
	 * An empty list yields a no-op command, and a single command is returned as is, without a
	 * composite wrapper.
	 */
	private ICommand createCompoundCommand(List commands) {
		if (commands.isEmpty()) {
			return NoopCodeCommand.getInstance();
		} else if (commands.size() == 1) {
			return (ICommand) commands.get(0);
		} else {
			return new CompositeCommand("",	commands); //$NON-NLS-1$
		}
	}

	/**
	 * Handle the fix for Abstraction deletion
	 */
	private ICommand handleAbstractionDeletion(DeletedAbstractionInfo info) {
		// The source is set by checkForDeletedAbstraction or checkForUnsetClient; a classifier
		// that is not an IVizElement gets no code change.
		if (!(info.source instanceof IVizElement)) {
			return UnexecutableCommand.getInstance();
		}
		IVizElement vizEl = (IVizElement) info.source;

		IType type = (IType) VizRefManager.resolveToPSMElement(vizEl
				.getVizRef());

		if (type != null && type.getCompilationUnit() != null) {

			Map annotations = AnnotationReader.getAnnotations(type);

			// VizRef of element
			IVizElement abstraction = (IVizElement) info.abstraction;
			// The target URI comes from the removed abstraction's VizRef "supplier" property, not
			// from info.target; annotations matching it are removed from the map before it is
			// written back.
			VizRef vr = abstraction.getVizRef();
			String targetURI = vr.getProperty("supplier"); //$NON-NLS-1$

			TraceRelHelper.removeAbstractionAnnotations(targetURI,
				annotations);

			return new ChangeTypeAnnotationsCommand(type, annotations,
				Display.getDefault().getActiveShell());
		}
		return UnexecutableCommand.getInstance();
	}

	/**
	 * Same filter-and-merge pass as for creations, applied to the verified deletion records.
	 */
	private ICommand handleAbstractionDeletion() {
		List commands = new ArrayList(deletedAbstractions.size());
		Iterator it = deletedAbstractions.iterator();
		while (it.hasNext()) {
			DeletedAbstractionInfo info = (DeletedAbstractionInfo) it.next();
			ICommand command = handleAbstractionDeletion(info);
			if (command.isExecutable()) {
				commands.add(command);
			}
		}
		return createCompoundCommand(commands);
	}

	/**
	 * Fails an assertion if called; supports takes over this decision.
	 */
	protected boolean matchesEmitCriteria(VizDelta delta) {
		Assert.isTrue(false);
		return false;
	}

	private boolean isAbstractionCreated(VizDelta delta) {
		// Matches only an ADD to a package's owned members whose value is an Abstraction already
		// stereotyped as refine.
		if (delta.getType() == MCommand.ADD
				&& delta.getFeature() == UML2Package.eINSTANCE
					.getPackage_OwnedMember()
				&& delta.getValue() instanceof Abstraction
				&& ElementOperations.isStereotypedAs(
					(Abstraction) delta.getValue(),
					UMLType.ABSTRACTION_REFINE.getStereotypeName())) {
			return true;
		}
		return false;
	}

	private void checkForCreatedAbstraction(VizDelta delta) {
		if (isAbstractionCreated(delta)) {
			Abstraction abstraction = (Abstraction) delta.getValue();
			// Find-or-create, so repeated add deltas for the same abstraction update one shared
			// record.
			CreatedAbstractionInfo info = findCreatedAbstractionInfo(abstraction);
			info.created = true;
			info.stereotyped = true;
		}
	}

	/**
	 * Replaces the list with a filtered copy so that later handling sees only complete records.
	 */
	private void verifyCreatedAbstractions() {
		List list = new ArrayList(createdAbstractions.size());
		Iterator it = createdAbstractions.iterator();
		while (it.hasNext()) {
			CreatedAbstractionInfo info = (CreatedAbstractionInfo) it.next();
			if (info.created && info.stereotyped && info.abstraction != null) {
				list.add(info);
			}
		}
		createdAbstractions = list;
	}

	private boolean isAbstractionDeleted(VizDelta delta) {
		// Unlike the creation check, this one does not test the stereotype, so any removed
		// Abstraction qualifies.
		if (delta.getType() == MCommand.REMOVE
				&& delta.getFeature() == UML2Package.eINSTANCE
					.getPackage_OwnedMember()
				&& (delta.getOldValue() instanceof Abstraction)) {
			return true;
		}
		return false;
	}

	private boolean isUnsetClient(VizDelta delta) {
		if (delta.getType() == MCommand.REMOVE
				&& delta.getFeature() == UML2Package.eINSTANCE
					.getDependency_Client()
				&& (delta.getOwner() instanceof Abstraction)
				&& (delta.getOldValue() instanceof Classifier)) {
			return true;
		}
		return false;
	}

	private boolean isUnsetSupplier(VizDelta delta) {
		if (delta.getType() == MCommand.REMOVE
				&& delta.getFeature() == UML2Package.eINSTANCE
					.getDependency_Supplier()
				&& (delta.getOwner() instanceof Abstraction)
				&& (delta.getOldValue() instanceof Classifier)) {
			return true;
		}
		return false;
	}

	private void checkForDeletedAbstraction(VizDelta delta) {
		if (isAbstractionDeleted(delta)) {
			Abstraction abstraction = (Abstraction) delta.getOldValue();
			DeletedAbstractionInfo info = findDeletedAbstractionInfo(abstraction);
			// Empty lists leave source or target null here; removal deltas for the client or
			// supplier may still fill them in.
			if (!abstraction.getClients().isEmpty()) {
				info.source = (Classifier) abstraction.getClients().get(0);
			}
			if (!abstraction.getSuppliers().isEmpty()) {
				info.target = (Classifier) abstraction.getSuppliers().get(0);
			}
			info.deleted = true;
		}
	}

	/**
	 * Records the classifier that a client removal took from the abstraction as the record's
	 * source.
	 */
	private void checkForUnsetClient(VizDelta delta) {
		if (isUnsetClient(delta)) {
			Abstraction abstraction = (Abstraction) delta.getOwner();
			DeletedAbstractionInfo info = findDeletedAbstractionInfo(abstraction);
			info.source = (Classifier) delta.getOldValue();
		}
	}

	private void checkForUnsetSupplier(VizDelta delta) {
		if (isUnsetSupplier(delta)) {
			Abstraction abstraction = (Abstraction) delta.getOwner();
			DeletedAbstractionInfo info = findDeletedAbstractionInfo(abstraction);
			info.target = (Classifier) delta.getOldValue();
		}
	}

	/**
	 * Linear search by equals; when nothing matches, a new record is appended, so the lookup
	 * changes the list.
	 */
	private CreatedAbstractionInfo findCreatedAbstractionInfo(
			Abstraction abstraction) {
		Iterator it = createdAbstractions.iterator();
		while (it.hasNext()) {
			CreatedAbstractionInfo info = (CreatedAbstractionInfo) it.next();
			if (abstraction.equals(info.abstraction)) {
				return info;
			}
		}
		CreatedAbstractionInfo newInfo = new CreatedAbstractionInfo();
		newInfo.abstraction = abstraction;
		createdAbstractions.add(newInfo);
		return newInfo;
	}

	private DeletedAbstractionInfo findDeletedAbstractionInfo(
			Abstraction abstraction) {
		Iterator it = deletedAbstractions.iterator();
		while (it.hasNext()) {
			DeletedAbstractionInfo info = (DeletedAbstractionInfo) it.next();
			if (abstraction.equals(info.abstraction)) {
				return info;
			}
		}
		DeletedAbstractionInfo newInfo = new DeletedAbstractionInfo();
		newInfo.abstraction = abstraction;
		deletedAbstractions.add(newInfo);
		return newInfo;
	}

	/**
	 * Recurses through compound deltas and checks each leaf delta on its own.
	 */
	private void checkForCreatedAbstractions(VizDelta delta) {
		if (delta.isCompound()) {
			Iterator deltas = ((CompoundVizDelta) delta).getDeltaList()
				.iterator();
			while (deltas.hasNext()) {
				checkForCreatedAbstractions((VizDelta) deltas.next());
			}
		} else {
			checkForCreatedAbstraction(delta);
		}
	}

	private void checkForDeletedAbstractions(VizDelta delta) {
		if (delta.isCompound()) {
			Iterator deltas = ((CompoundVizDelta) delta).getDeltaList()
				.iterator();
			while (deltas.hasNext()) {
				checkForDeletedAbstractions((VizDelta) deltas.next());
			}
		} else {
			// Each leaf is run through all three checks; a later delta overwrites a source or
			// target that an earlier one set.
			checkForDeletedAbstraction(delta);
			checkForUnsetClient(delta);
			checkForUnsetSupplier(delta);
		}
	}

	/**
	 * Example: a client removal with no matching abstraction removal leaves deleted false, so its
	 * record is dropped.
	 */
	private void verifyDeletedAbstractions() {
		List list = new ArrayList(deletedAbstractions.size());
		Iterator it = deletedAbstractions.iterator();
		while (it.hasNext()) {
			DeletedAbstractionInfo info = (DeletedAbstractionInfo) it.next();
			if (info.deleted && info.abstraction != null && info.source != null
					&& info.target != null) {
				list.add(info);
			}
		}
		deletedAbstractions = list;
	}

	private boolean isAbstractionCreatedCompoundDelta(VizDelta delta) {
		// Clearing first keeps records from a previous call out of this result.
		createdAbstractions.clear();
		checkForCreatedAbstractions(delta);
		verifyCreatedAbstractions();
		return !createdAbstractions.isEmpty();
	}

	private boolean isAbstractionDeletedCompoundDelta(VizDelta delta) {
		deletedAbstractions.clear();
		checkForDeletedAbstractions(delta);
		verifyDeletedAbstractions();
		return !deletedAbstractions.isEmpty();
	}

	protected boolean supports(VizDelta delta) {
		// Because the || short-circuits, deletions are scanned only when no creation qualifies.
		if (isAbstractionCreatedCompoundDelta(delta)
				|| isAbstractionDeletedCompoundDelta(delta)) {
				return true;
		}
		return false;
	}

	public ICommand emit(VizDelta delta) {
		// Recomputes both lists from scratch, so emit does not depend on an earlier supports call;
		// a delta containing both creations and deletions yields only creation commands.
		if (isAbstractionCreatedCompoundDelta(delta)) {
			return handleAbstractionCreation();
		} else if (isAbstractionDeletedCompoundDelta(delta)) {
			return handleAbstractionDeletion();
		}
		// Reached when neither a qualifying creation nor a qualifying deletion is found.
		return UnexecutableCommand.getInstance();
	}
}
