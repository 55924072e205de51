/*
 * Stands in for the outside J2EE tooling API (EJB editor content providers), which no
 * registry serves: written from its callers.
 */
package com.ibm.wtp.ejb.ui.provider;

import com.ibm.etools.ejb.EnterpriseBean;
import org.eclipse.emf.ecore.EObject;

/**
 * Base of the content providers that list the methods of a method holder (an exclude list,
 * a method permission, ...) bean by bean.
 */
public abstract class AbstractMethodsContentProvider {

	/**
	 * One bean's share of a method holder: the holder's methods of that bean.
	 */
	public class EJBMethodItem {

		/** The holder of the methods. */
		public EObject parent;

		/** The bean whose methods are listed. */
		public EnterpriseBean ejb;

		public EJBMethodItem(EObject parent, EnterpriseBean ejb) {
			this.parent = parent;
			this.ejb = ejb;
		}
	}
}
