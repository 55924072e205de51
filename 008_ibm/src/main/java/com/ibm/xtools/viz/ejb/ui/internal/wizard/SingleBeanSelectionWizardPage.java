/*
 * Shows the enterprise beans of an EJB jar in a single-selection table and writes the chosen bean
 * into the page's data model. The constructor reads the jar from the model, and the table viewer
 * built in createTopLevelComposite takes that jar as its input. Whether the model is a
 * SingleBeanSelectionDataModelForRelationship decides which property keys are used for reading the
 * jar, for validation and for storing the selection. Each later selection change goes through
 * handleSelectionChange into the model.
 */
package com.ibm.xtools.viz.ejb.ui.internal.wizard;

import com.ibm.etools.common.ui.wizards.IWizardConstants;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.provider.EjbItemProviderAdapterFactory;
import com.ibm.etools.ejb.ui.providers.BeanContentAdapterFactory;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.operation.SingleBeanSelectionDataModelForRelationship;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * Wizard page for selecting a single enterprise bean.
 */
public class SingleBeanSelectionWizardPage
		extends WTPWizardPage
{

	/**
	 * Preferred table height in pixels; the table's layout data also grabs spare vertical space,
	 * so this acts as a starting height.
	 */
	final protected int DEFAULT_TABLE_HEIGHT_HINT = 100;

	/**
	 * Constructor.
	 */
	public SingleBeanSelectionWizardPage( WTPOperationDataModel dataModel, String pageName ) {
		super(dataModel, pageName);

		// Relationship models store the jar under their own prefixed key. The same instanceof test
		// recurs in getValidationPropertyNames and handleSelectionChange, so all three must change
		// together.
		if (dataModel instanceof SingleBeanSelectionDataModelForRelationship)
			setEjbJar( (EJBJar) dataModel
					.getProperty("SingleBeanSelectionDataModelForRelationship.EJB_JAR")); //$NON-NLS-1$
		else
			setEjbJar( (EJBJar) dataModel
					.getProperty("SingleBeanSelectionDataModel.EJB_JAR")); //$NON-NLS-1$
		setTitle( EJBResourceManager.getI18NString("BeanSelectionPage.Title") ); //$NON-NLS-1$
		setDescription( EJBResourceManager.getI18NString("BeanSelectionPage.Description") ); //$NON-NLS-1$
		setImageDescriptor( J2EEUIPlugin.getDefault().getImageDescriptor("beanselection_wiz") ); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wtp.common.ui.wizard.WTPWizardPage#getValidationPropertyNames()
	 */
	protected String[] getValidationPropertyNames() {
		String[] propertyNames = null;
		// Relationship models validate five properties, including source, target and the
		// relationship to create; other models validate only the jar and the selected bean.
		if (getModel() instanceof SingleBeanSelectionDataModelForRelationship)
			propertyNames = new String[] {
					"SingleBeanSelectionDataModelForRelationship.EJB_JAR", //$NON-NLS-1$
					"SingleBeanSelectionDataModelForRelationship.SOURCE_ENTERPRISE_BEAN", //$NON-NLS-1$
					"SingleBeanSelectionDataModelForRelationship.TARGET_ENTERPRISE_BEAN", //$NON-NLS-1$
					"SingleBeanSelectionDataModelForRelationship.RELATIONSHIP_TO_CREATE", //$NON-NLS-1$
					"SingleBeanSelectionDataModelForRelationship.SELECTED_ENTERPRISE_BEAN" //$NON-NLS-1$
					};
		
		else {
			propertyNames = new String[] {
					"SingleBeanSelectionDataModel.EJB_JAR", //$NON-NLS-1$
					"SingleBeanSelectionDataModel.SELECTED_ENTERPRISE_BEAN" //$NON-NLS-1$
					};
		}
		return propertyNames;
	}

	/*
	 * @see WTPWizardPage#createTopLevelComposite()
	 */
	protected Composite createTopLevelComposite( Composite parent ) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout( layout );
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		composite.setLayoutData( data );
		Label label = new Label(composite, SWT.NONE);
		label.setText( IWizardConstants.BEAN_SELECTION_BEANS_FOUND );
		// An empty label fills the second cell of the two-column grid, so the table starts on a
		// new row.
		label = new Label(composite, SWT.NONE);

		data = new GridData( GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL );

		Table table = new Table(composite, SWT.SINGLE);
		// The same GridData object is later set on the viewer's control as well, so this hint
		// applies there too.
		data.heightHint = DEFAULT_TABLE_HEIGHT_HINT;
		table.setLayoutData( data );
		viewer = new TableViewer(table);
		EjbItemProviderAdapterFactory factory = new EjbItemProviderAdapterFactory();
		viewer.setContentProvider( getContentProvider( factory ) );
		viewer.setLabelProvider( new AdapterFactoryLabelProvider(factory) );
		// The jar set in the constructor becomes the viewer input; the provider from
		// getContentProvider derives the rows from it.
		viewer.setInput( getEjbJar() );
		viewer.getControl().setLayoutData( data );
		viewer.addSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged( SelectionChangedEvent event ) {
				handleSelectionChange();
			}
		} );
		return composite;
	}

	private void handleSelectionChange() {
		StructuredSelection sel = (StructuredSelection) viewer.getSelection();
		// An empty selection returns early, so the model keeps the last bean that was chosen.
		if (sel.size() == 0) {
			return;
		}
		Object selected = sel.getFirstElement();
		// Elements that are not enterprise beans are ignored and leave the model unchanged.
		if (selected instanceof EnterpriseBean) {
			WTPOperationDataModel model = getModel();
			if (model instanceof SingleBeanSelectionDataModelForRelationship)
				model.setProperty("SingleBeanSelectionDataModelForRelationship.SELECTED_ENTERPRISE_BEAN", selected); //$NON-NLS-1$
			else
				model.setProperty("SingleBeanSelectionDataModel.SELECTED_ENTERPRISE_BEAN", selected); //$NON-NLS-1$
		}
	}

	/**
	 * Subclasses can override this to supply different rows. The default wraps the EMF item
	 * provider factory, which is also used for the labels.
	 */
	protected AdapterFactoryContentProvider getContentProvider( EjbItemProviderAdapterFactory factory ) {
		return new BeanContentAdapterFactory(factory);
	}

	/**
	 * Set once in the constructor from the data model; read when the viewer input is assigned.
	 */
	protected EJBJar ejbJar;

	protected TableViewer viewer;

	public EJBJar getEjbJar() {
		return ejbJar;
	}

	public void setEjbJar( EJBJar jar ) {
		ejbJar = jar;
	}

}
