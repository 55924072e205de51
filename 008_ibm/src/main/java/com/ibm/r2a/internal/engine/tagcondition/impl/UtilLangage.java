/*
 * Reads the attributes of template element nodes that steer the engine: collect, relation, level,
 * root, rootstart, search, result, variable, skipcondition, skip, condition, noderelation and
 * match. The has and declare methods are presence checks that tolerate a null node. The plain
 * getters read the attribute directly and throw NullPointerException when it is absent, except
 * getGraphToUse and getLevelToUse, which check first and throw UnsupportedOperationException. The
 * match attribute is split by CountConditionUtil: text with a comparison operator is a count
 * condition, and anything else is a count node condition.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import org.w3c.dom.Node;

public final class UtilLangage {

    /**
     * True only for collect="top" exactly; a missing attribute or another value, such as "first",
     * gives false.
     */
    public static boolean matchTopOnly( Node element ) {
        if( hasAttribute( "collect", element ) ){
            return getAttributeValue( element, "collect" ).equals( "top" );
        }
        return false;
    }
    public static boolean matchFirstOnly( Node element ) {        
        if( hasAttribute( "collect", element ) ){
            return getAttributeValue( element, "collect" ).equals( "first" );
        }
        return false;
    }
	   /**
	    * The relation attribute names the edge type that GraphSelector uses to pick a graph within
	    * a level.
	    */
	   public static boolean hasChangeGraph( Node element ){
        return hasAttribute( "relation", element );
    }    
    
    public static String getGraphToUse( Node element ){
        if( hasChangeGraph( element ) ){
            return getAttributeValue( element, "relation" );
        }
        throw new UnsupportedOperationException();
    }
    
    public static boolean hasChangeLevel( Node element ){
        return hasAttribute( "level", element );
    }    
    /**
     * level="all" asks for the complete graph. Checking presence first avoids reading a missing
     * attribute.
     */
    public static boolean hasAllLevel( Node element ){
        return hasAttribute( "level", element ) && getAttributeValue( element, "level" ).equals( "all" );
    }      
    public static String getLevelToUse( Node element ){
        if( hasChangeLevel( element ) ){
            return getAttributeValue( element, "level" );
        }
        throw new UnsupportedOperationException();
    }
    
    public static boolean declareRootObject( Node element ){
        return hasAttribute( "root", element );
    }
    public static boolean declareRootWithStartObject( Node element ){
        return hasAttribute( "rootstart", element );
    }
    
    public static String getRootExpression( Node element ){
        return getAttributeValue( element, "root");
    }
    
    public static String getRootStartExpression( Node element ){
        return getAttributeValue( element, "rootstart");
    }
    
    public static boolean hasIterationConstraint( Node element ){
        return hasAttribute( "search", element);        
    }
    public static String getIterationConstraint( Node element ){
        return getAttributeValue( element, "search");        
    }
    public static boolean declareResult( Node element ){
        return hasAttribute( "result", element);        
    }
    public static boolean declareVariable( Node element ){
        return hasAttribute( "variable", element );
    }
    
    public static String getNameVariable( Node element ){
        return getAttributeValue( element, "variable");
    }    
    public static boolean hasSkipSnippet( Node element ){
        return hasAttribute( "skipcondition", element );
    }
    
    public static String getSkipCodeSnippet( Node element ){
        return getAttributeValue( element, "skipcondition" );
    }
    
    public static boolean hasSkipTypeCondition( Node element ){
        return hasAttribute( "skip", element );
    }
    
    public static String getSkipType( Node element ){
        return getAttributeValue( element, "skip" );
    }  
    public static boolean hasCodeSnippet( Node element ){
        return hasAttribute( "condition", element );
    }
    public static String getCodeSnippet( Node element ){
        return getAttributeValue( element, "condition");
    }
    public static boolean hasMatchCondition( Node element ){
        return hasAttribute( "collect", element );
    }
    public static boolean hasPostNodeRelation( Node element ){
        return hasAttribute("noderelation", element );
    }
    /**
     * Example: match="&lt;= 56" or match="count == 3" contains an operator, so this returns true,
     * while match="item" does not. This and hasCountNodeCondition never hold for the same node,
     * and both are false when there is no match attribute.
     */
    public static boolean hasCountCondition( Node element ){
        if( hasAttribute("match", element ) ){
            
            return CountConditionUtil.isApplyable( getAttributeValue( element, "match" ) );
        }
        return false;
    }
    /**
     * real node condition
     */
    public static boolean hasCountNodeCondition( Node element ){
        if( hasAttribute("match", element ) ){
            return ! CountConditionUtil.isApplyable( getAttributeValue( element, "match" ) );
        }
        return false;
    }
    public static String getCountExpression( Node element ){
        return getAttributeValue( element, "match" );
    }
    /**
     * Returns false instead of failing for a null node, and for nodes with no attribute map; in
     * DOM, non-Element nodes return null from getAttributes.
     */
    public static boolean hasAttribute( String attributeName, Node element ){
        if( element != null ){
            if( element.getAttributes() != null ){
                return  (element.getAttributes().getNamedItem( attributeName ) != null);
            }
        }
        return false;
    }    
    /**
     * Does no checks: a null node or a missing attribute throws NullPointerException, so call
     * hasAttribute first.
     */
    public static String getAttributeValue( Node element, String attributeName ){
        return element.getAttributes().getNamedItem( attributeName ).getNodeValue();
    }
    
    
    /**
     * Returns the same match text as getCountExpression.
     */
    public static String getCountNodeConditionValue( Node element ){
        return getAttributeValue( element, "match" );
    }
    
}
