package com.ibm.r2a.internal.command.line.execution;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.emf.common.util.EList;

/**
 * An extension to the extension point
 * <code>R2ACommandLineModeExecution</code>. This is the minimal implementation
 * of <code>ICommandLineExecutionClient</code> treated by the R2ACommandLine
 * plug-in. This interface provides a default behavior but still allows clients
 * to customize some of their behaviors by overriding some specified methods.
 * 
 * @model
 */
public interface ISimpleCommandLineExecutionClient extends
		ICommandLineExecutionClient, ICommandLineExecution {
	/**
	 * Get the current transformer filter associated with the receiver. It is
	 * all transformers type have to be accept when the value equals to * only.
	 * 
	 * @return the transformer filter.
	 * 
	 * @model
	 */
	AbstractFilter getTransformerFilter();

	/**
	 * Set the filter to be used to selects the transformer for the given
	 * client.
	 * 
	 * @param arg
	 *            the transformer filter.
	 */

	void setTransformerFilter(AbstractFilter arg);

	/**
	 * Get the current persister filter associated with the receiver. It is all
	 * type have to be accept when the value equals to * only. It is
	 * accumulated with the configuration filter.
	 * 
	 * @return the persister filter.
	 * 
	 * @model
	 */
	AbstractFilter getPersisterFilter();

	/**
	 * Set the filter to be used to selects the persister for the given client.
	 * 
	 * @param arg -
	 *            the persister filter.
	 */
	void setPersisterFilter(AbstractFilter arg);

	/**
	 * return the list of the {@link ITransformer} defined for the given client.
	 * 
	 * @return {@link EList} real collection of this client transformations.
	 * 
	 * @model
	 */
	EList getITransformer();

	/**
	 * returns the list of the {@link IPersister} defined for the given client.
	 * 
	 * @return persisters.
	 * 
	 * @model
	 */
	EList getIPersister();

	/**
	 * Get the filtered transformers for the given client report type. <br>
	 * <i>Note</i>: This method do not use internal filter of the client.
	 * 
	 * @param clientReport
	 *            the client returned report. This information must be the same
	 *            as the input of transform.
	 * @return the valid transformers, may be an array of size 0. must be based
	 *         on {@link #getITransformer()}.
	 * @throws IllegalArgumentException
	 *             if one of the arguments is null.
	 */
	ITransformer[] getTransformers(IReport clientReport);

	/**
	 * Get the filtered persisters for the given client report type. Note: This
	 * method do not use internal filter of the client.
	 * 
	 * @param report
	 *            the client report or the transformed report.
	 * @return the valid persisters, may be an array of size 0.
	 * @throws IllegalArgumentException
	 *             if one of the arguments is null.
	 */
	IPersister[] getPersisters(IReport report);

	/**
	 * Perform the execution of a client. 
	 * @param listener the listener to be informed of the
	 * executions changes.
	 * @param workspace the workspace to use during the execution.
	 */
	void delegateExecution(IExecutionListener listener, IWorkspace workspace);
}
