package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateShortcutCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommandFactory;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.Element;

/**
 * Command to move a package to a preexisting UML.UMLModel
 */
public class MovePackageToModelCommand
	extends AbstractModelCommand {

	private final org.eclipse.uml2.Package pkg;

	private final EObject model;
	
	private final boolean preserveContainment;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            Name of command.
	 * @param pkg
	 *            The package to be moved.
	 * @param model
	 *            Target model.
	 * @param preserveContainment
	 *            Specifies if given element's containers should be replicated
	 *            within the new model
	 */
	public MovePackageToModelCommand(String name,
			org.eclipse.uml2.Package pkg, EObject model, boolean preserveContainment) {
		super(name, new Object[] {
			pkg, model
		});
		this.pkg = pkg;
		this.model = model;
		this.preserveContainment = preserveContainment;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		/*
		 * The pkg refers to the element being moved/cut
		 */
		Element packageContainer = (Element) pkg.eContainer();
		// The container is captured before the move so the shortcut can be left in the package's
		// former owner.
		EObject[] dropElements = new EObject[] {pkg};

		/*
		 * If being asked to preserve containment, then replicate Browser
		 * structure in the new model, but only for those sub-trees containing
		 * the element being moved.
		 */
		EObject parent = model;
		if(preserveContainment) {
			// Acquire list of container elements for the package
			// acquire because replicated elements will inadvertantly be cut
			List containers = new ArrayList();
			EObject p;
			// The loop collects every ancestor except the root resource-level element, which ends
			// up in p.
			for (p = pkg.eContainer();
				(p != null) && (p.eContainer() != null);
				p = p.eContainer()) {
				containers.add(p);

			}
			// The list is reversed so that clones are created from the outermost container inward,
			// with each clone becoming the parent of the next.
			Collections.reverse(containers);

			// Name of the root container (ie, UMLModel/Namespace)
			String modelName = EObjectUtil.getName(p);
			// Replicate containment structure of the original model
			for (Iterator i = containers.iterator(); i.hasNext();) {
				// Create a clone of the container
				EObject container = (EObject) i.next();
				UMLType type = UMLTypeUtil.getTypeInfo(container);
				String name = EObjectUtil.getName(container);
				ICommand command = CreateUMLElementCommandFactory.getCommand(
					getLabel(), type, parent);
				command.execute(progressMonitor);
				// Each created container becomes the parent for the next one and finally the drop
				// target.
				parent = (EObject) command.getCommandResult().getReturnValue();
				EObjectUtil.setName(parent, name);
			}
			// The target model takes the source root's name once the structure has been
			// replicated.
			EObjectUtil.setName(model, modelName);
		}

		ICommand command = new DropModelElementCommand(getLabel(),
				dropElements, parent, DND.DROP_MOVE);
		command.execute(progressMonitor);

		/*
		 * Leave a shortcut to the moved package in its former container.
		 */

		command = new CreateShortcutCommand(getLabel(), packageContainer, pkg);
		command.execute(progressMonitor);

		return newOKCommandResult();
	}

}
