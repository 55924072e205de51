package com.ibm.xtools.common.ui.internal.action.global;

/**
 * The base of global action handlers: the label is the context's.
 */
public abstract class AbstractGlobalActionHandler implements IGlobalActionHandler {

	/**
	 * Creates the handler.
	 */
	protected AbstractGlobalActionHandler() {
		super();
	}

	/**
	 * @see IGlobalActionHandler#getLabel(IGlobalActionContext)
	 */
	public String getLabel(IGlobalActionContext cntxt) {
		// This is the context's label as given. A subclass overrides this to give a label that
		// depends on the context.
		return cntxt.getLabel();
	}
}
