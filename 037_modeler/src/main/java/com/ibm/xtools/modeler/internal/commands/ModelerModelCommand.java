package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * Base class for model commands within com.ibm.xtools.modeler.
 */
public abstract class ModelerModelCommand
	extends AbstractModelCommand {

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            The command's name.
	 * @param modelElement
	 *            Element within the model to be acted on by this command.
	 */
	protected ModelerModelCommand(String name, EObject modelElement) {
		super(name, modelElement);
	}

	/**
	 * @see AbstractModelCommand#getPluginId()
	 */
	protected String getPluginId() {
		// Gives commands in this package the modeler plug-in id for their status results.
		return ModelerPlugin.getPluginId();
	}

}
