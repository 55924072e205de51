/*
 * Describes one session bean facade as an EMF object that is also an SDOModelOwner. It ties the
 * facade's doclet tags (SessionFacadeClass) to its value objects, queries and view type, and to
 * its Java source type, package, project and session EJB. Further accessors give the qualified
 * names of the facade's remote, local and home interfaces and its primary CMP entity.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;

public interface SBFModel extends EObject, SDOModelOwner {
    public SessionFacadeClass getSessionFacadeDoclet();
    public void setSessionFacadeDoclet(SessionFacadeClass s);


    public EList getValueObjects();
    public EList getQueries();
    public String getName();

    public String getViewType();
    public boolean hasRemoteViewType();
    public boolean hasLocalViewType();
    public boolean hasValueObjectReference(SDOModel sdoModel);
    
    public IType getSourceType();
    public String getPackageName();
    public String getQualifiedBeanName();
    public Session getSessionEJB();
    public IProject getProject();
    
    public String getQualifiedRemoteName();
    public String getQualifiedRemoteHomeName();
    public String getQualifiedLocalName();
    public String getQualifiedLocalHomeName();
    public ContainerManagedEntity getPrimaryContainerManagedEntity();
    
}
