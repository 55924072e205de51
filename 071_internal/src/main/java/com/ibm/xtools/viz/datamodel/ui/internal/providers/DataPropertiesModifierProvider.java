/*
 * Makes the property sheet read-only for elements visualized from data models. provides claims an
 * ApplyModifiersOperation only when the property source's editable value, or its EObject adapter
 * when it is not itself an EObject, is an IVizElement backed by an IVizDataAdapter. apply then
 * marks every composite-source descriptor of that property source read-only. The EObject class
 * used for the adapter lookup is loaded by name once and cached in eObjectClass.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.ApplyModifiersOperation;
import com.ibm.xtools.common.ui.services.properties.internal.IPropertiesModifier;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.datamodel.internal.adapters.IVizDataAdapter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class DataPropertiesModifierProvider extends AbstractProvider implements IPropertiesModifier
{
    /**
     * Shared by all instances; null until the first provides call that needs an adapter lookup
     * loads it.
     */
    static Class eObjectClass = null;

    public DataPropertiesModifierProvider()
    {
        super();
    }

    public void apply(ICompositePropertySource propertySource)
    {
        // A null property source leaves nothing to modify.
        if (propertySource == null)
        {
            return;
        }

        IPropertyDescriptor[] descriptors = propertySource.getPropertyDescriptors();
        for (int i = 0; i < descriptors.length; i++)
        {
            // Descriptors of other kinds are left as they are.
            if (descriptors[i] instanceof ICompositeSourcePropertyDescriptor)
            {
                ((ICompositeSourcePropertyDescriptor)descriptors[i]).setReadOnly(true);
            }
        }
    }

    public boolean provides(IOperation operation)
    {
        if (operation instanceof ApplyModifiersOperation)
        {
            ApplyModifiersOperation op = (ApplyModifiersOperation)operation;
            // A null editable value fails each instanceof check below, so provides returns false.
            Object maybeEdit = op.getPropertySource().getEditableValue();
            // An EObject is tested directly; only an adaptable non-EObject is asked for its
            // EObject adapter.
            if ( ! (maybeEdit instanceof EObject) && (maybeEdit instanceof IAdaptable))
            {
                maybeEdit = ((IAdaptable)maybeEdit).
                    getAdapter((eObjectClass == null) ? (eObjectClass = loadClass("org.eclipse.emf.ecore.EObject")) : eObjectClass);
            }

            // An element is claimed only when its viz adapter is a data adapter; any other
            // operation or element gives false.
            if(maybeEdit instanceof IVizElement && ((IVizElement)maybeEdit).getVizAdapter() instanceof IVizDataAdapter)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Loads the given class or interface.
     * 
     * Allows loading based on string name to avoid loading classes at link time. For example, if the Class might not be installed so the NoClassDefFoundError could
     * occur.
     * 
     * @throws NoClassDefFoundError
     *             if there was an error (ClassNotFoundException translated into this Error) finding the class.
     * 
     */
    static Class loadClass(String className)
    {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets provides call this inline without handling a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }
}
