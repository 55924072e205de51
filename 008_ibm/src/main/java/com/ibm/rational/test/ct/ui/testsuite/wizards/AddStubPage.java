/*
 * A wizard page that shows a folder tree rooted at the given stubs folder and lets the user pick
 * stub files, meaning files with the extension testcomponent. Its content provider hides every
 * other file inside folders. Its label provider loads each stub file, showing the stub's name
 * instead of the file name and an icon for the stub's kind. createControl must run before
 * getStubs, which returns the files selected in the tree.
 */
package com.ibm.rational.test.ct.ui.testsuite.wizards;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFactory;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class AddStubPage extends WizardPage {
    /**
     * Created in createControl; getStubs relies on it being set.
     */
    private TreeSelector stubsSelector;
    /**
     * Root of the tree; AddStubWizard passes null when its project has no folder named Stub.
     */
    private IFolder stubsFolder;
    
    private class StubElementContentProvider extends StandardJavaElementContentProvider {
        
        public Object[] getChildren(Object parentElement) {
            // Children of elements that are not folders, such as projects or Java elements, come
            // back unfiltered; only a folder's direct children are narrowed.
            Object[] children = super.getChildren(parentElement);
            if (!(parentElement instanceof IFolder)) {
                return children;
            }
            
            // keep only stub files and non-file children
            List l = new ArrayList();
            for (int i=0; i < children.length; i++) {
                if (children[i] instanceof IFile) {
                    // Example: a folder holding a.testcomponent, b.java and a subfolder x yields
                    // a.testcomponent and x. Subfolders are kept so that stubs nested deeper stay
                    // reachable.
                    if ("testcomponent".equals(((IFile) children[i]).getFileExtension()))
                        l.add(children[i]);
                } else {
                    l.add(children[i]);
                }
            }
            
            
            return l.toArray();
        }
        
        public Object getParent(Object element) {
            Object parent = null;
            // Files and folders answer with their resource parent, so the tree can walk up from
            // plain workspace resources; every other element is left to the Java content provider.
            if (element instanceof IFile) {
                parent = ((IFile) element).getParent();
            } else if (element instanceof IFolder) {
                parent = ((IFolder) element).getParent();
            } else {
                parent = super.getParent(element);
            }
            return parent;
        }
        

        
        
    }
    private class StubElementLabelProvider extends JavaElementLabelProvider {
        /**
         * Used by getImage to load the stub behind a file.
         */
        private StubFactory factory = new StubFactory();
        public StubElementLabelProvider(int textFlags) {
            super(textFlags);
        }
        public String getText(Object elem) {
            // The default Java label is kept when the element is not a stub file or when loading
            // the stub fails.
            String text = super.getText(elem);
            try {
	            if (elem instanceof IFile
	                    && "testcomponent".equals(((IFile) elem).getFileExtension())) {
	
	                text = new StubFactory().loadStub((IFile) elem).getName();
	            }
            } catch (Throwable th) {
                Log.error(NXTUiPlugin.getDefault(), 2211, "Unable to find referenced stub",th);
            }
            return text;
        }
        public Image getImage(Object elem) {
            Image image = super.getImage(elem);
            if (elem instanceof IFile
                    && "testcomponent".equals(((IFile) elem).getFileExtension())) {
                
                // Only a CoreException is caught here; on that failure the default Java image is
                // kept.
                try {
                    IStubHandle handle = factory.loadStub((IFile) elem);
                    if (handle instanceof JavaStubHandle) {
        				image = CommonPluginImages.createImage(NXTUiPlugin
        						.getDefault(), "icons/obj16/stubjava_obj.gif");
        			} else if(handle instanceof WSStubHandle) {
        				image = CommonPluginImages.createImage(NXTUiPlugin
        						.getDefault(), "icons/obj16/stubwebservice_obj.gif");
        			} else if(handle instanceof J2EEStubHandle) {
        			    image = CommonPluginImages.createImage(NXTUiPlugin
        						.getDefault(), "icons/obj16/stubejb_obj.gif");
        			}
                } catch (CoreException e) {
                    Log.error(NXTUiPlugin.getDefault(), 2212, "Unable to get stub handle", e);
                }
            }        
            return image;
        }
    }
    /**
     * Only the title, description and folder are set here; the widgets are built later in
     * createControl.
     */
    public AddStubPage(String pageName, IFolder stubsFolder) {
        super(pageName);
        setTitle(NXTUiPlugin.getString("P_ADD_STUB_TITLE"));
        setDescription(NXTUiPlugin.getString("P_ADD_STUB_DESC"));
        this.stubsFolder = stubsFolder;
        
    }

    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        Composite panel = new Composite(parent, SWT.NONE);

        GridLayout mlayout = new GridLayout();
        mlayout.numColumns = 1;
        panel.setLayout(mlayout);

        GridData grid = new GridData(GridData.FILL_BOTH);
        // Gives the tree panel a preferred height of 200 pixels while it still fills the available
        // space.
        grid.heightHint = 200;
        panel.setLayoutData(grid);
        panel.setFont(parent.getFont());
        stubsSelector = new TreeSelector(panel, stubsFolder,new StubElementContentProvider(), new StubElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT), SWT.BORDER);
        
        setControl(panel);
    }
    /**
     * Returns a fresh list filled with what the selector reports for IFile.class, so callers can
     * change it without touching the selector.
     */
    public List getStubs() {
        List l = new ArrayList();
        l.addAll(stubsSelector.getSelectedElements(IFile.class));
        return l;
    }

}
