/*
 * Drives a toolbar drop-down that starts or cancels a rule-engine analysis and lets the user pick
 * its scope. A click either schedules a background job that runs the engine with a combined
 * listener or, while running, marks that listener cancelled and cancels the job. The bRunning flag
 * is shared by the UI thread, the job body and the job-change callback. Every change of that flag
 * goes through toggleRunning, which swaps the run/stop icon and re-fires text and tooltip. Each
 * time the drop-down is requested, it is built again from the current file, the workspace, open
 * Java projects and Java working sets, each as a SetScopeAction that sets the scope and then runs
 * this action.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.impl.EngineListenerProgressMonitorAdapter;
import com.ibm.r2a.internal.engine.impl.FileScope;
import com.ibm.r2a.internal.engine.impl.MultiEngineListener;
import com.ibm.r2a.internal.engine.impl.ProjectScope;
import com.ibm.r2a.internal.engine.impl.WorkingSetScope;
import com.ibm.r2a.internal.engine.impl.WorkspaceScope;
import com.ibm.r2a.internal.jdt.JavaCoreUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;

public class ReviewCodeAction extends Action implements IMenuCreator {

	/**
	 * Submenu labels, resolved once through the plugin's string lookup when the class is first
	 * loaded.
	 */
	public static final String PROJECTS = R2ARuleEnginePlugin.getDefault().getString(ReviewCodeAction.class, "PROJECTS_MENU");
	public static final String WORKING_SETS = R2ARuleEnginePlugin.getDefault().getString(ReviewCodeAction.class, "WORKING_SETS_MENU");
	
	/**
	 * Keys for the logged message when building the file or project menu entries throws.
	 */
	public static final String CREATING_PROJECT_ACTION_ERROR = "CREATING_PROJECT_ACTION_ERROR_";
	public static final String CREATING_FILE_ACTION_ERROR = "CREATING_FILE_ACTION_ERROR_";
	
	/**
	 * Working-set id that marks Java working sets; only sets with this id get a menu entry.
	 */
	private static final String JAVA_WORKING_SET = "org.eclipse.jdt.ui.JavaWorkingSetPage" ;

	/**
	 * True from the moment a run is requested until completion or cancellation; decides whether
	 * run() starts or cancels and which text, icon and menu appear.
	 */
	private boolean bRunning;
	private IEngineListener listener;
	private IRuleEngine engine;
	private Job job;
	private Menu menu;
	/**
	 * Listener handed to the engine for the current job; replaced each time a job body runs.
	 */
	private MultiEngineListener actualListener; 
	
	public ReviewCodeAction( IRuleEngine engine, IEngineListener listener ) {
		// Empty text, because getText() is overridden to compute it from the running state and the
		// scope name.
		super("", AS_DROP_DOWN_MENU );
		this.engine = engine;
		this.listener = listener;
		setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor("clcl16/run.gif") );
		// The drop-down menu comes from this object's own IMenuCreator methods.
		setMenuCreator( this );
		
		IEngineListener stepListener = new MultiEngineListener();
		
	}
	
	public void run() {
		if ( !bRunning ) {
			// The state is flipped before the job is scheduled, so a second click that arrives
			// before the job starts still takes the cancel branch.
			toggleRunning( true );
			analyze();
		} else {
			toggleRunning( false );
			// actualListener is only assigned once the job body runs. A cancel that arrives before
			// the job starts executing finds it null, so the job itself is cancelled as well.
			if ( actualListener != null )
				actualListener.setCanceled( true );
			job.cancel();
		}
	}
	
	public IRuleEngine getRuleEngine() {
		return engine;
	}
	
	public boolean isRunning() {
		return bRunning;
	}
	
	private void analyze() {
		// The job is named with the same TEXT string the action shows, formatted with the current
		// scope's name.
		job = new Job( 
				R2ARuleEnginePlugin.getDefault().getString( getClass(), "TEXT", new Object[] { engine.getScope().getName() } ) ) {

			public IStatus run( IProgressMonitor monitor ) {
				// Chains the caller's listener, an adapter that reports engine progress to the
				// job's monitor, and a listener whose done() clears the running state; the engine
				// gets this whole chain, so the cancel flag set from run() reaches it.
				actualListener = new MultiEngineListener( new MultiEngineListener( listener, new EngineListenerProgressMonitorAdapter( monitor ) ), 
						new IEngineListener.Adapter() {
							public void done() {
								// Skipped when a cancel or the job-done callback has already reset
								// the state.
								if ( bRunning ) {
									toggleRunning( false );							
								}
							}
						});
				// Runs synchronously on the job thread; the job reports OK even after a cancel.
				engine.analyze( actualListener );
				return Status.OK_STATUS;
			}
			
		};
		
		job.addJobChangeListener( new IJobChangeListener() {

			public void aboutToRun(IJobChangeEvent event) {
			}

			public void awake(IJobChangeEvent event) {
			}

			// resets the running state if the job ends before the engine reports completion
			public void done(IJobChangeEvent event) {
				if ( bRunning ) {
					toggleRunning( false );
					actualListener.setCanceled( true );					
				}
			}

			public void running(IJobChangeEvent event) {
			}

			public void scheduled(IJobChangeEvent event) {
			}

			public void sleeping(IJobChangeEvent event) {
			}
			
		});
		// Returns at once; the job body runs later on a background thread.
		job.schedule();
	}
	
	public void dispose() {
		if ( menu != null )
			menu.dispose();
	}
	
	private void toggleRunning( boolean bRunning ) {
		// The parameter shadows the field, so the field is set first and all later checks read it.
		this.bRunning = bRunning;
		if ( !this.bRunning ) {
			setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor("clcl16/run.gif") );
		} else {
			setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor("clcl16/stop.gif") );
		}
		
		// An empty old value is passed so listeners see a change and re-query the overridden
		// getText and getToolTipText.
		firePropertyChange( Action.TEXT, "", getText() );
		firePropertyChange( Action.TOOL_TIP_TEXT, "", getToolTipText() );

	}

	public Menu getMenu( Control control ) {
		MenuManager manager = new MenuManager( getText() );
		// While an analysis runs the menu is created empty, so the scope cannot be changed
		// mid-run.
		if ( !bRunning )
			buildMenu( manager );
		
		// Each call builds a new menu; only the latest is kept for dispose().
		menu = manager.createContextMenu( control );
		return menu;
	}
	
	public Menu getMenu( Menu menu ) {
		throw new UnsupportedOperationException( "TO BE IMPLEMENTED " );
	}
	
	public String getToolTipText() {
		// The key picks run or cancel wording; both forms are formatted with the current scope's
		// name.
		String key = bRunning ? "CANCEL_TOOLTIP_TEXT" : "TOOLTIP_TEXT";
		return R2ARuleEnginePlugin.getDefault().getString( ReviewCodeAction.class, key, 
				new Object[] { engine.getScope().getName() } );
	}
	
	public String getText() {
		String key = bRunning ? "CANCEL_TEXT" : "TEXT";
		return R2ARuleEnginePlugin.getDefault().getString( ReviewCodeAction.class, key, 
				new Object[] { engine.getScope().getName() } );
	}
	
	/**
	 * Entries appear as file, workspace, projects submenu, working-sets submenu; a failure in the
	 * file or project entries is logged and skipped so the rest of the menu still appears.
	 */
	private void buildMenu( IMenuManager manager ) {
		try {
			addFileAction( manager );
		} catch ( Exception ignoreMe ) {
			R2ARuleEnginePlugin.getDefault().error( 
				R2ARuleEnginePlugin.getDefault().getString( getClass(), CREATING_FILE_ACTION_ERROR ),
				ignoreMe );
		}
		addWorkspaceAction( manager );
		try {
			addProjectActions( manager );
		} catch ( Exception ignoreMe ) {
			R2ARuleEnginePlugin.getDefault().error( 
				R2ARuleEnginePlugin.getDefault().getString( getClass(), CREATING_PROJECT_ACTION_ERROR ),
				ignoreMe );			
		}
		addWorkingSetAction( manager );		
	}

	private void addWorkspaceAction( IMenuManager manager ) {
		SetScopeAction action = new SetScopeAction( engine, this );
		action.setScope( WorkspaceScope.INSTANCE );
		manager.add( action );
	}

	private void addProjectActions( IMenuManager manager ) throws CoreException {
		MenuManager projectsMenu = new MenuManager( PROJECTS );
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for ( int i = 0; i < projects.length; i++ ) {
			// isOpen is checked first because hasNature throws a CoreException on a closed
			// project.
			if ( projects[ i ].isOpen() && projects[ i ].hasNature( "org.eclipse.jdt.core.javanature" ) ) {
				SetScopeAction action = new SetScopeAction( engine, this );
				action.setScope( new ProjectScope( projects[ i ] ) );
				projectsMenu.add( action );
			}
		}
		// The submenu is added only when it has at least one entry.
		if ( projectsMenu.getItems().length > 0 )
			manager.add( projectsMenu );
	}
	
	private void addFileAction( IMenuManager manager ) {
		IFile file = JavaCoreUtils.getCurrentJavaFile();
		// On null no file entry is added.
		if ( file != null ) {
			SetScopeAction action = new SetScopeAction( engine, this );
			action.setScope( new FileScope( file ) );
			manager.add( action );
		}
	}
	
	private void addWorkingSetAction( IMenuManager manager ) {
		MenuManager workingSetsMenu = new MenuManager( WORKING_SETS );
		IWorkingSet[] workingSets = PlatformUI.getWorkbench().getWorkingSetManager().getWorkingSets();
		for ( int i = 0; i < workingSets.length; i++ ) { 
			// The constant is on the left, so a working set with a null id is simply skipped.
			if ( JAVA_WORKING_SET.equals( workingSets[ i ].getId() ) ) {
				SetScopeAction action = new SetScopeAction( engine, this );
				action.setScope( new WorkingSetScope( workingSets[ i ] ) );
				workingSetsMenu.add( action );										
			}					
		} 
		
		if ( workingSetsMenu.getItems().length > 0 )
			manager.add( workingSetsMenu );		
	}
}
