/*
 * Starts tests from an editor or from a selection by turning the input into NXTLaunchedElements,
 * and shows an error box when none result. Otherwise launchTests looks for saved configurations of
 * the component testing type whose launched elements equal these. It uses a single match directly
 * and asks the user to pick when several match. With no match it creates and saves a new
 * configuration, taking the execution history name and location from
 * NXTExecutionHistoryDefaultsProvider. A cancel in the picker travels up as UserCancelException
 * and quietly ends the launch.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.execution.launchconfig.NXTLaunchPropertyTester;
import com.ibm.rational.test.ct.execution.launchconfig.NXTLaunchedElements;
import com.ibm.rational.test.ct.execution.launchconfig.NXTTestLaunchConfigurationFacade;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.hyades.test.ui.launch.configurations.ExecutionHistoryLaunchConfigurationFacade;
import org.eclipse.hyades.test.ui.launch.extensions.IExecutionHistoryDefaultsProvider2;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * NXT implementation of the ILaunchShortCut interface for running Tests using
 * existing launch configurations or NXT-specific defaults.
 */
public class NXTLaunchShortCut implements ILaunchShortcut
{
	/**
	 * Only file editor inputs are handled; any other input returns without launching or showing a
	 * message.
	 */
	@Override
	public void launch(IEditorPart editor, String mode)
	{
		// get the file from the editor.
		IEditorInput input = editor.getEditorInput();
		if (input instanceof IFileEditorInput)
		{
			IFileEditorInput fileInput = (IFileEditorInput) input;
			NXTLaunchedElements tests = NXTLaunchPropertyTester.getTestsFromElement(fileInput.getFile());
			if (!tests.isEmpty())
			{
				launchTests(tests, mode);
			}
			else
			{
				displayNoTestSuiteMessage();
			}
		}
	}

	@Override
	public void launch(ISelection selection, String mode)
	{
		// Tests from every selected element are merged into one NXTLaunchedElements, so a
		// multi-selection runs as a single launch; a non-structured selection is ignored.
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection) selection;
			NXTLaunchedElements elements = new NXTLaunchedElements();
			for (Object element : sel)
			{
				elements.addLaunchedElements(NXTLaunchPropertyTester.getTestsFromElement(element));
			}
			if (!elements.isEmpty())
			{
				launchTests(elements, mode);
			}
			else
			{
				displayNoTestSuiteMessage();
			}
		}
	}

	private void displayNoTestSuiteMessage()
	{
		MessageBox box = new MessageBox(getActiveShell(), SWT.OK);
		box.setText(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.errorTitle"));
		box.setMessage(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.noSuitableTestSuite"));
		box.open();
	}

	/**
	 * Reuses a matching configuration or else creates one. A null from creation means a failure
	 * was logged or the no-test message was already shown, so nothing is launched. Launch failures
	 * are logged, not thrown.
	 */
	private void launchTests(NXTLaunchedElements tests, String mode)
	{
		try
		{
			ILaunchConfiguration config = findLaunchConfiguration(tests, mode);
			if (config == null)
			{
				config = createLaunchConfiguration(tests);			
			}
			if (config != null)
			{
				// Saves and builds according to workspace preferences so the launch sees current
				// files.
				DebugUITools.saveAndBuildBeforeLaunch();
				try
				{
					config.launch(mode, new NullProgressMonitor());
				}
				catch (CoreException e)
				{
					Log.error(NXTExecutionUiPlugin.getDefault(), 3519, "Failed to launch the test configuration", e);
				}
			}
		}
		catch (UserCancelException e)
		{
			// indicates user pressed cancel. Do nothing.
		}
	}

	/**
	 * Returns null both when nothing matches and when listing configurations fails, and
	 * launchTests then creates a new configuration either way. Configurations whose launched
	 * elements can't be read are logged and skipped instead of stopping the search.
	 */
	@SuppressWarnings("unchecked")
    private ILaunchConfiguration findLaunchConfiguration(NXTLaunchedElements launchedElements, String mode) throws UserCancelException
	{
		List<ILaunchConfiguration> candidateConfigs = Collections.emptyList();
		try
		{
			ILaunchConfiguration[] configs = getLaunchManager().getLaunchConfigurations(getNXTLaunchConfigurationType());
			candidateConfigs = new ArrayList<ILaunchConfiguration>(configs.length);
			for (int i = 0; i < configs.length; i++)
			{
				try
				{
					NXTLaunchedElements launchElements = NXTTestLaunchConfigurationFacade.getLaunchedElements(configs[i]);
                    // A configuration with no stored launched elements can't match and is passed
                    // over.
                    if(launchElements != null){
						if(launchElements.equals(launchedElements))
						{
							candidateConfigs.add(configs[i]);
					}
				}
				}
				catch (Throwable t)
				{
					Log.error(NXTExecutionUiPlugin.getDefault(), 3541, MessageFormat.format("Could not resolve launched elements from the launch configuration {0}. Ignoring.", configs[i].getName()), t);
				}
			}
			// Example: two saved configurations for the same test suite give a size of 2, so the
			// user is prompted; a single one is returned with no dialog.
			switch (candidateConfigs.size())
			{
				case 0 :
				{
					return null;
				}
				case 1 :
				{
					return candidateConfigs.get(0);
				}
				default :
				{
					return chooseFromCandidateConfigs(candidateConfigs, mode);
				}
			}
		}
		catch (CoreException e)
		{
			Log.error(NXTExecutionUiPlugin.getDefault(), 3520, "Unhandled exception in findLaunchConfiguration", e);
		}
		return null;
	}

	/**
	 * Checked exception that carries a picker cancel up to launchTests, keeping it apart from a
	 * null result, which means no match and leads to creation.
	 */
	private class UserCancelException extends Exception
	{
		public UserCancelException()
		{
			super();
		}
	};

	/**
	 * Shows a single-choice list of the candidates with a message chosen by mode, where anything
	 * other than debug or profile counts as run. OK returns the chosen configuration; any other
	 * dialog result throws UserCancelException.
	 */
	private ILaunchConfiguration chooseFromCandidateConfigs(List<ILaunchConfiguration> candidateConfigs, String mode) throws UserCancelException
	{
		IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getActiveShell(), labelProvider);
		dialog.setElements(candidateConfigs.toArray());
		dialog.setTitle(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.selectLaunchConfigPrompt"));
		if (mode.equals(ILaunchManager.DEBUG_MODE))
		{
			dialog.setMessage(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.selectDebugLaunchConfig"));
		}
		else if (mode.equals(ILaunchManager.PROFILE_MODE))
		{
			dialog.setMessage(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.selectProfileLaunchConfig"));
		}
		else
		{
			dialog.setMessage(NXTExecutionUiPlugin.getString("NXTLaunchShortCut.selectRunLaunchConfig"));
		}
		dialog.setMultipleSelection(false);
		int result = dialog.open();
		// open blocks until the dialog closes, so the label provider can be disposed here whatever
		// the result.
		labelProvider.dispose();
		if (result == IDialogConstants.OK_ID)
		{
			return (ILaunchConfiguration) dialog.getFirstResult();
		}
		throw new UserCancelException();
	}

	/**
	 * The localized template is filled with the elements' suggested name, then the launch manager
	 * alters it if needed so it differs from existing configuration names.
	 */
	private String getNewLaunchConfigurationName(NXTLaunchedElements launchedTests)
	{
		String baseName = NXTExecutionUiPlugin.getString("NXTLaunchShortCut.defaultConfigurationName", launchedTests.getSuggestedName());
		return getLaunchManager().generateUniqueLaunchConfigurationNameFrom(baseName);
	}

	private ILaunchConfiguration createLaunchConfiguration(NXTLaunchedElements tests)
	{
		ILaunchConfiguration config = null;
		try
		{
			// A null container keeps the configuration in workspace metadata. The launched
			// elements must be stored on the working copy first, because the history defaults
			// provider reads the tests back from it to find the project.
			ILaunchConfigurationWorkingCopy wc = getNXTLaunchConfigurationType().newInstance(null, getNewLaunchConfigurationName(tests));
			NXTTestLaunchConfigurationFacade.setLaunchedElements(wc, tests);

			IExecutionHistoryDefaultsProvider2 historyDefaultsProvider = new NXTExecutionHistoryDefaultsProvider();

			String defaultHistoryName = historyDefaultsProvider.getDefaultName(wc);
			IContainer defaultHistoryLocation = historyDefaultsProvider.getDefaultLocation(wc);
			
			// Don't have a default to save on the config so just cancel the launch
			if (defaultHistoryName == null || defaultHistoryLocation == null)
			{
				// A null location comes from a configuration with no tests or with no resolvable
				// project; the working copy is then dropped unsaved.
				displayNoTestSuiteMessage();
				return null;
			}

			ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryName(wc, defaultHistoryName);
			ExecutionHistoryLaunchConfigurationFacade.setExecutionHistoryLocation(wc, defaultHistoryLocation);
            
			// doSave persists the working copy and returns the stored configuration; on
			// CoreException the method logs and returns null.
			config = wc.doSave();
		}
		catch (CoreException e)
		{
			Log.error(NXTExecutionUiPlugin.getDefault(), 3521, "Unhandlded exception in createLaunchConfiguration shortcut", e);
		}
		return config;
	}

	private ILaunchConfigurationType getNXTLaunchConfigurationType()
	{
		// This id must match the one NXTTabGroup returns from getLaunchConfigurationType.
		return getLaunchManager().getLaunchConfigurationType("com.ibm.rational.test.ct.execution.componentTestingTest");
	}

	private Shell getActiveShell()
	{
		IWorkbenchWindow activeWindow = NXTExecutionUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		// With no active window, callers receive a null shell.
		if (activeWindow == null)
		{
			return null;
		}
		return activeWindow.getShell();
	}

	private ILaunchManager getLaunchManager()
	{
		return DebugPlugin.getDefault().getLaunchManager();
	}
}
