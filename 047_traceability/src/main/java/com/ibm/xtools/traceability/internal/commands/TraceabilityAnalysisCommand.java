package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.commands.ModelerCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.msl.core.internal.util.ValidationKind;
import com.ibm.xtools.msl.core.internal.util.ValidationMediator;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.traceability.internal.tasksview.TraceRecord;
import com.ibm.xtools.traceability.internal.views.ModelReportLabelProvider;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.Relationship;

/**
 * The TraceabilityAnalysisCommand runs the traceability analysis on the models
 * that are specified in the constructor and reports the problems found, as selected
 * by the show flags, as validation results.
 */
public class TraceabilityAnalysisCommand extends ModelerCommand
{
	/**
	 * Flags that are used to determine the type of traceability problems that should be shown
	 * in the results of the analysis.
	 * 
	 * 1: will check for broken relationships and display all the broken relationships in the models
	 * 2: will check for elements with no implementation and display all elements with no
	 *    implementation
	 * 4: will check for elements with no requirements and display all elements that are lacking
	 *    the tracing to requirements.
	 * 8: will check for circular requirements and display all circular traceability between
	 *    requirements. One task is generated for each circular traceability, listing all
	 *    elements that are involved in it.
	 * 16: will display implied relationships.
	 * 32: will display broken implied relationships.
	 * 64: will trace the java projects to their classes before the analysis.
	 */
	public static final int SHOW_BROKEN = 1;
	/**
	 * The values are distinct bits so that flags can be combined with |. A new flag needs the next
	 * unused power of two, here 128.
	 */
	public static final int SHOW_CHILDLESS = 2;
	public static final int SHOW_ORPHAN = 4;
	public static final int SHOW_CIRCULAR = 8;
	public static final int SHOW_IMPLIED = 16;
	public static final int SHOW_BROKEN_IMPLIED = 32;
	public static final int SHOW_JAVA_IMPLEMENTATION = 64;
	
	// Traceability problems codes
	private static final int TREACABILIY_PROBLEMS_CODE = 100;

	// The elements that are targeted as input of the analysis.
	private final Collection models;

	// The tree of elements that is built during the analysis
	private TraceElementsTree traceElementsTree;

	// The validation results
	private MultiStatus taskListRecords;

	// The monitor used to indicate progress
	private IProgressMonitor monitor = null;

	// The flags that specify which traceability problems should be shown.
	private int showFlags;
	
	/**
	 * Specifies the java projects that should be added to the traceability definition.
	 */
	private Collection javaProjects;
	
	/**
	 * <p>Creates a traceability command where the traceability checking can be selected. The command can
	 * have multiple flags, as defined by the constants in this class. Some examples follow:</p>
	 * 
	 * <ul>
	 *     <li> This will check for elements in the models that have no mapped implementation units.<br>
	 *          <code>
	 *          new TraceabilityAnalysisCommand( label, models, TraceabilityAnalysisCommand.SHOW_CHILDLESS, javaProjects );
	 *          </code></li>
	 *     <li> If it is necessary to check for circular tracibility between Requirements define in the 
	 *          model:<br>
	 *          <code>
	 *          new TraceabilityAnalysisCommand( label, models, 
	 *          TraceabilityAnalysisCommand.SHOW_CIRCULAR, javaProjects );
	 *          </code></li>
	 *     <li> To check for all traceability problems on the models:<br>
	 *          <code>
	 *          new TraceabilityAnalysisCommand( label, models, 
	 *          TraceabilityAnalysisCommand.SHOW_BROKEN | 
	 *          TraceabilityAnalysisCommand.SHOW_CHILDLESS |
	 *          TraceabilityAnalysisCommand.SHOW_ORPHAN  |
	 *          TraceabilityAnalysisCommand.SHOW_CIRCULAR, javaProjects );
	 *          </code></li>
	 * </ul>
	 *  
	 * @param label the label of the command
	 * @param models the models to analyze
	 * @param showFlags the traceability problems to show
	 * @param javaProjects the java projects to trace when SHOW_JAVA_IMPLEMENTATION is set
	 */
	public TraceabilityAnalysisCommand(
			String label, 
			Collection models,
			int showFlags,
			Collection javaProjects)
	{
		super(label);
		// The collections are stored as given, not copied. Changes made by the caller before
		// execution affect the analysis.
		this.models = models;
		this.showFlags = showFlags;
		this.javaProjects = javaProjects;
	}

	/**
	 * Performs the traceability analysis.
	 * 
	 * @param monitor the progress monitor
	 */
	protected CommandResult doExecute( IProgressMonitor monitor )
	{
		try
		{
			// Trace the java projects to their classes if requested
			if( (showFlags & SHOW_JAVA_IMPLEMENTATION) != 0 )
				TraceToJavaClassesCommand.run( javaProjects, monitor, true );
			
			// Running the real analysis 
			this.run( monitor );
		}
		catch( InvocationTargetException e )
		{
			// Only the message text is kept. The checked exception is logged and then turned into
			// an unchecked one, because doExecute cannot declare it.
			RuntimeException re = new RuntimeException( e.getMessage() );
			Trace.catching( TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"doExecute", e); //$NON-NLS-1$
			Log.error(TraceabilityPlugin.getPlugin(), 1,
					"InvocationTargetException when executing Traceability Analysis Command", e); //$NON-NLS-1$
			Trace.throwing(TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_THROWING, this.getClass(),
					"doExecute", e); //$NON-NLS-1$
			throw re;
		}
		catch( InterruptedException e )
		{
			// An InterruptedException from the Java tracing step is rethrown as unchecked.
			// Interruptions inside run() are caught there, and a normal cancel still ends in the
			// OK result.
			RuntimeException re = new RuntimeException( e.getMessage() );
			Trace.catching( TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"doExecute", e); //$NON-NLS-1$
			Trace.throwing(TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_THROWING, this.getClass(),
					"doExecute", e); //$NON-NLS-1$
			throw re;
		}
		return newOKCommandResult();
	}
	
	/**
	 * Runs the analysis; it can also be called without using the command interface.
	 */
	public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException
	{
		// Save the monitor as a field to have access to it in the complete class
		this.monitor = monitor;

		// Start the monitor based on the label of the command
		this.monitor.beginTask(getLabel(), IProgressMonitor.UNKNOWN);
		
		try
		{
			// Now process elements recursively
			traceElementsTree = new TraceElementsTree(models, ( (showFlags & SHOW_CIRCULAR) != 0 ), this.monitor);
			traceElementsTree.build();
			checkCancel();
			
			// Prepare the object holding all the records that will be added to the Task List
			taskListRecords = new MultiStatus(TraceabilityPlugin.getPluginId(), TREACABILIY_PROBLEMS_CODE,
					"", null); //$NON-NLS-1$

			// If we need to show broken artifacts...
			if ( (showFlags & SHOW_BROKEN) != 0)
			{
				// Verify the broken relationship and for each broken relationship generate
				// a MultiStatus containing the related object.
				generateTasksForBrokenRelationships(traceElementsTree.getBrokenRelations());
				// Verify the broken artifacts and for each broken artifact generate
				// a MultiStatus containing the related object.
				generateArtifactsTasks();
		
				checkCancel();
			}
		
			// If we need to show childless elements (i.e. elements with no implementation)...
			if ( (showFlags & SHOW_CHILDLESS) != 0)
			{
				// Add a task for each element in the childless list.
				generateTasks(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.NoImplementation_ERROR_"), //$NON-NLS-1$
						traceElementsTree.getChildlessElements() );
			}
			checkCancel();
			
			// If we need to show orphan elements (i.e. elements that do not have a Requirement)...
			if ( (showFlags & SHOW_ORPHAN) != 0)
			{
				// Add a task for each element in the Orphan elements list
				generateTasks(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.NoRequirements_ERROR_"), //$NON-NLS-1$
						traceElementsTree.getOrphanElements() );
			}
			checkCancel();
			
			// If we need to show total orphans (elements that don't have an implementation and
			// don't have a Requirement)...
			if ( (showFlags & (SHOW_ORPHAN | SHOW_CHILDLESS)) != 0)
			{
				// Add a task for each element in the Total Orphan elements list.
				// The childless elements that are not orphans are collected in a separate
				// set and reported on their own when childless elements are requested.
				Set childlessElements = new HashSet();
				// getOrphanChildlessElements fills childlessElements as an output parameter, so
				// this call must come before the next one. Elements reported here as having
				// neither implementation nor requirement are kept apart from those that lack only
				// an implementation.
				generateTasks(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.NoImplementationNorRequirements_ERROR_"), //$NON-NLS-1$
						traceElementsTree.getOrphanChildlessElements(childlessElements));
				if ( (showFlags & SHOW_CHILDLESS) != 0)
					generateTasks(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.NoImplementation_ERROR_"), //$NON-NLS-1$
						childlessElements);
			}
			checkCancel();
			
			// If we need to show circular relationships...
			if ( (showFlags & SHOW_CIRCULAR) != 0)
			{
				// Add a task for each list of elements that are a circular traceability problem
				generateTasksForCircularElements();
			}
			checkCancel();
			
			// If we need to show implied relationships ...
			if( (showFlags & (SHOW_IMPLIED | SHOW_BROKEN_IMPLIED)) != 0)
			{
				generateTasksForImpliedRelationships();
			}
			checkCancel();
			
			// Add an empty record for each model so that models without problems
			// are cleared from the Task List.
			validateRecords();
			// Open the editors to fix the problems.
			openEditors();
			
			// Also send the results to the validation mediator
			ValidationMediator.getInstance()
				.broadcastValidationResults(
						ValidationKind.BATCH, 
						"com.ibm.xtools.traceability.traceProblem", //$NON-NLS-1$
						taskListRecords);
		}
		catch (InterruptedException e)
		{
			// canceled, return OK
		}
		finally
		{
			// Stop the monitor; done is always called
			monitor.done();
		}

	}
	
	/**
	 * Creates an implied relationship status for each implied relationship.
	 */
	private void generateTasksForImpliedRelationships()
	{
		// A null collection from the tree means there is nothing to report. The same holds in the
		// other generate methods.
		Collection relationships = traceElementsTree.getImpliedRelationships();
		if (relationships == null)
			return;

        ModelReportLabelProvider labelProvider = ModelReportLabelProvider.getInstance();
		Iterator i = relationships.iterator();
		while (i.hasNext())
		{
			Object o = i.next();
			if (o instanceof TraceRelationship == false)
				continue;
			
			TraceRelationship trace = (TraceRelationship) o;
			// Source and target go into a set, so a relationship whose source equals its target
			// leaves a single related object.
			Set relatedObjects = new HashSet();
			relatedObjects.add(trace.getSource());
			relatedObjects.add(trace.getTarget());
			
			String message;
			// A broken implied relationship
			if (trace.getType() == TraceRelationship.TYPE_IMPLIED_ACCESS_VIOLATION)
			{
				if ((showFlags & SHOW_BROKEN_IMPLIED) != 0)
				{
				// Argument order is {0} source name and {1} target name. The INFO pattern below
				// takes the relationship type name first.
				message = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.BrokenImpliedRelationship_ERROR_"), //$NON-NLS-1$
						new String[] { TraceabilityHelper.getElementName(trace.getSource()), TraceabilityHelper.getElementName(trace.getTarget()) });
				taskListRecords
				.add(new TraceRecord(relatedObjects, message, IStatus.ERROR));
				}
			}
			// If we are showing implied relationships, add a record for this
			else 
			{
				if ((showFlags & SHOW_IMPLIED) != 0)
				{
					message = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.ImpliedRelationship_INFO_"), //$NON-NLS-1$
						new String[] { labelProvider.getRelationshipTypeName(trace), TraceabilityHelper.getElementName(trace.getSource()), TraceabilityHelper.getElementName(trace.getTarget()) });
					taskListRecords
					.add(new TraceRecord(relatedObjects, message, IStatus.INFO));
				}
			}
		}
	}
	
	/**
	 * Generate artifact tasks for broken artifacts in the trace tree
	 */
	private void generateArtifactsTasks()
	{
		List artifactList = traceElementsTree.getBrokenArtifacts();
		if (artifactList == null)
			return;

		Iterator i = artifactList.iterator();
		while (i.hasNext())
		{
			Object o = i.next();
			if (o instanceof EObject == false)
				continue;

			EObject artifact = (EObject) o;
			String message;
			switch (TraceabilityHelper.getBrokenArtifactType(artifact))
			{
			// Artifact types 2 and 3 produce an ERROR and a WARNING respectively. Any other type
			// is skipped without a record.
			case 2:
				message = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.InvalidFileName_ERROR_"), //$NON-NLS-1$
					new String[] { TraceabilityHelper.getElementName(artifact) });
				taskListRecords
						.add(new TraceRecord(artifact, message, IStatus.ERROR));
				break;
			case 3:
				message = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.NoFileName_WARN_"), //$NON-NLS-1$
						new String[] { TraceabilityHelper.getElementName(artifact) });
					taskListRecords
							.add(new TraceRecord(artifact, message, IStatus.WARNING));
				break;
			default:
				// Broken with unsupported artifact type, ignore.
			}
		}
	}
	
	/**
	 * Create a separate empty ValidationResult for each model specified as input of
	 * the command. This will allow that those models without traceability problems
	 * disappear from the Task List.
	 */
	private void validateRecords()
	{
		Iterator i = models.iterator();
		while( i.hasNext() )
			taskListRecords.add( new TraceRecord( (EObject)i.next(), "", IStatus.OK ) );
	}
	
	/**
	 * Open the editors as to easily fix the traceability issues and if they are not already
	 * opened, allow to easy perform the resolution. This method assumes that the validation
	 * has been already performed and the results are available in  a MultiStatus called
	 * taskListRecords.
	 */
	private void openEditors()
	{
		try
		{
			IWorkbenchWindow activeWorkBenchWindow = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow();
			if (activeWorkBenchWindow == null)
				return;

			IWorkbenchPage activePage = activeWorkBenchWindow.getActivePage();
			if (activePage == null)
				return;

			// Records added by validateRecords are included here, so editors are also opened for
			// every input model, not only for models with problems.
			IStatus[] children = taskListRecords.getChildren();
			for (int i = 0; i < children.length; i++)
			{
				// Get the related element
				TraceRecord record = (TraceRecord) children[i];
				try
				{
					Iterator j = record.getRelatedObjects().iterator();
					while (j.hasNext())
					{
						Resource resource = ((EObject) j.next()).eResource();
						IFile file = EObjectResourceUtil.getFile(resource);
						if (file == null)
							continue;

						// Re-opening an editor that is already open for the same file only
						// activates it. Activation is requested for each related object in turn.
						IDE.openEditor(activePage, file, true);
					}
				}
				catch (PartInitException pie)
				{
					Log.error(TraceabilityPlugin.getPlugin(), 1,
							"PartInitException when opening editor", pie); //$NON-NLS-1$			
				}
			}
		}
		catch( Exception e )
		{
			Log.error( TraceabilityPlugin.getPlugin(), 1,
					"Exception when opening editors", e ); //$NON-NLS-1$			
		}
	}

	/**
	 * For each element in the circular traceability list, generate a Task List result to show it.
	 */
	private void generateTasksForCircularElements()
	{
		// Get the List of lists of circular traceability elements.
		List elements = traceElementsTree.getCircularElements();
		if( elements == null )
			return;
		
		// For each list...
		Iterator i = elements.iterator();
		while( i.hasNext() )
		{
			Object o = i.next();
			if( o instanceof List == false )
				continue;
			
			List list = (List) o;
			
			// If the list has one element, then the element is circularly related to itself.
			int size = list.size();
			// An empty list falls through both branches and produces no record.
			if( size == 1 )
			{
				// Get the related element
				EObject element = (EObject)list.get( 0 );
				String message = MessageFormat.format( TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.CircularElementToItself_ERROR_"), //$NON-NLS-1$
						new String[]{ TraceabilityHelper.getElementName( element ) } );
				// Add a record
				taskListRecords.add( new TraceRecord( element, message, IStatus.ERROR ) );
			}
			// If the list contains more than one element, generate a summary with a related
			// object in each element.
			else if( size > 1 )
			{
				Iterator j = list.iterator();
				// Precondition: size > 1, so next() cannot fail here. The first element is named
				// in {0} and appears only there; the remaining elements are quoted and
				// comma-joined into {1}. For the list [A, B, C] this gives roughly: {0} = A, {1} =
				// the quoted names B and C with a comma between them.
				EObject element = (EObject)j.next();
				String[] info = new String[2];
				// The first element is always the origen of the list, so the following message
				// is used only there
				info[0] = TraceabilityHelper.getElementName( element );
				String allElements = TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.OpeningQuote"); //$NON-NLS-1$
				Set relatedObjects = new HashSet();
				relatedObjects.add( element );
				while( j.hasNext() )
				{
					element = (EObject)j.next();
					allElements = allElements + TraceabilityHelper.getElementName( element );
					// The separator closes one quoted name and opens the next, so it is added only
					// between elements, never after the last.
					if( j.hasNext() )
						allElements = allElements	+ 
							TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.OpeningQuote") +  //$NON-NLS-1$
							TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.Comma") + //$NON-NLS-1$
							TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.ClosingQuote"); //$NON-NLS-1$
					relatedObjects.add( element );
				}
				allElements = allElements + TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.ClosingQuote"); //$NON-NLS-1$
	
				info[1] = allElements;
				
				// Put the elements in the list into a single record
				String message = MessageFormat.format( TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.CircularElementWithOthers_ERROR_"), info );//$NON-NLS-1$
				taskListRecords.add( new TraceRecord( relatedObjects, message, IStatus.ERROR ) );
			}
		}
	}
	
	/**
	 * For each relationship in the broken relationships list generate a Task List result to show it.
	 */
	private void generateTasksForBrokenRelationships( List brokenRelationships )
	{
		if( brokenRelationships == null )
			return;
		
		Iterator i = brokenRelationships.iterator();
		while( i.hasNext() )
		{
			Object o = i.next();
			if( o instanceof Relationship == false )
				continue;
			
			Relationship relationship = (Relationship) o;
			taskListRecords.add( new TraceRecord( relationship, getBrokenString( relationship ), IStatus.ERROR ));
		}		
	}
	
	/**
	 * Obtains the string that identifies the broken elements in a broken relationship.
	 *  
	 * @param relationship the broken relationship
	 * @return the string representing the broken element inside the broken Relationship
	 */
	private String getBrokenString( Relationship relationship )
	{
		String result = ""; //$NON-NLS-1$
		boolean isBrokenClient = false;
		boolean isBrokenSupplier = false;
		String clients = ""; //$NON-NLS-1$
		EObject element = null;
		List list = TraceabilityHelper.getSources( relationship );
		Iterator i = list.iterator();
		while( i.hasNext() )
		{
			InternalEObject proxy = (InternalEObject)i.next();
			// A proxy that does not resolve marks that end of the relationship as broken. The
			// unresolved proxy itself is still used to build the name.
			element = ProxyUtil.resolve( proxy );
			if( element == null )
			{
				isBrokenClient = true;
				// Names are joined with no separator, so two broken clients appear run together in
				// the message. The same holds for suppliers below.
				clients = clients + TraceabilityHelper.getElementName(proxy);
			}
		}
		String suppliers = ""; //$NON-NLS-1$
		list = TraceabilityHelper.getTargets( relationship );
		i = list.iterator();
		while( i.hasNext() )
		{
			InternalEObject proxy = (InternalEObject)i.next();
			element = ProxyUtil.resolve( proxy );
			if( element == null )
			{
				isBrokenSupplier = true;
				suppliers = suppliers + TraceabilityHelper.getElementName(proxy);
			}
		}		
		if( isBrokenClient && isBrokenSupplier )
			result = MessageFormat.format( TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.RelationshipMissingSupplierAndClient_ERROR_"), //$NON-NLS-1$
					new String[]{ TraceabilityHelper.getElementName(relationship), suppliers, clients } );
		else if( isBrokenClient )
			result = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.RelationshipMissingClient_ERROR_"), //$NON-NLS-1$
					new String[]{ TraceabilityHelper.getElementName(relationship), clients } );
		else if( isBrokenSupplier )
			result = MessageFormat.format(TraceResourceManager.getI18NString("TraceabilityAnalysisCommand.RelationshipMissingSupplier_ERROR_"), //$NON-NLS-1$
					new String[]{ TraceabilityHelper.getElementName(relationship), suppliers } );
		
		// Returns an empty message when every client and supplier resolves.
		return result;
	}
	
	/**
	 * Generates the task list records from a collection of elements that have problems.
	 * The message will be based on the format and the related object will be each element
	 * in the collection.
	 * 
	 * @param format The message, formatted to include an argument per because it will use the
	 * name of the element that is going to have a result in the Task List 
	 * @param collection  The list of elements to raise the message
	 */
	private void generateTasks( String format, Collection collection )
	{
		if( collection == null )
			return;
		Iterator i = collection.iterator();
		while( i.hasNext() )
		{
			Object o = i.next();
			// Entries that are not EObjects are skipped instead of failing, so mixed collections
			// are tolerated.
			if( o instanceof EObject == false )
				continue;
			
			// Get the related element
			EObject element = (EObject)o;
			String message = MessageFormat.format( format,
					new String[]{ TraceabilityHelper.getElementName( element ) } );
			// Add a record
			taskListRecords.add( new TraceRecord( element, message, IStatus.ERROR ) );
		}
	}
	
	/**
	 * This would allow the ui to update
	 * 
	 * @throws InterruptedException an exception when the user cancels the operation
	 */
	private void checkCancel() throws InterruptedException
	{
		// allow the ui to update in case its blocked on the UI thread
		Display display = Display.getCurrent();
		// Pumps all pending UI events before the cancel test, so progress and a Cancel press can
		// be seen while the analysis runs on the UI thread. Display.getCurrent() returns null off
		// the UI thread, so this method, and every stage of run() that calls it, must run on the
		// UI thread.
		while( display.readAndDispatch() ) {}
		// check cancel monitor here
		if (monitor.isCanceled())
		{
			InterruptedException e = new InterruptedException();
			Trace.throwing(TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_THROWING, this.getClass(),
					"doExecute", e); //$NON-NLS-1$
			throw e;
		}
	}

	/**
	 * @return the built tree
	 */
	public TraceElementsTree getTraceElementsTree() {
		return traceElementsTree;
	}
}
