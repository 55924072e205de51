/*
 * Prints merge-model trees to standard output as indented text for debugging. The display
 * overloads call each other from suite down to test case, block and action. They all share the
 * static indent counter, which print turns into two spaces per level. Each nesting level raises
 * indent before showing its children and lowers it afterwards, so a suite shown from indent 0
 * prints case headers at level 1 and their actions at level 3. Error messages always print, while
 * debug output depends on a compile-time constant.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;

import java.util.Iterator;
import java.util.List;

public class ActionDbug
{
	/**
	 * Nesting depth shared by every method here; print and displayAnAction each emit two spaces
	 * per level.
	 */
	private static int indent = 0;
	
	private static final boolean DISPLAY_DBUG = false; 
	
	/**
	 * Prints whether or not debug output is enabled, wrapping the message in angle brackets.
	 */
	public static void error (String msg)
	{
		System.out.println ( "error : <" + msg + ">" );
	}
	
	public static void debug (String msg)
	{
		// The flag is the constant false, so debug messages are not printed.
		if ( DISPLAY_DBUG )
		{
			System.out.println ( msg );
		}
	}
	
	/**
	 * Sets the shared depth directly, overriding the balance kept by the paired increments and
	 * decrements in the display methods.
	 */
	public static void setIdent( int n )
	{
		indent = n;
	}

	public static void print( String s )
	{

		for ( int i = 0; i  < indent; ++i )
		{
			System.out.print ( "  " );
		}
		
		System.out.println ( s );
	}

	//////////////////////
	
	public static String displayAnAction( NXTAction action )
	{

		// The result carries its own indentation, and display passes it to print, which indents
		// again. At indent 2 a line starts with four spaces, the status, a space, then four more
		// spaces before the label.
		String rc = "";
		
		for ( int i = 0; i  < indent; ++i )
		{
			rc += "  ";
		}

		// the kind of the action and its name
		
		if ( action instanceof NXTExpression )
		{
			NXTExpression exp = (NXTExpression)action;
			// Only the first method is shown; the list must hold at least one element or get(0)
			// throws.
			String method = exp.getMethods().get(0).toString();
			rc += "invoke : " + method;
		}
		
		else if ( action instanceof NXTInitializationPoint )
		{
			NXTInitializationPoint initPoint = (NXTInitializationPoint)action;
			String ipname = initPoint.getName();
			String ipType = initPoint.getType();

			rc += "ip : " + ipname + "(" + ipType + ")";
		}

		else if ( action instanceof NXTVerificationPoint )
		{
			NXTVerificationPoint verifPoint = (NXTVerificationPoint)action;
			String vpname = verifPoint.getName();
			String vpType = verifPoint.getType();

			rc += "vp : " + vpname + "(" + vpType + ")";
		}
		
		else if ( action instanceof NXTTimerInitializationPoint )
		{
			NXTTimerInitializationPoint timerIp = (NXTTimerInitializationPoint)action;
			String tname = timerIp.getTimerName();

			rc += "init timer : " + tname;
		}
		
		else if ( action instanceof NXTTimerVerificationPoint )
		{
			NXTTimerVerificationPoint timerVeri = (NXTTimerVerificationPoint)action;
			int uid = timerVeri.getUniqueId();

			rc += "check timer : " + uid;
		}
		
		else
		{
			// unknown kind of action: no indentation either
			rc = "";
		}
		
		return rc;
	}

	public static void display( NXTAction action )
	{
		
		if ( action == null )
		{
			print ( "<null action>");
			return;
		}
		
		// display the staus of the action
		String status = statusImage(action.getMergeStatus());
		
		String s = status + " " + displayAnAction ( action );
		print ( s );
		
		// dig in the hypothesis
		Iterator iterator = action.getHypothesis().iterator();
		while (iterator.hasNext()) 
		{
			// Each hypothesis prints on its own line after its action, prefixed with an arrow; an
			// entry that is not an action prints a placeholder line instead.
			Object hypoth = iterator.next();
			
			if ( hypoth instanceof NXTAction )
			{			
				NXTAction anAction = (NXTAction)hypoth;
				
				s = "    =>" + displayAnAction ( anAction );
				print ( s );
			}
			else
			{
				s = "bad type";
				print ( s );	
			}

		}
	}
	
	//
	// little display routine
	//
	private static String statusImage ( NXTCodeMergeStatus statusVal )
	{
		// Compares against the four known literals by identity; any other value, including null,
		// maps to the text error.
		if ( statusVal == NXTCodeMergeStatus.NONE_LITERAL )
		{
			return "<perfect merge>";
		} 
		else if (statusVal == NXTCodeMergeStatus.DELETED_LITERAL) 
		{
			return "<action deleted>";
		} 
		else if (statusVal == NXTCodeMergeStatus.CREATED_LITERAL) 
		{
			return "<new action>";
		} 
		else if (statusVal == NXTCodeMergeStatus.CONFLICT_LITERAL) 
		{
			return "<possible conflict>";
		} 
		return "error";
	}

	
	
	public static void display( NXTBlock block )
	{
		if ( block == null )
		{
			print ( "<null block>");
			return;
		}
		// Raised only after the null check, so an early return leaves the depth unchanged; a null
		// action list prints nothing but still restores it.
		indent += 1;
		// dig in the actions
		List actions = block.getActions();
		if ( actions != null )
		{
			Iterator iterator = actions.iterator();
			while (iterator.hasNext()) 
			{
				Object elem = iterator.next();	
				
				if ( elem instanceof NXTAction )
				{
					NXTAction action = (NXTAction) elem;
					
					display ( action );
				}
				else
				{
					print ( "<error : bad node nature>" );
				}
				
			}
		}
		indent -= 1;

	}
	
	
	public static void display( NXTTestCaseBehavior aCase )
	{
		if ( aCase == null )
		{
			print ( "<null case>");
			return;
		}
		// display the name of the method
		String name = aCase.getMethodName();
		String s = "Test " + name + " :";
		print ( s );
		// dig in the block (contains the actions)
		NXTBlock block = aCase.getMainBlock();
		// Together with the increment inside display(block), actions end up two levels deeper than
		// the test header.
		indent += 1;
		display ( block );
		indent -= 1;
		// Prints an otherwise empty line, holding only the indent spaces, to separate consecutive
		// test cases.
		s = "";
		print ( s );

		// no need to dig in the initialization and finalization points

	}
	
	public static void display( NXTTestSuiteBehavior aSuite )
	{
		if ( aSuite == null )
		{
			print ( "<null suite>");
			return;
		}
		indent += 1;
		// dig in the list of cases, if any
		List caseBehaviors = aSuite.getTestCaseBehaviors();
		if ( caseBehaviors != null )
		{
			Iterator iterator = caseBehaviors.iterator();
			while (iterator.hasNext()) 
			{
				Object aCase = iterator.next();
				// Entries that are not test cases print an error marker line and the loop
				// continues.
				if ( aCase instanceof NXTTestCaseBehavior )
				{
					display ( (NXTTestCaseBehavior)aCase );
				}
				else
				{
					print ( "<error : bad node nature>" );
				}

			}
		}
		
		// no need to dig in the initialization and finalization points
		// no need to dig in the data pool

		indent -= 1;

	}
}
