/*
 * Builds a wizard page where the user picks one method from the first type of the tested home
 * interface's compilation unit, plus one or more business methods to test, and stores both choices
 * in the shared wizard model. createControl builds the widgets and reads the model. onEnterPage
 * must run after that and on each later entry: it clears the page, fills the method table and
 * rebuilds the selection dialog through initDialog, which also preselects a matching method. Next
 * is enabled only when both choices are present. computeNextPage saves the choices and prepares
 * page three only while the change flag shows an edit since the last successful save.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.JDTUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class TestSFPWizardPageTwo extends NXTWizardPage
{
	/**
	 * Read-only field whose widget data holds the chosen IMethod, or null when there is none; its
	 * text shows only the label. canFlipToNextPage and saveDatas read the data, never the text.
	 */
	private Text createMethodText;
	/**
	 * Opens the method dialog; its widget data holds the SelectionAdapter currently attached, so
	 * initDialog can swap it.
	 */
	Button button; 
	
	/**
	 * Dirty flag: set by the constructor and by every edit, cleared once computeNextPage has saved
	 * and refreshed page three, so repeated Next clicks without edits skip that work.
	 */
	protected boolean change;
	/**
	 * Shared wizard model, assigned in createControl; every other method dereferences it, so none
	 * may run before createControl.
	 */
	TestSFPWizardModel model;

	TableViewer businessMethodsList;
	Label businessMethodsLabel;
	
	
	private ITreeContentProvider createMethodElementsContentProvider;
	ILabelProvider labelProvider;
	/**
	 * Rebuilt by every initDialog call; handleSelect uses the latest one.
	 */
	ElementTreeSelectionDialog dialog;
	
	
	public TestSFPWizardPageTwo(ISelection selection)
	{
		super("TestSessionFacadePatternWizardPageTwo");
		setTitle(Messages.getString("TestSessionFacadePatternWizardPageTwo.Test_configuration_2"));
		setDescription(Messages.getString("TestSessionFacadePatternWizardPageTwo.Configure_your_test_3"));
		// Starting dirty makes the first Next always save and prepare page three.
		change = true;
	}
	
	/**
	 * Four equal-width columns: a prompt, the method field beside the Select button, three
	 * separator rows, a second prompt and the business method table.
	 */
	@Override
    public void createControl(Composite parent)
	{
		model = (TestSFPWizardModel)((EJBTPWizard)getWizard()).model;
		Composite container = new Composite(parent,SWT.NULL);
		
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 4;
		container.setLayout(layout);
		
		Label label = new Label(container, SWT.NULL);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 4;
		label.setLayoutData(gd);
		label.setText(Messages.getString("TestSessionFacadePatternWizardPageTwo.&Select_a_method_to_create/find_the_EJB_Facade_4"));

		createMethodText = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd2.horizontalSpan = 2;
		createMethodText.setLayoutData(gd2);
		createMethodText.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		button = new Button(container, SWT.NULL);
		GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd3.horizontalSpan = 2;
		button.setLayoutData(gd3);
		button.setText(Messages.getString("TestSessionFacadePatternWizardPageTwo.&Select_6"));
		

		Label SeparatorLabel = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd6 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd6.horizontalSpan = 4;
		SeparatorLabel.setLayoutData(gd6);

		Label SeparatorLabel2 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		GridData gd7 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd7.horizontalSpan = 4;
		SeparatorLabel2.setLayoutData(gd7);
		
		Label SeparatorLabel3 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_NONE);
		GridData gd8 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd8.horizontalSpan = 4;
		SeparatorLabel3.setLayoutData(gd8);

		Label label3 = new Label(container, SWT.NULL);
		GridData gd9 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd9.horizontalSpan = 4;
		label3.setLayoutData(gd9);
		label3.setText(Messages.getString("TestSessionFacadePatternWizardPageTwo.&Select_methods_to_test_7"));

		businessMethodsList  = new TableViewer (container, SWT.MULTI | SWT.BORDER);
		GridData data = new GridData (GridData.FILL_BOTH);
		data.horizontalSpan = 4;
		// The small height hint keeps the table's preferred size low, while FILL_BOTH lets it grow
		// with the page.
		data.heightHint = 40;
	  businessMethodsList.getTable().addSelectionListener(new SelectionListener(){
	        
	        public void widgetDefaultSelected(SelectionEvent e)
	        {                
	        }
	        
	        // Each selection change marks the page dirty and makes the container re-check
	        // canFlipToNextPage, so Next tracks the table.
	        public void widgetSelected(SelectionEvent e)
	        {
	          change = true;
	          int selection = businessMethodsList.getTable().getSelectionIndex();
	          IMethod result=(IMethod) businessMethodsList.getElementAt(selection);
	          getWizard().getContainer().updateButtons();
	        }
	    });
		
		businessMethodsList.getControl().setLayoutData(data);
		
		setControl(container);
	}

	/**
	 * Needs initDialog to have built dialog and labelProvider. The validator accepts any non-empty
	 * selection, but the result is stored only when exactly one element comes back; on cancel the
	 * field keeps its previous value. Failures go to Log.throwException.
	 */
	private void handleSelect() throws CoreException
	{
		
		try
		{
      dialog.setValidator(new ISelectionStatusValidator()
      {
        @Override
        public IStatus validate(Object[] selection)
        {
          if (selection.length > 0)
          {
            return StatusUtil.createStatus(" ", IStatus.OK, NXTGenerationEtoolsPlugin.getPluginId());
          }
          else
          {
            return StatusUtil.createStatus(Messages.getString("TestSessionFacadePatternWizardPageTwo.Select_a_method__!_11"), IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId());
          }
        }
      });
			
			if (dialog.open() == Window.OK)
			{
				Object result[] = dialog.getResult();
				if (result.length == 1)
				{
					Object selected = result[0];
					change = true;
					createMethodText.setData(selected);
					createMethodText.setText(labelProvider.getText(selected));

					getWizard().getContainer().updateButtons();
				}
			}
		} catch(Throwable ex)
			{
				Log.throwException(NXTGenerationEtoolsPlugin.getDefault(),"",ex);
			}
	}
	
	/**
	 * clearPage runs first so no method from an earlier tested interface survives; it also empties
	 * the model's subsystem list.
	 */
	public void onEnterPage() throws CoreException
	{
		clearPage();
		try
		{
			EJBUIUtility.getInstance().setExtendedMethodContentProvider(businessMethodsList, model.getTestedBusinessInterface(), true);
			initDialog();
		} catch(Throwable ex)
		{
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(),"",ex);
		}
	}
	
	/**
	 * Stores the chosen method, then rebuilds subSystemMethodsList: for each selected row it asks
	 * JDTUtility for the EJBs used by that method in the bean class's compilation unit. Example:
	 * rows 0 and 2 selected give indices {0, 2}, two lookups, and two additions in that order.
	 * Errors are logged with code 9510 and not rethrown.
	 */
	public void saveDatas() throws  CoreException
	{
		try
		{
			IMethod [] methods;
			
			model.createMethodElement = (IMethod)createMethodText.getData();
			int selection[] = businessMethodsList.getTable().getSelectionIndices();
			methods = new IMethod[selection.length];
			EJBModelUtility modelUtility = EJBModelUtility.getInstance();
			ICompilationUnit unit = modelUtility.getCompilationUnit(modelUtility.getBeanClass(model.getEjb().getElement()));
			// Clearing before the loop keeps repeated saves from piling up entries.
			model.subSystemMethodsList.clear();
			for (int i = 0;i<selection.length;i++)
			{
				methods[i]=(IMethod)businessMethodsList.getElementAt(selection[i]);
				model.addSubSystemMethods(JDTUtility.getInstance().getEJBsInMethod(unit, methods[i]));
			}
		} catch(Throwable ex)
		{
			ex.printStackTrace();
			Log.error(NXTGenerationEtoolsPlugin.getDefault(),9510,"",ex);
		}
	}
	
	/**
	 * With the field's data reset to null, canFlipToNextPage returns false until a method is
	 * chosen again.
	 */
	public void clearPage()
	{
		createMethodText.setText("");
		createMethodText.setData(null);
		businessMethodsList.getTable().removeAll();
		model.subSystemMethodsList.clear();
	}
	
 	/**
 	 * Runs the save on the UI thread without cancel, on a two-unit progress bar. A CoreException
 	 * from page three's onEnterPage is logged and shown, and page three is still returned. Any
 	 * other exception is wrapped, its message shown, and null returned so the wizard stays here.
 	 */
 	public IWizardPage computeNextPage()
	{
		final IWizardPage nextPage = ((TestSFPWizard)getWizard()).pageThree;
		IRunnableWithProgress op = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				try
				{
					monitor.beginTask(Messages.getString("TestSessionFacadePatternWizardPageTwo.computing_next_page_..._16"),2);
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("TestSessionFacadePatternWizardPageTwo.Analysing_your_source_..._17"));
					try
					{
						if (change == true)
						{
							saveDatas();
							((TestSFPWizardPageThree)nextPage).onEnterPage(); 
							// Reached only if both steps returned normally, so a failure leaves
							// the page dirty and the next Next retries.
							change = false;
						}
					}
					catch(CoreException e)
					{
                        e.printStackTrace();
                        Log.error(NXTGenerationEtoolsPlugin.getDefault(),9511,"",e);
						MessageDialog.openError(getShell(),Messages.getString("TestSessionFacadePatternWizardPageTwo.Error_19_ERROR_"),Messages.getString("TestSessionFacadePatternWizardPageTwo.computing_next_page_fails_!_20_ERROR_"));
					
					}
					monitor.worked(1);
				}
				catch (Exception e)
				{
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}};
			try
			{
				// fork false keeps the runnable on the UI thread, which saveDatas needs because it
				// reads SWT widgets.
				getContainer().run(false,false,op);
			}
			catch (InterruptedException e)
			{
				return null;
			}
			catch (InvocationTargetException e)
			{
					Throwable realException = e.getTargetException();
					MessageDialog.openError(getShell(),Messages.getString("TestSessionFacadePatternWizardPageTwo.Error_21_ERROR_"), realException.getMessage());
					return null;
			}
		return nextPage;
	}
	
	@Override
	public boolean canFlipToNextPage()
	{
		boolean enabled = false;
		// Both a chosen method and at least one selected table row are needed.
		if (createMethodText.getData() != null && businessMethodsList.getTable().getSelectionIndices().length>0)
			{
				enabled = true;
			}
		return enabled;
	}
	
	@Override
	public IWizardPage getNextPage()
	{
		// Returns null while the page is incomplete; otherwise computeNextPage runs, which may
		// save the choices.
		if (canFlipToNextPage())
		{
			return computeNextPage();
		}
		return null;
	}
	
  public boolean canFinish()
	{
		// This page can never finish the wizard.
		return false;
	}
	
	/**
	 * Builds the label and content providers and the dialog rooted at the home interface's first
	 * type, offering methods through a filter built from the tested business interface. It then
	 * preselects the first child method whose return type matches that interface and re-registers
	 * the Select handler.
	 */
	public void initDialog() throws CoreException
	{
		labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT | JavaElementLabelProvider.SHOW_RETURN_TYPE | JavaElementLabelProvider.SHOW_POST_QUALIFIED);
		createMethodElementsContentProvider = new StandardJavaElementContentProvider();

			// An empty type array throws here, and the exception reaches onEnterPage's catch.
			IType tmp = EJBModelUtility.getInstance().getCompilationUnit(model.getTestedHomeInterface()).getAllTypes()[0];


		dialog = EJBUIUtility.getInstance().createMethodSelectionDialog(getShell(),
        labelProvider,
        createMethodElementsContentProvider, 
        tmp, EJBUIUtility.getInstance().getMethodsWithGivenReturnTypeFilter(model.getTestedBusinessInterface(),false));

			// Children come from the same content provider the dialog uses, so the preselection
			// matches what the dialog lists.
			Object [] members = createMethodElementsContentProvider.getChildren(tmp);
			
			createMethodText.setData(null);
			createMethodText.setText("");
			
      // preselect the first method returning the tested business interface
      for (int i = 0; i < members.length; i++)
      {
        if (members[i] != null && members[i] instanceof IMethod
          && EJBModelUtility.getInstance().
          isReturnTypeForJavaMethodEqualsToGivenJavaClass((IMethod)members[i],model.getTestedBusinessInterface(),false))
        {
          createMethodText.setData(members[i]);
          createMethodText.setText(labelProvider.getText(members[i]));
          break;
        }
      }
      
			// With no matching method the field stays empty and the dialog opens with nothing
			// selected.
			if (createMethodText.getData() != null)
			{
				dialog.setInitialSelection(createMethodText.getData());
			}
			
		// replace the listener registered by a previous call
		Object data = button.getData();
		// Without removing the old adapter, each onEnterPage would add another one and a single
		// click would open the dialog once per earlier entry.
		if (data!=null)
			{
			if (data instanceof SelectionAdapter)
			{
				button.removeSelectionListener((SelectionAdapter)data);
			}
		}
		SelectionAdapter listener = new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				try
				{
					handleSelect();
				}
				catch(Throwable ex)
				{
					// Any failure in the dialog is logged with code 9512 and does not reach SWT.
					Log.error(NXTGenerationEtoolsPlugin.getDefault(),9512,"",ex);
				}
			}
		};
		button.addSelectionListener(listener);
		button.setData(listener);
	}

}
