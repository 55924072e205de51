package com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.impl;

import com.ibm.r2a.internal.jdt.ResourceEdge;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.refactoring.wizards.data.CycleProperties;
import com.ibm.r2a.internal.refactoring.wizards.data.EdgeProperties;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractCycleSolutionFunctor;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;

/**
 * Default implementation of {@link IASTEntryPointFinder}. It uses an {@link AbstractCycleSolutionFunctor} for the
 * search.
 */
public class EntryPointFinder implements IASTEntryPointFinder {

	private final AbstractCycleSolutionFunctor cycleSolutionFunctor;
	private final SolutionFunctorObserver observer;
	private CycleProperties cycleProperties;
	private ASTNode entryPoint;
	private IMember entryPointMember;

	/**
	 * Constructs a new instance given the {@link AbstractCycleSolutionFunctor} that will be used to determine if a
	 * cycle contains an entry point.
	 * 
	 * @param cycleSolutionFunctor the functor used for the search
	 */
	public EntryPointFinder(AbstractCycleSolutionFunctor cycleSolutionFunctor) {
		super();
		this.cycleSolutionFunctor = cycleSolutionFunctor;
		observer = new SolutionFunctorObserver();
		// The functor reports its pick to this observer, which hasEntryPoint reads once a search
		// succeeds.
		this.cycleSolutionFunctor.setObserver(observer);
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder#getCompilationUnit()
	 */
	public ICompilationUnit getCompilationUnit() {
		// This needs a successful hasEntryPoint first, because entryPointMember stays null until
		// then.
		return entryPointMember.getCompilationUnit();
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder#getCycleProperties()
	 */
	public CycleProperties getCycleProperties() {
		return cycleProperties;
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder#getEntryPointMember()
	 */
	public IMember getEntryPointMember() {
		return entryPointMember;
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder#getRefactoringEntryPoint()
	 */
	public ASTNode getRefactoringEntryPoint() {
		return entryPoint;
	}

	/**
	 * Returns true if a solution exists for the given {@link ICycle} using the current solution functor. Therefore,
	 * the method determines if the cycle contains an entry point for the refactoring. When an entry point is found, the
	 * internal state of this instance is fixed for this specific entry point.
	 * 
	 * @param graph the graph that contains the cycle
	 * @param cycle the cycle to inspect
	 * @param cache the compilation unit cache
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.IASTEntryPointFinder#hasEntryPoint(IGraph, ICycle, ICpUnitCache)
	 */
	public boolean hasEntryPoint(IGraph graph, ICycle cycle, ICpUnitCache cache) {
		// Only a true result updates the cycle properties, member and node, so a false result
		// leaves those of the last successful call in place.
		if (cycleSolutionFunctor.hasSolutions(cycle.getGraphPath(), cache)) {
			setCycleProperties(graph, cycle);
			// The functor reports the chosen member through the observer it was handed in the
			// constructor, so the observer has to be read after hasSolutions returns.
			entryPointMember = observer.getMember();
			// This has to run after entryPointMember is set, since it parses that member's
			// compilation unit and looks up its source range.
			entryPoint = computeEntryPointFromMember();
			return true;
		}
		return false;
	}

	/**
	 * Returns an ASTNode which is the starting point from the refactoring. Since {@link IField} doesn't represent a
	 * VariableDeclarationFragment, a search is performed to get a fragment if the entry point comes from a
	 * FieldDeclaration ASTNode.
	 * 
	 * @return ASTNode
	 */
	private ASTNode computeEntryPointFromMember() {
		CompilationUnit unit = ASTUtils.parse(getCompilationUnit(), true);
		ASTNode node = null;
		try {
			node = NodeFinder.perform(unit, entryPointMember.getSourceRange().getOffset(), entryPointMember
				.getSourceRange().getLength(), getCompilationUnit());
			// A field declaration may declare several variables, as in "int a, b;". The node is
			// narrowed to the fragment whose name matches the field, and if none matches the whole
			// declaration is returned.
			if (node.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration fieldDeclaration = (FieldDeclaration) node;
				IField field = (IField) entryPointMember;
				for (Iterator it = fieldDeclaration.fragments().iterator(); it.hasNext();) {
					VariableDeclarationFragment frag = (VariableDeclarationFragment) it.next();
					if (field.getElementName().equals(frag.getName().getIdentifier())) {
						node = frag;
						break;
					}
				}
			}
		} catch (JavaModelException e) {
		}
		return node;
	}

	/**
	 * Returns an instance of {@link EdgeProperties} given an instance of {@link IEdge}.
	 * 
	 * @param graph -
	 *            an instance of {@link IGraph} that contains the given edge.
	 * @param edge -
	 *            an instance of {@link IEdge} that represents an edge of the cycle.
	 * @return EdgeProperties
	 */
	private EdgeProperties getEdgeProperties(IGraph graph, IEdge edge) {
		// The text puts the target type first, then the edge type's wording, then the source type.
		// Both ends must be IType, or the cast throws.
		StringBuffer info = new StringBuffer(((IType) edge.getTo()).getElementName());
		info.append(" ").append(graph.getEdgeType(edge).toFromString()).append(" ").append(
			((IType) edge.getFrom()).getElementName());
		// Only a ResourceEdge carries source locations for the properties.
		return edge instanceof ResourceEdge ? new EdgeProperties(info.toString(), ((ResourceEdge) edge).getLocations())
			: new EdgeProperties(info.toString());
	}

	/**
	 * Sets the properties to inspect the {@link ICycle} given an instance of {@link IGraph} and a {@link ICycle}.
	 * 
	 * @param graph -
	 *            an instance of {@link IGraph} that contains the given {@link ICycle}.
	 * @param cycle -
	 *            the cycle whose classes and edges are collected.
	 */
	private void setCycleProperties(IGraph graph, ICycle cycle) {
		// A set, so a type that shows up more than once on the path is listed only once. Its order
		// follows the HashSet, not the path.
		Set classes = new HashSet(50);
		for (Iterator it = cycle.getGraphPath().nodes(); it.hasNext();) {
			classes.add(((IType) it.next()).getFullyQualifiedName());
		}
		List edges = new LinkedList();
		for (Iterator it = cycle.getGraphPath().edges(); it.hasNext();) {
			edges.add(getEdgeProperties(graph, (IEdge) it.next()));
		}
		// The path's edges don't include the closing edge, so it is added last to describe the
		// whole cycle.
		edges.add(getEdgeProperties(graph, cycle.getClosingEdge()));
		cycleProperties = new CycleProperties((String[]) classes.toArray(new String[classes.size()]),
			(EdgeProperties[]) edges.toArray(new EdgeProperties[edges.size()]));
	}

}
