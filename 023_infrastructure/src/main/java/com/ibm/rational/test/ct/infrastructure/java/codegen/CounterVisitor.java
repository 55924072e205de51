package com.ibm.rational.test.ct.infrastructure.java.codegen;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 *	Visitor extension to count the number of method invocation in a 
 *  assert or other code. 
 *  
 *  Contribution :
 *  	Get firs method called in obj expression.
 *  	Get perfs of counting and storing exactly the needed node (a lot of node must be used but only one)
 */
public class CounterVisitor extends ASTVisitor {
   
   private int cpt=0;	
   private ASTNode firstNode =null;
   private List allNode = null;
   /**
    * Static, so scanning state is shared by every visitor; each new instance turns it back on.
    */
   private static boolean scan=true;
   
   private ActionAnalyser	extractor = null;	///< method manager
   
   /**
    * Static like scan, so the value read reflects the last node seen by any instance.
    */
   private static boolean isRealAction = false; 
   
   
   /////////////////////////////////////////////
   public CounterVisitor( ActionAnalyser extractor ) {
   	// Resets count, first node and node list so one instance can be reused between visits.
   	init();
   	scan = true;
   	this.extractor = extractor;
   }
   

	public void init()
	{
		firstNode = null;
		allNode = new ArrayList();
		cpt=0;
	}
   
	public static void disableScan() {
		scan = false;
	}
	public static void enableScan() {
		scan = true;
	}
		
    public boolean visit(ClassInstanceCreation node)
    {
    	if (node != null)
		{
		if (scan)
		{
	     	cpt++;
	     
	     	allNode.add(node);
	     
			if (firstNode==null)
				firstNode = node;
			
			isRealAction = true;
		}
		else
			isRealAction = false;
		
		}
    	
    	return true;
    }
	
	public boolean visit(ArrayInitializer node)
	{
		// Returning false skips the children, so calls and creations inside an array initializer
		// are never counted.
		return false;
	}
	
    public boolean visit(MethodInvocation node)
    {
		if (node!=null)
		{
			boolean bCount = true;
			// Action ids come from the extractor; ids 5 and 6 toggle scanning for the following
			// nodes.
			switch( extractor.getActionId(node) )
			{
				// counted only while scanning
				case 0 :
					bCount=false;
					isRealAction = scan;
				break;

				// switches scanning off
				case 5 :
					scan = false;
					bCount=true;
					isRealAction = false;
				break;
						
				// switches scanning on
				case 6 :
					scan = true;
					bCount=true;
					isRealAction = false;
				break;
				
				////
				case 14 :	
				case 18 :	
					bCount=true;
					isRealAction = false;
				break;
				
				default: 
					bCount=true;
					isRealAction = true;
	        }
			
			// Only id 0 sets bCount false, so such a call is counted only while scanning is on.
			if (bCount || scan) 
			{
				cpt++; 
				allNode.add(node); 
				if (firstNode==null)
					firstNode = node; 
			}
		}
		
   	 	return true; //In order to visit the inner nodes
    }
	
	// accessor
	public boolean isRealAction()
	{
		return isRealAction;
	}
	
	public List getAllMethodCall()
	{
		return allNode;
	} 
	public ASTNode getMethodCall()
	{
		return firstNode;
	} 
	
	public boolean hasMethodCall()
	{
		// Both a non-empty list and a first node are required; either alone means nothing was
		// recorded.
		if ( allNode.size() == 0 ) 
			return false;
		
		if (firstNode == null) 
			return false;
			
		return true;
	}
   
	public int getNbMethodCall()
	{
		return cpt;
	}

}
