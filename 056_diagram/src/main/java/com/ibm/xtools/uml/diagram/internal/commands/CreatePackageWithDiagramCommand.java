package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.uml.core.internal.commands.CreatePackageCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Package;

/**
 * Creates a UML package with a diagram, should the preference allow
 */
public class CreatePackageWithDiagramCommand extends AbstractModelCommand {
	private final EObject context;

	public CreatePackageWithDiagramCommand(String label, EObject elementContext) {
		super(label, elementContext);
		context = elementContext;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// create package
		ICommand packageCommand = new CreatePackageCommand(getLabel(), context);
		// Runs with its own null monitor, independent of the caller's monitor.
		packageCommand.execute(new NullProgressMonitor());
		CommandResult packageResult = packageCommand.getCommandResult();
		Package newPackage = (Package)packageResult.getReturnValue();
		// Diagram creation is skipped when package creation returned no package.
		if (newPackage != null){
			createDiagram(newPackage);
		}
		// The package result is returned, not the diagram result, so callers get the new package
		// whether or not a diagram was made.
		return packageResult;
	}
	
	/**
	 * Create default diagram for the given package, if preference allows
	 * @param newPackage new package
	 */
	protected void createDiagram(Package newPackage){
		// create diagram if preference allows
		boolean createDiagram = 
			PresentationPlugin.getInstance().getPreferenceStore().getBoolean(
				"DiagramCreationPreference.create_default_diagram_on_package_creation"); //$NON-NLS-1$
		// When the preference is off, the package is created alone.
		if(createDiagram){
			// determine new diagram type
			ICommand diagramCommand = new CreateUMLDiagramCommand(getLabel(), newPackage, getDiagramType(), true);
			diagramCommand.execute(new NullProgressMonitor());
		}
	}
	
	/**
	 * Gets the type of diagram to create
	 * @return type of diagram to create (never null)
	 */
	private UMLDiagramKind getDiagramType(){
		// An unset preference reads as 0, which falls to the default case.
		int diagramType = 
			PresentationPlugin.getInstance().getPreferenceStore().getInt(
				"DiagramCreationPreference.default_diagram_type_for_package"); //$NON-NLS-1$
		// Values 1 to 4 choose class, use case, component or deployment; any other value,
		// including 0, gives a freeform diagram.
		switch (diagramType){
			case 1:
				return UMLDiagramKind.CLASS_LITERAL;
			case 2:
				return UMLDiagramKind.USECASE_LITERAL;
			case 3:
				return UMLDiagramKind.COMPONENT_LITERAL;
			case 4:
				return UMLDiagramKind.DEPLOYMENT_LITERAL;
			default:
				return UMLDiagramKind.FREEFORM_LITERAL;
		}
	}
}
