package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.uml2.Element;

/**
 * Validates model documentation before it is emitted as Javadoc.
 */
public class ElementComment
{	
	
	/**
	 * The shared parser is reset on every call, so calls must not run at the same time.
	 */
	private static ASTParser parser = ASTParser.newParser(AST.JLS2);
	private static final String delim = CompilationUnitProxy.delim;
	
	/**
	 * Returns true if the text, placed in front of a dummy method, breaks parsing of the class
	 * body.
	 */
	public static boolean hasSyntaxError(String methodBody)
	{
		// Use an astparser to check for syntax errors
		// We put the comment in front of a method for valid AST parsing
		// i.e.:
		//    /**
		//     *
		//     * Some Text
		//     *.
		//     */
		//    public void test() {}
		// A malformed class body is reported as a CompilationUnit
		String testContents = new StringBuffer(String.valueOf(methodBody)).append(delim).append("public void test() {}")
			.toString();
		parser.setSource(testContents.toCharArray());
		parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
		ASTNode ast = parser.createAST(new NullProgressMonitor());
		return ast instanceof CompilationUnit;
	}
	
	public static String getComment(Element element)
	{
		String comment = ElementOperations.getDocumentation(element);
		if (comment != null && comment.length() > 0)
		{
			if (hasSyntaxError(comment))
			{
				comment = new StringBuffer("/**").append(delim).append(comment).append(delim).append("*/").toString();		
				
				if(hasSyntaxError(comment))
				{						
					return
						new StringBuffer("/**").append(delim).
						append(L10N.Comment.defaultStub()).append(delim).
						append(L10N.Comment.syntaxError()).append(delim).
						append("*/").toString();
				}
				
			}
			return comment;
		}
		// Returning null, rather than an empty string, tells callers to fall back to a template
		// comment.
		return null;
	}
	
	/**
	 * Returns the raw documentation so it can be embedded inside an existing comment, or an empty
	 * string when there is none.
	 */
	public static String getTag(Element element)
	{
		String comment = ElementOperations.getDocumentation(element);
		if (comment != null && comment.length() > 0)
		{			
			// Unlike at Element Granularity, we don't need to know if adding the delim
			// introduced a syntax error or not. We just need to know if there's
			// an error in the comment, else there's an issue where we want to
			// place the comment. We report the syntax error in that case.
			if(hasSyntaxError(new StringBuffer("/**").append(delim).append(comment).append(delim).append("*/").toString()))
			{						
				return L10N.Comment.syntaxError();
			}
					
			return comment;
		}
		return "";
	}
}
