package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;

/**
 * Interface for providers that operate on the medium of the viz model that
 * affect the semantic end of the model (i.e.- UML and source code). Code Providers
 * are extensions that supply "operations" to be performed on the code aspect 
 * the model when other aspects of the model change. Not all modifications
 * need to have an associated code operation.
 * 
 *
 */
public interface ICodeProvider 
	extends IProvider {
	// Ext pt tags.
	public static final String EXT_POINT_TAG = "CodeProviders"; //$NON-NLS-1$
	/**
	 * These tag and attribute names must match the extension point's element and attribute names
	 * exactly.
	 */
	public static final String HANDLER_ID_TAG = "VizRefHandlerId"; //$NON-NLS-1$
	public static final String ID_ATTRIBUTE_TAG = "id"; //$NON-NLS-1$

	/**
	 * 
	 * @param delta The given VizDelta
	 * @return A non-null instance of ICommand. 
	 */
	public ICommand emit(VizDelta delta);
}
