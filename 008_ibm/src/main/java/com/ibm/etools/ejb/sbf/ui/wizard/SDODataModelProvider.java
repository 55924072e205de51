/*
 * Adapts EJBSDOCreationDataModel elements for JFace viewers. As a content provider it turns a List
 * input into an array. As a label provider it unwraps each element to its ContainerManagedEntity
 * and hands that entity to an EMF adapter-factory label provider for text and image. Listener
 * registration does nothing, so no listener is kept or notified.
 */
package com.ibm.etools.ejb.sbf.ui.wizard;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;

import java.util.List;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class SDODataModelProvider implements ITableLabelProvider, ILabelProvider, IStructuredContentProvider {
    /**
     * Created in the constructor and released in dispose; every text, image and label-property
     * query goes through it.
     */
    private AdapterFactoryLabelProvider delegate;
    
    public SDODataModelProvider(){
    	super();
    	initializeDelegate();
    }
    
    private void initializeDelegate(){
    	delegate = new AdapterFactoryLabelProvider(new DynamicAdapterFactory(null));
    }
    
    public Image getImage(Object element) {
        return delegate.getImage(getCMP(element));
    }
    
    /**
     * Every element must be an EJBSDOCreationDataModel; any other type makes the cast throw
     * ClassCastException.
     */
    private ContainerManagedEntity getCMP(Object element) {
        return ((EJBSDOCreationDataModel) element).getContainerManagedEntity();
    }
    
    public String getText(Object element) {
        return delegate.getText(getCMP(element));
    }
    
    public void addListener(ILabelProviderListener listener) {
    }
    
    public void dispose() {
    	if(delegate!=null){
    		delegate.dispose();
    	}
    }
    
    public boolean isLabelProperty(Object element, String property) {
        return delegate.isLabelProperty(getCMP(element), property);
    }
    
    public void removeListener(ILabelProviderListener listener) {
    }
    
    public Image getColumnImage(Object element, int columnIndex) {
       // Only column 0 gets an image; the other columns show text alone.
       if(columnIndex>0) return null;
       return getImage(element);
    }
    
    /**
     * The column index is ignored, so every column shows the same entity text.
     */
    public String getColumnText(Object element, int columnIndex) {
    	return getText(element);
    }
    
    /**
     * @see IStructuredContentProvider#getElements(Object)
     */
    public Object[] getElements(Object inputElement) {
        // A null input yields null rather than an empty array; any other input must be a List.
        if (inputElement == null) return null;
        return ((List) inputElement).toArray();
    }
    
    /**
     * @see IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
