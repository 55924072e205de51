/*
 * Holds one process-wide CommonData that is created on first use and shared by every request in a
 * run. It keeps the code changer and the text changer of the originating unit.
 */
package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.changes.ICodeChanger;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.changes.impl.CodeChanger;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Some common data for Refactoring request instances
 */
final class CommonData{
	
	private ICodeChanger codeChanger;
	private ITextChanger originalTextChanger;
	
	public static void clearInstance(){
		instance = null;
	}
	
	public static CommonData getInstance(){
		// After clearInstance(), the next call builds a new CodeChanger, so no edits carry over
		// from an earlier run.
		if(instance == null) instance = new CommonData(new CodeChanger());
		return instance;
	}
	public ITextChanger getOriginalTextChanger(){
		return originalTextChanger; 
	}
	public ICodeChanger getCodeChanger(){
		return codeChanger;
	}
	/**
	 * This must be called before getOriginalTextChanger(); until then that getter returns null.
	 */
	public void initOriginalTextChanger(ICompilationUnit cu,CompilationUnit compilationUnit) {
		this.originalTextChanger = this.codeChanger.getTextChanger(cu,compilationUnit);
	}
	
	private CommonData(ICodeChanger codeChanger){
		this.codeChanger = codeChanger;
	}
	
	
	private static CommonData instance = null;
}
