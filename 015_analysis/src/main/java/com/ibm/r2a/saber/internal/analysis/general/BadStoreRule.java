/*
 * Turns one INeverStoreObjectInField rule description into resolved analysis objects once, in the
 * constructor, and then answers per-node questions during analysis. inflate resolves the target
 * field type or named field, excluded field types, excluded fields, object types and excluded
 * object types into sets of JCSClass, adding all subclasses where the rule asks. matchField and
 * shouldFilter test a field store node against the loader restriction, the modifier settings and
 * the exclusion sets, and both end in isFiltered, while matchObject tests the stored object's
 * type. _className and _fieldName are scratch values written by the name-parsing helpers and read
 * by inflate straight after each call.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNodeFilter;
import com.ibm.r2a.saber.internal.analysis.rules.RuleConstants;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctTypes;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.ClassSelector;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;

public class BadStoreRule implements RuleConstants, ObjRefNodeFilter {
	private static final String copyright =
		"Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";
	private INeverStoreObjectInField _flatRule;
	/**
	 * Declaring classes the rule targets, filled from the field type or from the class of a named
	 * field, and widened with subclasses when the rule asks.
	 */
	private Set _classes = new HashSet();
	/**
	 * Set only when the rule names a specific field and gives no field type; otherwise it stays
	 * null.
	 */
	private JCSField _field;
	/**
	 * When null, classInClassLoader accepts classes from any loader.
	 */
	private JCSClassLoader _classLoader;
	/**
	 * Holds two-element arrays {JCSField, declaring JCSClass}; arrays compare by identity, so the
	 * same field added twice gives two entries.
	 */
	private Set _filterFields = new HashSet();
	private Set _filterClasses = new HashSet();
	private Set _filterClassLoaders = new HashSet();

	/**
	 * Outputs of getClassAndFieldFromName and getClassAndFieldFromProxy, overwritten on every
	 * call.
	 */
	String _className;
	String _fieldName;

	/**
	 * Types of stored objects the rule targets; an empty set means any type.
	 */
	private Set _objectClasses = new HashSet();
	private Set _customFilters = new HashSet();
	private Set _objectFilterClasses = new HashSet();

	/**
	 * All resolution happens here, so a field name that cannot be resolved makes the constructor
	 * throw SaberException.
	 */
	public BadStoreRule(INeverStoreObjectInField flatRule) {
		_flatRule = flatRule;

		inflate();
	}

	private void inflate() {

		if (JCSSys.isTracing())
			JCSSys.out("Bad Store Rule:" + _flatRule.getName());

		if (_flatRule.getClassLoader() != null)
			_classLoader = JCSClassLoader.getLoader(_flatRule.getClassLoader());
		if (JCSSys.isTracing())
			JCSSys.out(
				"Classloader:"
					+ (_classLoader != null ? _classLoader.getName() : null));
		if (JCSSys.isTracing()) {
			JCSSys.out("Field type:" + _flatRule.getFieldType());
			JCSSys.out("Field name:" + _flatRule.getFieldName());
		}
		// A field type takes precedence; the field name is consulted only when no field type is
		// given and the name is not empty.
		if (_flatRule.getFieldType() != null) {
			if (JCSSys.isTracing())
				JCSSys.out("Field type:" + _flatRule.getFieldType());
			getAsJCSClasses(_classes, _flatRule.getFieldType().getFullName());
		} else if (_flatRule.getFieldName() != null
			&& !_flatRule.getFieldName().equals("")) {
			String name = _flatRule.getFieldName();

			if (JCSSys.isTracing())
				JCSSys.out("Field name:" + name);

			// For example "a.b.C.f" leaves _className "a.b.C" and _fieldName "f".
			getClassAndFieldFromName(name);

			getAsJCSClasses(_classes, _className);
			// Uses whichever class the set yields first; if the class cannot be resolved the set
			// is empty and next() throws NoSuchElementException instead of the SaberException
			// below.
			_field =
				((JCSClass) _classes.iterator().next()).getField(_fieldName);
			if (_field == null) {
				throw new SaberException(
					SaberValidatorPlugin.getPlugin().getString(
						MessageConstants.class,
						"BadStoreRule.0",
						new String[] { name }));
			}

		}
		// Subclasses are added only after the named field was looked up, so _field still comes
		// from the class named in the rule.
		if (_flatRule.isIncludeFieldTypeSubtypes()) {
			addSubclasses(_classes);
		}

		if (!_flatRule.getExcludedFieldTypes().isEmpty()) {
			if (JCSSys.isTracing())
				JCSSys.out(
					"Num filtered types:"
						+ _flatRule.getExcludedFieldTypes().size());
			getAsJCSClasses(_filterClasses, _flatRule.getExcludedFieldTypes());
		}

		if (JCSSys.isTracing())
			JCSSys.out(
				"Num excluded fields:" + _flatRule.getExcludedFields().size());
		// Compute filtered fields
		if (!_flatRule.getExcludedFields().isEmpty()) {

			Iterator iter = _flatRule.getExcludedFields().iterator();
			while (iter.hasNext()) {
				IFieldProxy fieldProxy = (IFieldProxy) iter.next();
				String fieldName = fieldProxy.getName();

				String className = fieldProxy.getComponentProxy().getName();
				if (JCSSys.isTracing()) {
					JCSSys.out(
						"filtered field:"
							+ className
							+ "."
							+ fieldProxy.getName());
				}

				getClassAndFieldFromProxy(fieldProxy);

				// Excluded fields are resolved through the loader named "Application", whereas
				// every other type here goes through the primordial loader.
				JCSClassLoader primLoader =
					JCSClassLoader.getLoader("Application");

				try {
					JCSClass clazz = ClassUtil.findClass(_className, primLoader);
					JCSField field = clazz.getField(_fieldName);

					if (field == null) {

						JCSSys.err(
							"BadStores - field to be excluded does not exist: "
								+ _className
								+ "."
								+ _fieldName);
						// A missing excluded field is reported and skipped, and the rule still
						// builds.
						continue;
					} else {

						Object[] filteredField = new Object[2];
						filteredField[0] = field;
						filteredField[1] = clazz;

						_filterFields.add(filteredField);
					}
				} catch (Exception e) {
					// Any exception during the lookup, for example when findClass fails, is logged
					// and that excluded field is dropped.
					JCSLog.logException(e);
					JCSSys.err(
						"BadStores - class for excluded field exist: "
							+ _className
							+ "."
							+ _fieldName);

				}

			}
		}

		if (JCSSys.isTracing())
			JCSSys.out(
				"Num custom filters:" + _flatRule.getCustomFilters().size());
		// Custom filters are copied as they are and are not interpreted by this class.
		_customFilters.addAll(_flatRule.getCustomFilters());

		if (_flatRule.getObjectType() != null) {
			String objectType = _flatRule.getObjectType().getName();
			if (JCSSys.isTracing())
				JCSSys.out("Object type:" + objectType);
			getAsJCSClasses(_objectClasses, objectType);
		}

		if (_flatRule.isIncludeObjectSubtypes()) {
			addSubclasses(_objectClasses);
		}
		if (JCSSys.isTracing())
			JCSSys.out(
				"Num excluded object filters:"
					+ _flatRule.getExcludedObjectTypes().size());
		if (!_flatRule.getExcludedObjectTypes().isEmpty()) {
			getAsJCSClasses(
				_objectFilterClasses,
				_flatRule.getExcludedObjectTypes());
		}

	}

	public Set getCustomFilters() {
		return _customFilters;
	}

	/**
	 * Subclasses are collected in a separate set and added afterwards, because adding to a HashSet
	 * while iterating it raises ConcurrentModificationException.
	 */
	private void addSubclasses(Set s) {
		Iterator iter = s.iterator();
		Set subclasses = new HashSet();
		while (iter.hasNext()) {
			JCSClass clazz = (JCSClass) iter.next();
			Iterator iter1 = clazz.getAllSubclasses();
			while (iter1.hasNext()) {
				subclasses.add(iter1.next());
			}
		}
		s.addAll(subclasses);
	}
	private void getClassAndFieldFromProxy(IFieldProxy proxy) {
		String pkgName = proxy.getComponentProxy().getPackageProxy().getName();
		String cmpName = proxy.getComponentProxy().getName();
		_fieldName = proxy.getName();
		// An empty or null package gives just the component name.
		if (pkgName != null && pkgName.length() > 0) {
			_className = pkgName + "." + cmpName;
		} else {
			_className = cmpName;
		}
		// Reached only when the component name is empty as well as the package.
		if (_className.length() <= 0) {
			throw new SaberException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"BadStoreRule.1",
					new String[] { _fieldName }));
		}

	}
	private void getClassAndFieldFromName(String fullName) {

		// Every token except the last joins the class name and the last becomes the field name; a
		// name without a dot, such as "f", leaves _className empty and throws, and repeated dots
		// are skipped by StringTokenizer.
		StringTokenizer tok = new StringTokenizer(fullName, ".");

		_className = "";

		boolean head = true;

		while (tok.hasMoreTokens()) {
			_fieldName = tok.nextToken();
			if (tok.hasMoreTokens()) {
				if (head) {
					_className += _fieldName;
					head = false;
				} else {
					_className += ("." + _fieldName);
				}
			}
		}

		if (_className.length() <= 0) {
			throw new SaberException(
				SaberValidatorPlugin.getPlugin().getString(
					MessageConstants.class,
					"BadStoreRule.1",
					new String[] { _fieldName }));
		}
	}

	public INeverStoreObjectInField getRule() {
		return _flatRule;
	}

	public Set getClasses() {
		return _classes;
	}

	public JCSField getField() {
		return _field;
	}

	/**
	 * @return Set of {field, class} pairs
	 */
	public Set getFilterFields() {
		return _filterFields;
	}

	/**
	 * True when the rule restricts the stored object by a target type or an excluded type.
	 */
	public boolean objectPropertiesSpecified() {
		if (!_objectClasses.isEmpty())
			return true;

		if (!_objectFilterClasses.isEmpty())
			return true;

		return false;
	}

	public boolean matchField(ObjRefNode node, JCSClass clazz) {
		JCSField field = node.getField();
		TypeFunct type = node.getType();

		// The node's own field is checked, but the loader test uses the clazz argument.
		if (!classInClassLoader(clazz))
			return false;

		// A value of 1 keeps only static fields here, while 2 rejects static fields later in
		// isFiltered; any other value imposes nothing.
		if (_flatRule.getStaticFields().getValue() == 1) {
			if (!field.isStatic())
				return false;
		}

		// The included modifier code requires private for 2, public for 0 and protected for 1.
		if (_flatRule.getIncludedModifier().getValue() == 2) {
			if (!field.isPrivate())
				return false;
		}

		if (_flatRule.getIncludedModifier().getValue() == 0) {
			if (!field.isPublic())
				return false;
		}

		if (_flatRule.getIncludedModifier().getValue() == 1) {
			if (!field.isProtected())
				return false;
		}

		if (_flatRule.getFinalFields().getValue() == 1) {
			if (!field.isFinal())
				return false;
		}

		if (_flatRule.getTransientFields().getValue() == 1) {
			if (!field.isTransient())
				return false;
		}

		// A field that passes every required property is still rejected if any exclusion applies.
		return !isFiltered(field, clazz);
	}

	/**
	 * Checks run in order: fields named class$..., excluded types and their subclasses, excluded
	 * fields, the exclusion settings, and the excluded loaders; the first hit wins.
	 */
	private boolean isFiltered(JCSField field, JCSClass declClazz) {
		if (field.getShortName().startsWith("class$"))
			return true;
		if (_filterClasses.contains(declClazz))
			return true;

		//if the field.getDeclClass() is a sub class, we should take the super class into account
		//as well.
		Iterator it = _filterClasses.iterator();
		// A declaring class is also filtered when it appears among the subclasses of any excluded
		// type.
		while (it.hasNext()) {
			JCSClass clazz = (JCSClass) it.next();
			Iterator iter = clazz.getAllSubclasses();
			while (iter.hasNext()) {
				JCSClass subclass = (JCSClass) iter.next();
				if (subclass == declClazz)
					return true;
			}
		}

		Iterator iter = _filterFields.iterator();
		while (iter.hasNext()) {
			Object[] filteredField = (Object[]) iter.next();
			JCSField f = (JCSField) filteredField[0];
			JCSClass c = (JCSClass) filteredField[1];

			// Field objects and classes are compared by identity, not by name.
			if (f == field) {
				if (c == declClazz)
					return true;

				Iterator children = c.getAllSubclasses();
				while (children.hasNext()) {
					JCSClass child = (JCSClass) children.next();
					if (child == declClazz) {
						//In case the field is overridden in the derived class
						JCSField sameField =
							child.getField(field.getShortName());
						// A subclass counts only when looking up the short name from it yields the
						// same field object, so a subclass that declares its own field of that
						// name is not excluded.
						if (sameField == field) {
							return true;
						}
					}
				}
			}
		}

		if (_flatRule.getStaticFields().getValue() == 2) {
			if (field.isStatic())
				return true;
		}

		// The excluded modifier code mirrors the included one: 2 private, 0 public, 1 protected.
		if (_flatRule.getExcludedModifier().getValue() == 2) {
			if (field.isPrivate())
				return true;
		}

		if (_flatRule.getExcludedModifier().getValue() == 0) {
			if (field.isPublic())
				return true;
		}

		if (_flatRule.getExcludedModifier().getValue() == 1) {
			if (field.isProtected())
				return true;
		}

		if (_flatRule.getFinalFields().getValue() == 2) {
			if (field.isFinal())
				return true;
		}

		if (_flatRule.getTransientFields().getValue() == 2) {
			if (field.isTransient())
				return true;
		}

		iter = _filterClassLoaders.iterator();
		while (iter.hasNext()) {
			Iterator classit = ((JCSClassLoader) iter.next()).getClasses();
			while (classit.hasNext()) {
				if (declClazz == (JCSClass) classit.next())
					return true;
			}

		}
		return false;
	}

	public boolean matchObject(TypeFunctTypes type) {
		JCSClass clazz = type.getTypeClass();

		// Membership is exact here; subclasses are in the set only if inflate added them.
		if (!_objectClasses.isEmpty() && (!_objectClasses.contains(clazz)))
			return false;

		// Exclusion walks the subclasses of each excluded object type and rejects the class on an
		// identity match.
		Iterator iter = _objectFilterClasses.iterator();
		while (iter.hasNext()) {
			JCSClass filterClazz = (JCSClass) iter.next();
			Iterator iter1 = filterClazz.getAllSubclasses();
			while (iter1.hasNext()) {
				JCSClass subclass = (JCSClass) iter1.next();
				if (subclass == clazz)
					return false;
			}
		}
		return true;
	}

	private void getAsJCSClasses(Set s, EList list) { // of IComponentTypeProxy
		String prefix = "BadPrefix";

		Properties props = new Properties();
		Iterator iter = list.iterator();
		int i = 1;
		while (iter.hasNext()) {
			String className = null;
			Object o = iter.next();

			if (o instanceof IComponentTypeProxy)
				className = ((IComponentTypeProxy) o).getName();

			if (JCSSys.isTracing()) {
				JCSSys.out("getting JCS classes:" + className);
			}

			// Two proxies, for example, give the keys "BadPrefix.1" and "BadPrefix.2" for
			// ClassSelector.
			props.setProperty(prefix + "." + i, className);
			i++;
		}
		JCSClassLoader loader = JCSClassLoader.getPrimordialClassLoader();
		ClassSelector selector =
			new ClassSelector(loader, props, "XXXX", prefix, "XXXX");

		Set classes = selector.getClasses();
		s.addAll(classes);

		// Trimming is done against the whole set s, which also holds classes added by earlier
		// calls.
		iter = list.iterator();
		while (iter.hasNext()) {
			String name = null;
			Object o = iter.next();
			if (o instanceof IComponentTypeProxy)
				name = ((IComponentTypeProxy) o).getName();
			removeExtraClasses(name, s);
		}
	}

	private void getAsJCSClasses(Set s, String className) {
		String prefix = "BadPrefix";

		Properties props = new Properties();
		props.setProperty(prefix + ".1", className);

		JCSClassLoader loader = JCSClassLoader.getPrimordialClassLoader();
		ClassSelector selector =
			new ClassSelector(loader, props, "XXXX", prefix, "XXXX");

		Set classes = selector.getClasses();
		s.addAll(classes);

		removeExtraClasses(className, s);
	}

	// Once the exact class is present, drops classes whose names merely start with its name
	private void removeExtraClasses(String classname, Set classes) {
		// The check is a plain name prefix: with a.Foo present, both a.FooBar and a.Foo$Inner are
		// removed; if a.Foo is absent the set is left unchanged.
		boolean found = false;
		Iterator iter = classes.iterator();
		Set filtered = new HashSet();
		while (iter.hasNext()) {
			JCSClass clazz = (JCSClass) iter.next();
			if (clazz.getLongName().equals(classname)) {
				found = true;
				break;
			}
		}
		if (!found)
			return;

		iter = classes.iterator();
		while (iter.hasNext()) {
			JCSClass clazz = (JCSClass) iter.next();
			String name = clazz.getLongName();
			if (!name.equals(classname) && name.startsWith(classname)) {
				filtered.add(clazz);
			}
		}

		// Removal is deferred until after the loop so the set is not changed while it is being
		// iterated.
		classes.removeAll(filtered);
	}

	private boolean classInClassLoader(JCSClass clazz) {
		if (_classLoader == null)
			return true;

		// Linear scan comparing classes by identity, so the cost grows with the loader's class
		// count.
		Iterator iter = _classLoader.getClasses();
		while (iter.hasNext()) {
			if ((JCSClass) iter.next() == clazz)
				return true;
		}
		return false;
	}

	public boolean shouldFilter(ObjRefNode node) {
		JCSField field = node.getField();
		TypeFunct type = node.getType();

		// filter non-field
		if (field == null) {
			// A node without a field is filtered only when its type's exact class is an excluded
			// field type; subclasses are not checked on this path.
			if (type instanceof TypeFunctTypes) {
				JCSClass typeClass =
					((TypeFunctTypes) type).getTypeClass();
				boolean filter = _filterClasses.contains(typeClass);
				if (filter)
					JCSSys.out("filtering");
				return filter;
			}
			return false;
		}

		// For field nodes the node type's class is passed to isFiltered as the declaring class.
		return isFiltered(
			field,
			((TypeFunctTypes) type).getTypeClass());
	}
}
