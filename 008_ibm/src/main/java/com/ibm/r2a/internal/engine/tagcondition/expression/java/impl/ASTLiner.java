/*
 * Checks whether the source text around an AST node contains a substring. Line numbers come from
 * the node's CompilationUnit root, while the line text is read from the aCompilationUnit string,
 * so that string must be the same source the AST was parsed from. Lines count from 1 on both
 * sides.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;

public class ASTLiner {
	public final boolean doesLineContains(ASTNode anASTNode , String aLineName , String aCompilationUnit)
	{
		// A match must start after column 0, because indexOf has to be greater than 0; text at the
		// very start of the line is not found.
		return getLine(getLineNumberFor(anASTNode , aCompilationUnit) , aCompilationUnit).indexOf(aLineName) > 0;
	}
	
	public final boolean doesLinesContains(ASTNode anASTNode , String aLinesName , String aCompilationUnit)
	{
		boolean hasResult = false;
	
		// Scans each line the node spans, from its first line for getLinesNumberFor lines, and
		// stops at the first line holding aLinesName past column 0.
		String [] result = getLines(getLineNumberFor(anASTNode , aCompilationUnit) , getLinesNumberFor(anASTNode , aCompilationUnit) , aCompilationUnit);
		for(int i=0 ; i < result.length ; i++){
		    if(result[i].indexOf(aLinesName) > 0){
		    	hasResult = true;
		    	break;
		    }
	    }
		return hasResult;
	}
	
	private int getLineNumberFor(ASTNode a , String aCompilationUnit)
{
	// The root must be a CompilationUnit, or the cast throws ClassCastException.
	return ((CompilationUnit)a.getRoot()).lineNumber(a.getStartPosition());
}


	 public int getLinesNumberFor(ASTNode a , String aCompilationUnit)
{
    return ((CompilationUnit)a.getRoot()).lineNumber(a.getStartPosition() + a.getLength()) - 
           ((CompilationUnit)a.getRoot()).lineNumber(a.getStartPosition()) + 1;
}
 
private String [] getLines(int aStartLine , int aNumberOfLines , String aCompilationUnit)
{
    	List resultList = new Vector();
    	
    	// A read failure is swallowed, and the lines gathered so far are returned.
    	try{
           int counter = 0;
           StringReader sr = new StringReader(aCompilationUnit);
           BufferedReader bf = new BufferedReader(sr);
           boolean cond=true;
           String line = null;
           while(cond){
               line = bf.readLine();
               ++counter;
               // The upper bound is exclusive, so exactly aNumberOfLines lines are taken.
               if(counter >= aStartLine && counter < aStartLine+aNumberOfLines)
                   resultList.add(line);
               if(line == null) break;
           }
        }catch(Exception e){
        }
        
        return (String[]) resultList.toArray(new String[0]);
}



/**
 * Returns line aLineNumber, counting from 1, or null past the end or on any read error.
 */
private String getLine(int aLineNumber , String aCompilationUnit)
{
	try{
		int counter = 0;
		StringReader sr = new StringReader(aCompilationUnit);
		BufferedReader bf = new BufferedReader(sr);
		boolean cond=true;
		String line = null;
	    while(cond){
	        line = bf.readLine();
	        ++counter;
    	    if(counter == aLineNumber) return line;
    		if(line == null) break;
    	}
    	return null;	
	}catch(Exception e){
		return null;
	}
}


}
