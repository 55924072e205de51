/*
 * Extends the first wizard page with a Browse button that picks the bean from a tree of the
 * workspace. handleBrowse opens a selection dialog limited to the update wizard's suts, and
 * accepts only one enterprise bean whose project passes the error check. On OK it repeats the
 * reset, load and preselection steps of onEnterPage, then refreshes the wizard buttons.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class EJBUpdateWizPjOne extends TestMPWizardPageOne {

	/**
	 * Constructor of the Page 
	 */
	public EJBUpdateWizPjOne(ISelection s) {
		super(s);
	}
	
	/**
	 * creates Browse Button 
	 * @see EJBTPWizardPageOne#createBrowseButton(org.eclipse.swt.widgets.Composite)
	 */
	protected void createBrowseButton( Composite parent) {
		// The button fills the fourth cell of the bean row; this is why the parent narrows the
		// name to one column for this class.
		Button b = new Button(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		b.setLayoutData(gridData);
		b.setText(Messages.getString("EJBTestPatternWizardPageOne.Browse_5")); //$NON-NLS-1$
		b.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleBrowse();
			}
		});
		
	}
	
	/**
	 * handle Browse to select SUT
	 */
	protected void handleBrowse() {
		try {
			EJBUIUtility ui = EJBUIUtility.getInstance();
			AdapterFactory adapterFactory = ui.getAdapterFactory();
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(),ui.J2EELabelProvider(adapterFactory),ui.J2EEContentProvider(adapterFactory));
			dialog.setTitle(Messages.getString("EJBTestPatternWizard.MethodSelection")); //$NON-NLS-1$
			dialog.setMessage(Messages.getString("EJBTestPatternWizard.SelectaMethod")); //$NON-NLS-1$
			dialog.setInput(ResourcesPlugin.getWorkspace());
			// The filter limits the tree to the scope given by EJBUpdateWizard.suts; the cast
			// requires the wizard to be of that type.
			dialog.addFilter(ui.getEJBScopeFilter(((EJBUpdateWizard) getWizard()).suts));
			dialog.setValidator(new ISelectionStatusValidator(){
				public IStatus validate(Object[] selection) {
					// Only the first selected element is checked. An empty selection, or one that
					// is not an enterprise bean, falls through to the error status below.
					if( selection.length>0){
						Object o = selection[0];
						if( o!=null && 
								EJBModelUtility.getInstance().instanceOfEnterpriseBean(o))
						{
							// If the project error check itself throws, the failure is logged and
							// the bean is still accepted with an OK status.
							try{
								if(EJBModelUtility.getInstance().hasErrors(o))
								{
									return new Status(
											IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId(), 0,
											"The containing project has compilation problems",
											null);
								}
							}
							catch(Throwable t){
								Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9430, "Fail getting compilation status" , t); //$NON-NLS-1$
							}
							return new Status(IStatus.OK, NXTGenerationEtoolsPlugin.getPluginId(), 0, " ", null); //$NON-NLS-1$
						}
					}
							
					return new Status(IStatus.ERROR, NXTGenerationEtoolsPlugin.getPluginId(), 0,
							Messages.getString("EJBTestPatternWizardPageOne.You_must_select_an_enterprise_bean__!_19_ERROR_"), //$NON-NLS-1$
							null);
					}
			});
			int res = dialog.open();
			if (res == Window.OK) {
				Object[] os = dialog.getResult();
				EJBModelUtility u = EJBModelUtility.getInstance();
				// The bean is loaded only when there is exactly one result; otherwise the page is
				// left as it was, but the buttons are still refreshed.
				if( os.length==1) {
					Object o = os[0];
					change = true;
					// Resetting first clears the interfaces and selections of any bean chosen
					// earlier.
					initWidget();
					model.setEjb(new Data( u.getEnterpriseBeanFullName(o), o));
					ejbText.setText(model.getEjb().label);
					ejbIcon.setImage(EJBUIUtility.getInstance().J2EELabelProvider().getImage(o));
					if( model.hasLocalInterfaces()){
						localTestButton.setEnabled(true);
						localHomeLabel.setEnabled(true);
						localLabel.setEnabled(true);
						// These are the same preselection rules as in onEnterPage: entity beans
						// prefer local, and session beans prefer remote unless that kind is
						// missing.
						if( u.isEntity(o) ||
								(u.isSession(o) && !model.hasRemoteInterfaces())){
							localTestButton.setSelection(true);
							localTestButton.notifyListeners(SWT.Selection,new Event());
						}
						localHomeText.setText(model.getLocalHomeInterfaceName());
						localText.setText(model.getLocalInterfaceName());
			
					}
					if( model.hasRemoteInterfaces()){
						remoteTestButton.setEnabled(true);
						homeLabel.setEnabled(true);
						remoteLabel.setEnabled(true);
						if( u.isSession(o) ||
								(u.isEntity(o) && !model.hasLocalInterfaces())){
							remoteTestButton.setSelection(true);
							remoteTestButton.notifyListeners(SWT.Selection,new Event());
						}
						homeText.setText(model.getHomeInterfaceName());
						remoteText.setText(model.getRemoteInterfaceName());
					}
				}
				// Called after every OK so that Next reflects the model the listeners just
				// updated.
				getWizard().getContainer().updateButtons();
			} // else select abort 
	
		} catch (Throwable t) {
			// Any failure in the dialog or while loading the bean is logged with code 9431.
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9431, "", t);//$NON-NLS-1$
		}

	}
}
