package com.ibm.xtools.uml.diagrams.communication.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.commands.CreateEObjectCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.uml.core.internal.UmlCoreDebugOptions;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.UML2Package;

/**
 * Command for creating a UML message pathway (a connector) between two lifelines.
 * 
 * @generated NOT
 */
public class CreateMessagePathwayCommand
		extends CreateRelationshipCommand {

	/**
	 * Creates a connection to connect the specified pair of elements.
	 * 
	 * @param label
	 *            the label/name to provide to this command
	 * @param source
	 *            the source element
	 * @param target
	 *            the target element
	 */
	public CreateMessagePathwayCommand(String label, EObject source,
			EObject target) {
		super(label, UML2Package.eINSTANCE.getConnector());
		setSourceElement(source);
		setTargetElement(target);
	}

	/**
	 * Execute command
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject srcElement = getSourceElement();
		EObject targetElement = getTargetElement();
		if ((srcElement == null) || (targetElement == null)) {
			return newInvalidEndsResult();
		}
		Trace.trace(UmlCorePlugin.getDefault(),
			UmlCoreDebugOptions.METHODS_ENTERING,
			"CreateMessagePathwayCommand.doExecute Entering"); //$NON-NLS-1$
		EObject theParent = EObjectContainmentUtil.findContainerOfAnySubtype(
			targetElement, UML2Package.eINSTANCE.getInteraction());
		ICommand command = new CreateEObjectCommand(getLabel(), theParent,
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(),
			UML2Package.eINSTANCE.getConnector());
		command.execute(progressMonitor);
		CommandResult result = command.getCommandResult();
		if (result.getStatus().isOK()) {
			Connector theConnector = (Connector) result.getReturnValue();
			Lifeline srcLL = (Lifeline) srcElement;
			Lifeline tarLL = (Lifeline) targetElement;
			assignConnectorEnd(theConnector, srcLL);
			assignConnectorEnd(theConnector, tarLL);
		}
		Trace.trace(UmlCorePlugin.getDefault(),
			UmlCoreDebugOptions.METHODS_EXITING,
			"CreateMessagePathwayCommand.doExecute Exiting"); //$NON-NLS-1$
		return result;
	}

	/**
	 * Adds a connector end for the element represented by the lifeline, if any.
	 * 
	 * @param theConnector
	 * @param theLL
	 */
	private void assignConnectorEnd(Connector theConnector, Lifeline theLL) {
		final ConnectableElement connEl = (ConnectableElement) ProxyUtil
			.resolve((InternalEObject) theLL.getRepresents());
		if (connEl != null) {
			List connColl = theConnector.getEnds();
			UML2Package uml2Pkg = UML2Package.eINSTANCE;
			ConnectorEnd sourceConnectorEnd = (ConnectorEnd) EObjectUtil
				.create(uml2Pkg.getConnectorEnd());
			connColl.add(sourceConnectorEnd);
			sourceConnectorEnd.setRole(connEl);
		}
	}

	protected boolean isSupportedElementKind(EClass anElementKind) {

		if (anElementKind == UML2Package.eINSTANCE.getConnector())
			return true;
		return false;
	}
}
