/*
 * Shows a wizard page where the user picks one interface or abstract class from the analysed
 * project as the type to test, and names the test suite. setData keeps the primary types of
 * compilation units that compile without errors and do not extend a class whose name ends in
 * "TestCase". From those it collects the candidates and records each candidate's first
 * implementers. The table lists the candidates with interfaces first, abstract classes next and
 * the rest last. Changing the selection or editing the suite composite revalidates the page, and
 * getNextPage passes the chosen type and names to the wizard read from the extension registry.
 * createControl must run before setData, because setData fills the viewer and composite that
 * createControl builds.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.test.IAbstractTestDescription;
import com.ibm.rational.test.ct.generation.ui.util.AbstractTestGeneratorsExtensionRegistryReader;
import com.ibm.rational.test.ct.generation.ui.util.SUTAnalyser;
import com.ibm.rational.test.ct.generation.ui.util.TableSelector;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.java.metrics.dependency.CompilationUnitResources;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaModelHelper;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

public class NXTJavaAbstractTestDefinitionPage extends NXTWizardSelectionPage  implements ISelectionChangedListener, IContainerListener , ITestPatternSelectionPage

{		
	/**
	 * Created by createHierarchySelector. getSelectedType reads the user's choice from it.
	 */
	protected TableSelector hierarchyViewer;
	protected TestSuiteDefinitionComposite TSDef;
	/**
	 * Types offered to the user, kept free of duplicates. The same list is also given to the
	 * TableSelector when it is built.
	 */
	protected List candidates;
	private Map descendants;
	/**
	 * Maps each candidate IType to the List returned by findFirstImplementers. hasChild reads the
	 * entry for the selected type.
	 */
	protected Map implementors;
	/**
	 * Built once in the constructor. getNextPage makes it the selected node, and runGetNextPage
	 * passes it the description.
	 */
	protected NXTTestPatternWizard wiz;
	protected IJavaProject testProject = null;
	private IStructuredSelection selection;

	public NXTJavaAbstractTestDefinitionPage(IWorkbench workbench, IStructuredSelection selection) 
	{
		super("NXTJavaAbstractTestDefinitionPage"); 

		setTitle(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.Title")); 
		setDescription(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.Description")); 
		this.selection = selection;
		candidates = new LinkedList();
		descendants = new HashMap();
		implementors = new HashMap();
		wiz = (new AbstractTestGeneratorsExtensionRegistryReader()).read();
		}
	
	
	public NXTJavaAbstractTestDefinitionPage(ImageDescriptor imageDescriptor, IWorkbench workbench, IStructuredSelection selection) 
	{
		this(workbench, selection);
		setImageDescriptor(imageDescriptor);
		}	
	
	public void createControl(Composite parent) 
	{
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		
		Label label = new Label(composite, SWT.NULL);
		label.setText(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.Components")); //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		createHierarchySelector(composite);

		TSDef = new TestSuiteDefinitionComposite(composite,null);
		TSDef.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		TSDef.addContainerListener(this);
		
		// The page stays incomplete until a type is selected and the suite composite reports no
		// error.
		setPageComplete(false);
				
		setControl(composite);
		}

	/**
	 * Returns null when nothing is selected or the selected element is not an IType. analysePage
	 * turns that null into its "no component" error.
	 */
	public IType getSelectedType() 
	{
		Object object = hierarchyViewer.getSelectedElement();

		if(object instanceof IType)
			return (IType) object;
				
		return null;
		}
	
	/**
	 * Clears all earlier results first, so a second call replaces the first. The monitor's 5 units
	 * are spent as 1 + 2 + 1 + 1 across the phases.
	 */
	public void setData(IJavaProject javaProject,List codeUnits, IProgressMonitor monitor) 
	{
			
		try
		{			
			monitor.beginTask("",5); //$NON-NLS-1$
			candidates.clear();
			descendants.clear();
			implementors.clear();
			this.testProject = javaProject;

			
			LinkedList metrics = new LinkedList();
			
			monitor.worked(1);
			monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.WaitMessage1")); //$NON-NLS-1$
			
			
			SUTAnalyser analyser = new SUTAnalyser();

			// The user has not selected individually each compilation unit to be analysed
			if(codeUnits.isEmpty())
			{
				// An empty list means the whole project is analysed through SUTAnalyser.
				analyser.retrieveUnitsToBeAnalysed(javaProject.getProject());		
				codeUnits = analyser.getUnits();
				}


			for(Iterator itup = codeUnits.iterator(); itup.hasNext();)
			{
				CompilationUnitResources.Unit unit = (CompilationUnitResources.Unit) itup.next();

				// Types in units with compilation errors are never considered.
				if (!JavaModelHelper.hasCompilationErrors(unit.getCompilationUnit()))
				{	
					IType type = unit.getCompilationUnit().findPrimaryType();
					if (type != null)
					{
						String superType = type.getSuperclassName();
						// A type with no declared superclass is kept. A type whose superclass name
						// ends in "TestCase" is treated as a test class and dropped.
						if(superType == null || (superType != null && !superType.endsWith("TestCase")))
							metrics.add(type);
						}
					}
				}
					

			monitor.worked(2);
			monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.WaitMessage2")); //$NON-NLS-1$

			for (Iterator itup = metrics.iterator(); itup.hasNext();)
			{
				IType element = (IType) itup.next();
																	                        
				// abstract types and interfaces are candidates themselves; for a concrete type,
				// its superclass is added when it belongs to the analysed types

				if ((element.isInterface() || (Flags.isAbstract(element.getFlags()))) && !candidates.contains(element))
				{
					candidates.add(element);
				}
				else
				{
					String superType = element.getSuperclassName();
					if (superType != null)
					{
						element = CodeAnaUtil.findType(superType, element);
						if (metrics.contains(element) && !candidates.contains(element))
							candidates.add(element);
					}
				}
			}			                                    
			monitor.worked(1);
			monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.WaitMessage3")); //$NON-NLS-1$
			
			for (Iterator itup = candidates.iterator(); itup.hasNext();)
			{
				IType element = (IType) itup.next();
			
				// Runs after the candidate list is final, so every candidate gets an entry in
				// implementors.
				List l = CodeAnaUtil.findFirstImplementers(element, null, metrics);
				implementors.put(element,l);
				}
			
			monitor.worked(1);

			// The viewer is filled only after both collections are complete.
			hierarchyViewer.setElements(candidates);
			hierarchyViewer.refresh();
			TSDef.initialize(javaProject);
	
			}

		catch(ModelException e)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 8020, "ModelException during JavaProject Analyse"); //$NON-NLS-1$
			return;
			}
		
		catch(CoreException e)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 8021, "CoreException during JavaProject Analyse"); //$NON-NLS-1$
			return;
			}
		
		finally  {monitor.done();}
	}
	
	public IWizardPage getNextPage() 
	{
		// The registry wizard is made the selected node before the superclass is asked for the
		// next page.
		setSelectedNode(wiz);
		IWizardPage nextPage = super.getNextPage();
		
		// showWhile runs runGetNextPage on the calling thread with a busy cursor, then the page
		// computed above is returned.
		BusyIndicator.showWhile(getControl().getDisplay(), new Runnable()
		{
			public void run() 
			{runGetNextPage();}
			});
			
		return nextPage;
		}
	
	/**
	 * Does its work only while this page is current. The anonymous description reads the page
	 * state each time a method is called, so the wizard sees the values that hold at that moment.
	 */
	protected void runGetNextPage() 
	{
		if (isCurrentPage() == true)
		{
			wiz.initialize(new IAbstractTestDescription()
			{
				public IJavaProject getTestProject() 
				{return testProject;}
				
				
				public String getTestSuiteName() 
				{return TSDef.getTestName();}

				public IType[] getSUT()
				{return new IType[]{getSelectedType()};}

				// The selected type comes from candidates, and setData gave every candidate an
				// implementors entry.
				public boolean hasChild() 
				{return !((List)implementors.get(getSelectedType())).isEmpty();}
				
				public String getBehaviorPackage()
				{return TSDef.getBehaviorPackageName();}
				
				public String getBehaviorName()
				{return TSDef.getTestName();}
				});	
			}
		}
	
	/**
	 * Next is enabled only when the last validatePage call succeeded.
	 */
	public boolean canFlipToNextPage() 
	{return isPageComplete();}
	
	private class TypeViewerSorter extends ViewerSorter 
	{
		public int compare(Viewer viewer, Object e1, Object e2)
		{
			try
			{
				IType t1 = (IType) e1;
				IType t2 = (IType) e2;
				boolean t1IsAbstract = Flags.isAbstract(t1.getFlags());
				boolean t2IsAbstract = Flags.isAbstract(t2.getFlags());
				
				if(t1.isInterface())
				{
					if(t2.isInterface())
					{
						return super.compare(viewer, e1, e2);
						}
					return -1;
					}
				
				
				if(t1IsAbstract)
				{
					if(t2.isInterface())
						return 1;
					if(t2IsAbstract)
					{
						return super.compare(viewer, e1, e2);
						}
					return -1;
					}

				if(t2.isInterface() || t2IsAbstract)
					return 1;
				
				
				return super.compare(viewer, e1, e2);
				}
			
			catch(Throwable exp)
			{
				Log.error(NXTGenerationPlugin.getDefault(), -1, "Exception caught when trying to commpare to objects"); //$NON-NLS-1$
				return super.compare(viewer, e1, e2);
				}

			}
		}
	
	
	/**
	 * The viewer starts on the shared candidates list. It gets the type sorter and reports
	 * selection changes to this page.
	 */
	public void createHierarchySelector(Composite composite) 
	{		
		hierarchyViewer = new TableSelector(
				candidates,
				new JavaElementLabelProvider(),
				composite,
				4,
				200,
				200);
		
		hierarchyViewer.getTreeViewer().setSorter(new TypeViewerSorter());
		hierarchyViewer.getTreeViewer().addSelectionChangedListener(this);
		}
		
	/**
	 * Suite names are recomputed only when an IType is selected. Validation runs on every change.
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		StructuredSelection selection = (StructuredSelection) event.getSelection();
		Object o = selection.getFirstElement();
	
		if(o instanceof IType)
		{
			TSDef.computeNames(new IType[] {(IType) o});			
			}
		
		setPageComplete(validatePage());
		}
	

	public void containerModified() 
	{setPageComplete(validatePage());}
	
	/**
	 * Clears earlier messages, then shows the most severe status: an error becomes the error
	 * message, and a warning or info becomes a plain message. Returns true up to WARNING. Example:
	 * a type is selected and the composite reports a warning, so the warning is shown and the page
	 * is complete.
	 */
	protected boolean validatePage()
	{
		// void all messages
		setErrorMessage(null);
		setMessage(null);
		
		IStatus[] status = analysePage();
		// try to find one error
		IStatus mostSevere = StatusUtil.findMostSevere(status);
		if (mostSevere.getSeverity() >= IStatus.ERROR)
		{
			// we have at least an error
			setErrorMessage(mostSevere.getMessage());
			}
		else
		{
			// no errors but maybe some warnings
			if (mostSevere.getSeverity() > IStatus.OK)
			{
				setMessage(mostSevere.getMessage(), mostSevere.getSeverity());
				}
			}
		return mostSevere.getSeverity() <= IStatus.WARNING ;
		}
	
	/**
	 * Returns one or two statuses: an error when no type is selected, followed by the suite
	 * composite's most severe status.
	 */
	private IStatus[] analysePage()
	{
		List stati = new LinkedList();
		
		if (getSelectedType() == null)
		{
			stati.add(StatusUtil.createStatus(
				NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.NoComponent_ERROR_"), //$NON-NLS-1$
				IStatus.ERROR,
				NXTGenerationPlugin.getPluginId()));
			}

		stati.add(TSDef.getMostSevereStatus());
		
		IStatus[] returnedStatus = new IStatus[stati.size()];
		stati.toArray(returnedStatus);
		return returnedStatus;
		}
	
	/**
	 * Returns null when no node is selected. A node that is not an NXTTestPatternWizard is
	 * reported through Log.throwException.
	 */
	public NXTTestPatternWizard getTestPatternWizard()
		throws CoreException 
		{
		IWizardNode wizardNode = getSelectedNode();
		NXTTestPatternWizard wizard = null;
		if (wizardNode != null) 
			{
			if (wizardNode instanceof NXTTestPatternWizard) 
				wizard = (NXTTestPatternWizard)wizardNode;
			else // invalid wizard
				Log.throwException(NXTGenerationPlugin.getDefault(), "Invalid wizard"); //$NON-NLS-1$
			}
		return wizard;
	}	
	
	/**
	 * Dispose of this page's control and any other SWT resources it may have
	 * allocated.
	 */
	public void dispose() {
		// Clears and drops the collections before the superclass disposes the controls, so the
		// page must not be reused afterwards.
		if (candidates != null) {
			candidates.clear();
			candidates = null;
			}
		if (descendants != null) {
			descendants.clear();
			descendants = null;
			}
		if (implementors != null) {
			implementors.clear();
			implementors = null;
			}
		super.dispose();
	}
	
	}
