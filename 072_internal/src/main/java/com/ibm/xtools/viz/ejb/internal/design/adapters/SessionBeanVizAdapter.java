package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.Session;

/**
 * Shows Session beans as components stereotyped EJBSessionBean.
 */
public class SessionBeanVizAdapter
		extends EnterpriseBeanVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbSessionBean"; //$NON-NLS-1$

	/**
	 * Made once when the class loads; the base class's getInstance answers it for every Session
	 * bean.
	 */
	private static final SessionBeanVizAdapter INSTANCE = new SessionBeanVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static SessionBeanVizAdapter getInstance() {
		return INSTANCE;
	}

	/**
	 * canSupport compares a reference's handler id with this one, so only session bean references
	 * are claimed here.
	 */
	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID;
	}

	protected String getStereotypeName() {
		return "EJBSessionBean"; //$NON-NLS-1$
	}

	protected Class getBeanClass() {
		return Session.class;
	}
}
