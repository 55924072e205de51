/*
 * Stand-in for the Hyades/TPTP test suite editor: a multi-page editor for .testsuite files that
 * hands the loaded test suite to the editor extension registered for its type. Extensions come
 * from the extension point org.eclipse.hyades.ui.editorExtensions: elements editorExtension with
 * the attributes type (the test suite type) and class (an IEditorExtension).
 */
package org.eclipse.hyades.test.ui.internal.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.hyades.ui.editor.IHyadesEditorPart;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The editor of test suite files.
 */
public class TestSuiteEditorPart extends MultiPageEditorPart implements IHyadesEditorPart {

	/** The extension point of the editor extensions. */
	public static final String EXTENSION_POINT = "org.eclipse.hyades.ui.editorExtensions";

	private TPFTestSuite testSuite;
	private IEditorExtension extension;
	private boolean dirty;
	private boolean readOnly;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Not a workspace file: " + input.getName());
		super.init(site, input);
		IFile file = ((IFileEditorInput) input).getFile();
		readOnly = file.isReadOnly();
		EObject[] contents;
		try {
			contents = EMFUtil.load(null, file);
		} catch (RuntimeException e) {
			throw new PartInitException("Cannot read " + file.getFullPath() + ": " + e.getMessage());
		}
		for (int i = 0; i < contents.length && testSuite == null; i++) {
			if (contents[i] instanceof TPFTestSuite)
				testSuite = (TPFTestSuite) contents[i];
		}
		if (testSuite == null)
			throw new PartInitException(file.getFullPath() + " holds no test suite");
		setPartName(file.getName());
		extension = createExtension(testSuite.getType());
		extension.init(this);
	}

	private static IEditorExtension createExtension(String type) throws PartInitException {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			if (type != null && type.equals(elements[i].getAttribute("type"))) {
				try {
					return (IEditorExtension) elements[i].createExecutableExtension("class");
				} catch (CoreException e) {
					throw new PartInitException(e.getStatus());
				}
			}
		}
		throw new PartInitException("No editor for test suites of type " + type);
	}

	protected void createPages() {
		extension.createPages();
	}

	public Object getEditorObject() {
		return testSuite;
	}

	public Composite getContainer() {
		return super.getContainer();
	}

	public int addPage(Control control, String title) {
		int index = addPage(control);
		setPageText(index, title);
		return index;
	}

	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void markDirty() {
		if (!dirty) {
			dirty = true;
			firePropertyChange(PROP_DIRTY);
		}
	}

	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
		extension.pageActivated(newPageIndex);
	}

	public boolean isDirty() {
		return dirty || (testSuite.eResource() != null && testSuite.eResource().isModified());
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			extension.save(monitor);
			if (testSuite.eResource() != null)
				testSuite.eResource().setModified(false);
			dirty = false;
			firePropertyChange(PROP_DIRTY);
		} catch (Exception e) {
			org.eclipse.hyades.test.ui.TestUIPlugin.logError(e);
		}
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void dispose() {
		if (extension != null)
			extension.dispose();
		super.dispose();
	}
}
