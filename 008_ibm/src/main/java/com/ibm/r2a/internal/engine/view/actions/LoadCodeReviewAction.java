/*
 * Imports a saved code review from a zip archive into the workspace metadata and then offers a
 * workbench restart. run asks for a zip file and asks for confirmation naming that file. load then
 * unpacks the archive two folders above the plugin's state location, skipping any entry whose path
 * lies under DiscoveryRules/rules, and turns off saving plugin state on exit. Exceptions from load
 * are shown to the user through the plugin's error handler instead of propagating.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.FileUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.ui.ControlUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

public class LoadCodeReviewAction extends Action {

    public LoadCodeReviewAction() {
        setText(R2ARuleEnginePlugin.getDefault().getString(LoadCodeReviewAction.class, "TEXT"));
        setToolTipText(R2ARuleEnginePlugin.getDefault().getString(LoadCodeReviewAction.class, "TOOLTIP_TEXT"));
    }

    public void run() {
        File zipFile = getZipFile();

        // A cancelled file dialog yields null, which ends the action without any prompt.
        if (zipFile != null) {
            R2ARuleEnginePlugin bundle = R2ARuleEnginePlugin.getDefault();
            if (MessageDialog.openQuestion
                (ControlUtils.getShell(),
                 bundle.getString(this.getClass(), "CONFIRM_DIALOG_TITLE"),
                 bundle.getString(this.getClass(), "CONFIRM_DIALOG_MESSAGE", new Object[]{ zipFile.getName() }))) {
                try {
                    load(bundle, zipFile);
                } catch (Exception e) {
                    // If unzipping throws, the restart dialog in load is never reached and only
                    // the error is shown.
                    bundle.userError(bundle.getString(this.getClass(), "LOADING_CODE_REVIEW_ERROR_"), e);
                }
            }
        }
    }

    private File getZipFile() {
        FileDialog fd = new FileDialog(ControlUtils.getShell(), SWT.OPEN);
        fd.setFilterExtensions(new String[]{ "*.zip" });
        fd.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "OPEN_DIALOG_TITLE"));
        String tmp = fd.open();
        // FileDialog.open returns null on cancel, so null is passed on instead of building a File.
        return tmp == null ? null : new File(tmp);
    }

    private void load(R2ARuleEnginePlugin bundle, File zipFile) throws ZipException, IllegalStateException, IOException {
        // The target is the grandparent of the state folder. With state at
        // <workspace>/.metadata/.plugins/<plugin id>, entries are unpacked under
        // <workspace>/.metadata.
        FileUtils.unzip(zipFile, bundle.getStateLocation().toFile().getParentFile().getParentFile(), new RSAFilter());
        // Without this, the plugin would save its state on shutdown and write over the files just
        // unpacked.
        bundle.setSaveStateOnExit(false);

        MessageDialog dialog = new MessageDialog
            (ControlUtils.getShell(),
             bundle.getString(this.getClass(), "RESTART_DIALOG_TITLE"),
             null,
             bundle.getString(this.getClass(), "RESTART_DIALOG_MESSAGE"),
             MessageDialog.QUESTION,
             new String[]{ bundle.getString(this.getClass(), "RESTART_DIALOG_YES_LABEL"),
                           bundle.getString(this.getClass(), "RESTART_DIALOG_NO_LABEL") },
             0);
        // Index 0 is the yes label; any other result, including closing the dialog, leaves the
        // workbench running.
        if (dialog.open() == 0) {
            PlatformUI.getWorkbench().restart();
        }
    }

    // Accepts files outside the DiscoveryRules/rules folder
    private static class RSAFilter extends AbstractFilterImpl {
        public RSAFilter() {
            super("RSAImportFilter");
        }

        public boolean satisfies(Object object) {
            // Objects that are not Files are rejected.
            return (object instanceof File) ?
                containsRSASignature(((File)object).getPath()) :
                false;
        }

        private boolean containsRSASignature(String path) {
            // Both separators are checked so Windows and Unix paths are handled alike. For
            // example, C:\ws\DiscoveryRules\rules\a.xml is rejected, while
            // ws/DiscoveryRules/other/a.xml passes.
            return (path.indexOf("DiscoveryRules\\rules") == -1) &&
                   (path.indexOf("DiscoveryRules/rules") == -1);
        }
    }
}
