package com.ibm.xtools.uml.diagram.internal.ui.dialogs;

import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks where to copy a diagram as an image: the folder, the file name (the
 * extension follows the format), the image format and whether an existing
 * file may be overwritten without asking.
 */
public class CopyToImageDialog
	extends Dialog {

	/**
	 * Labels and titles are looked up by key in the diagram plug-in's resources.
	 */
	private static String getString(String key) {
		return UMLDiagramResourceManager.getInstance().getString(key);
	}

	/** The folder of the image file. */
	private String folder;

	/** The name of the image file, without extension. */
	private String fileName;

	/** The image format. */
	private ImageFileFormat imageFormat = ImageFileFormat.getDefaultImageFormat();

	/** Whether an existing file is overwritten without asking. */
	private boolean overwriteExisting = false;

	private Text folderText;

	private Text fileNameText;

	/**
	 * Creates the dialog; the image is proposed in the folder of the given
	 * path, named after its last segment.
	 * 
	 * @param shell the parent shell
	 * @param path the path of the diagram's file
	 */
	public CopyToImageDialog(Shell shell, IPath path) {
		super(shell);
		// For a diagram file "/p/Main.emx", this gives the folder "/p" in the platform's form, and
		// the name "Main" on the next line.
		folder = path.removeLastSegments(1).toOSString();
		// A path with no segments proposes the name "image".
		fileName = path.lastSegment() == null ? "image" //$NON-NLS-1$
			: path.removeFileExtension().lastSegment();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getString("CopyToImageDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// There are three columns: label, field and browse button. Rows without a button let their
		// field span two columns.
		composite.setLayout(new GridLayout(3, false));

		new Label(composite, SWT.NONE).setText(getString("CopyToImageDialog.folder.label")); //$NON-NLS-1$
		folderText = new Text(composite, SWT.BORDER);
		folderText.setText(folder);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// A width of 200 dialog units keeps the folder field from shrinking to the length of its
		// text.
		data.widthHint = convertHorizontalDLUsToPixels(200);
		folderText.setLayoutData(data);
		folderText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// The field keeps folder current, so getDestination works after the widgets are
				// disposed.
				folder = folderText.getText();
				updateOKButton();
			}
		});
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(getString("CopyToImageDialog.browse.label")); //$NON-NLS-1$
		browse.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setFilterPath(folder);
				String selected = dialog.open();
				if (selected != null) {
					// Setting the text fires the modify listener, which updates folder and the OK
					// button.
					folderText.setText(selected);
				}
			}
		});

		new Label(composite, SWT.NONE).setText(getString("CopyToImageDialog.fileName.label")); //$NON-NLS-1$
		fileNameText = new Text(composite, SWT.BORDER);
		fileNameText.setText(fileName);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		fileNameText.setLayoutData(data);
		fileNameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				fileName = fileNameText.getText();
				updateOKButton();
			}
		});

		new Label(composite, SWT.NONE).setText(getString("CopyToImageDialog.imageFormat.label")); //$NON-NLS-1$
		final Combo formatCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Combo indexes match the indexes in VALUES; the selection listener maps back by index.
		for (int i = 0; i < ImageFileFormat.VALUES.size(); i++) {
			ImageFileFormat format = (ImageFileFormat) ImageFileFormat.VALUES.get(i);
			formatCombo.add(format.getName());
			// The current format is preselected. If none matches, no item is selected.
			if (format == imageFormat) {
				formatCombo.select(i);
			}
		}
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		formatCombo.setLayoutData(data);
		formatCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// The combo is read-only, so the selection is always one of the VALUES.
				imageFormat = (ImageFileFormat) ImageFileFormat.VALUES.get(formatCombo
					.getSelectionIndex());
			}
		});

		final Button overwrite = new Button(composite, SWT.CHECK);
		overwrite.setText(getString("CopyToImageDialog.overwriteExisting.label")); //$NON-NLS-1$
		data = new GridData();
		// The check box spans all three columns, taking a row to itself.
		data.horizontalSpan = 3;
		overwrite.setLayoutData(data);
		overwrite.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				overwriteExisting = overwrite.getSelection();
			}
		});
		return composite;
	}

	/**
	 * OK is enabled only with a folder and a file name.
	 */
	private void updateOKButton() {
		Button ok = getButton(IDialogConstants.OK_ID);
		// There is no OK button until the button bar has been created.
		if (ok != null) {
			// A folder or name made only of blanks counts as empty.
			ok.setEnabled(folder.trim().length() > 0 && fileName.trim().length() > 0);
		}
	}

	/**
	 * @return the image file: the folder, the file name and the format's
	 *         extension
	 */
	public IPath getDestination() {
		// The extension is added after the whole name. For example, the name "a.b" and the
		// extension "png" give "a.b.png".
		return new Path(folder).append(fileName).addFileExtension(
			imageFormat.getExtension());
	}

	/**
	 * @return the image format
	 */
	public ImageFileFormat getImageFormat() {
		return imageFormat;
	}

	/**
	 * @return whether an existing file is overwritten without asking
	 */
	public boolean overwriteExisting() {
		return overwriteExisting;
	}
}
