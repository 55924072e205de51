/*
 * Computes size, coupling and complexity metrics for the Java types behind dependency-graph
 * vertices, stores them on each vertex and feeds a shared Statistics object. The graph-level
 * computeMetrics finds each vertex's compilation unit and parses it once to an AST. It then
 * dispatches on integer metric codes: to the per-unit computeMetrics, to calculators looked up in
 * the plugin's metric registry, or to the test-suite mapping built before the vertex loop.
 * Per-unit metrics come either from the Java model (non-private member counts, workspace reference
 * searches through ResultCollector) or from AST visitors that tally statements, nesting depth,
 * cyclomatic complexity and outside references. Statistics is cleared before a run that updates it
 * and completed after the loop, so it reflects only the latest such run.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.java.JavaelaboratedPlugin;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;

public class MetricsCalculator
{
	/**
	 * Holds the per-vertex data gathered by the last run that updated it; it is cleared, filled
	 * and completed only inside computeMetrics(Graph, ...).
	 */
	private Statistics statistics = new Statistics();
	/**
	 * Forces the first graph run to build statistics even when no metric codes are requested; it
	 * becomes false once statistics has been completed.
	 */
	private boolean statNeverCompleted = true;

	/**
	 * Metric codes are matched with Integer.equals, so kindsOfMetrics must hold Integer objects;
	 * codes other than 2, 5, 6, 10 and 11 are ignored by this method. Each vertex costs one unit
	 * of monitor work.
	 */
	public void computeMetrics(Graph graph, List kindsOfMetrics, IProgressMonitor monitor) throws JavaModelException, CoreException {
	    
	    if(graph==null)
	        return;
	    
		Set vertices = graph.getVertices();
		boolean attributes = kindsOfMetrics.contains(new Integer(5));
		boolean methods = kindsOfMetrics.contains(new Integer(6));
		boolean fanIn = kindsOfMetrics.contains(new Integer(2));
		boolean line = kindsOfMetrics.contains(new Integer(10));
		boolean test = kindsOfMetrics.contains(new Integer(11));
		// When a run requests none of these codes after statistics has been completed once,
		// statistics is neither cleared nor updated and keeps the previous run's values.
		boolean updateStats = statNeverCompleted || attributes || methods || fanIn || line || test;
		if (updateStats) statistics.clear();
		
		Map graphMetric = null;
		// Test metrics are computed once over all vertices before the per-vertex loop, because the
		// calculator works on sets of classes rather than one unit at a time. Vertices without a
		// compilation unit are left out of listCUs.
		if(test){
			IMetricCalculator graphMetricCalculator = (IMetricCalculator)InfrastructurePlugin.getDefault().getMetricExtensionRegistry().getCalculatorsMap().get(new Integer(11));
			List cuList = new ArrayList();
		    
		    for (Iterator iterator = vertices.iterator(); iterator.hasNext();) {
		        Vertex vertex = (Vertex) iterator.next();
		        ICompilationUnit vertexCU = retrieveCompilationUnit(vertex);
		        if (vertexCU != null) cuList.add(vertexCU);
		    }
		    ICompilationUnit[] listCUs = (ICompilationUnit[]) cuList.toArray(new ICompilationUnit[cuList.size()]);
		    
			graphMetric = computeTestSuiteMetrics (graphMetricCalculator, listCUs);
  		}
				
		// Every vertex, with or without a compilation unit, is added to the statistics and
		// reported as one unit of work; only the metric values need the unit.
		for (Iterator iterator = vertices.iterator(); iterator.hasNext();) {
			Vertex vertex = (Vertex) iterator.next();	
			
			if (monitor!=null) monitor.setTaskName(JavaelaboratedPlugin.getString("ComputeDependencies.Message.ComputingMetrics",vertex.getName())); //$NON-NLS-1$
			ICompilationUnit ICu = retrieveCompilationUnit(vertex);

			if (ICu != null) {
				// The AST is parsed once per vertex and shared by the per-unit calls below,
				// instead of each call parsing the unit again.
				CompilationUnit cu = LowLevelUtil.getASTCompilationUnit(ICu);

				if (attributes) {
					vertex.setMetric("Attributes", computeMetrics(cu, ICu, 5)); //$NON-NLS-1$
				}
				if (methods) {
					vertex.setMetric("Methods", computeMetrics(cu, ICu, 6)); //$NON-NLS-1$
				}
				if (fanIn) {
					// Fan in is the attributes count plus the methods count, e.g. 3 non-private
					// fields and 4 non-private methods give 7.
					vertex.setMetric("Fan in", computeMetrics(cu, ICu, 2)); //$NON-NLS-1$
				}
				if (line) {
					// The line calculator registered under code 10 receives the compilation unit
					// itself rather than the parsed AST.
					IMetricCalculator lineCalc = (IMetricCalculator)InfrastructurePlugin.getDefault().getMetricExtensionRegistry().getCalculatorsMap().get(new Integer(10));
					vertex.setMetric("Line",lineCalc.getMetric(ICu)); //$NON-NLS-1$
				}
				if (test) {	
					// The value stored below is the size of the set that the earlier
					// computeTestSuiteMetrics pass mapped to this unit's primary type name.
					IMetricCalculator testCalc = (IMetricCalculator)InfrastructurePlugin.getDefault().getMetricExtensionRegistry().getCalculatorsMap().get(new Integer(11));
					// number of TS which runs the tested class 
					vertex.setMetric("Test", ((Set)graphMetric.get(ICu.findPrimaryType().getFullyQualifiedName())).size()); //$NON-NLS-1$
				}
			} 
			if (updateStats) if (statistics!=null) statistics.addVertex(vertex);
			if (monitor!=null) monitor.worked(1);
		}
		
		if (updateStats) {
			// An exception thrown before this point leaves statNeverCompleted unchanged, so if no
			// run has completed yet, the next call still rebuilds the statistics.
			statistics.complete();
			statNeverCompleted = false;
		}
	}
	
	/**
	 * Returns the compilation unit of the type associated with the vertex, or null.
	 */
	protected ICompilationUnit retrieveCompilationUnit(Vertex vertex) {
	    if(vertex==null)
	        return null;
	    
	    // Vertices carrying anything other than an IType yield null. For a binary type,
	    // IType.getCompilationUnit itself returns null, so such vertices get no metric values.
	    Object obj = vertex.getAssociatedObject();
	    if (obj instanceof IType) {
	        IType type = (IType)obj;
			if (type== null)
				return null;
			return type.getCompilationUnit();
		}
		return null;
	}
	
	private void computeExternalMetrics(Vertex vertex, ICompilationUnit ICu) {
	}
	
	/**
	 * Computes a metric on a compilation unit.
	 * 
	 * @param ICu
	 *            the compilation unit
	 * @param type
	 *            the metric type
	 * @return the value of the metric
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	public int computeMetrics(ICompilationUnit ICu, int type) throws JavaModelException, CoreException {
		// Passing a null AST makes the three-argument overload parse the unit itself.
		return computeMetrics(null, ICu, type);
	}

	/**
	 * Parses ICu only when cu is null, then dispatches on the metric code. Codes 5, 4, 2 and 6
	 * read the Java model and ignore the AST, codes 3, 7, 8 and 9 walk it, and any other code
	 * returns 0. cu may be any node, so the visitor codes measure only that subtree.
	 */
	public int computeMetrics(ASTNode cu, ICompilationUnit ICu, int type) throws JavaModelException, CoreException {
		if (cu==null)
			cu = LowLevelUtil.getASTCompilationUnit(ICu);
			
		switch (type) {
			case 5: // attributes
				return numbersOfAttributes(ICu);
			case 4: // external uses
				return externalUse(ICu);
			case 3: // fan out
				// References are compared against the primary type's fully qualified name, so uses
				// of that type and of its nested types are not counted as fan out.
				FanOutVisitor fov = new FanOutVisitor(ICu.findPrimaryType().getFullyQualifiedName());
				cu.accept(fov);
				return fov.fanOut;
			case 2: // fan in
				return numbersOfAttributes(ICu)+numbersOfMethods(ICu);
			
			case 7: // statements
				StatementVisitor sv = new StatementVisitor();
				cu.accept(sv);
				return sv.numberOfStatement;
			case 8: // nested levels
				NestedLevelVisitor nlv = new NestedLevelVisitor();
				cu.accept(nlv);
				return nlv.maxLevelsInClass;
			case 6: // methods
				return numbersOfMethods(ICu);
			case 9: // cyclomatic complexity
				CyclomaticComplexityVisitor ccv = new CyclomaticComplexityVisitor();
				cu.accept(ccv);
				return ccv.maxVG;										
		}
		return 0;
	}
	/**
	 * Reports the largest cyclomatic complexity of any single method under the visited node, not a
	 * class total. It starts at 1, so a unit with no methods reports 1. Returning true lets
	 * methods of nested and anonymous classes be measured as methods of their own.
	 */
	public class CyclomaticComplexityVisitor extends ASTVisitor
	{
	    public int maxVG = 1;
	    public boolean visit(MethodDeclaration method)
	    {
	        // Methods without a body, such as abstract or interface methods, count as 1.
	        int value = 1;
	        
	        Block block = method.getBody();
	        if(block!=null){
	            CyclomaticComplexityMethodVisitor ccmv = new CyclomaticComplexityMethodVisitor();
	            // A fresh counter per method keeps the complexities separate. Because the block
	            // visitor walks the whole body, decisions inside anonymous classes declared there
	            // also add to the enclosing method.
	            block.accept(ccmv);
	            value = ccmv.methodComplexity;
	        }

	        maxVG = value>maxVG?value:maxVG;
	        return true;
	    }
	}
	/**
	 * Starts at 1 for the single path and adds one per decision point found anywhere in the
	 * visited body. For example, if (a && b) {...} else if (c) {...} gives 1 + 1 (if) + 1 (&&) + 1
	 * (nested else-if) = 4.
	 */
	public class CyclomaticComplexityMethodVisitor extends ASTVisitor
	{
	    int methodComplexity = 1;
	    public boolean visit(InfixExpression infix)
	    {
	        // Only the short-circuit operators add paths; & and | evaluate both operands and are
	        // not counted.
	        if (infix.getOperator().equals(InfixExpression.Operator.CONDITIONAL_AND)|| infix.getOperator().equals(InfixExpression.Operator.CONDITIONAL_OR))
	        {
	            ++methodComplexity;
	        }
	        return true;
	    }
	    public boolean visit(CatchClause node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    public boolean visit(ConditionalExpression node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	    public boolean visit(DoStatement node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	    public boolean visit(ForStatement node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	    public boolean visit(IfStatement node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	    /**
	     * SwitchCase also represents default labels, so a switch with two cases and a default adds
	     * 3.
	     */
	    public boolean visit(SwitchCase node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	    public boolean visit(WhileStatement node)
	    {
	        ++methodComplexity;
	        return true;
	    }
	    
	}
	/**
	 * Measures the deepest nesting of do, for, if, switch, try and while statements within any one
	 * method, with a floor of 1. A method with no control statements and one with a single
	 * unnested if both give 1; for { if { while {} } } gives 3.
	 */
	public class NestedLevelVisitor extends ASTVisitor
	{	
	    private int currentLevel;
		private int maxLevelsInMethod;
		public int maxLevelsInClass = 1;
		public boolean visit(MethodDeclaration node){
			// Depth counting restarts at 0 on entry to each method, including methods of nested or
			// anonymous classes.
			currentLevel = 0;
			maxLevelsInMethod = 1;
			return true;
		}
		public void endVisit(MethodDeclaration node){
			// The method's maximum is folded into the class maximum only after the whole method
			// subtree has been visited.
			if (maxLevelsInMethod>maxLevelsInClass)
		    {
		        maxLevelsInClass = maxLevelsInMethod;
		    }
		}
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.DoStatement)
	     */
	    public void endVisit(DoStatement node){
			// Each endVisit undoes the increase made by the matching visit, keeping currentLevel
			// equal to the number of enclosing control statements.
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.ForStatement)
	     */
	    public void endVisit(ForStatement node){
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.IfStatement)
	     */
	    public void endVisit(IfStatement node){
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.SwitchStatement)
	     */
	    public void endVisit(SwitchStatement node){
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.TryStatement)
	     */
	    public void endVisit(TryStatement node){
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.WhileStatement)
	     */
	    public void endVisit(WhileStatement node){
			decreaseLevels();
	        super.endVisit(node);
	    }
	    
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.DoStatement)
	     */
	    public boolean visit(DoStatement node) {
			increaseLevels();
	        return true;		
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ForStatement)
	     */
	    public boolean visit(ForStatement node) {
			increaseLevels();
	        return true;		
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.IfStatement)
	     */
	    public boolean visit(IfStatement node) {
			// An else-if is a nested IfStatement, so an if / else if / else if chain reaches depth
			// 3.
			increaseLevels();
	        return true;		
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SwitchStatement)
	     */
	    public boolean visit(SwitchStatement node) {
			increaseLevels();
	        return true;		
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TryStatement)
	     */
	    public boolean visit(TryStatement node) {
			increaseLevels();
	        return true;		
	    }
	    
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.WhileStatement)
	     */
	    public boolean visit(WhileStatement node) {
			increaseLevels();
	        return true;		
	    }
		
		/**
		 * Raises the method maximum whenever the new depth exceeds it.
		 */
		private void increaseLevels(){
			currentLevel++;
			if (currentLevel>maxLevelsInMethod)
			    maxLevelsInMethod = currentLevel;
		}
		
		private void decreaseLevels(){
			currentLevel--;
		}
	}
	
	/**
	 * Counts the fields returned by getPublicFields.
	 */
	public int numbersOfAttributes(ICompilationUnit ICompilationUnit) throws JavaModelException{
		List fields = getPublicFields(ICompilationUnit);
		return fields.size();
	}
	
	/**
	 * Only private fields are left out, so protected and package-private fields are included.
	 * getAllTypes covers the unit's top-level and nested member types.
	 */
	public List getPublicFields(ICompilationUnit ICompilationUnit) throws JavaModelException{
		List publicFields = new ArrayList();
		
		IType[] allTypes = ICompilationUnit.getAllTypes();
		for (int i = 0; i < allTypes.length; i++) {
			IField[] fields = allTypes[i].getFields();
			for (int j = 0; j < fields.length; j++) {
				if (!Flags.isPrivate(fields[j].getFlags()))
					publicFields.add(fields[j]);
			}
		}
		return publicFields;
	}
	
	public int numbersOfMethods(ICompilationUnit ICompilationUnit) throws JavaModelException{
		List methods = getPublicMethods(ICompilationUnit);
		return methods.size();
	}
	
	/**
	 * Keeps each method not marked private, plus any whose flags carry the interface bit.
	 * IType.getMethods also returns constructors, so they are counted as methods.
	 */
	public static List getPublicMethods(ICompilationUnit ICompilationUnit) throws JavaModelException{
		List publicMethods = new ArrayList();
		
		IType[] allTypes = ICompilationUnit.getAllTypes();
		for (int i = 0; i < allTypes.length; i++) {
			IMethod[] methods = allTypes[i].getMethods();
			for (int j = 0; j < methods.length; j++) {
				if (!Flags.isPrivate(methods[j].getFlags()) || Flags.isInterface(methods[j].getFlags())) {
					publicMethods.add(methods[j]);
				}
			}
		}
		return publicMethods;
	}

	/**
	 * Counts every Statement node under the visited node, blocks included, because preVisit fires
	 * for each node. { foo(); } therefore counts 2, the Block and the ExpressionStatement, and a
	 * method body adds its own Block.
	 */
	public class StatementVisitor extends ASTVisitor {
		public int numberOfStatement = 0;
		public void preVisit(ASTNode node) {
			if (node instanceof Statement) numberOfStatement++; 
		}
	}
	
	/**
	 * Counts references that stay inside classFullName: each non-declaring name that resolves to a
	 * field, and each method call whose declaring class passes isSubType. Every occurrence counts,
	 * so calling the same method three times adds 3.
	 */
	public class InternalUseVisitor extends ASTVisitor {
		public int internalUses = 0;
		String classFullName;
		public InternalUseVisitor(String classFullName) {
			this.classFullName = classFullName;
		}
		
		/**
		 * @param type
		 */
		public void compute(String type) {
			// Uses the String overload of isSubType, a prefix test on the given name.
			if (isSubType(classFullName, type)) internalUses++;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SimpleName)
		 */
		public boolean visit(SimpleName node) {
			if (!node.isDeclaration()) {
				IBinding b = node.resolveBinding();
				// Local variables and parameters have no declaring class, so getDeclaringClass
				// returns null and they are skipped; only field references count.
				if (b instanceof IVariableBinding) {
					IVariableBinding v = (IVariableBinding) b;
					ITypeBinding type = v.getDeclaringClass();
					if (type!=null && isSubType(classFullName, type)) internalUses++;
				}
			}
			return true;
		}
			 
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodInvocation)
		 */
		public boolean visit(MethodInvocation node) {
			// Calls whose method binding cannot be resolved are skipped.
			ITypeBinding type = node.resolveMethodBinding() != null ? node.resolveMethodBinding().getDeclaringClass() : null;
			if (type!=null && isSubType(classFullName, type)) internalUses++;
			return true;
		}
	}
	
	/**
	 * Mirrors InternalUseVisitor with the test negated, counting occurrences rather than distinct
	 * classes. Two System.out.println calls add 4: 2 for the resolved field out, read through
	 * SimpleName, and 2 for the method calls. The names System and println resolve to type and
	 * method bindings and add nothing.
	 */
	public class FanOutVisitor extends ASTVisitor {
		public int fanOut = 0;
		String classFullName;
		public FanOutVisitor(String classFullName) {
			this.classFullName = classFullName;
		}
		
		/**
		 * @param type
		 */
		public void compute(String type) {
			if (!isSubType(classFullName, type)) fanOut++;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SimpleName)
		 */
		public boolean visit(SimpleName node) {
			if (!node.isDeclaration()) {
				IBinding b = node.resolveBinding();
				if (b instanceof IVariableBinding) {
					IVariableBinding v = (IVariableBinding) b;
					ITypeBinding type = v.getDeclaringClass();
					if (type!=null && !isSubType(classFullName, type)) fanOut++;
				}
			}
			return true;
		}
			 
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodInvocation)
		 */
		public boolean visit(MethodInvocation node) {
			ITypeBinding type = node.resolveMethodBinding() != null ? node.resolveMethodBinding().getDeclaringClass() : null;
			if (type!=null && !isSubType(classFullName, type)) fanOut++;
			return true;
		}
	}
	
	/**
	 * Records, as keys of the shared map, the top-level type enclosing each matching method or
	 * field. Every value stored is null, so the map acts as a set and repeated matches collapse
	 * into one key.
	 */
	class ResultCollector extends SearchRequestor {

		Map classes;
		ResultCollector(Map classes) {
			this.classes = classes;
		}

		public void aboutToStart() {
		}

		public void accept(IResource resource, IJavaElement javaElement,
				int accuracy) throws CoreException {
			IType dtype = null;
			// Matches inside other element kinds leave dtype null and record nothing.
			if (javaElement instanceof IMethod)
				dtype = ((IMethod) javaElement).getDeclaringType();
			else if (javaElement instanceof IField)
				dtype = ((IField) javaElement).getDeclaringType();

			IType toptype = dtype;
			// Walking up the declaring types maps a reference from A.Inner to A, so nested types
			// are counted under their top-level type.
			while (toptype != null && toptype.getDeclaringType() != null)
				toptype = toptype.getDeclaringType();
			if (toptype!=null)
				classes.put(toptype, null);
		}

		/**
		 * The search engine calls acceptSearchMatch, which forwards the matched resource, element
		 * and accuracy to accept.
		 */
		public void acceptSearchMatch(SearchMatch match) throws CoreException {
			accept(match.getResource(), (IJavaElement)match.getElement(),
					match.getAccuracy());
		}

		public void done() {
		}

		public IProgressMonitor getProgressMonitor() {
			return null;
		}
	}
	
	/**
	 * Counts distinct top-level types in the open Java projects that reference a non-private
	 * method or field of this unit, excluding types declared in the unit. Example: if A.Inner and
	 * B call a method here and the unit's own class reads one of its fields, classes holds A, B
	 * and that class, giving 2.
	 */
	public int externalUse(ICompilationUnit ICompilationUnit) throws JavaModelException, CoreException{
		int changeability=0;
		
		IType[] types = ICompilationUnit.getAllTypes();
		
		// Search external uses of public methods and fields
		Map classes = new HashMap();
		
        // Both searches fill the same map, so a class that references both a method and a field is
        // counted once.
        externalUseofPublicMethods(classes, ICompilationUnit);
        externalUseofPublicFields(classes, ICompilationUnit);

        for (Iterator iterator = classes.keySet().iterator(); iterator.hasNext();) {
            IType type = (IType)iterator.next();
            
            boolean internalType = false;
            for (int k = 0; k < types.length; k++) {
                if (type.equals(types[k])) {
                    internalType = true;
                    break;
                }
            }
            if (!internalType) changeability++;
        }
        return changeability;
	}
	
	private void externalUseofPublicMethods(Map classes, ICompilationUnit ICompilationUnit) throws JavaModelException,CoreException {
		List methods = getPublicMethods(ICompilationUnit);
		for (Iterator iter = methods.iterator(); iter.hasNext();) {
			IMethod method = (IMethod) iter.next();
			externalUseofPublicMethodsOrFields(classes, method);
		}	
	}
	
	private void externalUseofPublicFields(Map classes, ICompilationUnit ICompilationUnit) throws JavaModelException,CoreException {
	    List fields = getPublicFields(ICompilationUnit);
	    for (Iterator iter = fields.iterator(); iter.hasNext();) {
	        IField field = (IField) iter.next();
	        externalUseofPublicMethodsOrFields(classes, field);
	    }	
	}
	
	private void externalUseofPublicMethodsOrFields(Map classes, IJavaElement element) throws JavaModelException,CoreException {
		// Each element triggers one synchronous search over the sources and application libraries
		// of every open Java project, so the cost grows with the number of non-private members.
		SearchPattern pat = SearchPattern.createPattern(element,
		        IJavaSearchConstants.REFERENCES);
		// searching in all java:elements
		IJavaProject[] all = getAllProjectsWithJavaNature();
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(all,
				IJavaSearchScope.SOURCES | IJavaSearchScope.APPLICATION_LIBRARIES);
		ResultCollector rc = new ResultCollector(classes);
		SearchEngine searcher = new SearchEngine();
		searcher.search(pat,
				new SearchParticipant[] {SearchEngine
						.getDefaultSearchParticipant()}, scope, rc, null);
	}
	
	/**
	 * isOpen is tested first because IProject.hasNature throws CoreException for a closed project;
	 * the short-circuit && keeps closed projects from reaching it.
	 */
	private IJavaProject[] getAllProjectsWithJavaNature() throws CoreException{
		IProject[] projectList = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		List l = new ArrayList();
		for (int i = 0; i < projectList.length; i++)
			if (projectList[i].isOpen()
					&& projectList[i].hasNature(JavaCore.NATURE_ID))
				l.add(JavaCore.create(projectList[i]));

		IJavaProject[] all = new IJavaProject[l.size()];
		for (int i = 0; i < l.size(); i++)
			all[i] = (IJavaProject) l.get(i);

		return all;
	}
	
	/**
	 * Gets if the test class is inside the package of the tested class (return true), or if the test class is in another package or out of a package (return false).
	 * @param tested the tested class (can be a primitive type)
	 * @param inTestPackage the full name of the last package in which the test class is
	 * @return if the test class is in the package of the tested class (return true), or if the test class is in another package or out of a package (return false)
	 */
	public static boolean isSubType(String tested, ITypeBinding inTestPackage) {
		// The binding's name must start with tested and its package must equal tested's package.
		// For tested a.b.Foo, a.b.Foo.Inner in package a.b passes, while a.b.Foox.Y in package
		// a.b.Foox passes the prefix but fails the package check. A name with no dot, or a dot
		// only at index 0, passes on the prefix alone.
		if (inTestPackage.getQualifiedName().startsWith(tested)) {
			int i = tested.lastIndexOf(".");
			if (i <= 0)
				return true;
			if (inTestPackage.getPackage().getName().equals(tested.substring(0,i)))
				return true;
		}
		return false;
	}
	
	/**
	 * Gets if the test class is inside the package of the tested class (return true), or if the test class is in another package or out of a package (return false).
	 * @param tested the tested class (can be a primitive type)
	 * @param inTestPackage the full name of the last package in which the test class is
	 * @return if the test class is in the package of the tested class (return true), or if the test class is in another package or out of a package (return false)
	 */
	public static boolean isSubType(String tested, String inTestPackage) {
		// Prefix test only, with no package check; for tested a.b.Foo, a.b.Foo.Inner returns true.
		if (inTestPackage.startsWith(tested))
			return true;
		return false;
	}

	/**
	 *  Computes metric values for a whole set = Java Test Suite.
	 *   
	 * @param metricCalc the calculator producing the result for the sets of classes
	 * @param listCUs the compilation units to compute the metric for
	 * @return the metric value for each fully qualified class name
	 */
	public Map computeTestSuiteMetrics (IMetricCalculator metricCalc, ICompilationUnit[] listCUs) { 
		// One single-element set per unit, in listCUs order, is passed to getResult.
		Set[] tabListClasse = new Set[listCUs.length]; 
		Set unSet; 
		// Initialisation pour chaque classe d'un Set continenant un element un object par Java Element.
		for (int i=0; i < listCUs.length; i++){
			tabListClasse[i] = new HashSet();
			tabListClasse[i].add(listCUs[i].findPrimaryType().getFullyQualifiedName());
		}
		// On peut maintenant calculer la métrique.
		Map valeursection =  metricCalc.getResult(tabListClasse);
		// Mapping with ICompilationUnit classes
		Map valCUs = new HashMap();
		// The calculator's map is keyed by sets. Each unit's name is mapped to the value of the
		// first key set containing it, and units found in no key are left out; e.g. a key {a.Foo}
		// with value S gives a.Foo -> S.
		for (int i=0; i < listCUs.length; i++){
			String cuName = listCUs[i].findPrimaryType().getFullyQualifiedName();
			if ((unSet = containsKey(valeursection,cuName)) != null) {
				valCUs.put(cuName, valeursection.get(unSet)); 
			}
		}
		return valCUs;
	}
	
	/**
	 * Scans the key sets linearly and returns null when no key holds k. If k appears in several
	 * keys, the first one yielded by the map's iteration wins.
	 */
	public Set containsKey(Map m, String k) {
		for (Iterator i = m.keySet().iterator(); i.hasNext();) {
			Set l = (Set) i.next();
			if (l.contains(k))
				return l;
		}
		return null;
	}	
}
