/*
 * Provides the single wizard page that edits a ShareConfiguration bean through a generated
 * property sheet. The constructor creates the bean once, and the wizard reads it back through
 * getConfiguration when it finishes. createControl binds the sheet to the bean and marks the
 * zipFile property as a save-style file cell limited to zip files. It also splits the properties
 * into an output group and an options group. It asks the wizard container to refresh its buttons
 * on every property change, so isPageComplete is checked again after each edit.
 */
package com.ibm.r2a.internal.engine.view.share;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.ISheetLayoutData;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.beans.BeanPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.PanelPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.SwtPropertyCellFactory;

import java.util.Comparator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public class ChooseConfigurationPage extends WizardPage {

	private ShareConfiguration config;
	
	public ChooseConfigurationPage() {
		super("ChooseConfigurationPage");
		setImageDescriptor(R2ARuleEnginePlugin.getDefault().getImageDescriptor("wizban/exportzip_wiz.gif")); //$NON-NLS-1$
		config = new ShareConfiguration();		
	}
	
	public ShareConfiguration getConfiguration() {
		return config;
	}
	
	public void createControl(Composite parent) {
		setTitle(R2ARuleEnginePlugin.getDefault().getString(getClass(), "PAGE_TITLE")); //$NON-NLS-1$
		
		try {
			PanelPropertySheet sheet = new PanelPropertySheet();
			IPropertyModel model = new BeanPropertyModel(config);
			sheet.createComponent(parent, model, SwtPropertyCellFactory.INSTANCE, R2ARuleEnginePlugin.getDefault().getLabelLookup());
			
			// The hints are keyed by plain strings, so they must match the keys that the file
			// property cell looks up.
			IPropertyDescriptor descriptor = model.findDescriptor("zipFile"); //$NON-NLS-1$
			descriptor.setEditorHint("FilePropertyCell.SAVE", Boolean.TRUE); //$NON-NLS-1$
			descriptor.setEditorHint("FilePropertyCell.EXTENSIONS", new String[] {"*.zip"}); //$NON-NLS-1$ //$NON-NLS-2$
			
			model.addPropertyChangeListener(new IPropertyChangeListener() {
				public void propertyChange(IPropertyDescriptor descriptor, Object oldValue,
						Object newValue) {
					// JFace reads isPageComplete only when the container updates its buttons, so
					// without this call Finish would keep the state it had before the edit.
					getWizard().getContainer().updateButtons();
				}
			});

			sheet.setSheetLayoutData(new ISheetLayoutData() {
				public boolean hasGroups() {
					return true;
				}
		
				public Comparator getDescriptorComparator() {
					return null;
				}
		
				public String getGroupName(IPropertyDescriptor descriptor) {
					// Only the zipFile property goes to the output group; every other bean
					// property, such as the three share flags, lands in the options group.
					return "zipFile".equals(descriptor.getName()) ? //$NON-NLS-1$
						R2ARuleEnginePlugin.getDefault().getString(ChooseConfigurationPage.class, "OUTPUT_GROUP") : //$NON-NLS-1$
						R2ARuleEnginePlugin.getDefault().getString(ChooseConfigurationPage.class, "OPTION_GROUP"); //$NON-NLS-1$
				}
			});			
			
			setControl(sheet.getComponent());
		}
		catch (Exception e) {
			// Any failure while building the sheet is reported to the user, and setControl is
			// never reached, so the page has no control.
			AbstractR2APlugin plugin = R2ARuleEnginePlugin.getDefault();
			plugin.userError(plugin.getString(getClass(), "UNABLE_TO_CREATE_PAGE_ERROR_"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Finish is allowed only when a zip file is set and at least one share flag is on. For
	 * example, a chosen file with all three flags false gives false.
	 */
	public boolean isPageComplete() {
		return config.getZipFile() != null && (config.getShareEnabledAndExcluded() || config.getShareRuleSettings() || config.getShareUserDefinedRules()); 
	}
}
