package com.ibm.r2a.internal.util.emf;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.converter.IStringConverter;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Helper class built from a primary factory and some additional factories,
 * that takes care of mapping EMF classes to their package factory and of
 * setting EMF attributes from string values.
 * 
 * 
 */
public class EmfFactorySupport {

  /**
   * The first element is the primary factory.
   * 
   * @see #EmfFactorySupport(org.eclipse.emf.ecore.EFactory,
   *      org.eclipse.emf.ecore.EFactory[])
   */
  private EFactory[] factories;

  /**
   * Create a new EMF factory support with no additional factories
   * 
   * @param factory
   *          the primary factory
   */
  public EmfFactorySupport(EFactory factory) {
    // An empty array makes the primary factory the only entry.
    this(factory, new EFactory[0]);
  }

  /**
   * Create a new EMF factory support.
   * 
   * @param factory
   *          the primary factory
   * @param additionalFactories
   *          the additional factories
   */
  public EmfFactorySupport(EFactory factory, EFactory[] additionalFactories) {
    // The primary factory always sits at index 0, followed by the additional factories in their
    // given order.
    this.factories = new EFactory[additionalFactories.length + 1];
    this.factories[0] = factory;
    System.arraycopy(additionalFactories, 0, this.factories, 1, additionalFactories.length);
  }

  /**
   * Return the primary factory (the factory provided in the constructor)
   * 
   * @return the primary factory
   */
  public EFactory getPrimaryFactory() {
    return this.factories[0];
  }

  /**
   * Return the factory which owns a class with the supplied name.
   * 
   * @param className
   *          the class name
   * @return the factory owning the classes or <code>null</code> no factory
   *         knows about this class
   */
  public EFactory getFactoryForClass(String className) {
    for (int i = 0; i < this.factories.length; i++) {
      // Searches in array order, so when several packages define the same class name, the primary
      // factory, or the earliest additional one, wins.
      if (((EClass) this.factories[i].getEPackage().getEClassifier(className)) != null) {
        return this.factories[i];
      }
    }
    return null;
  }

  /**
   * Set an attribute of an EMF object.
   * 
   * @param object
   *          the objexct to modify
   * @param featureName
   *          the feature to change
   * @param value
   *          the value to set
   * @param useConverter
   *          if <code>true</code>, the value is converted by a registered
   *          converter. Note that the feature type has to be an EClass,
   *          otherwise an error is logged and nothing is set
   */
  public void setEmfAttribute(EObject object, String featureName, String value, boolean useConverter) {
    EStructuralFeature feature = object.eClass().getEStructuralFeature(featureName);

    // sanity check
    if (feature == null) {
      R2AGraphPlugin
          .getDefault()
          .getMsgLogger()
          .write(R2AGraphPlugin.getDefault().getString(this.getClass(), "NO_SUCH_FEATURE_ERROR_", //$NON-NLS-1$
              new String[] { featureName, object.getClass().getName() }));
      return;
    }

    // check for converter
    if (useConverter && !(feature.getEType() instanceof EClass)) {
      R2AGraphPlugin.getDefault().getMsgLogger().write(
          R2AGraphPlugin.getDefault().getString(this.getClass(),
              "STRVALUE_USED_INSTEAD_OF_VALUE_ERROR_", //$NON-NLS-1$
              new String[] { featureName, object.getClass().getName() })
          );
      return;
    }

    // Either branch may give null (no enum literal or no converter), and null is then set on the
    // feature.
    Object finalValue = useConverter ? createUsingConverter((EClass) feature.getEType(), value)
        : createFromString((EDataType) feature.getEType(), value);
    // Values from createFromString may also come from EFactory.createFromString, which can throw
    // on malformed text.
    object.eSet(feature, finalValue);
  }

  /**
   * Create an EMF data type from a string value.
   * 
   * @param type
   *          the type to create
   * @param value
   *          the string value
   * @return the created data, or <code>null</code> if no such enum literal
   *         exists
   */
  public Object createFromString(EDataType type, String value) {
    Object finalValue = null;

    if (type instanceof EEnum) {
      EEnum eEnum = (EEnum) type;
      // Looks up by literal name, so the text must match a literal name exactly.
      EEnumLiteral literal = eEnum.getEEnumLiteral(value);
      if (literal == null) {
        R2AGraphPlugin.getDefault().getMsgLogger().write(
            R2AGraphPlugin.getDefault().getString(this.getClass(),
                "NO_SUCH_LITERAL_ERROR_", //$NON-NLS-1$
                new String[] { value, type.getClass().getName() })
            );
        // finalValue is null, error has been logged
      } else {
        finalValue = literal.getInstance();
      }
    } else {
      // Non-enum data types use their own package's factory, not the factories held by this
      // instance.
      finalValue = type.getEPackage().getEFactoryInstance().createFromString(type, value);
    }
    return finalValue;
  }

  /**
   * Create an EMF object from a string using the registered standard converter.
   * 
   * @param eClass
   *          the class to create
   * @param value
   *          the object value, as a string value
   * @return the created object or <code>null</code> if no converter is
   *         registered for the class
   */
  public Object createUsingConverter(EClass eClass, String value) {
    Object finalValue = null;
    // the EStructuralFeature is an attribute String using converters from our
    // plugin
    IStringConverter converter = ObjectConverterRegistry.DEFAULT_INSTANCE.findStringConverter(eClass
        .getInstanceClass());
    // With no registered converter the result stays null, and no error is logged.
    if (converter != null)
      finalValue = converter.fromString(value);
    return finalValue;
  }

}
