/*
 * Creates a conjugate port on a context classifier. A new class is made inside context; for each
 * interface the source port requires, the class gets an implementation of it, and for each
 * interface the port provides, it gets a usage of it. A port typed by that new class is then
 * created on context. The three steps run in order as separately executed inner commands. The new
 * port is exposed through resultAdapter only when every step up to port creation succeeds;
 * otherwise a cancelled result is returned.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.requests;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.commands.PopupMenuCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLDirectedRelationshipCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.commands.CreatePortCommand;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Type;

public class CreateConjugatePortCommand
		extends PopupMenuCommand {

	/**
	 * Both context and sourcePort are cleared after a successful run, so executing the command a
	 * second time would find them null.
	 */
	private Classifier context;

	private Port sourcePort;

	/**
	 * The adapter is created eagerly so callers can hold it before execution; its object is set
	 * only when port creation succeeds.
	 */
	private ObjectAdapter resultAdapter = new ObjectAdapter();

	/**
	 * @param containerEP
	 *            Container edit part (not used)
	 */
	public CreateConjugatePortCommand(
			IGraphicalEditPart containerEP,
			Classifier context,
			Port sourcePort) {
		super(
			StructureDiagramResourceManager
				.getI18NString("Command.CreateConjugatePort"), null); //$NON-NLS-1$
		this.context = context;
		this.sourcePort = sourcePort;
	}

	/**
	 * Creates a class whose provided and required interfaces are the swapped
	 * interfaces of the source port, then creates a port of that type on the
	 * context classifier.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// If class creation returns no result or a non-OK status, the method skips the
		// relationships and the port and returns a cancelled result.
		CreateClassifierCommand classifierCommand =
			new CreateClassifierCommand(
			"create classifier", context, UMLType.CLASS.getEClass()); //$NON-NLS-1$
		classifierCommand.execute(progressMonitor);
		CommandResult result = classifierCommand.getCommandResult();

		if (result != null && result.getStatus().isOK()) {
			// Later this value is cast to BehavioredClassifier, NamedElement and Type, which
			// relies on it being the class created with the CLASS EClass.
			EObject classifier = (EObject) result.getReturnValue();

			// Holds one implementation per required interface and one usage per provided
			// interface. For example, a port that requires I1 and I2 and provides I3 yields two
			// implementations and one usage.
			CompositeCommand cc = new CompositeCommand(
				"Create Relationships Command"); //$NON-NLS-1$
			//Set the sourcePorts required interfaces to provided of created
			// classifier
			EList requiredInterfaces = sourcePort.getRequireds();
			for (Iterator iRequireds = requiredInterfaces.iterator(); iRequireds
				.hasNext();) {
				Interface requiredInterface = (Interface) iRequireds.next();
				CreateUMLDirectedRelationshipCommand providedRelationshipCommand =
					CreateUMLDirectedRelationshipCommand
						.createImplementationCommand(
					"Create Implementation Relationships", //$NON-NLS-1$
					(BehavioredClassifier) classifier, requiredInterface);
				cc.compose(providedRelationshipCommand);
			}
			//Set the sourcePorts provided interfaces to required of created
			//classifier
			EList providedInterfaces = sourcePort.getProvideds();
			for (Iterator iProvideds = providedInterfaces.iterator(); iProvideds
				.hasNext();) {
				Interface providedInterface = (Interface) iProvideds.next();
				CreateUMLDirectedRelationshipCommand requiredRelationshipCommand =
					CreateUMLDirectedRelationshipCommand.createUsageCommand(
						"Create Usage Relationships", //$NON-NLS-1$
						(NamedElement) classifier, providedInterface);
				cc.compose(requiredRelationshipCommand);
			}
			// Port creation goes ahead whatever outcome this composite has.
			cc.execute(progressMonitor);
			//Create Port Command

			CreatePortCommand portCommand =
				new CreatePortCommand(
					"Create Port Command", context, UMLType.PORT.getEClass(), (Type) classifier);//$NON-NLS-1$
			portCommand.execute(progressMonitor);
			result = portCommand.getCommandResult();
			// On success the new port is stored in the adapter and the model references are
			// dropped before the port command's result is returned.
			if (result != null && result.getStatus().isOK()) {
				resultAdapter.setObject(result.getReturnValue());
				context = null;
				sourcePort = null;
				return result;
			}

			Trace.trace(
				UmlUIPlugin.getDefault(),
				UmlUIDebugOptions.METHODS_EXITING,
				"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
			// Reached when the class was created but the port command failed.
			return newCancelledCommandResult();
		}
		Trace.trace(
			UmlUIPlugin.getDefault(),
			UmlUIDebugOptions.METHODS_EXITING,
			"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
		return newCancelledCommandResult();
	}

	/**
	 * Callers can read the created port from this adapter after execution; before that, or after a
	 * failure, its object is not set.
	 */
	public ObjectAdapter getResultAdapter() {
		return resultAdapter;
	}
}
