/*
 * Menu entry that sets one analysis scope on the engine and then runs the analyze action it was
 * given. Its checked state is not stored but read from the engine, so the entry shows checked
 * whenever the engine's current scope equals its own.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class SetScopeAction extends Action {

	private IRuleEngine engine;
	private IAnalysisScope scope;
	private IAction aAnalyze;
	
	public SetScopeAction( IRuleEngine engine, IAction aAnalyze ) {
		this.engine = engine;
		this.aAnalyze = aAnalyze;
	}
	
	/**
	 * Call before the entry is shown or run; text and tooltip are built from the scope's name and
	 * fired so attached menu items refresh.
	 */
	public void setScope( IAnalysisScope scope ) {
		this.scope = scope;
		setText( R2ARuleEnginePlugin.getDefault().getString( SetScopeAction.class, "TEXT", 
											new Object[] { scope.getName() } ) );
		firePropertyChange( TEXT, "", getText() );
		setToolTipText( R2ARuleEnginePlugin.getDefault().getString( SetScopeAction.class, "TOOLTIP_TEXT", 
													new Object[] { scope.getName() } ) );
		firePropertyChange( TOOL_TIP_TEXT, "", getToolTipText() );		
	}
	
	public void run() {
		// Read before setScope so the CHECKED event carries the true before and after values,
		// since isChecked reads the engine.
		Boolean wasChecked = isChecked() ? Boolean.TRUE : Boolean.FALSE;
		engine.setScope( scope );
		firePropertyChange( CHECKED, wasChecked, isChecked() ? Boolean.TRUE : Boolean.FALSE );
		aAnalyze.run();
	}
	
	public boolean isChecked() {
		return engine.getScope().equals( scope );
	}
	
}
