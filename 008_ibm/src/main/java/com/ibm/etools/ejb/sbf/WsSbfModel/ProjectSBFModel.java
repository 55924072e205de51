/*
 * Declares the project-wide model of session bean facades (SBF models) and the named queries they
 * use, as an EMF object. Besides the lists of models, queries and dangling model matches, it
 * offers lookups by name, reverse lookups of the models that reference a query or SDO model, links
 * between CMP entity beans and their session facades, and filters of models and queries by Java
 * source type.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;

public interface ProjectSBFModel extends EObject {
    public EList getSbfModels();
    public EList getQueries();
    public EList getDanglingSbfModelMatches();
    public SBFModel getModelByName(String fullyQualifiedName);
    public QueryModel getQueryByName(String name);
    public SBFModel getDanglingSbfModelMatch(SessionFacadeClass sessionFacadeClass);
    public String getQueryModelID(String queryName);
    public String getSBFModelID(String sbfModelName);
    public List getModelsThatReference(QueryModel queryModel);
    public List getModelsThatReference(SDOModel sdoModel);
    public String getQueryName(QueryModel queryModel);

	public List getSessionFacades(ContainerManagedEntity cmp);
    public List getContainerManagedBeans(Session session);
	public boolean hasSessionFacade(ContainerManagedEntity cmp);
	public boolean isSessionFacade(Session bean);
    public List getSbfModelsNotInType(IType type);
    public List getSbfModelsInType(IType type);
    public List getQueriesInType(IType type);
 }
