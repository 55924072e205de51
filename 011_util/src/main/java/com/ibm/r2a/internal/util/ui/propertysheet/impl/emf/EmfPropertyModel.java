/*
 * Builds a property-sheet model over one EObject. At construction it walks every structural
 * feature of the object's class, turns each attribute and reference into a property descriptor and
 * registers a string converter for its type. It then attaches an adapter that relays SET
 * notifications as property changes. Reads and writes go straight to the EObject through eGet and
 * eSet, and the feature is found by descriptor name, so descriptor names must equal feature names.
 * Many-valued references are exposed as lists whose elements can be created, added and removed,
 * and each child value gets a model of its own.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.impl.emf;

import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.BasicPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.ListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.ValuesPropertyDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Instances of EmfPropertyModel represent the model behind a Property Editor on
 * an EObject. All attributes and references of the EObject's class become
 * property descriptors. Child objects get their own EmfPropertyModel.
 * 
 */
public class EmfPropertyModel extends AbstractPropertyModel {

    /**
     * The EObject that backs every descriptor; it is assigned only in the constructor.
     */
    private EObject obj;

    /**
     * Create a new EmfPropertyModel on the provided EObject
     * 
     * @param obj
     *            The EObject behind the EmfPropertyModel
     */
    public EmfPropertyModel(EObject obj) {
        super();
        this.obj = obj;
        // Descriptors are built before the adapter is attached, so every SET it relays can find
        // its descriptor by name.
        createDescriptors();
        addListener();
    }

    public Object getValue(IPropertyDescriptor desc) {
        // The feature is resolved from the descriptor name on each call, so the name must match a
        // feature of the object's class.
        return obj.eGet(obj.eClass().getEStructuralFeature(desc.getName()));
    }

    public void setValue(IPropertyDescriptor desc, Object value) {
        obj.eSet(obj.eClass().getEStructuralFeature(desc.getName()), value);
    }

    public Object[] getListValues(IListPropertyDescriptor desc) {
        // The cast relies on list descriptors coming only from many-valued references, which is
        // how createReferenceDescriptors builds them. toArray returns a snapshot of the live
        // feature list.
        EReference ref = (EReference) obj.eClass().getEStructuralFeature(desc.getName());

        return ((List) obj.eGet(ref)).toArray();
    }

    public Object createNewListValue(IListPropertyDescriptor desc) {
        EReference ref = (EReference) obj.eClass().getEStructuralFeature(desc.getName());

        Object createdObj = null;
        // Only class-typed references can be instantiated, through the factory of that class's own
        // package. A data-type element type reaches the exception below.
        if (ref.getEType() instanceof EClass) {
            EClass eclass = (EClass) ref.getEType();

            return eclass.getEPackage().getEFactoryInstance().create(eclass);
        }

        throw new UnsupportedOperationException("Add support for primitive types");
    }

    public void addListValue(Object value, IListPropertyDescriptor desc) {
        // Adds to the live list returned by eGet, so the change goes straight into the EObject.
        // The resulting ADD notification is not relayed, because the adapter handles only SET.
        EReference ref = (EReference) obj.eClass().getEStructuralFeature(desc.getName());
        ((List) obj.eGet(ref)).add(value);
    }

    public void removeListValue(Object value, IListPropertyDescriptor desc) {
        EReference ref = (EReference) obj.eClass().getEStructuralFeature(desc.getName());
        ((List) obj.eGet(ref)).remove(value);
    }

    public IPropertyModel createChildModel(Object value) {
        // Only an EObject can get a child model; any other value is rejected.
        if (!(value instanceof EObject)) {
            throw new IllegalArgumentException();
        }

        return new EmfPropertyModel((EObject) value);
    }

    /**
     * Uses the feature name itself as the description; subclasses may override this.
     */
    protected String getDescription(String key) {
        return key;
    }

    /**
     * Returns whether this {@link EStructuralFeature} is editable
     * 
     * @param feat1
     *            The {@link EStructuralFeature} of interest
     * @return true iff the {@link EStructuralFeature} is changeable
     */
    protected boolean isEditable(EStructuralFeature feat1) {
        return feat1.isChangeable();
    }

    protected EObject getObject() {
        return obj;
    }

    // -----------------------------------------------------------
    // ---------------- PRIVATE METHODS --------------------------
    // -----------------------------------------------------------

    private void createDescriptors() {
        // Attributes are added before references, which fixes the order of the add calls.
        createAttributeDescriptors();
        createReferenceDescriptors();

    }

    private void createAttributeDescriptors() {
        for (Iterator i = attributes(); i.hasNext();) {
            EAttribute attr = (EAttribute) i.next();

            // An enum-typed attribute gets a descriptor with a fixed list of values and labels;
            // every other attribute gets a basic descriptor.
            add(attr.getEType() instanceof EEnum ? createValueDescriptor(attr) : createBasicDescriptor(attr));
        }
    }

    private void createReferenceDescriptors() {
        for (Iterator i = references(); i.hasNext();) {
            EReference ref = (EReference) i.next();

            // A reference whose type is an EClass is neither an EEnum nor an EDataType, so no
            // converter is registered for it here.
            installConverter(ref);

            IPropertyDescriptor desc = null;
            if (ref.isMany()) {
                desc = new ListPropertyDescriptor(ref.getName(), getDescription(ref.getName()), ref.getEType().getInstanceClass(), isEditable(ref),
                        getObjectIdentifier(ref));
            } else {
                desc = createBasicDescriptor(ref);
            }

            add(desc);
        }
    }

    private void addListener() {
        // Forward changes of single-valued features to property listeners.
        obj.eAdapters().add(new AbstractEmfAdapter() {
            public void notifyChanged(Notification msg) {
                // Only SET events on structural features are relayed. List ADD and REMOVE events
                // and every other event type are ignored.
                if ((msg.getEventType() == Notification.SET && msg.getFeature() instanceof EStructuralFeature)) {
                    IPropertyDescriptor desc = findDescriptor(((EStructuralFeature) msg.getFeature()).getName());

                    firePropertyChange(desc, msg.getOldValue(), msg.getNewValue());
                }
            }
        });
    }

    private Iterator attributes() {
        // getEAllStructuralFeatures includes inherited features, so descriptors cover the whole
        // supertype chain; the filter keeps only the attributes.
        return new FilteredIterator(obj.eClass().getEAllStructuralFeatures().iterator(), new InstanceOfFilter(EAttribute.class));
    }

    private Iterator references() {
        return new FilteredIterator(obj.eClass().getEAllStructuralFeatures().iterator(), new InstanceOfFilter(EReference.class));
    }

    private IPropertyDescriptor createBasicDescriptor(EStructuralFeature feat) {
        installConverter(feat);
        return new BasicPropertyDescriptor(feat.getName(), getDescription(feat.getName()), feat.getEType().getInstanceClass(), isEditable(feat),
                getObjectIdentifier(feat));
    }

    private IPropertyDescriptor createValueDescriptor(EAttribute attr) {
        // Values and labels are parallel arrays in literal order, which lets ComboPropertyCell map
        // a label index back to a value. For example, literals RED and GREEN give values[1] as
        // GREEN's instance and labels[1] as "GREEN".
        List l = ((EEnum) attr.getEType()).getELiterals();
        Object[] values = new Object[l.size()];
        String[] labels = new String[l.size()];
        Class clazz = null;
        for (int i = 0; i < values.length; i++) {
            EEnumLiteral e = (EEnumLiteral) l.get(i);
            values[i] = e.getInstance();
            labels[i] = e.getName();

            // Each pass overwrites clazz, so the instance class of the last literal wins. An enum
            // with no literals leaves it null.
            clazz = e.getInstance().getClass();
        }

        installConverter(attr);

        return new ValuesPropertyDescriptor(attr.getName(), getDescription(attr.getName()), clazz, isEditable(attr), getObjectIdentifier(attr), values, labels);
    }

    private void installConverter(EStructuralFeature attr) {
        StringConverter converter = null;
        EClassifier type = attr.getEType();
        // EEnum is tested first because an EEnum is also an EDataType; swapping the tests would
        // give enums the factory converter.
        if (type instanceof EEnum) {
            converter = new EmfEnumStringConverter((EEnum) type);
        } else if (type instanceof EDataType) {
            converter = new EmfFactoryStringConverter((EDataType) type);
        }

        // Registration is keyed by the type's instance class, so a type without one gets no
        // converter, and features that share a type register again under the same key.
        if (converter != null && type.getInstanceClass() != null) {
            getConverterRegistry().registerConverter(String.class, type.getInstanceClass(), converter);
        }
    }

    private Class getObjectIdentifier(EStructuralFeature value) {
        // The identifier is the instance class of the class that declares the feature. For an
        // inherited feature, that is the supertype rather than obj's own class.
        return value.getEContainingClass().getInstanceClass();
    }
}
