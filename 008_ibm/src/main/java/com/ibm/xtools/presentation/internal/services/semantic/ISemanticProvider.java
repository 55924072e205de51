package com.ibm.xtools.presentation.internal.services.semantic;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the semantic service: gives the commands that change the
 * semantic model as requests ask.
 */
public interface ISemanticProvider
	extends IProvider {

	/**
	 * @param request the request
	 * @return the command, or <code>null</code>
	 */
	public ICommand getCommand(SemanticRequest request);
}
