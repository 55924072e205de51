package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.expression.IExpressionFactory;
import com.ibm.r2a.internal.engine.tagcondition.IConditionHandlerRepository;
import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Node;

public class BaseConditionHandlerRepository implements
		IConditionHandlerRepository {

	/**
	 * Constructor for BaseConditionHandlerRepository.
	 */
	public BaseConditionHandlerRepository() {
		super();
		this.imports = new ImportSupported();
	}

	/**
	 * Sets the imports.
	 * @param imports The imports to set
	 */
	public void setImports(ImportSupported imports) {
		this.imports = imports;
	}

	/**
	 * Returns the imports.
	 * @return ImportSupported
	 */
	public ImportSupported getImports() {
		return imports;
	}

	/**
	 * Sets the expFactory.
	 * @param expFactory The expFactory to set
	 */
	public void setExpressionFactory(IExpressionFactory expFactory) {
		this.expFactory = expFactory;
	}

	/**
	 * Returns the condition handler on the starting object
	 * This one corresponds to the start of the Rac tag 
	 * 
	 * @param rule Node
	 * 
	 * @return Condition[]
	 */
	public INodeCondition[] getPreConditionOnObject(Node rule) {
		// The type condition is always first; the expression condition is appended only when the
		// rule carries a code snippet.
		List conditionList= new Vector( 5 );
		// a priori type verification
		// TODO: how to improve performance (buffer, reuse,...)
		conditionList.add( getConditionType( rule.getNodeName() ) );
		// TODO: verify each corresponding constraint as equality, kind of instanceof, modifier, ...etc
		
		INodeCondition fakeCondition= null;
		if ( UtilLangage.hasCodeSnippet( rule ) ) {
			fakeCondition= new NodeConditionExpressionWrapper( rule , getExpressionFactory() );
			conditionList.add( fakeCondition );
		}
		
		return getCondition( conditionList ); 
	}
	
	/**
	 * Returns the condition handler on the traversal
	 * This corresponds to what is accepted when performing iterator traversal
	 * on the graph
	 * 
	 * @param rule Node
	 * 
	 * @return Condition[]
	 */
	public INodeCondition[] getPostConditionOnNode(Node rule) {
		List conditionList= new Vector( 5 );
		
		if ( UtilLangage.hasCountCondition( rule ) ) {
			conditionList.add( getCountCondition( rule ));
		} else {
			conditionList.add( getDefaultCountCondition() );			
		}
			
		// The post-node relation chooses whether the child results are combined with OR or with
		// AND.
		if ( UtilLangage.hasPostNodeRelation( rule ) ) {
			conditionList.add( new NodeOrPostCondition() );			
		} else {
			conditionList.add( new NodeAndPostCondition() );			
		}
		
		return getCondition( conditionList ); 
	}

	
	/**
	 * Returns a condition handler corresponding to traverse the graph. The default is
	 * a new traversal of the graph each time a result matches on a given node... if several,
	 * for a given node, match, the graph is iterated each time on the rule. 
	 * 
	 * @param rule Node
	 * 
	 * @return Condition[]
	 */
	public INodeCondition[] getIterationCondition( Node rule ) { 
		List conditionList= new Vector( 5 );

		// A rule without a match condition gets the default iteration condition, which means the
		// graph is traversed again on each match.
		if ( UtilLangage.hasMatchCondition( rule ) ) {
			INodeCondition nic= buildIterationCondition( rule );
			conditionList.add( nic );
		} else {
			conditionList.add( new NodeIterationConditionDefault() );
		}
		return getCondition( conditionList );
	}

	/**
	 * Constructs the right value
	 * 
	 * @param rule
	 * @return INodeCondition
	 */
	protected INodeCondition buildIterationCondition(Node rule) {
		INodeCondition nic;
		
		if( UtilLangage.matchFirstOnly( rule ) ) {
			nic= new NodeFirstIterationCondition();
		} else if( UtilLangage.matchTopOnly( rule ) ) {
			nic= new NodeAlterIterationCondition();
		} else {
			// A match condition that is neither first-only nor top-only is rejected instead of
			// falling back to the default.
			throw new UnsupportedOperationException();
		}
		
		return nic;
	}

	/**
	 * Returns an array of conditions 
	 * 
	 * @param conditionList List
	 * 
	 * @return Condition[]
	 */
	protected INodeCondition[] getCondition(List conditionList) {
		return (INodeCondition[])conditionList.toArray( new INodeCondition[ conditionList.size() ] );
	}

	/**
	 * Returns the first condition encountered
	 * for the eventual next table to traverse 
	 * 
	 * @param name String
	 * 
	 * @return Condition
	 */
	protected INodeCondition getConditionType(String name) {
		
		Class c= null;
		INodeCondition nc= null;
		
		// "Any" bypasses the type lookup and the cache, and gets a new condition on each call.
		if ( name.equals( "Any" ) ) {
			// mostly used for Expression rule
			nc= new NodeConditionDefault( );
			
		} else {
			if ( !typeMap.containsKey( name ) ) {			
				// search, fill map and return
				Iterator iterator= imports.getImports();
				while ( iterator.hasNext() ) {
					try {
						// Each import prefix is tried in order, and the first class that loads
						// wins; a failure moves on to the next prefix.
						c= Class.forName( ((String) iterator.next()) +"."+ name );
					} catch (Exception e ) {
						continue;		
					}
					break;
				}
				
				if ( c != null ) {
					nc= new NodeConditionType( c );				
					typeMap.put( name, nc );
				} else {
					// class not loadable: keep the name and the imports
					nc= new NodeConditionType( name, imports.getListImports() );				
				}
				
				typeMap.put( name, nc );
				return nc;
			}
			
			// else search into the map
			nc= (INodeCondition)typeMap.get( name );
		}
		
		return nc;
	}
	
	
	/**
	 *  Cache of type conditions, keyed by type name
	 */
	protected Map typeMap= new HashMap();
	
	protected INodeCondition getCountCondition(Node rule) {
		// count
		String countAttr= UtilLangage.getCountExpression( rule );
		return new NodeCountCondition( CountConditionUtil.getKind( countAttr ), CountConditionUtil.getValue( countAttr ) );
		
	}
	
	
	protected INodeCondition getDefaultCountCondition() {
		// count
		return new NodeCountCondition( 1, 0 );
		
	}
	
	/**
	 * Returns the expFactory.
	 * @return IExpressionFactory
	 */
	public IExpressionFactory getExpressionFactory() {
		return expFactory;
	}

	private IExpressionFactory expFactory = null;
	private ImportSupported imports = null;
	
	/**
	 * Returns the type condition for the class named by the node ("typeClass")
	 * or by its skip type ("skipTypeClass")
	 * 
	 * @param kind String
	 * @param rule Node
	 * @param currentObject Object
	 * 
	 * @throws Exception
	 * 
	 * @return INodeCondition
	 */
	public INodeCondition getCondition(String kind, Node rule, Object currentObject) throws Exception {
		// Only the two kinds are supported; any other kind throws before any lookup.
		if ( !kind.equals( "typeClass" ) && !kind.equals( "skipTypeClass" ) ) {
			throw new UnsupportedOperationException();
		}
		return getConditionType( getClassToSearch( rule, kind ) );
	}
	
	/**
	 * Returns the class name to look up for the given kind
	 * 
	 * @param rule Node
	 * @param kind String
	 * 
	 * @return String
	 */
	protected String getClassToSearch(Node rule, String kind) {
		if ( kind.equals( "typeClass" ) ) {
			return rule.getNodeName();
		}
		return UtilLangage.getSkipType( rule );
	}
	
	public void refreshContext() {
		typeMap.clear();
	}
}
