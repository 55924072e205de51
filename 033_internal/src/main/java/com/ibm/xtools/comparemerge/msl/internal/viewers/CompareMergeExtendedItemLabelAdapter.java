/*
 * Produces the text labels and icons that the compare-merge viewers show for EMF model objects,
 * notation views, styles, annotations and UML elements. getText picks one labelling routine by the
 * object's runtime class, then caches the result per object. Most routines converge on
 * getObjectLabel, which joins a type string from getEObjectLocalTypeString with a name and an
 * optional stereotype from getEObjectName, using localized message patterns loaded once when the
 * class initializes. getImage walks a similar chain of type tests and often delegates to the image
 * of a container or underlying element. Style, note, edge and stereotype-instance objects are
 * labelled through their containers or referenced elements.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.comparemerge.msl.internal.l10n.ResourceManager;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationEditPlugin;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.notation.impl.BoundsImpl;
import com.ibm.xtools.notation.impl.ConnectorStyleImpl;
import com.ibm.xtools.notation.impl.DiagramImpl;
import com.ibm.xtools.notation.impl.EdgeImpl;
import com.ibm.xtools.notation.impl.FillStyleImpl;
import com.ibm.xtools.notation.impl.FontStyleImpl;
import com.ibm.xtools.notation.impl.LineStyleImpl;
import com.ibm.xtools.notation.impl.LocationImpl;
import com.ibm.xtools.notation.impl.RatioImpl;
import com.ibm.xtools.notation.impl.RelativeBendpointsImpl;
import com.ibm.xtools.notation.impl.ShapeStyleImpl;
import com.ibm.xtools.notation.impl.SizeImpl;
import com.ibm.xtools.notation.impl.SortingStyleImpl;
import com.ibm.xtools.notation.impl.TitleStyleImpl;
import com.ibm.xtools.presentation.geoshapes.internal.providers.GeoShapeIconProvider;
import com.ibm.xtools.presentation.geoshapes.internal.providers.GeoshapeConstants;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;
import com.ibm.xtools.uml.diagrams.deployment.internal.DeploymentPlugin;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;
import com.ibm.xtools.umlnotation.UmlnotationEditPlugin;
import com.ibm.xtools.umlnotation.impl.UMLClassifierStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLComponentStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLConnectorStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLDiagramStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLFrameStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLListCompartmentStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLListStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLNameStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLShapeCompartmentStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLShapeStyleImpl;
import com.ibm.xtools.umlnotation.impl.UMLStereotypeStyleImpl;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EAnnotationImpl;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.impl.AssociationImpl;
import org.eclipse.uml2.impl.CommentImpl;
import org.eclipse.uml2.impl.NamedElementImpl;
import org.eclipse.uml2.impl.PrimitiveTypeImpl;
import org.eclipse.uml2.impl.ProfileApplicationImpl;
import org.eclipse.uml2.impl.PropertyImpl;
import org.eclipse.uml2.internal.operation.StereotypeOperations;
import org.eclipse.uml2.provider.UML2EditPlugin;

/**
 * Item label provider that shares its localized pattern strings across instances, while each
 * instance holds its own image handles, style-class set and label cache.
 */
public class CompareMergeExtendedItemLabelAdapter extends ItemProviderAdapter
		implements IItemLabelProvider {

	/**
	 * Supplies icons for geometric-shape views by their type hint; used only by getGeoShapeIcon.
	 */
	private GeoShapeIconProvider geoprovider = new GeoShapeIconProvider();

	/**
	 * Copy of the supported geometric-shape type hints, used by isGeoShape to recognise a Node as
	 * a geoshape from its type string.
	 */
	private static Set geoShapeTypeSet = new HashSet(
			GeoshapeConstants.getSupportedShapes());

	/**
	 * Parser chosen by the hint "Stereotype"; getEObjectName uses its print string as the
	 * stereotype text of UML named elements.
	 */
	private IParser stereoprovider = ParserService.getInstance().getParser(
			new ParserHintAdapter(null, "Stereotype"));

	/**
	 * Generic type label used whenever no more specific type string is found, including for
	 * non-EObject input and a null object.
	 */
	private static String objectstring = getstr("CMe.object"); //$NON-NLS-1$

	private static String notestring = getstr("CMe.note"); //$NON-NLS-1$

	private static String textstring = getstr("CMe.text"); //$NON-NLS-1$

	private static String noteattachmentstring = getstr("CMe.NoteAttachment"); //$NON-NLS-1$

	private static String referencestring = getstr("CMe.reference"); //$NON-NLS-1$

	private static String shortcutstring = getstr("CMe.shortcut"); //$NON-NLS-1$

	private static String shortcutunresolvedstring = getstr("CMe.shortcutunresolved"); //$NON-NLS-1$

	private static String default_metaconstraintstring = getstr("CMe.Default__MetaConstraint"); //$NON-NLS-1$

	private static String descriptionstring = getstr("CMe.description"); //$NON-NLS-1$

	private static String diagramnamestring = getstr("CMe.diagramname"); //$NON-NLS-1$

	private static String objectlabelstring = getstr("CMe.objectlabelstring"); //$NON-NLS-1$

	private static String objecttypestring = getstr("CMe.objecttypestring"); //$NON-NLS-1$

	private static String stereotypedobjectlabelstring = getstr("CMe.stereotypedobjectlabelstring"); //$NON-NLS-1$

	private static String stereotypedobjecttypestring = getstr("CMe.stereotypedobjecttypestring"); //$NON-NLS-1$

	private static String elementvaluestring = getstr("CMe.elementvaluestring"); //$NON-NLS-1$

	private static String keyvaluestring = getstr("CMe.keyvaluestring"); //$NON-NLS-1$

	private static String associationnamestring = getstr("CMe.associationnamestring"); //$NON-NLS-1$

	private static String shortenedcommentstring = getstr("CMe.shortenedcommentstring"); //$NON-NLS-1$

	private static String styleobjectnamestring = getstr("CMe.styleobjectnamestring"); //$NON-NLS-1$

	/**
	 * Separator placed between a container's label and a bendpoint type string in
	 * getTextBendPointsImpl.
	 */
	private static String qNameSep = getstr("adapt.qnamesep"); //$NON-NLS-1$

	private static Set stereotype_types = new HashSet();

	/**
	 * The image fields stay null when their resource cannot be loaded; getImage checks some of
	 * them before returning them.
	 */
	private Object stereotype_image = null;

	private Object attribute_image = null;

	private Object unknown_image = null;

	private Object profile_image = null;

	private Object note_image = null;

	private Object note_attachment_image = null;

	private Object text_image = null;

	/**
	 * Per-instance label cache keyed weakly on the labelled object, so an entry goes away once the
	 * object is no longer reachable elsewhere.
	 */
	private Map cache = new WeakHashMap();

	static {
		stereotype_types.add("Basic__Focus"); //$NON-NLS-1$
		stereotype_types.add("Basic__Auxiliary"); //$NON-NLS-1$
		stereotype_types.add("Basic__ImplementationClass"); //$NON-NLS-1$
		stereotype_types.add("Basic__Metaclass"); //$NON-NLS-1$
		stereotype_types.add("Intermediate__Realization"); //$NON-NLS-1$
		stereotype_types.add("Intermediate__Specification"); //$NON-NLS-1$
		stereotype_types.add("Basic__Type"); //$NON-NLS-1$
		stereotype_types.add("Basic__Utility"); //$NON-NLS-1$
		stereotype_types.add("Intermediate__Subsystem"); //$NON-NLS-1$
		stereotype_types.add("Basic__Instantiate"); //$NON-NLS-1$

	}

	private static final Set supportedClasses = new HashSet();

	/**
	 * Exact classes accepted by isAdapterForType in addition to the broader EObject and Node
	 * tests.
	 */
	private static final Class[] supportedClassesArray = new Class[] {
			CommentImpl.class,
			DiagramImpl.class,
			NamedElementImpl.class,
			ENamedElementImpl.class, };

	static {
		// Copies the array into the set so isAdapterForType can test membership by the object's
		// exact runtime class.
		for (int i = 0; i < supportedClassesArray.length; i++)
			supportedClasses.add(supportedClassesArray[i]);
	}

	/**
	 * Tests the class of the passed object itself; because every EObject passes the second test,
	 * the exact-class set only matters for objects that are neither EObjects nor Nodes.
	 */
	public boolean isAdapterForType(Object type) {
		if (!supportedClasses.contains(type.getClass())
				&& !(type instanceof EObject) && !(type instanceof Node))
			return false;
		return true;
	}

	/**
	 * Each instance fills its own STYLES set and loads its images, so construction cost is paid
	 * per adapter.
	 */
	public CompareMergeExtendedItemLabelAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);

		// style classes are labelled through the view that contains them
		STYLES.add(BoundsImpl.class);
		STYLES.add(FillStyleImpl.class);
		STYLES.add(FontStyleImpl.class);
		STYLES.add(LineStyleImpl.class);
		STYLES.add(RatioImpl.class);
		STYLES.add(ShapeStyleImpl.class);
		STYLES.add(SizeImpl.class);
		STYLES.add(SortingStyleImpl.class);
		STYLES.add(TitleStyleImpl.class);
		STYLES.add(UMLClassifierStyleImpl.class);
		STYLES.add(UMLComponentStyleImpl.class);
		STYLES.add(UMLConnectorStyleImpl.class);
		STYLES.add(UMLDiagramStyleImpl.class);
		STYLES.add(UMLFrameStyleImpl.class);
		STYLES.add(UMLListCompartmentStyleImpl.class);
		STYLES.add(UMLListStyleImpl.class);
		STYLES.add(UMLNameStyleImpl.class);
		STYLES.add(UMLShapeCompartmentStyleImpl.class);
		STYLES.add(UMLShapeStyleImpl.class);
		STYLES.add(UMLStereotypeStyleImpl.class);
		STYLES.add(ConnectorStyleImpl.class);

		// Each image load sits in its own try block so that one missing plugin or resource leaves
		// only that field null while the others still load.
		try {
			stereotype_image = DeploymentPlugin.getInstance()
					.getResourceManager().getImage("UMLIconStereotypedNode.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}

		try {
			attribute_image = DeploymentPlugin.getInstance()
					.getResourceManager().getImage("attribute16.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}

		try {
			unknown_image = DeploymentPlugin.getInstance().getResourceManager()
					.getImage("UMLIconUnknown.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}

		try {
			profile_image = UmlCorePlugin.getDefault().getResourceManager()
					.getImage("UMLLabelProvider/UMLIconProfile.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}

		try {
			note_image = PresentationResourceManager.getInstance().getImage(
					"note.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}
		try {
			note_attachment_image = PresentationResourceManager.getInstance()
					.getImage("noteattachment.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}
		try {
			text_image = PresentationResourceManager.getInstance().getImage(
					"text.gif"); //$NON-NLS-1$
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up a localized type name for an EClass or the EClass of an EObject, trying the
	 * notation, UML2 and UML-notation resource bundles in that order and stopping at the first
	 * that has the key. Non-EObject input returns the generic object string at once. When no
	 * bundle has the key, a stereotype instance gets the stereotype string, the class name
	 * Default__MetaConstraint gets its own string, and anything else gets the generic object
	 * string.
	 */
	public String getTypeText(Object object) {
		StringBuffer sb = new StringBuffer("_UI__type"); //$NON-NLS-1$
		String typeKey = null;
		String localtype = null;
		if (object instanceof EClass) {
			EClass ec = (EClass) object;
			typeKey = ec.getName();
		} else if (object instanceof EObject) {
			EObject eobj = (EObject) object;
			EClass ec = eobj.eClass();
			typeKey = ec.getName();
		} else {
			return objectstring;
		}

		ResourceLocator notation = NotationEditPlugin.INSTANCE;
		ResourceLocator uml2 = UML2EditPlugin.INSTANCE;
		ResourceLocator umlnotation = UmlnotationEditPlugin.INSTANCE;
		// Inserting at index 4 splits the template after "_UI_"; for the class name Class this
		// yields the key _UI_Class_type.
		String key = sb.insert(4, typeKey).toString();

		try {
			localtype = notation.getString(key);
		} catch (MissingResourceException mre1) {
			try {
				localtype = uml2.getString(key);
			} catch (MissingResourceException mre1a) {
				try {
					localtype = umlnotation.getString(key);
				} catch (MissingResourceException mre2) {
					if (object instanceof EObject
							&& isStereoTypeInstance((EObject) object)) {
						localtype = getstr("CMe.stereotype");
					} else if (typeKey
							.equals("Default__MetaConstraint")) {
						localtype = default_metaconstraintstring;
					} else
						localtype = objectstring;
				}
			}
		}
		return localtype;
	}

	/**
	 * Prefers the metamodel display name and falls back to the raw element name when the display
	 * name is null or empty.
	 */
	public static String getDisplayName(ENamedElement element) {
		String name = MetaModelUtil.getDisplayName(element);
		if (name == null || name.length() == 0)
			name = element.getName();
		return name;
	}

	/**
	 * Nothing in this class removes cache entries, so once computed a label is reused for as long
	 * as the object stays reachable; a cached null is treated as a miss and recomputed.
	 */
	public String getText(Object object) {
		if (cache.containsKey(object)) {
			String cached = (String) cache.get(object);
			if (cached != null)
				return cached;
		}

		String result = null;

		// Styles are tested first because their classes would otherwise
		// match the more general tests below.
		if (isStyle(object))
			result = getTextStyleNode(object);
		else if (object instanceof AssociationImpl)
			result = getTextAssociationImpl(object);
		else if (object instanceof PropertyImpl)
			result = getTextPropertyImpl(object);
		else if (object instanceof PrimitiveTypeImpl)
			result = getTextPrimitiveTypeImpl(object);
		else if (object instanceof RelativeBendpointsImpl)
			result = getTextBendPointsImpl(object);
		else if (object instanceof EStringToStringMapEntryImpl)
			result = getTextMapEntryImpl(object);
		else if (object instanceof DiagramImpl)
			result = getTextDiagramImpl(object);
		else if (object instanceof NamedElementImpl)
			result = getTextNamedElementImpl(object);
		else if (object instanceof ENamedElementImpl)
			result = getTextENamedElementImpl(object);
		else if (object instanceof Node)
			result = getTextNodeImpl(object);
		else if (object instanceof EdgeImpl)
			result = getTextEdgeNode(object);
		else if (object instanceof CommentImpl)
			result = getTextCommentImpl(object);
		else if (object instanceof EAnnotationImpl)
			result = getTextEAnnotation((EAnnotationImpl) object);
		else if (object instanceof EObject)
			result = getObjectLabel((EObject) object);

		// An empty label from any routine is replaced by the plain type text, so the cache never
		// stores an empty string.
		if (result.length() == 0)
			result = getTypeText(object);

		cache.put(object, result);
		return result;
	}

	/**
	 * All localized patterns and keys below are read through the compare-merge resource manager.
	 */
	private static String getstr(String key) {
		return ResourceManager.getI18NString(key);
	}

	/**
	 * Patterns use MessageFormat placeholders, so arguments fill {0}, {1}, {2} in order.
	 */
	private static String format_string(String format_pattern, Object[] args) {
		return MessageFormat.format(format_pattern, args);
	}

	public String getTextDiagramImpl(Object object) {
		DiagramImpl d = (DiagramImpl) object;
		return getObjectLabel(d);
	}

	public String getTextNamedElementImpl(Object object) {
		NamedElementImpl ne = (NamedElementImpl) object;
		return getObjectLabel(ne);
	}

	/**
	 * Shows key and value with the key-value pattern; when the value is null only the key is
	 * shown, with the single-value pattern.
	 */
	public String getTextMapEntryImpl(Object object) {
		EStringToStringMapEntryImpl me = (EStringToStringMapEntryImpl) object;
		Object val = me.getValue();
		if (val != null)
			return format_string(keyvaluestring, new Object[] {
					me.getKey().toString(), me.getValue().toString() });
		else
			return format_string(elementvaluestring,
					new Object[] { me.getKey().toString() });
	}

	public String getTextENamedElementImpl(Object object) {
		ENamedElement ne = (ENamedElement) object;
		return getDisplayName(ne);
	}

	/**
	 * Labels an annotation from its source: an "http:" source (any case) is shown as is, otherwise
	 * the source is looked up under the "Cme.annotations." key prefix. A shortcut annotation is
	 * labelled by its first reference. A localized source gives "name, type"; a source that stays
	 * unlocalized walks up through nested annotations and returns the label of the first model
	 * element reached.
	 */
	public String getTextEAnnotation(EObject object) {
		Object o = object;
		EAnnotationImpl ann = (EAnnotationImpl) o;
		String type = getTypeText(ann);
		String namekey = ann.getSource();
		String name = null;
		if (namekey != null && namekey.toLowerCase().startsWith("http:")) //$NON-NLS-1$
			name = namekey;
		else
			name = getstr("Cme." + "annotations" + "." + namekey); //$NON-NLS-1$
		if ("eObjectShortcut".equals(ann.getSource())) {
			// either an unresolvable proxy or a real reference
			if (ann.getReferences().size() > 0) {
				// Only the first reference is used; further references are ignored for the label.
				EObjectImpl sc = (EObjectImpl) ann.getReferences().get(0);
				if (sc.eIsProxy()) {
					// Resolving with the object itself as context returns the same object when
					// resolution fails, which is how the unresolved case is detected.
					EObject proxy_obj = sc.eResolveProxy(sc);
					if (proxy_obj != sc)
						return format_string(shortcutstring,
								new Object[] { getText(proxy_obj) });
					else
						return shortcutunresolvedstring;
				} else
					return format_string(shortcutstring,
							new Object[] { getText(sc) });
			} else
				return makeTypeString(type);
		}

		// Unlocalized annotations are labelled by the element they are
		// attached to.

		if (!name.startsWith("Cme." + "annotations" + ".")) //$NON-NLS-1$
			return format_string(objectlabelstring, new Object[] { name, type });
		else {

			// Annotations can be nested, so the loop keeps moving to the owning element until it
			// reaches something that is not an annotation.
			while (o != null && (o instanceof EAnnotationImpl)) {
				ann = (EAnnotationImpl) o;
				o = ann.getEModelElement();
			}
		}
		return getText(o);
	}

	/**
	 * Comment labels combine a possibly shortened body with the comment's type text.
	 */
	public String getTextCommentImpl(Object object) {
		CommentImpl c = (CommentImpl) object;
		String type = getTypeText(c);
		String body = c.getBody();
		return makeElementTypeCommentString(body, type);
	}

	public String getTextNodeImpl(Object object) {
		return getObjectLabel((Node) object);
	}

	/**
	 * Wraps a type name in the pattern used when an element has no name to show.
	 */
	private String makeTypeString(String type) {
		return format_string(objecttypestring, new Object[] { type });
	}

	/**
	 * Comment bodies longer than this many characters are cut before display.
	 */
	private static final int MAX_COMMENT_LENGTH = 20;

	/**
	 * A null body yields only the type string. A 25-character body is cut to its first 20
	 * characters and formatted with the shortened-comment pattern; a body of exactly 20 characters
	 * is kept whole and uses the plain value pattern.
	 */
	private String makeElementTypeCommentString(String comment, String type) {
		if (comment == null)
			return makeTypeString(type);
		if (comment.length() > MAX_COMMENT_LENGTH)
			return format_string(
					objectlabelstring,
					new Object[] {
							format_string(
									shortenedcommentstring,
									new Object[] { comment.substring(0,
											MAX_COMMENT_LENGTH) }), type });
		else
			return format_string(objectlabelstring, new Object[] {
					format_string(elementvaluestring, new Object[] { comment }),
					type });
	}

	/**
	 * Same cutting rule as makeElementTypeCommentString but without a type; a null body gives the
	 * empty string, which callers treat as "no name".
	 */
	private String makeElementNameCommentString(String comment) {
		if (comment == null)
			return ""; //$NON-NLS-1$
		if (comment.length() > MAX_COMMENT_LENGTH)
			return format_string(
					shortenedcommentstring,
					new Object[] { comment.substring(0, MAX_COMMENT_LENGTH) });
		else
			return format_string(elementvaluestring,
					new Object[] { comment });
	}

	/**
	 * The is* predicates return false for objects of the wrong view kind, and otherwise compare
	 * the view's type hint exactly and case-sensitively.
	 */
	public final boolean isGeoShape(EObject obj) {
		if (!(obj instanceof Node))
			return false;
		return geoShapeTypeSet.contains(((Node) obj).getType());
	}

	public final boolean isNote(EObject obj) {
		if (!(obj instanceof Node))
			return false;
		return (((Node) obj).getType().equals("Note"));
	}

	public final boolean isDiagramName(EObject obj) {
		if (!(obj instanceof Node))
			return false;
		return (((Node) obj).getType().equals("DiagramName"));
	}

	public final boolean isDescription(EObject obj) {
		if (!(obj instanceof Node))
			return false;
		return (((Node) obj).getType().equals("Description"));
	}

	public final boolean isNoteAttachment(EObject obj) {
		if (!(obj instanceof Edge))
			return false;
		return (((Edge) obj).getType().equals("NoteAttachment"));
	}

	public final boolean isReference(EObject obj) {
		if (!(obj instanceof Edge))
			return false;
		return (((Edge) obj).getType().equals("Reference"));
	}

	public final boolean isText(EObject obj) {
		if (!(obj instanceof Node))
			return false;
		return (((Node) obj).getType().equals("Text"));
	}

	// allow an optional output argument for stereotypes
	public final String getEObjectName(EObject obj, String[] stereotype) {
		// Returns the display name for many object kinds and, when the caller passes a one-element
		// array, may write stereotype text into its first slot. An empty string means no name was
		// found; callers then fall back to type-only labels.
		String objname = ""; //$NON-NLS-1$
		if (obj instanceof ENamedElementImpl) {
			objname = MetaModelUtil.getDisplayName((ENamedElement) obj);
		} else if (obj instanceof NamedElementImpl) {
			// The stereotype slot is written only here and in getEdgeName, so for other kinds the
			// caller's initial value remains.
			if (stereotype != null)
				stereotype[0] = stereoprovider.getPrintString(
						new EObjectAdapter(obj), 0);
			NamedElementImpl nei = (NamedElementImpl) obj;
			objname = nei.getName();
		} else if (obj instanceof Node) {
			// includes GeoShapes
			EObject element = ((Node) obj).getElement();
			if (element != null) {
				objname = getEObjectName(element, stereotype);
			} else if (isGeoShape(obj) || isNote(obj) || isText(obj)
					|| (obj.getClass() == CommentImpl.class)) {
				// Views without an element fall back to the text of their description style, shown
				// with the single-value pattern; an empty or missing description leaves the name
				// empty.
				Style desc = ((Node) obj).getStyle(NotationPackage.eINSTANCE
						.getDescriptionStyle());
				if (desc != null
						&& desc instanceof DescriptionStyle) {
					String description = ((DescriptionStyle) desc)
							.getDescription();
					if (description != null && description.length() > 0)
						objname = format_string(elementvaluestring,
								new Object[] { description });
				}
			}
		} else if (obj instanceof EdgeImpl) {
			// Edges compute both name and stereotype in getEdgeName, which returns directly
			// instead of falling through to the end.
			return getEdgeName((EdgeImpl) obj, stereotype);
		} else if (obj instanceof EAnnotationImpl) {
			EAnnotationImpl ann = (EAnnotationImpl) obj;
			if ("EObjectShortcut".equals(ann.getSource())) {
				if (ann.getReferences().size() > 0) {
					// The shortcut target is named without stereotype output, so a shortcut never
					// contributes stereotype text.
					objname = getEObjectName(
							(EObject) ann.getReferences().get(0), null);
				}
			}
		} else if (obj instanceof DiagramImpl) {
			objname = ((DiagramImpl) obj).getName();
		} else if (obj instanceof CommentImpl) {
			return makeElementNameCommentString(((CommentImpl) obj).getBody());
		} else if (obj instanceof EObjectImpl) {
			if (isStereoTypeInstance(obj)) {
				// For a stereotype instance, the name comes from the profile's localized string
				// for the instance's class name, then from the stereotype's own name if that is
				// empty.
				Stereotype sType = StereotypeOperations.getStereotype(obj);
				if (sType != null) {
					objname = ProfileOperations.getLocalizedString(sType
							.getProfile(), obj.eClass().getName());
					if (objname == null || objname.length() == 0) {
						objname = sType.getName();
					}
				} else {
					String eclass = obj.eClass().getName();
					// Without a stereotype object, the class name is looked up under the
					// "Cme.stereotypes." prefix; a result still starting with that prefix is
					// treated as a missing entry.
					objname = getstr("Cme." + "stereotypes" + "." + eclass); //$NON-NLS-1$

					// no localized entry: fall back to the eclass name
					if (objname.startsWith("Cme." + "stereotypes" + ".")) {
						objname = eclass;
					}
				}
			}
		}
		return objname; //$NON-NLS-1$
	}

	/**
	 * Builds an edge's name from its semantic element and its stereotype text from the source and
	 * target view names. For source "A" and target "B", each name is formatted with the
	 * association-name pattern and the two results are joined; that joined text is preferred over
	 * the element's own stereotype when the caller asked for stereotype output.
	 */
	private final String getEdgeName(EdgeImpl edge, String[] stereotype) {
		EObject source = edge.getSource();
		EObject target = edge.getTarget();
		String sourcename = null;
		String targetname = null;
		String stereotypeText = null;
		// Local one-slot array that receives the element's stereotype so it can be used when the
		// edge has no named ends.
		String[] stereotypeNames = new String[] { "" };
		String ename = null;
		if (source != null)
			sourcename = getEObjectName(source, null);
		if (target != null)
			targetname = getEObjectName(target, null);
		StringBuffer sb = new StringBuffer();
		if (sourcename != null && sourcename.length() > 0)
			sb.append(format_string(associationnamestring,
					new Object[] { sourcename }));
		if (targetname != null && targetname.length() > 0)
			sb.append(format_string(associationnamestring,
					new Object[] { targetname }));

		stereotypeText = sb.toString();
		EObject element = edge.getElement();
		if (element != null)
			ename = getEObjectName(element, stereotypeNames);

		if (stereotype != null && stereotypeText != null
				&& stereotypeText.length() > 0)
			stereotype[0] = stereotypeText;
		else if (stereotype != null && stereotypeNames[0] != null
				&& stereotypeNames[0].length() > 0)
			stereotype[0] = stereotypeNames[0];
		return (ename == null || ename.length() == 0) ? "" : ename; //$NON-NLS-1$
	}

	/**
	 * Chooses a localized type string: special view kinds first (description, diagram name,
	 * geoshape, note, text, note attachment, reference), then the type of a view's semantic
	 * element, then the object's own class. A stereotype instance passes the object itself to
	 * getTypeText so that its stereotype fallback can apply.
	 */
	public final String getEObjectLocalTypeString(EObject obj) {
		if (obj == null)
			return objectstring;
		if (obj instanceof Node) {
			if (isDescription(obj))
				return descriptionstring;
			if (isDiagramName(obj))
				return diagramnamestring;
			if (isGeoShape(obj))
				return GeoshapeConstants
						.getShapeLocalizedType(((Node) obj).getType());
			if (isNote(obj))
				return notestring;
			if (isText(obj))
				return textstring;
		} else if (obj instanceof Edge) {
			if (isNoteAttachment(obj))
				return noteattachmentstring;
			if (isReference(obj))
				return referencestring;
		}

		// Views without a special kind borrow the type of the element they show, so a class shape
		// is typed as its class.
		if (obj instanceof View) {
			EObject element = ((View) obj).getElement();
			if (element != null) {
				EClass cls = element.eClass();
				if (cls != null)
					return getTypeText(cls);
			}
		}
		if (isStereoTypeInstance(obj))
			return getTypeText(obj);
		EClass cls = obj.eClass();
		if (cls != null)
			return getTypeText(cls);
		return objectstring;
	}

	/**
	 * Picks one of four patterns by whether a stereotype and a name are present: type only, "name,
	 * type", "stereotype, type", or "stereotype, name, type". A null object gives a type-only
	 * label with the generic object string, because both helpers tolerate null.
	 */
	private String getObjectLabel(EObject obj) {
		String objtype = getEObjectLocalTypeString(obj);
		String[] stereo = new String[] { "" };

		String objname = getEObjectName(obj, stereo);

		if (stereo[0] == null || stereo[0].length() == 0) {
			if (objname == null || objname.length() == 0)
				return makeTypeString(objtype);
			else
				return format_string(objectlabelstring, new Object[] { objname,
						objtype });
		} else {
			if (objname == null || objname.length() == 0)
				return format_string(stereotypedobjecttypestring, new Object[] {
						stereo[0], objtype });
			else
				return format_string(stereotypedobjectlabelstring,
						new Object[] { stereo[0], objname, objtype });
		}
	}

	/**
	 * Exact style classes filled by the constructor; subclasses of these are not matched by
	 * isStyle.
	 */
	private Set STYLES = new HashSet();

	private boolean isStyle(Object object) {
		return STYLES.contains(object.getClass());
	}

	/**
	 * Labels a style by its container's full label plus the style's own type; a detached style
	 * gets the generic object type for its container part.
	 */
	private String getTextStyleNode(Object object) {
		EObject eobj = (EObject) object;
		return format_string(styleobjectnamestring,
				new Object[] { getObjectLabel(eobj.eContainer()),
						getTypeText(eobj.eClass()) });
	}

	private String getTextEdgeNode(Object object) {
		return getObjectLabel((EObject) object);
	}

	/**
	 * Labels bendpoints as the owning edge's text, the qualified-name separator, and the bendpoint
	 * type string.
	 */
	private String getTextBendPointsImpl(Object object) {
		RelativeBendpointsImpl bp = (RelativeBendpointsImpl) object;
		return (new StringBuffer(String.valueOf(getText(bp.eContainer())))).append(qNameSep)
				.append(makeTypeString(getTypeText(object))).toString();
	}

	/**
	 * Uses the qualified name rather than the simple name, so primitive types from different
	 * packages show distinct labels.
	 */
	private String getTextPrimitiveTypeImpl(Object object) {
		PrimitiveTypeImpl pt = (PrimitiveTypeImpl) object;
		String name = pt.getQualifiedName();
		if (name == null || name.length() <= 0)
			return format_string(objecttypestring,
					new Object[] { getTypeText(pt) });
		else
			return format_string(objectlabelstring, new Object[] { name,
					getTypeText(pt) });
	}

	/**
	 * Names an association from its first two member ends when they are properties with names,
	 * plus its own name. For ends "a" and "b" and name "R", the formatted end names act as the
	 * stereotype slot of the three-part pattern; with no name the end names take the name slot,
	 * and with neither the label is type-only.
	 */
	private String getTextAssociationImpl(Object object) {
		AssociationImpl assoc = (AssociationImpl) object;
		String name = assoc.getName();
		String end1 = null;
		String end2 = null;
		StringBuffer synthetic_name = new StringBuffer();

		EList ends = assoc.getMemberEnds();
		if (ends != null && ends.size() > 0) {
			if (ends.get(0) instanceof PropertyImpl)
				end1 = ((PropertyImpl) ends.get(0)).getName();
			if (ends.size() > 1 && ends.get(1) instanceof PropertyImpl)
				end2 = ((PropertyImpl) ends.get(1)).getName();
		}

		if (end1 != null && end1.length() > 0)
			synthetic_name.append(format_string(associationnamestring,
					new Object[] { end1 }));
		if (end2 != null && end2.length() > 0)
			synthetic_name.append(format_string(associationnamestring,
					new Object[] { end2 }));

		if (name != null && name.length() > 0) {
			if (synthetic_name != null && synthetic_name.length() > 0)
				return format_string(stereotypedobjectlabelstring,
						new Object[] { synthetic_name, name,
								getTypeText(object) });
			else
				return format_string(objectlabelstring, new Object[] { name,
						getTypeText(object) });
		} else {
			if (synthetic_name != null && synthetic_name.length() > 0)
				return format_string(objectlabelstring, new Object[] {
						synthetic_name, getTypeText(object) });
		}

		return format_string(objecttypestring,
				new Object[] { getTypeText(object) });
	}

	/**
	 * A named property shows "name, type"; an unnamed one shows only its type.
	 */
	private String getTextPropertyImpl(Object object) {
		PropertyImpl prop = (PropertyImpl) object;
		String name = prop.getName();
		String type = getTypeText(prop);
		if (name != null && name.length() > 0)
			return format_string(objectlabelstring, new Object[] { name, type });
		else
			return format_string(objecttypestring, new Object[] { type });
	}

	/**
	 * Chooses an icon by testing the object kind in a fixed order, often delegating to the image
	 * of a semantic element or container. Any IAdaptable is handed to the icon service before the
	 * other tests. Object kinds not matched here and not EObjects get the unknown image, which
	 * itself can be null if it failed to load.
	 */
	public Object getImage(Object o) {

		if (o instanceof IAdaptable) {
			return IconService.getInstance().getIcon((IAdaptable) o);
		}

		if (o instanceof Node) {
			Node ni = (Node) o;
			// A view with a semantic element always shows the element's icon, ahead of any
			// view-kind icon.
			if (ni != null && ni.getElement() != null)
				return getImage(ni.getElement());
			else if (isNote((EObject) o) && (note_image != null)) {
				return note_image;
			} else if (isText((EObject) o) && (text_image != null)) {
				return text_image;
			} else if (isGeoShape((EObject) o)) {
				// Geoshape views without an element get their icon from the geoshape provider by
				// type hint.
				return getGeoShapeIcon(ni.getType());
			} else if (isDiagramName((EObject) o)) {
				// Diagram-name and description views show the icon of the view that contains them.
				return getImage(ni.eContainer());
			} else if (isDescription((EObject) o)) {
				return getImage(ni.eContainer());
			}
		}
		if (o instanceof EdgeImpl) {
			EdgeImpl ei = (EdgeImpl) o;
			// Note attachments return their image even when it is null, without falling through to
			// later tests.
			if (isNoteAttachment((EObject) o)) {
				return note_attachment_image;
			} else if (isReference((EObject) o)) {
				return getImage(ei.eContainer());
			} else if (ei != null && ei.getElement() != null)
				return getImage(ei.getElement());
		}

		if (isStyle(o)) {
			EObject eobj = (EObject) o;
			if (eobj.eContainer() != null)
				return getImage(eobj.eContainer());
		}

		// Stereotype and keyword or attribute annotations get fixed icons; any other annotation
		// shows the icon of the element it annotates.
		if (o instanceof EAnnotationImpl) {
			EAnnotationImpl ann = (EAnnotationImpl) o;
			String source = ann.getSource();
			if ("appliedStereotypes".equals(source)
					&& stereotype_image != null) {
				return stereotype_image;
			} else if ("keywords".equals(source)
					|| "attributes".equals(source)) {
				return attribute_image;
			} else {
				EModelElement emodel = ann.getEModelElement();
				if (emodel != null)
					return getImage(emodel);
			}
		}

		// Exact-class test for generic objects; a stereotype instance with a localized entry under
		// "Cme.stereotypes." gets the stereotype icon, otherwise it continues to the later tests.
		if (o.getClass() == EObjectImpl.class) {
			EObject eobj = (EObject) o;
			if (eobj.eContainer() instanceof EAnnotationImpl
					&& "appliedStereotypes".equals(((EAnnotationImpl) eobj.eContainer())
							.getSource())) {
				String eclass = eobj.eClass().getName();
				String objname = getstr("Cme." + "stereotypes" + "." + eclass); //$NON-NLS-1$
				if (!objname.startsWith("Cme." + "stereotypes" + ".")) {
					return stereotype_image;
				}
			}
		}
		if (o instanceof ProfileApplicationImpl)
			return profile_image;
		else if (o instanceof RelativeBendpointsImpl) {
			EObject eobj = (EObject) o;
			return getImage(eobj.eContainer());
		} else if (o instanceof LocationImpl) {
			EObject eobj = (EObject) o;
			return getImage(eobj.eContainer());
		} else if (o instanceof EStringToStringMapEntryImpl)
			return attribute_image;
		else if (o instanceof EObject) {
			// Remaining EObjects are wrapped so the icon service can look up an icon for them.
			EObjectAdapter adapter = new EObjectAdapter((EObject) o);
			return IconService.getInstance().getIcon(adapter);
		}

		return unknown_image;
	}

	/**
	 * Returns the provider's icon for the given geoshape type hint.
	 */
	private Image getGeoShapeIcon(String hint) {
		return geoprovider.getIcon(hint);
	}

	/**
	 * Standalone timing loop: formats a three-argument pattern 10000 times and prints the elapsed
	 * milliseconds.
	 */
	public static void main(String args[]) {
		long start = System.currentTimeMillis();
		for (int i = 0; i < 10000; ++i)
			MessageFormat.format("{0} {1} <{2}>", new Object[] { "<<a,b,c,d,e,f,g>>", "longname", "typename" });
		long end = System.currentTimeMillis();
		System.out.println("time (ms): " + Integer.toString((int) (end - start)));
	}

	// a stereotype instance is held in the contents of an
	// "appliedStereotypes" annotation
	private boolean isStereoTypeInstance(EObject object) {
		// The object must be in the contents feature of an "appliedStereotypes" annotation,
		// checked by comparing the containing feature's metaclass with that of the annotation
		// contents feature.
		EObject container = object.eContainer();
		if (container != null && container.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
			EAnnotation e = (EAnnotation) container;
			if ("appliedStereotypes".equals(e.getSource())
					&& object.eContainingFeature().eClass() == EcorePackage.eINSTANCE.getEAnnotation_Contents()
							.eClass()) {
				return true;
			}
		}
		return false;
	}
}
