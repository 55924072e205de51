package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.expression.IExpression;
import com.ibm.r2a.internal.engine.expression.IExpressionFactory;
import com.ibm.r2a.internal.engine.tagcondition.IConditionHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;
import com.ibm.r2a.internal.engine.tagcondition.IQueryWords;
import com.ibm.r2a.internal.engine.tagcondition.impl.CountConditionUtil;
import com.ibm.r2a.internal.engine.tagcondition.impl.UtilLangage;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IGraphTraversalFactory;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import org.w3c.dom.Node;

/**
 * Define a class used to create iterator to iterate on relation specified by the iteration
 * attribute of a rule.
 */
public final class GraphTraversalFactory implements IGraphTraversalFactory
{
	public GraphTraversalFactory(IExpressionFactory exp, IConditionHandlerRepository rep)
	{
		handler = exp;
		this.rep = rep;
	}

	protected boolean defaultRelationSens = false;

	protected boolean GetDefaultSensRelation()
	{
		return defaultRelationSens;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.r2a.internal.engine.tagcondition.iterator.IGraphTraversalFactory#getIterator
	 * (com.ibm.r2a.internal.util.graph.IGraph, org.w3c.dom.Node, java.lang.Object)
	 */
	public IMutableIterator getIterator(IGraph graph, Node rule, Object context)
	{
		// Get realgraph to use in case of multiple relation on a single tree
		IGraph use = getCorrespondingGraph(graph);

		// 1) Make it a mutable iterator
		// 2) Manage Count, SkipTypeClass, ...

		if (hasConstraint(rule)) // An edge iteration attribute is specified
		{
			// The root is resolved before the iterator type; getRoot throws
			// UnsupportedOperationException if its expression fails to evaluate.
			IMutableIterator its = getIteratorType(use, getRoot(rule, context), UtilLangage
					.getIterationConstraint(rule));

			// 1) Manage Count, SkipTypeClass
			its = updateIterator(its, rule, context, graph);

			// check if sens is outgoing or incoming
			return new BaseMutableIterator(its, graph, isOutgoingSens(UtilLangage
					.getIterationConstraint(rule)));
		}
		// Default sens relation ==false eq outgoing ==> inputs only must be travelled
		// way == true outgoing traverse
		IMutableIterator its = new MutableDepthFirstIterator(use, getRoot(rule, context),
				GetDefaultSensRelation());
		// When no constraint is given, traversal is depth first in the default direction, which is
		// inputs because the default flag is false.
		its = updateIterator(its, rule, context, graph);

		return new BaseMutableIterator(its, graph, GetDefaultSensRelation());
	}

	protected IMutableIterator updateIterator(IMutableIterator it, Node rule, Object context,
			IGraph graph)
	{
		IMutableIterator temp = getCountConditionIterator(it, rule, context);
		// The count filter is applied first, so the skip filter sees only elements that already
		// passed the count.
		temp = getSkipConditionIterator(temp, rule, context, graph);

		return temp;
	}

	protected IMutableIterator getSkipConditionIterator(IMutableIterator it, Node rule,
			Object context, IGraph graph)
	{
		if (UtilLangage.hasSkipTypeCondition(rule))
		{
			INodeCondition skip;
			try
			{
				// On lookup failure, the error is logged and the unfiltered iterator is returned,
				// so the rule runs without skipping.
				skip = rep.getCondition("skipTypeClass", rule, context);
				return new MutableFilteredIterator(it, new SkipChildsFilter(skip, graph,
						!GetDefaultSensRelation()));

			}
			catch (Exception e)
			{
				R2ARuleEnginePlugin.getDefault().error(e);
				return it;
			}
		}
		return it;
	}

	protected IMutableIterator getCountConditionIterator(IMutableIterator it, Node rule,
			Object context)
	{
		if (UtilLangage.hasCountNodeCondition(rule))
		{
			INodeCondition filter;
			try
			{
				// Any failure in condition lookup or count parsing is logged, and iteration
				// proceeds without a count limit.
				filter = rep.getCondition("typeClass", rule, context);
				int count = CountConditionUtil.getValueLiteral(UtilLangage
						.getCountNodeConditionValue(rule));
				// The context is passed as the filter root so it always passes, even when a
				// separate root expression chose a different start.
				return new MutableFilteredIterator(it, new DirectCountFilter(filter, count, context));
			}
			catch (Exception e)
			{
				R2ARuleEnginePlugin.getDefault().error(e);
				return it;
			}
		}
		return it;
	}

	private IConditionHandlerRepository rep = null;

	protected Object getRoot(Node e, Object context)
	{
		// The start-object declaration is checked before the plain root declaration, so it wins
		// when both are present.
		if (UtilLangage.declareRootWithStartObject(e))
		{
			IExpression exp = handler.getExpression();
			try
			{
				return exp.getObjectEvaluated(context, UtilLangage.getRootStartExpression(e));

			}
			catch (Exception exc)
			{
				// The evaluation exception is discarded; callers see only an
				// UnsupportedOperationException with no cause.
				throw new UnsupportedOperationException();
			}
		}
		if (UtilLangage.declareRootObject(e))
		{
			IExpression exp = handler.getExpression();
			try
			{
				return exp.getObjectEvaluated(context, UtilLangage.getRootExpression(e));

			}
			catch (Exception exc)
			{
				throw new UnsupportedOperationException();
			}
		}
		else
		{
			// With no root declared, iteration starts at the context object itself.
			return context;
		}
	}

	/**
	 * Check if the rule is annotate to use a specific iteration constraint
	 * 
	 * @param rule the current element from where to evaluate
	 * @return Boolean true if a constraint is specify in the rule
	 */
	protected boolean hasConstraint(Node rule)
	{
		return (UtilLangage.hasIterationConstraint(rule));
	}

	/**
	 * check whether the iteration will iterate in normal direction or reverse
	 * 
	 * @param iterationContraint the iteration constraint of the rule
	 * @return true if the constraint asks for a reverse iteration
	 */
	protected boolean isOutgoingSens(String iterationContraint)
	{
		// Exact string comparison; a null constraint throws NullPointerException.
		return iterationContraint.equals(IQueryWords.ITERATIONREVERSE);
	}

	protected IMutableIterator getIteratorType(IGraph gr, Object root, String type)
	{
		// Direct yields only one level of neighbours; reverse flips the depth first direction; any
		// other value falls back to the default.
		if (type.equals("direct")) //$NON-NLS-1$
		{
			return new DirectOutGoingTraversal(gr, root, GetDefaultSensRelation());
		}
		else if (type.equals(IQueryWords.ITERATIONREVERSE))
		{
			return new MutableDepthFirstIterator(gr, root, !GetDefaultSensRelation());
		}
		else
		// inputs traverse normal
		{
			return new MutableDepthFirstIterator(gr, root, GetDefaultSensRelation());
		}
	}

	/**
	 * Retourne le graphe corresspondant a l'arbre d'analyse. Si le graphe est generique alors il
	 * retourne le graphe sinon si dans le contexte courant un autre graphe est specifie il le
	 * retourne.
	 * 
	 * @param graph le graphe entrant.
	 * @return IGraph
	 */
	protected IGraph getCorrespondingGraph(IGraph graph)
	{
		// Pour l'instant on ne prend pas en compte des graphes autre que le graphe
		// d'origine
		return graph;
	}

	protected String getNameOfGraphRelation(Node con)
	{
		return UtilLangage.getGraphToUse(con);
	}

	private IExpressionFactory handler;
}
