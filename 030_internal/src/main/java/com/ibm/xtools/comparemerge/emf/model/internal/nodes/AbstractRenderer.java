/*
 * Turns merge deltas into readable text for concrete renderers that supply the short name and
 * description. init must run first, because the lookup helpers resolve matching ids through the
 * merge manager's session. Locations, objects and changed values are rendered with EMF item label
 * providers, falling back to name-like features. The localized quote and separator strings come
 * from ResourceManager. A label-provider lookup is cached in static fields that are shared by
 * every renderer instance.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.internal.locations.EAnnotationLocation;
import com.ibm.xtools.comparemerge.emf.internal.locations.LocationImpl;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.notation.datatype.RelativeBendpoint;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

abstract class AbstractRenderer
    implements Renderer
{
    /**
     * Both values are kept for the renderer's lifetime; every later session lookup and
     * label-provider adaptation reads them.
     */
    public void init(AdapterFactory adapterFactory, ModelMergeManager mergeManager) {
        _adapterFactory = adapterFactory;
        _mergeManager = mergeManager;
    }

    public abstract String renderShortName(Delta delta);

    public abstract String renderDescription(Delta delta);

    /**
     * For a many-valued feature the list is read only when the feature is transient, unchangeable
     * or explicitly set on the container; otherwise null is returned. A single-valued feature
     * returns its current value, which may itself be null.
     */
    protected Object findObjectAtLocation(EObject container, Location location) {
        EStructuralFeature sf = location.getFeature();
        if (sf.isMany()) {
            if (sf.isTransient() || !sf.isChangeable() || container.eIsSet(sf)) {
                EList l = (EList) container.eGet(sf);
                if (location.getIndex() < l.size()) {
                    // The location's index is used as is; an index past the end of the list
                    // yields null.
                    return l.get(location.getIndex());
                }
            }
        } else {
            return container.eGet(sf);
        }
        return null;
    }

    /**
     * Tries to find the live object a location points at in the given resource, using the location
     * type to decide how. If no lookup succeeds, the caller's affected_object is returned
     * unchanged, so the result is null only when that fallback is null.
     */
    protected Object findMatchingObjectInFeature(String find_matching_object_id,
            final Resource in_resource, final Location at_location, Object affected_object) {
        switch (at_location.getType().getValue()) {
        case 0:
        case 1:
        case 2: {
            // The container is found by the location's object matching id, and the object is then
            // read from the location's feature and index.
            EObject container = _mergeManager.getSession().find(in_resource,
                    at_location.getObjectMatchingId());
            if (container != null) {
                Object o = findObjectAtLocation(container, at_location);
                if (o != null) {
                    return o;
                }
            }
            break;
        }
        case 3: {
            // For type 3 the object is looked up directly by its own matching id instead of
            // through a container.
            Object o = _mergeManager.getSession().find(in_resource, find_matching_object_id);
            if (o != null) {
                return o;
            }
            break;
        }
        case 4: {
            // annotation location
            EAnnotationLocation ann_loc = (EAnnotationLocation) at_location;
            // The annotation's owning element is found by its matching id, and its annotation is
            // picked by the location's source. The feature lookup then runs on that annotation
            // instead of on the element.
            EObject container = _mergeManager.getSession().find(in_resource,
                    ann_loc.getModelElementMatchingId());
            if (container != null) {
                EModelElementImpl el = (EModelElementImpl) container;
                EAnnotation annotation = el.getEAnnotation(ann_loc.getSource());
                if (annotation != null) {
                    Object o = findObjectAtLocation(annotation, ann_loc);
                    if (o != null) {
                        return o;
                    }
                }
            }
            break;
        }
        }

        return affected_object;
    }

    /**
     * A null or empty value becomes two quote strings back to back. Anything else is wrapped once
     * on each side; with quote q, "abc" yields "qabcq".
     */
    protected Object quoted(Object value) {
        if (value == null) {
            return quotes;
        } else {
            String val = value.toString();
            if (val.length() == 0) {
                return quotes;
            }
            return new StringBuffer(quote).append(val).append(quote).toString();
        }
    }

    /**
     * Arrays and collections recurse element by element, so nested containers are flattened into
     * comma lists. Other objects fall back to toString; e.g. an Integer 5 is not a String, array
     * or collection and renders as 5.
     */
    protected String interpretChangedValue(Object value) {
        if (value == null) {
            return quotes;
        }
        // Strings and primitive types should be quoted.
        if (value instanceof String || value.getClass().isPrimitive()) {
            return (String) quoted(value);
        }
        if (value instanceof RelativeBendpoint) {
            return formatBendPoint((RelativeBendpoint) value);
        }
        if (value.getClass().isArray()) {
            return interpretArrayValue(value);
        }
        if (value instanceof Collection) {
            return interpretCollection(value);
        } else {
            return value.toString();
        }
    }

    /**
     * Elements are joined with commas and no spaces; with quote q, {"a","b"} gives "qaq,qbq". An
     * empty array gives an empty string.
     */
    protected String interpretArrayValue(Object value) {
        Object[] arr = (Object[]) value;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(interpretChangedValue(arr[i]));
        }
        return sb.toString();
    }

    /**
     * Same joining rule as for arrays, in iteration order; e.g. a list of "a" and 5 with quote q
     * yields "qaq,5".
     */
    protected String interpretCollection(Object value) {
        Collection c = (Collection) value;
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for (Iterator i = c.iterator(); i.hasNext();) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            sb.append(interpretChangedValue(i.next()));
        }
        return sb.toString();
    }

    /**
     * Source then target coordinates in brackets; e.g. source (1,2) and target (3,4) render as
     * [1,2,3,4].
     */
    protected String formatBendPoint(RelativeBendpoint bp) {
        StringBuffer sb = new StringBuffer("["); //$NON-NLS-1$
        sb.append(bp.getSourceX()).append(',').append(bp.getSourceY()).append(',');
        sb.append(bp.getTargetX()).append(',').append(bp.getTargetY()).append(']');
        return sb.toString();
    }

    // Converts a location into a string.
    // fromloc determines which half of the location we're dealing with: the
    // object is looked up by its matching ID in the base for a from location
    // and in the contributor otherwise, falling back to the location's own
    // object.
    // isAdd is only relevant if the delta is a from location. It says
    // where we added the object. Annotations have one thing no other
    // location has: a container object. So an annotation addition has three
    // parts: 1) the source location where the annotation was removed. 2) the
    // target location in which we added the annotation. 3) the actual
    // container referenced in the annotation. For annotations the first
    // non-annotation container is rendered.
    protected String getLocationStr(Resource base, Resource contrib, Location location,
            boolean fromloc, boolean isAdd) {
        // Any missing input produces an empty string rather than an exception.
        if (location == null || base == null || contrib == null) {
            return ""; //$NON-NLS-1$
        }
        Session sess = _mergeManager.getSession();

        LocationImpl loc = (LocationImpl) location;

        Object obj;
        switch (location.getType().getValue()) {
        case 0: {
            Resource res = fromloc ? base : contrib;
            obj = sess.find(res, loc.getObjectMatchingId());
            // When the session has no match, the object held by the location itself is rendered
            // instead.
            obj = ((obj == null) ? loc.getObject() : obj);
            return getEObjectStr((EObject) obj);
        }
        case 1:
            // fall through.
        case 2: {
            // For a from location, look in the base model. Otherwise the
            // contributor must have it because that's where the delta is
            // generated.
            Resource res = fromloc ? base : contrib;
            obj = sess.find(res, loc.getObjectMatchingId());
            obj = ((obj == null) ? loc.getObject() : obj);
            // Renders as container label, localized separator, then the feature's label.
            StringBuffer sb = new StringBuffer(getEObjectStr((EObject) obj));
            sb.append(containerFeatureSeparator);
            sb.append(getEObjectStr(loc.getFeature()));
            return sb.toString();
        }
        case 3:
            return ResourceManager.getI18NString("DifferenceRenderer.root"); //$NON-NLS-1$
        case 4: {
            EAnnotationLocation aloc = (EAnnotationLocation) location;
            obj = aloc.getObject(); // set this as default
            if (fromloc) {
                if (isAdd) {
                    EAnnotation contrib_ann = (EAnnotation) sess.find(contrib,
                            aloc.getObjectMatchingId());
                    // The source object is in the contributor, the object it is
                    // matched to is in the base.
                    obj = firstNonAnnotation(contrib_ann);
                    // The contributor container's URI fragment is used to fetch the object at the
                    // same path in the base. If the fragment is null or empty, the contributor
                    // object is rendered instead.
                    String uri = contrib.getURIFragment((EObject) obj);
                    if (uri != null && uri.length() > 0) {
                        obj = base.getEObject(uri);
                    }
                } else {
                    EAnnotation base_ann = (EAnnotation) sess.find(base, aloc
                            .getObjectMatchingId());
                    obj = firstNonAnnotation(base_ann);
                }
            } else {
                EAnnotation contrib_ann = (EAnnotation) sess.find(contrib, aloc
                        .getObjectMatchingId());
                obj = firstNonAnnotation(contrib_ann);
            }
            return getEObjectStr((EObject) obj);
        }
        default:
            break;
        }

        // unknown location type
        return ""; //$NON-NLS-1$
    }

    /**
     * An id the session cannot resolve gives a null object and therefore an empty string.
     */
    protected String getEObjectStrInResource(Resource resource, String id) {
        EObject object = _mergeManager.getSession().find(resource, id);
        return getEObjectStr(object);
    }

    /**
     * One-entry cache: a repeat call with the identical object (compared by reference) skips
     * adapting and returns the previous provider.
     */
    private static ItemProviderAdapter cachedprovider = null;
    private static Object cachedobject = null;

    protected ItemProviderAdapter getItemLabelProvider(Object object) {
        if (cachedobject == object) {
            return cachedprovider;
        }
        if (object == null) {
            return null;
        } else {
            cachedobject = object;
            AdapterFactory factory = _adapterFactory;
            Class labelProviderClass = itemLabelProviderClass;
            if (labelProviderClass == null) {
                try {
                    // The interface class is loaded once and stored in the static field, so later
                    // calls reuse it.
                    labelProviderClass = Class.forName("org.eclipse.emf.edit.provider.IItemLabelProvider"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                itemLabelProviderClass = labelProviderClass;

            }
            cachedprovider = (ItemProviderAdapter) factory.adapt(object, labelProviderClass);
            return cachedprovider;
        }
    }

    /**
     * Uses the label provider's text when a provider exists. Otherwise it scans all structural
     * features in order and takes the first non-null value of one named name, title, label or
     * caption, ignoring case. If no text is found, a placeholder naming the object's class is
     * returned.
     */
    protected String getEObjectStr(EObject object) {
        if (object == null) {
            return ""; //$NON-NLS-1$
        }
        String name = null;
        IItemLabelProvider labelProvider = (IItemLabelProvider) getItemLabelProvider(object);
        if (labelProvider == null) {
            EList attribs = object.eClass().getEAllStructuralFeatures();
            Iterator iter = attribs.iterator();
            while (iter.hasNext()) {
                EStructuralFeature feature = (EStructuralFeature) iter.next();
                if (0 == feature.getName().compareToIgnoreCase("name") //$NON-NLS-1$
                        || 0 == feature.getName().compareToIgnoreCase("title") //$NON-NLS-1$
                        || 0 == feature.getName().compareToIgnoreCase("label") //$NON-NLS-1$
                        || 0 == feature.getName().compareToIgnoreCase("caption")) //$NON-NLS-1$
                {
                    Object featureObject = object.eGet(feature);
                    if (featureObject != null) {
                        name = featureObject.toString();
                        break;
                    }
                }
            }
        } else {
            name = labelProvider.getText(object);
        }
        if (name == null) {
            name = new StringBuffer("*** object name not found for type ").append(object.getClass().toString())
                    .toString();
        }
        return name;
    }

    /**
     * Maps each of the four contributor types to its localized label once, when the class loads.
     */
    private final static Map contribStrMap = new HashMap();
    static {
        contribStrMap.put(ContributorType.RIGHT, ResourceManager
                .getI18NString("DifferenceRenderer.right")); //$NON-NLS-1$
        contribStrMap.put(ContributorType.LEFT, ResourceManager
                .getI18NString("DifferenceRenderer.left")); //$NON-NLS-1$
        contribStrMap.put(ContributorType.ANCESTOR, ResourceManager
                .getI18NString("DifferenceRenderer.ancestor")); //$NON-NLS-1$
        contribStrMap.put(ContributorType.MERGED, ResourceManager
                .getI18NString("DifferenceRenderer.merged")); //$NON-NLS-1$
    }

    /**
     * Returns null for a contributor type that has no entry in the map.
     */
    protected String getContributorStr(Delta delta) {
        return (String) contribStrMap.get(_mergeManager.getDeltaContributor(delta));
    }

    /**
     * EObjects get their label; any other value is quoted via toString, so a non-EObject 7 renders
     * with a quote on each side.
     */
    protected String getObjectStr(Object object) {
        if (object instanceof EObject) {
            return getEObjectStr((EObject) object);
        }
        return (String) quoted(object.toString());
    }

    /**
     * Climbs from an annotation to the element it annotates, repeating while that element is
     * itself an annotation. A null start, or a chain that ends in null, returns null.
     */
    protected EObject firstNonAnnotation(EAnnotation object) {
        Object o = object;
        while (o != null && o instanceof EAnnotation) {
            EAnnotation ann = (EAnnotation) o;
            o = ann.getEModelElement();
        }
        return (EObject) o;
    }

    final String containerFeatureSeparator = ResourceManager
            .getI18NString("DifferenceRenderer.containerFeatureSeparator"); //$NON-NLS-1$
    final String quote = ResourceManager.getI18NString("DifferenceRenderer.quotation"); //$NON-NLS-1$
    /**
     * The quote string doubled; quoted and interpretChangedValue use it for null or empty values.
     */
    final String quotes = new StringBuffer(String.valueOf(quote)).append(quote).toString();
    /**
     * Named boolean arguments for the fromloc and isAdd parameters of getLocationStr.
     */
    final boolean _FROM_LOCATION_ = true;
    final boolean _TO_LOCATION_ = false;
    final boolean _IS_ADD_ = true;
    protected AdapterFactory _adapterFactory;
    protected ModelMergeManager _mergeManager;

    static Class itemLabelProviderClass;
}
