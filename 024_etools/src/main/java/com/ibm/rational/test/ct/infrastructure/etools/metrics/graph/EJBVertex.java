/*
 * Extends a graph vertex so that, when its associated object is an enterprise bean, the short and
 * full names come from EJBModelUtility. Otherwise, or when the lookup fails with a CoreException,
 * the inherited Vertex naming is used. A failed lookup is logged before falling back, so a name is
 * still returned.
 */
package com.ibm.rational.test.ct.infrastructure.etools.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

public class EJBVertex extends Vertex {

	 
	public EJBVertex(final String signature, final Object associatedObject) {
		super(signature, associatedObject);
	}

	
	/**
	 * Logs error 5980 and falls through to super.getName() when the bean name cannot be read.
	 */
	public String getName() {
		if(  EJBModelUtility.getInstance().instanceOfEnterpriseBean(this.getAssociatedObject()) )
		{
			try {
				return EJBModelUtility.getInstance().getEnterpriseBeanName(this.getAssociatedObject());
			} catch (CoreException e) {
				Log.error( InfrastructureEtoolsPlugin.getDefault(),
                        5980,
                        "Error while getting the name",  //$NON-NLS-1$
                        e);
			}
		}
		return super.getName();
	}
	
	/**
	 * Follows the same pattern as getName, but reads the bean's full name and logs error 5981 on
	 * failure.
	 */
	protected String getQualifiedName(){
		if(  EJBModelUtility.getInstance().instanceOfEnterpriseBean(this.getAssociatedObject()) )
		{
			try {
				return EJBModelUtility.getInstance().getEnterpriseBeanFullName(this.getAssociatedObject());
			} catch (CoreException e) {
				Log.error( InfrastructureEtoolsPlugin.getDefault(),
                        5981,
                        "Error while getting the qualified name",  //$NON-NLS-1$
                        e);
			}
		}
		return super.getQualifiedName();
	}
	
	
	
	/**
	 * Stores a bean in the inherited associatedType field before the base setter runs. A non-bean
	 * object leaves associatedType as it was.
	 */
	public void setAssociatedObject(final Object associatedObject) {
		if( EJBModelUtility.getInstance().instanceOfEnterpriseBean(associatedObject)){
			associatedType=associatedObject;
		}

		super.setAssociatedObject(associatedObject);
	}

}
