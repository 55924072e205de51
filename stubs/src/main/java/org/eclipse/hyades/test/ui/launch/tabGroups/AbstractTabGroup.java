/*
 * Stand-in for the Hyades/TPTP test launch tab group (org.eclipse.hyades.test.ui.launch.tabGroups.AbstractTabGroup):
 * the tabs of a test launch configuration: what to run, where the execution history goes, the
 * tabs of the launch type, and the common tab.
 */
package org.eclipse.hyades.test.ui.launch.tabGroups;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.hyades.test.ui.launch.configurations.ExecutionHistoryLaunchConfigurationFacade;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The tab group of a test launch type.
 */
public abstract class AbstractTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		List tabs = new ArrayList();
		addRunnableItemSelectionTab(tabs, mode);
		addExecutionHistoryTab(tabs);
		addAdditionalTabs(tabs, mode);
		tabs.add(new CommonTab());
		setTabs((ILaunchConfigurationTab[]) tabs.toArray(new ILaunchConfigurationTab[tabs.size()]));
	}

	/**
	 * Adds the tab choosing what to run.
	 */
	protected abstract void addRunnableItemSelectionTab(List tabs, String mode);

	/**
	 * Adds the tabs specific to the launch type.
	 */
	protected void addAdditionalTabs(List tabs, String mode) {
	}

	/**
	 * Adds the tab of the name and folder of the execution history.
	 */
	protected void addExecutionHistoryTab(List tabs) {
		tabs.add(new ExecutionHistoryTab());
	}

	/**
	 * Whether a profiled launch may attach to a running process.
	 */
	protected boolean getProfilingAttachOption() {
		return false;
	}

	protected abstract String getLaunchConfigurationType();

	/**
	 * Edits the name and workspace folder of the execution history.
	 */
	private static class ExecutionHistoryTab extends AbstractLaunchConfigurationTab {

		private Text name;
		private Text location;

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			new Label(composite, SWT.NONE).setText("Execution history name:");
			name = new Text(composite, SWT.BORDER);
			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			new Label(composite, SWT.NONE).setText("Folder:");
			location = new Text(composite, SWT.BORDER);
			location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			ModifyListener changed = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					updateLaunchConfigurationDialog();
				}
			};
			name.addModifyListener(changed);
			location.addModifyListener(changed);
			setControl(composite);
		}

		public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		}

		public void initializeFrom(ILaunchConfiguration configuration) {
			try {
				String historyName = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryName(configuration);
				IContainer folder = ExecutionHistoryLaunchConfigurationFacade.getExecutionHistoryLocation(configuration);
				name.setText(historyName == null ? "" : historyName);
				location.setText(folder == null ? "" : folder.getFullPath().toString());
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
			}
		}

		public void performApply(ILaunchConfigurationWorkingCopy configuration) {
			ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryName(configuration, name.getText().trim());
			ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryLocation(configuration, folder());
		}

		public boolean isValid(ILaunchConfiguration configuration) {
			setErrorMessage(null);
			if (name.getText().trim().length() == 0) {
				setErrorMessage("The execution history needs a name.");
				return false;
			}
			if (folder() == null) {
				setErrorMessage("The folder of the execution history does not exist.");
				return false;
			}
			return true;
		}

		private IContainer folder() {
			String path = location.getText().trim();
			if (path.length() == 0)
				return null;
			Object member = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
			return member instanceof IContainer ? (IContainer) member : null;
		}

		public String getName() {
			return "Execution History";
		}
	}
}
