package com.ibm.rational.test.ct.infrastructure.etools.metrics.dependency;

import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;

public class ComputeDependencies extends com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.ComputeDependencies{
	
	public ComputeDependencies(){
		super();
	}
	
	// New DependencyVisitor creation
	protected com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.DependencyVisitor createDependencyVisitor(Graph graph, IType firstType,
			HashMap allTypes, HashMap allInterfaceTypes){
		// Returns this package's visitor, so the graph uses EJB vertices and EJB scoping rules.
		return new DependencyVisitor(graph, firstType, allTypes, allInterfaceTypes);
	}
	
	// add a type in the map (qualified name, enterprise bean)
	protected void addInScope(IType type, HashMap classCueMap) throws CoreException{
		// check parameters
		if (type==null){return;}
		// A null type or a null map leaves the scope unchanged and is not reported as an error.
		if (classCueMap==null){return;}
		// store the enterprise bean corresponding to the current type
		classCueMap.put(type.getFullyQualifiedName(), EJBModelUtility.getInstance().getEnterpriseBean(type));
	}
	
	// finds the vertex associated with the enterprise bean of the type
	protected Vertex findVertex(Graph graph, IType type){
		Vertex v = null;
		try {
			// Vertices are looked up by enterprise bean, not by type, so a bean class and its
			// interfaces map to the same vertex.
			v = graph.findVertex(EJBModelUtility.getInstance().getEnterpriseBean(type));
		}
		catch (CoreException e) {
			// A lookup failure is logged and returns null, so callers must handle a missing
			// vertex.
			Log.error(InfrastructureEtoolsPlugin.getDefault(),6040, "error", e);
		}
		return v;
	}
}
