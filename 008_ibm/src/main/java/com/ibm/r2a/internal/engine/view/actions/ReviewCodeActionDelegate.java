/*
 * Contributes a context-menu action on a selected resource that opens the rule engine view, sets
 * its engine to a scope made from that resource and starts a review. selectionChanged stores the
 * first selected element's resource and labels the action with its short name, and run uses the
 * stored resource. Both hooks re-check the view's review action and disable this action while a
 * review runs.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.UtilScope;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.util.FileUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ReviewCodeActionDelegate implements IObjectActionDelegate {

	/**
	 * Resource from the last structured selection, or null; run does nothing while it is null.
	 */
	private IResource currentResource;

	public void setActivePart( IAction action, IWorkbenchPart part ) {
		toggleEnabled( action );
	}

	public void run( IAction action ) {
		if ( currentResource != null ) {
			try {
				// showView opens the view if needed and returns it; the cast relies on that id
				// belonging to RuleEngineView.
				RuleEngineView view = (RuleEngineView) 
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( "com.ibm.r2a.internal.engine.view.RuleEngineView" );
				IAnalysisScope scope = UtilScope.createScope( currentResource );
				// A null scope skips both the scope change and the run.
				if ( scope != null ) {
					view.getRuleEngine().setScope( scope );
					// Runs the view's own toolbar action, so the view's running state, icon and
					// cancel handling apply as well.
					view.getRunReviewAction().run();
				}
			} catch ( PartInitException e ) {
				R2ARuleEnginePlugin.getDefault().error( e );
			}			
		}
	}

	public void selectionChanged( IAction action, ISelection selection ) {
		toggleEnabled( action );
		if ( selection instanceof IStructuredSelection ) {
			currentResource = UtilScope.getResource( ( (IStructuredSelection) selection ).getFirstElement() );
			if ( currentResource != null ) {
				action.setText( R2ARuleEnginePlugin.getDefault().getString( getClass(), "TEXT", 
						new Object[] { FileUtils.shortName( currentResource.getName(), '/' ) } ) );
				action.setToolTipText( R2ARuleEnginePlugin.getDefault().getString( getClass(), "TOOLTIP_TEXT", 
						new Object[] { FileUtils.shortName( currentResource.getName(), '/' ) } ) );				
			}
			
			// Closed projects stay disabled, overriding the state toggleEnabled set just above.
			if ( currentResource instanceof IProject && !( (IProject) currentResource ).isOpen() )
				action.setEnabled( false );
		} else {
			currentResource = null;
		}		
	}

	private void toggleEnabled( IAction action ) {
		RuleEngineView instance = RuleEngineView.getInstance();
		// Enabled when no view instance exists yet; otherwise only while no review is running.
		action.setEnabled( instance == null ? true : !instance.getRunReviewAction().isRunning() );		
	}

}
