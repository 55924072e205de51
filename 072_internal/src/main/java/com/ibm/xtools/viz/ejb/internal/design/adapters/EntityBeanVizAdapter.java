package com.ibm.xtools.viz.ejb.internal.design.adapters;

import com.ibm.etools.ejb.Entity;

/**
 * Shows Entity beans as components stereotyped EJBEntityBean.
 */
public class EntityBeanVizAdapter
		extends EnterpriseBeanVizAdapter {

	/** The handler id of the references this adapter makes. */
	public static final String VIZREF_HANDLER_ID = "ejbEntityBean"; //$NON-NLS-1$

	/**
	 * Made once when the class loads. The base class also uses this instance to look up the beans
	 * of earlier references.
	 */
	private static final EntityBeanVizAdapter INSTANCE = new EntityBeanVizAdapter();

	/**
	 * @return the shared instance
	 */
	public static EntityBeanVizAdapter getInstance() {
		return INSTANCE;
	}

	/**
	 * canSupport compares a reference's handler id with this one to tell which references this
	 * adapter made.
	 */
	public String getVizRefHandlerId() {
		return VIZREF_HANDLER_ID;
	}

	protected String getStereotypeName() {
		return "EJBEntityBean"; //$NON-NLS-1$
	}

	protected Class getBeanClass() {
		return Entity.class;
	}
}
