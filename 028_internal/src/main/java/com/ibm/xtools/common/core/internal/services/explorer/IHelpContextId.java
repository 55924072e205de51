package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * An adapter giving the help context id of a viewer.
 */
public interface IHelpContextId {

	/**
	 * @return the help context id
	 */
	public String getHelpContextId();
}
