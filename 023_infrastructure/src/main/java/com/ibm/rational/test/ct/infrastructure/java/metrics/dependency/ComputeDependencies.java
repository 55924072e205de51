/*
 * Builds a dependency graph over the testable types in a list of compilation-unit wrappers, then
 * attaches per-type metrics to it. computeGraph first records each unit's first testable type in a
 * scope map keyed by fully qualified name. It then parses every unit and runs one
 * DependencyVisitor per testable type, and all of them write into a single shared graph. That
 * graph goes through DAGTransformation, and each visitor's counters are written onto the vertex of
 * the transformed graph that matches its type, including an "Ext user" count summed across all
 * visitors.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.dependency;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.java.JavaelaboratedPlugin;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.DAGTransformation;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;

public class ComputeDependencies {

	private final boolean DEBUG = false;


	/**
	 * Returns null for a null or empty list. When scope is true, edges are restricted to the
	 * recorded testable types; when false, a null map is passed and every reference becomes an
	 * edge. The monitor is optional and receives one unit of work per parsed unit plus two for the
	 * transformation.
	 */
	public Graph computeGraph(List units, IProgressMonitor monitor, boolean scope) {
		if (units==null || units.isEmpty())
			return null;

		// At most one visitor is created per unit, so this size is enough; visitorsCount counts
		// only the units that actually had a testable type.
		DependencyVisitor[] visitors = new DependencyVisitor[units.size()];
		int visitorsCount = 0;

		HashMap scopeMap = new HashMap();
		Graph dependencyGraph= new Graph();
		try {
			{
				Iterator iterator = units.iterator();
				while (iterator.hasNext()) {
					CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) iterator.next();
					IType testableClass = null;
					List types = unit.getTestableTypes();
					if (! types.isEmpty())
						testableClass = (IType) types.get(0);
					addInScope(testableClass, scopeMap);
				}
			}
			{
				Iterator iterator = units.iterator();
				while (iterator.hasNext()) {
					CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) iterator.next();
					if(monitor != null)
						monitor.setTaskName(JavaelaboratedPlugin.getString(
								"ComputeDependencies.Message.ParsingInProgress", //$NON-NLS-1$
								unit.getCompilationUnit().getElementName()));	
					ASTNode node = LowLevelUtil.getASTCompilationUnit(unit.getCompilationUnit());
					IType testableClass = null;
					List types = unit.getTestableTypes();
					if (! types.isEmpty())
						testableClass = (IType) types.get(0);
					if(testableClass != null) {
						// Each visitor gets its own map with every testable type at 0, so
						// afterwards the map shows only which types that visitor flagged as used
						// from outside.
						HashMap extUseMap = new HashMap();
						initExtUseMap(extUseMap, units);
						node.accept(visitors[visitorsCount++]=createDependencyVisitor(dependencyGraph, testableClass,extUseMap, scope?scopeMap:null));
					}
					if(monitor != null)
						monitor.worked(1);
				}
			}
		} catch (CoreException e) {
			// Errors are logged and the method carries on with whatever graph and visitors were
			// built before the failure.
			Log.error(InfrastructurePlugin.getDefault(),6215, " Error during dependencies graph computation",e);
			// TODO: Exception management
		} catch (NullPointerException e2) {
			Log.error(InfrastructurePlugin.getDefault(),6216, " Error during dependencies graph computation",e2);
			// TODO: Exception management
		}
		
		if(monitor != null)
			monitor.setTaskName(JavaelaboratedPlugin.getString(
					"ComputeDependencies.Message.AnalysingTangles")); //$NON-NLS-1$

		DAGTransformation transform= new DAGTransformation(dependencyGraph);
		if(monitor != null)
			monitor.worked(1);
		
		// Metrics are attached to vertices of the transformed graph, so a type with no matching
		// vertex there gets none.
		Graph result = transform.transform();
		if(monitor != null)
			monitor.worked(1);
		// Each visitor's map holds 0 or 1 per type, so the sum counts visitors that flagged the
		// type: if the visitors for A and B both mark C, then C ends at 2.
		HashMap useExt = new HashMap();
		initExtUseMap(useExt, units);
		for(int i = 0; i < visitorsCount; i++) {
			DependencyVisitor dVisitoriesi = visitors[i];
			Vertex  associatedVertex=findVertex(result, dVisitoriesi.currentType);
			if (associatedVertex !=null) {
				associatedVertex.setMetric("V(g)",dVisitoriesi.cyclomatiComplexityVisitor.maxVG);		
				associatedVertex.setMetric("Lines",dVisitoriesi.statementVisitor.numberOfStatement);		
				associatedVertex.setMetric("Fan out",dVisitoriesi.fanOutVisitor.fanOut);		
				associatedVertex.setMetric("Nesting level",dVisitoriesi.nestedLevelvisitor.maxLevelsInClass);
				sumMaps(useExt, dVisitoriesi.extUseMap);
			}
		}
		
		for(int i = 0; i < visitorsCount; i++) {
			IType type = visitors[i].currentType;
			Vertex  v = findVertex(result, type);
			String key = type.getFullyQualifiedName();
			if (v !=null) {
				// The key is always present in useExt, because initExtUseMap seeded every testable
				// type.
				v.setMetric("Ext user", (Integer)useExt.get(key));
			}
		}

		return result;
	}

	protected Vertex findVertex(Graph result,IType associatedType) {
		return result.findVertex(associatedType);
	}
	

	/**
	 * Ignores a null class or a null map; the same qualified name twice simply overwrites the
	 * entry.
	 */
	protected void addInScope(IType testableClass, HashMap scopeMap) throws CoreException {

			if (testableClass==null )return;
			if (scopeMap==null)
				return;
			String key=testableClass.getFullyQualifiedName();
			scopeMap.put(key, testableClass);
	}
	
	private void initExtUseMap(HashMap useExt, List units) {
		Iterator iterator = units.iterator();
		while (iterator.hasNext()) {
			CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) iterator.next();
			IType testableClass = null;
			List types = unit.getTestableTypes();
			if (! types.isEmpty())
				testableClass = (IType) types.get(0);
			if(testableClass != null) {
				useExt.put(testableClass.getFullyQualifiedName(), new Integer(0));
			}
		}
	}
	
	/**
	 * Adds map2's values into map1 key by key. A key of map2 that is not yet in map1 starts
	 * at 0.
	 */
	private void sumMaps(HashMap map1, HashMap map2) {
		Integer val;
		int value;
		Iterator iterator = map2.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			val = (Integer) map1.get(key);
			value = (val == null) ? 0 : val.intValue();
			val = (Integer) map2.get(key);
			value += val.intValue();
			map1.put(key, new Integer(value));
		}
	}

	
	/**
	 * Factory hook that lets a subclass supply its own visitor type for each testable class.
	 */
	protected DependencyVisitor createDependencyVisitor(Graph dependencyGraph, IType testableClass, HashMap extUseMap, HashMap scopeMap) {
		return new DependencyVisitor(dependencyGraph, testableClass, extUseMap, scopeMap);
	}
}
