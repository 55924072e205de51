package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.commands.CreateDiagramCommand;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Namespace;

/**
 * <p>
 * A command for creation of a UML diagram in the model.
 * </p>
 */
public class CreateUMLDiagramCommand extends CreateDiagramCommand {

	/**
	 * Loaded once per class load, so a change of locale during the session does not alter it.
	 */
	private static String MAIN_DIAGRAM_NAME =UMLDiagramResourceManager.getInstance().getString(
	"Commands.CreateUMLDiagram.MainDiagramName"); //$NON-NLS-1$

	/**
	 * Only the four-argument constructor sets this; the other constructors leave it false.
	 */
	private boolean isMainDiagram = false;
	
	/**
	 * an instance of Diagram, if null, a new instance of Diagram is created
	 */
	private Diagram diagram = null;
	

	/**
	 * Construct a new instance
	 * @param label Name seen by a user
	 * @param anElementContext Element to use as the root context
	 *        for creation of the diagram and diagram contents.
	 * @param aUMLDiagramKindType A valid UMLDiagramKind (required)
	 */
	public CreateUMLDiagramCommand(String label, EObject anElementContext,
			UMLDiagramKind aUMLDiagramKindType) {
		super(label, anElementContext, aUMLDiagramKindType.getName());
	}

	
	/**
	 * Construct a new instance 
	 * @param label Name seen by a user
	 * @param anElementContext Element to use as the root context
	 *        for creation of the diagram and diagram contents.
	 * @param aDiagramKindType A valid UMLDiagramKind (required)
	 * @param isMainDiagram is diagram to be main?
	 */
	public CreateUMLDiagramCommand(String label, EObject anElementContext, UMLDiagramKind aDiagramKindType, boolean isMainDiagram) {
		super(label, anElementContext, aDiagramKindType.getName());
		this.isMainDiagram = isMainDiagram;
	}

	
	/**
	 * Construct a new instance using the specified element context, 
	 * the specified diagram.
	 * @param label Name seen by a user
	 * @param anElementContext Element to use as the root context
	 *        for creation of the diagram and diagram contents.
	 * @param diagram the diagram to pass
	 */
	public CreateUMLDiagramCommand(String label, EObject anElementContext, Diagram diagram) {
		// With a supplied diagram the kind string is empty, since doExecute does not call the
		// superclass creation on this path.
		super(label, anElementContext, ""); //$NON-NLS-1$
		this.diagram = diagram;
	}


	public Collection getAffectedObjects() {
		// Reports the files of the semantic context, the namespace that receives the diagram.
		return AbstractModelCommand.getWorkspaceFilesFor(getSemanticContext());
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// either the diagram is not null when the command is constructed or a diagram is created
		CommandResult result = null;
		Diagram d = null;
		if(diagram == null){
			// The superclass is expected to return an IDiagramView; a null return value leaves
			// nothing to attach.
			result = super.doExecute(progressMonitor);
			d = result.getReturnValue() != null ? ((IDiagramView)result.getReturnValue()).getDiagram() : null;
		} else{
			// An existing diagram gets a plain OK status carrying no return value.
			result = new CommandResult(new Status(IStatus.OK, getPluginId(), 0, "", null), null); //$NON-NLS-1$
			d = diagram;
		}
		if (d != null){
			// The semantic context must be a Namespace, otherwise this cast throws.
			Namespace namespace = (Namespace)getSemanticContext();
			// The true argument is passed to NamespaceOperations when fetching the owned-diagram
			// list, to which the diagram is then added.
			NamespaceOperations.getOwnedDiagrams(namespace, true).add(d);
			if (isMainDiagram){
				assignMainDiagram(d, namespace);
			}
		}
		return result;
	}
	
	/**
	 * Assign the given diagram as the 'main' diagram of a model
	 * @param mainDiagram diagram to assign as main
	 * @param owningElement element on which to set diagram
	 */
	private void assignMainDiagram(Diagram mainDiagram, Namespace owningElement){
		NamespaceOperations.setMainDiagram(owningElement, mainDiagram);
		// The main diagram always receives the localized main name, overwriting any name it had.
		mainDiagram.setName(MAIN_DIAGRAM_NAME);
	}
}
