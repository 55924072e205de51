/*
 * Builds the first page of an EJB test-pattern wizard: a four-column grid that shows the chosen
 * enterprise bean, then a local and a remote radio button, each followed by read-only home and
 * interface name fields. createControl takes the shared model from the wizard, and onEnterPage
 * fills that model and the widgets from a selected bean, enabling and preselecting the interface
 * kinds the bean has. The radio listeners copy both selections into the model, and
 * canFlipToNextPage then requires a bean and at least one test kind. Subclasses supply the next
 * page and the saved pattern, and may add a browse widget.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.generation.ui.pages.NXTWizardPage;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public abstract class EJBTPWizardPageOne extends NXTWizardPage {
	protected Label ejbText = null;
	protected Text localHomeText = null;
	protected Label localHomeLabel = null;
	protected Text localText = null;
	protected Label localLabel = null;
	protected Text homeText = null;
	protected Label homeLabel = null;
	protected Text remoteText = null;
	protected Label remoteLabel = null;
	protected Button localTestButton = null;
	protected Button remoteTestButton = null;
	protected Label ejbIcon = null;
	
	/**
	 * Set to true whenever a bean is loaded or a radio button is pressed; nothing in this class
	 * sets it back to false.
	 */
	protected boolean change = true;
	
	
	/**
	 * Shared with the wizard and assigned only in createControl, so it is null until the page's
	 * controls exist; canFlipToNextPage checks for that.
	 */
	EJBTPWizardModel model;

	/**
	 * Constructs a new EJBTPWizardPageOne Object
	 */
	public EJBTPWizardPageOne(ISelection s) {
		super("EJBTestPatternWizardPageOne"); //$NON-NLS-1$
		setTitle(Messages.getString("EJBTestPatternWizardPageOne.Test_Configuration_2")); //$NON-NLS-1$
		setDescription(Messages.getString("EJBTestPatternWizardPageOne.Select_an_EJB_..._and_the_nature_of_the_test_3")); //$NON-NLS-1$
	}
	
	/**
	 * @see WizardPage#createControl
	 */
	public void createControl(Composite parent) {

		GridLayout layout;
		GridData gridData;

		// The model must be fetched before any widget is built, because the radio listeners and
		// onEnterPage write into it; the cast requires the wizard to be an EJBTPWizard.
		model = ((EJBTPWizard) getWizard()).model;
		
		Composite composite = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		// Four columns fit each row. The bean row holds a text label, an icon, the name and an
		// optional browse cell. Each interface row holds an empty spacer, a label and a text field
		// spanning two columns.
		layout.numColumns = 4;
		composite.setLayout(layout);
		

		/* select the SUT */
		Label l = new Label(composite, SWT.NONE);
		l.setText(Messages.getString("EJBTestPatternWizardPageOne.Select_an_EJB__4")); //$NON-NLS-1$
		l.setLayoutData(new GridData());
		
		ejbIcon = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		ejbIcon.setLayoutData(gridData);
		ejbIcon.setText("");
		
		ejbText = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// EJBUpdateWizPjOne puts a Browse button in the fourth cell, so the name gets one column
		// there; other pages get two columns so that the row still adds up to 1+1+2=4.
		if ((this instanceof EJBUpdateWizPjOne))
			gridData.horizontalSpan = 1;
		else
			gridData.horizontalSpan = 2;
		ejbText.setLayoutData(gridData);

		createBrowseButton(composite);

		// The three stacked full-width separators only add vertical space between the bean row and
		// the radio groups.
		Label sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 4;
		sep.setLayoutData(gridData);

		sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 4;
		sep.setLayoutData(gridData);

		
		sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 4; 
		sep.setLayoutData(gridData);

	
		/* select the local or remote test */
		localTestButton = new Button(composite, SWT.RADIO);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		localTestButton.setLayoutData(gridData);
		localTestButton.setText(Messages.getString("EJBTestPatternWizardPageOne.Test_Local_Interfaces_6")); //$NON-NLS-1$
		// Stays disabled until onEnterPage finds that the bean has local interfaces.
		localTestButton.setEnabled(false);
		localTestButton.addListener(SWT.Selection,new Listener(){
			public void handleEvent(Event event) {
				// Both selections are copied because the two radios share a parent, and selecting
				// one clears the other. For example, pressing "local" stores local=true and
				// remote=false. This also runs when onEnterPage calls notifyListeners.
				change = true;
				model.setLocalTest(localTestButton.getSelection());
				model.setRemoteTest(remoteTestButton.getSelection());
			}			
		});


		// The empty label fills the first column, which indents the label and field under the
		// radio button.
		new Label(composite, SWT.NONE);
		
		localHomeLabel = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		localHomeLabel.setLayoutData(gridData);
		localHomeLabel.setText(Messages.getString("EJBTestPatternWizardPageOne.Local_Home_Interface_9")); //$NON-NLS-1$
		localHomeLabel.setEnabled(false);
		
		localHomeText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		localHomeText.setLayoutData(gridData);

		
		new Label(composite, SWT.NONE);
		
		localLabel = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		localLabel.setLayoutData(gridData);
		localLabel.setText(Messages.getString("EJBTestPatternWizardPageOne.Local_Interface_10")); //$NON-NLS-1$
		localLabel.setEnabled(false);
		
		localText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		localText.setLayoutData(gridData);


		sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 4;
		sep.setLayoutData(gridData);


		sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 4;
		sep.setLayoutData(gridData);


		sep = new Label(composite, SWT.SEPARATOR | SWT.SHADOW_NONE | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 4;
		sep.setLayoutData(gridData);


		remoteTestButton = new Button(composite, SWT.RADIO);
		gridData = new GridData();
		gridData.horizontalSpan = 4;
		remoteTestButton.setLayoutData(gridData);
		remoteTestButton.setText(Messages.getString("EJBTestPatternWizardPageOne.Test_Remote_Interfaces_11")); //$NON-NLS-1$
		remoteTestButton.setEnabled(false);
		remoteTestButton.addListener(SWT.Selection,new Listener(){
			public void handleEvent(Event event) {
				change = true;
				model.setLocalTest(localTestButton.getSelection());
				model.setRemoteTest(remoteTestButton.getSelection());
			}			
		});


		new Label(composite, SWT.NONE);
		
		homeLabel = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		homeLabel.setLayoutData(gridData);
		homeLabel.setText(Messages.getString("EJBTestPatternWizardPageOne.Remote_Home_Interface_14")); //$NON-NLS-1$
		homeLabel.setEnabled(false);
		
		homeText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		homeText.setLayoutData(gridData);

		
		new Label(composite, SWT.NONE);
		
		remoteLabel = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		remoteLabel.setLayoutData(gridData);
		remoteLabel.setText(Messages.getString("EJBTestPatternWizardPageOne.Remote_Interface_15")); //$NON-NLS-1$
		remoteLabel.setEnabled(false);
		
		remoteText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		remoteText.setLayoutData(gridData);


		// onEnterPage returns early while the widgets are null, so a bean already selected in the
		// wizard can only be shown once the controls above exist.
		setControl(composite);
		
		if (((EJBTPWizard) getWizard()).SUTselection != null) {
			onEnterPage(((EJBTPWizard) getWizard()).SUTselection);
		}

	}
		
	/**
	 * @see IWizardPage#canFlipToNextPage
	 */
	public boolean canFlipToNextPage() {
		// For example, a loaded bean with neither radio selected gives false, and the wizard keeps
		// Next disabled.
		if (model != null && model.ejb != null && ( model.localTest || model.remoteTest ))
			return true;
		return false;
	}
	
	/**
	 * @see IWizardPage#getNextPage
	 */
	public IWizardPage getNextPage() {
		// Returns null while the page is incomplete; only a complete page reaches the subclass's
		// computeNextPage.
		if (canFlipToNextPage())
			return computeNextPage();
		return null;
	}
	
	/**
	 * compute next page  
	 * @return the next page
	 */
	public abstract IWizardPage computeNextPage() ;
		
	/**
	 * Initialize wigets of the page
	 */
	protected void initWidget() {
		// Clears the model and every widget before a new bean is loaded, so no interface name or
		// selection from the previous bean remains. ejbText is not cleared here; both callers
		// overwrite it straight afterwards.
		if (model!=null) 
			model.clear();
		localTestButton.setSelection(false);
		localTestButton.setEnabled(false);
		localHomeLabel.setEnabled(false);
		localLabel.setEnabled(false);
		localHomeText.setText("");
		localText.setText("");
		remoteTestButton.setSelection(false);
		remoteTestButton.setEnabled(false);
		homeLabel.setEnabled(false); 
		remoteLabel.setEnabled(false);
		remoteText.setText("");
		homeText.setText("");
		ejbIcon.setImage(null);
	}
	
	public boolean canFinish(){
		// This page never lets the wizard finish; the user must move on to a later page.
		return false;
	}
	
	/**
	 * Save datas for this page  
	 * @return the EJBTest Pattern Model Object
	 */
	public abstract EJBTesPattern saveDatas();
	
	
	public void onEnterPage(Object o) {
		try {
			// If createControl has not run yet, this returns and does nothing; createControl
			// applies the wizard's SUTselection itself at its end.
			if( ejbText==null 
					|| localHomeText==null 
					|| localText==null
					|| homeText==null
					|| remoteText==null
					|| localTestButton==null
					|| remoteTestButton==null)
				return;
			EJBModelUtility u = EJBModelUtility.getInstance();
			change = true;
			initWidget();
			// The Data pairs the bean's full name, used as the label, with the bean object itself.
			model.setEjb(new Data( u.getEnterpriseBeanFullName(o), o));
			ejbText.setText(model.getEjb().label);
			ejbIcon.setImage(EJBUIUtility.getInstance().J2EELabelProvider().getImage(o));
			if( model.hasLocalInterfaces()){
				localTestButton.setEnabled(true);
				localHomeLabel.setEnabled(true);
				localLabel.setEnabled(true);
				// Local is preselected for any entity bean, and for a session bean only when it
				// has no remote interfaces. An entity with both kinds therefore gets local, and
				// the remote branch below leaves remote unselected for it.
				if( u.isEntity(o) ||
						(u.isSession(o) && !model.hasRemoteInterfaces())){
					localTestButton.setSelection(true);
					// setSelection does not fire a Selection event, so the listener is run by hand
					// to record the choice in the model.
					localTestButton.notifyListeners(SWT.Selection,new Event());
				}
				localHomeText.setText(model.getLocalHomeInterfaceName());
				localText.setText(model.getLocalInterfaceName());

			}
			if( model.hasRemoteInterfaces()){
				remoteTestButton.setEnabled(true);
				homeLabel.setEnabled(true);
				remoteLabel.setEnabled(true);
				// Remote is preselected for any session bean, and for an entity bean only when it
				// has no local interfaces. A session bean with both kinds therefore gets remote,
				// matching the rule above. A bean that is neither kind gets no preselection.
				if( u.isSession(o) ||
						(u.isEntity(o) && !model.hasLocalInterfaces())){
					remoteTestButton.setSelection(true);
					remoteTestButton.notifyListeners(SWT.Selection,new Event());
				}
				homeText.setText(model.getHomeInterfaceName());
				remoteText.setText(model.getRemoteInterfaceName());
			}
			// Next and Finish are refreshed only when the container is already showing a page.
			// When this is called from createControl, there may not be one yet.
			if( getWizard().getContainer()!=null && getWizard().getContainer().getCurrentPage()!=null)
				getWizard().getContainer().updateButtons();

		} catch (Throwable t) {
			// Any failure is logged with code 9432, and the page may then be left only partly
			// filled.
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9432, "", t);//$NON-NLS-1$
		}
	}
	
	/**
	 * This hook is empty by default; a subclass can place a widget in the fourth cell of the bean
	 * row.
	 */
	protected void createBrowseButton( Composite parent) {
	}

	
	
}
