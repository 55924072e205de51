package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.MessageDriven;

/**
 * Shows MessageDriven beans as components stereotyped EJBMessageDrivenBean.
 */
public class MessageDrivenBeanVizAdapter
		extends EnterpriseBeanVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbMessageDrivenBean"; //$NON-NLS-1$

	/**
	 * Made once when the class loads; the base class's getInstance answers it for every
	 * MessageDriven bean.
	 */
	private static final MessageDrivenBeanVizAdapter INSTANCE = new MessageDrivenBeanVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static MessageDrivenBeanVizAdapter getInstance() {
		return INSTANCE;
	}

	/**
	 * canSupport compares a reference's handler id with this one, so only message-driven
	 * references are claimed here.
	 */
	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID;
	}

	protected String getStereotypeName() {
		return "EJBMessageDrivenBean"; //$NON-NLS-1$
	}

	protected Class getBeanClass() {
		return MessageDriven.class;
	}
}
