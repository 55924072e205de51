package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.tagcondition.IEvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;
import com.ibm.r2a.internal.engine.tagcondition.ITagHandler;
import com.ibm.r2a.internal.engine.tagcondition.iterator.IMutableIterator;
import com.ibm.r2a.internal.engine.tagcondition.iterator.impl.ChildDocumentTraversal;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * This tag handler traverse the result
 */
abstract public class AbstractBaseTagHandler implements ITagHandler {
		
	/**
	 * Returns true only when the pre-conditions and the node's post-conditions both hold; on a
	 * failed pre-condition nothing is entered, iterated or created.
	 */
	public boolean matches( IMatch m, Node n, Object currentObject, IGraph graph, IGraphManager igm)
		throws Exception
		{

		boolean match= false;
		// Graph and manager are stored before the pre-condition check because subclasses may use
		// them while checking, for example to publish the graph as a variable.
		setGraph( graph );
		setGraphManager( igm );
		if ( verifyObjectPreCondition(n,currentObject) ) {
			// Children are iterated only after entering, so getGraph in a subclass sees this node
			// as current.
			enterHandlerEvaluation( n );

			//	2. graph's iteration traversal (for child)
			iteratesOnChildsNode( n, currentObject );

			//	3. check postCondition (on this node)
			if ( verifyNodeTypePostCondition( n ) )  {
				createResult( m, n, currentObject );
				match= true;
			} else {
				// destroy all result links ..
				removePotentialResults();
			}
	
			// Not reached if a child evaluation throws, so exit is skipped on that path.
			exitHandlerEvaluation();
		}
		 
		return match;
	}
		
	/**
	 * Discards the results collected so far
	 */
	abstract protected void removePotentialResults();
	
	//precondition
	/**
	 * Verify all 'pre' conditions
	 * 
	 * @param currentNode
	 * @param currentObject
	 * 
	 * @return boolean
	 * 
	 */
	protected boolean verifyObjectPreCondition(Node currentNode, Object currentObject) throws Exception {
		return verifyConditions( getEvaluation().getConditionHandler().getPreConditionOnObject( currentNode ), currentObject );
	}

	
	
	/**
	 * Verify all 'post' conditions
	 * 
	 * @param currentNode
	 * @param property
	 * 
	 * @return boolean
	 */
	protected boolean verifyNodePostCondition(Node currentNode, Object property) {
		return verifyConditions( getEvaluation().getConditionHandler().getPostConditionOnNode( currentNode ), property );
	}
	
	//postcondition
	/**
	 * Verify all 'post' conditions
	 * 
	 * @param currentNode
	 * 
	 * @return boolean
	 */
	protected boolean verifyNodeTypePostCondition(Node currentNode ) {
		
		// One Boolean per child, in traversal order; a node with no children passes an empty array
		// to the post-conditions.
		List booleanList= new Vector();
		if ( currentNode.hasChildNodes() ) {
			ChildDocumentTraversal traversal= new ChildDocumentTraversal( currentNode );
			while ( traversal.hasNext() ) {
				Node n= (Node) traversal.next();
				// Fetched from the per-node context filled by graphIterationOnChildNode, so the
				// children must have been iterated first.
				IMatch lm= getLocalMatch( n ); // could wait but for consistency also  	
				booleanList.add( new Boolean( verifyChildNodePostCondition( n, lm ) ) );
			}
		}

		return verifyNodePostCondition( currentNode, booleanList.toArray( new Boolean[0] ) );
	}
	
	/**
	 * Verify all 'post' conditions
	 * 
	 * @param currentNode
	 * @param m
	 * @return boolean
	 */
	abstract protected boolean verifyChildNodePostCondition(Node currentNode, IMatch m);

	/**
	  * 
	  * @param currentNode
	  * @param currentObject
	  * 
	  * @throws Exception
	  * 
	  * @return void
	  */	  
	protected void iteratesOnChildsNode(Node currentNode, Object currentObject) throws Exception {
		if ( currentNode.hasChildNodes() ) {
			ChildDocumentTraversal traversal= new ChildDocumentTraversal( currentNode );
			while ( traversal.hasNext() ) {
				graphIterationOnChildNode( (Node) traversal.next(), currentObject );
			}
		}
	}
	
	/**
	 * Iterates within the graph.
	 * 
	 * @param currentNode
	 * @param currentObject
	 * 
	 * @throws Exception
	 */
	protected void graphIterationOnChildNode(Node currentNode, Object currentObject )
		throws Exception
		{
		
		// The iterator is built before the local context is cleared; getGraph may switch graphs
		// here for subclasses.
		IMutableIterator IMI= getEvaluation().getGraphIteratorFactory().getIterator( getGraph(), currentNode, getRootObject( currentObject ) );	
		ITagHandler tagH= getEvaluation().getTagHandlerRepository().getTagHandler( currentNode );
		
		// Clearing first means a node evaluated again starts from a fresh match and not the one
		// from its previous pass.
		cleanLocalMatchContext( currentNode );
		IMatch newLocalMatch= createLocalMatch();
		boolean iterationStop= false;
		
		Object initialObject= null;
		
		if ( IMI.hasNext() ) {
			// When the node declares its root with the start object, the first element is not
			// consumed here and stays for the main loop.
			if ( !UtilLangage.declareRootWithStartObject( currentNode ) ) {
				initialObject= IMI.next();
			}
		}

		// analyse initial object

		if ( initialObject != currentObject ) { // means nextElement called before ...
			if ( initialObject != null ) {
				iterationStop= analyzeObject( tagH, newLocalMatch, currentNode, initialObject ); 
				if ( iterationStop ) {
					if ( hasImpactOnTraversal( currentNode, newLocalMatch ) ) {
						// The iterator is told to restart or alter only when the node's iteration
						// condition accepts the match just built.
						IMI.changeBehavior( currentNode, initialObject );
					}			
				}
			}
		}

		while ( IMI.hasNext() ) {
			
			Object currentObjectBis= IMI.next();
			// Edges returned by the iterator are skipped; only vertex-like objects are matched
			// against the child rule.
			if ( !( currentObjectBis instanceof IEdge ) ) {
				iterationStop= analyzeObject( tagH, newLocalMatch, currentNode, currentObjectBis );
			
				if ( iterationStop ) {
					if ( hasImpactOnTraversal( currentNode, newLocalMatch ) ) {
						IMI.changeBehavior( currentNode, currentObjectBis );
					}
				}
			}
		}

		// The match is stored under the node even when nothing matched, so getLocalMatch later
		// finds an entry for every iterated child.
		loadLocalMatchContext( newLocalMatch, currentNode );
	}
	
	/**
	 * Evaluates recursivly the object
	 * 
	 * @param tagH
	 * @param initialLocalMatch
	 * @param currentNode
	 * @param currentObjectBis
	 * 
	 * @throws Exception
	 * 
	 * @return boolean
	 */
	protected boolean analyzeObject(ITagHandler tagH, IMatch initialLocalMatch, Node currentNode, Object currentObjectBis) throws Exception {
		boolean iterationStop= false;
		try {	
			iterationStop= tagH.matches( initialLocalMatch, currentNode, currentObjectBis, getGraph(), getGraphManager() );
		} catch ( Exception e ) {
			throw e;				
		}
		return iterationStop;
	}	
	
	/**
	 *  Returns the object the iteration starts from; by default the object itself
	 */
	protected Object getRootObject( Object root ) {
		return root;
	}
	
	/**
	 * Removes the local match context.
	 * 
	 * @param currentNode
	 * 
	 * @return void
	 */
	abstract protected void cleanLocalMatchContext(Node currentNode );
	
	/**
	 * Check if a match is relevant to traverse AGAIN the graph from a starting node
	 * 
	 * @param currentNode
	 * @param m
	 * 
	 * @return boolean
	 */
	protected boolean hasImpactOnTraversal(Node currentNode, IMatch m) {
		return verifyConditions( getEvaluation().getConditionHandler().getIterationCondition( currentNode ), m );
	}
	
	/**
	 * Creates result if the match
	 * 
	 * @param localMatch
	 * @param currentNode
	 * @param lastObject
	 * 
	 * @return void
	 */
	abstract protected void createResult( IMatch localMatch, Node currentNode, Object lastObject );
		
	/**
	 * Returns a new match, may display extension...
	 * 
	 * @return IMatch
	 */
	abstract protected IMatch createLocalMatch();
	
	/**
	 * Loads the local match context
	 * 
	 * @param local
	 * @param currentNode
	 * 
	 * @return void
	 */
	abstract protected void loadLocalMatchContext(IMatch local, Node currentNode );
		
	/**
	 * Returns a match given specific context
	 * 
	 * @param currentNode
	 * 
	 * @return IMatch
	 */
	abstract protected IMatch getLocalMatch(Node currentNode );
	
	/**
	 * Hook to create context given new handler
	 * 
	 * @param currentNode
	 * 
	 * @return void
	 */
	abstract protected void enterHandlerEvaluation(Node currentNode);
		
	/**
	 * Hook to finish context given new handler
	 * 
	 * @return void
	 */
	abstract protected void exitHandlerEvaluation();
	
	/**
	 * Returns the private fEvaluation.
	 * 
	 * @return IEvaluationManager
	 * 
	 */
	protected IEvaluationManager getEvaluation() {
		return fEvaluation;
	}

	/**
	 * Sets the private fEvaluation.
	 * @param evaluation The fEvaluation to set
	 */
	protected void setEvaluation(IEvaluationManager evaluation) {
		this.fEvaluation = evaluation;
	}

	/**
	 * Returns the private fGraph.
	 * 
	 * @return IGraph
	 * 
	 */
	protected IGraph getGraph() {
		return fGraph;
	}

	/**
	 * Sets the private fGraph.
	 * @param graph The fGraph to set
	 */
	protected void setGraph(IGraph graph) {
		this.fGraph = graph;
	}

	/**
	 * Returns the private fGraphManager.
	 * 
	 * @return IGraphManager
	 * 
	 */
	protected IGraphManager getGraphManager() {
		return fGraphManager;
	}

	/**
	 * Sets the private fGraphManager.
	 * @param graphManager The fGraphManager to set
	 */
	protected void setGraphManager(IGraphManager graphManager) {
		this.fGraphManager = graphManager;
	}

	/**
	 * Returns true if all conditions are satisfied
	 * 
	 * @param conditions Condition[]
	 * @param currentObject Object
	 * @return boolean
	 */
	private boolean verifyConditions(INodeCondition[] conditions, Object currentObject) {
		// Conditions that do not apply to the object are ignored, so an empty array, or one where
		// none apply, yields true.
		for (int i=0; i<conditions.length; i++) {
			if (conditions[i].applyOn( currentObject ))
				if (!conditions[i].satisfies( currentObject ))
					return false;
		}
		return true;
	}
	
	private IEvaluationManager fEvaluation= null;
	private IGraph fGraph= null;
	private IGraphManager fGraphManager= null;
}
