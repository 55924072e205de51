package com.ibm.rational.test.ct.infrastructure.etools.metrics.dependency;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.metrics.graph.EJBVertex;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class DependencyVisitor extends com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.DependencyVisitor{

	// Constructor
	public DependencyVisitor(Graph graph, IType type, HashMap types, HashMap interfacesTypes){
		super(graph,type,types,interfacesTypes);
	}
	
	// modified for EJB (uses getName())
	public boolean visit(TypeDeclaration typeDecl){
		try {
			// On a CoreException, currentClass keeps its previous value, and that vertex is
			// inserted again below.
			currentClass = createVertex(typeDecl.getName().getIdentifier(),EJBModelUtility.getInstance().getEnterpriseBean(currentType));
		}
		catch (CoreException e) {
			Log.error(InfrastructureEtoolsPlugin.getDefault(),6050, "Error while getting the associated bean", e);
		}
		graph.insertVertex(currentClass);
		superClass = null;
		if (typeDecl.getSuperclass()!=null){
			superClass = getClassName(typeDecl.getSuperclass());
		}
		return true;
	}
	
	// *************************************************************
	// Method overload in order to manage in the right way EJB types
	// By default with the JDT, in-scope types are defined on their fully qualified names
	// but when EJB are defined, a type is in scope if it is the bean class
	// or one of its home, remote, local home or local interfaces;
	// the bean class name is returned in that case
	protected String intoScope(String typeName){
		// create local variable for convenience
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		Object javaClass;
		Object enterpriseBean;
		// easy case
		if (scopeMap==null){return typeName;}
		// traverse the different scope (different beanclasses)
		Set keys = scopeMap.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext()){
			// javaClass is the qualified name of a bean class
			javaClass = i.next();
			// The scope keys are bean class qualified names, so an exact match needs no bean
			// lookup.
			if (typeName.equals(javaClass)){ // easy case, bean class are the same
				return (String)javaClass;
			}
			// retrieve corresponding enterpriseBean
			enterpriseBean = scopeMap.get(javaClass);
			// Returns at the first scope entry without a bean, or without an enterprise bean, even
			// if later entries could still match; all entries are assumed to be beans.
			if (enterpriseBean==null){return null;}
			// only enterprise beans are handled
			if (!ejbUtility.instanceOfEnterpriseBean(enterpriseBean)){
				return null;
			}
			else{
				// The four interfaces are compared in this order, home, remote, local home, local,
				// and any match maps typeName to its bean class name.
				try {
					// check with all the javaClass extended
					// Home Interface
					Object homeInterface = ejbUtility.getHomeInterface(enterpriseBean);
					if (homeInterface!=null && ejbUtility.getJavaClassQualifiedName(homeInterface).equals(typeName)){return (String)javaClass;}
					// Remote Interface
					Object remoteInterface = ejbUtility.getRemoteInterface(enterpriseBean);
					if (remoteInterface!=null && ejbUtility.getJavaClassQualifiedName(remoteInterface).equals(typeName)){return (String)javaClass;}
					// Local Home Interface
					Object localHomeInterface = ejbUtility.getLocalHomeInterface(enterpriseBean);
					if (localHomeInterface!=null && ejbUtility.getJavaClassQualifiedName(localHomeInterface).equals(typeName)){return (String)javaClass;}
					// Local Interface
					Object localInterface = ejbUtility.getLocalInterface(enterpriseBean);
					if (localInterface!=null && ejbUtility.getJavaClassQualifiedName(localInterface).equals(typeName)){return (String)javaClass;}
				}
				catch (CoreException e) {
					// The error is logged and the search continues with the next scope entry.
					Log.error(InfrastructureEtoolsPlugin.getDefault(),6051, "Error while getting the EJB Scope", e);
				}
			}
		}
		// if we are here, then we don't create an edge
		return null;
	}
	
	// Create a EJBVertex
	protected Vertex createVertex(java.lang.String className, Object associatedObject){
		return new EJBVertex(className,associatedObject);
	}

}
