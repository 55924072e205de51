/*
 * Runs a one-page wizard that writes the chosen engine data into a zip archive. addPages creates
 * the configuration page. performFinish reads that page's bean, opens the target file, and adds
 * the saved engine file when that flag is set. It then adds, for each extension whose engine name
 * is "Code Review", the user-defined rules directory and the rule state directory, each passed
 * through that extension's export filter. Entry names are made by cutting a common path prefix off
 * each absolute path.
 */
package com.ibm.r2a.internal.engine.view.share;

import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.FileUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class ShareWizard extends Wizard {
	
	private ChooseConfigurationPage page;	
	
	public ShareWizard() {
		setWindowTitle(R2ARuleEnginePlugin.getDefault().getString(getClass(), "SHARE_WIZARD_TITLE")); //$NON-NLS-1$
	}
	
	public void addPages() {
		page = new ChooseConfigurationPage();
		addPage(page);
	}

	public boolean performFinish() {
		ShareConfiguration configuration = page.getConfiguration();
		
		ZipOutputStream zOut = null;
		
		R2ARuleEnginePlugin plugin = R2ARuleEnginePlugin.getDefault();

		// Entry names are paths relative to the parent of the plugin state location's parent
		final int iPrefixPathLength = plugin.getStateLocation().toFile().getParentFile().getParentFile().getAbsolutePath().length();
		FileUtils.IEntryNameLookup entryNames = 
			new FileUtils.IEntryNameLookup() {
				public String getEntryName(File fFile) {
					return fFile.getAbsolutePath().substring(iPrefixPathLength);
				}
		};
		
		try {
			zOut = new ZipOutputStream(new FileOutputStream(configuration.getZipFile()));
			
			if (configuration.getShareEnabledAndExcluded()) {
				
				R2ARuleEnginePlugin.getDefault().saveEngines(); 
				zip(plugin.getCodeReviewEngineFile(), zOut, entryNames);
			}

			if (configuration.getShareUserDefinedRules() || configuration.getShareRuleSettings()) {				
				IRuleEngineExtension[] extensions = plugin.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					// Only extensions whose engine name equals this literal contribute; all others
					// are skipped even when a share flag is set.
					if ("Code Review".equals(extensions[i].getEngineName())) { //$NON-NLS-1$
						if (configuration.getShareUserDefinedRules()) {
							zip(plugin.getUserDefinedRulesDirectory(extensions[i]), zOut, entryNames, extensions[i].getExportFilter());
						}
						if (configuration.getShareRuleSettings()) {
							zip(plugin.getRuleStateDirectory(extensions[i]), zOut, entryNames, extensions[i].getExportFilter());
						}
					}
				}	
			}
		}
		catch (IOException e) {
			// A write failure is reported with the target path and the exception message, yet the
			// method still returns true, so the wizard closes either way.
			plugin.userError(plugin.getString(getClass(), "CREATING_ZIP_ERROR_", new Object[] {configuration.getZipFile().getAbsolutePath(), e.getLocalizedMessage()}), e); //$NON-NLS-1$
		}
		finally {
			// Closing in finally runs after both success and failure; an exception thrown by close
			// is swallowed.
			try {
				if (zOut != null) {
					zOut.close();
				}
			} catch (IOException e) {}
		}

		return true;
	}

	private void zip(File fDirectoryOrFile, ZipOutputStream zOut, FileUtils.IEntryNameLookup entryNames) throws IOException {
		// A missing path is skipped without error, so an absent engine file adds no entry; this
		// overload passes an AlwaysTrueFilter instead of an extension filter.
		if (fDirectoryOrFile.exists()) {
			FileUtils.zip(zOut, fDirectoryOrFile, entryNames, new AlwaysTrueFilter());
		}
	}
	
	private void zip(File fDirectoryOrFile, ZipOutputStream zOut, FileUtils.IEntryNameLookup entryNames, AbstractFilter filter) throws IOException {
		if (fDirectoryOrFile.exists()) {
			FileUtils.zip(zOut, fDirectoryOrFile, entryNames, filter);
		}	
	}

	/**
	 * An empty override skips the base Wizard's eager creation of every page control.
	 */
	public void createPageControls(Composite pageContainer) {
	}
}
