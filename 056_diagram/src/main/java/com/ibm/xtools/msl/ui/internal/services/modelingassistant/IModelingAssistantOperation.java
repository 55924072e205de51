package com.ibm.xtools.msl.ui.internal.services.modelingassistant;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IOperation;

/**
 * An operation of the modeling assistant service.
 */
public interface IModelingAssistantOperation
	extends IOperation {

	/**
	 * @return what the operation is about (e.g. an edit part), which decides
	 *         the providers
	 */
	public IAdaptable getContext();
}
