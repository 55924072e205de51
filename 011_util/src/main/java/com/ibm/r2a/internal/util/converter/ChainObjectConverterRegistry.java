package com.ibm.r2a.internal.util.converter;

/**
 * A chain object converter registry, which falls back to a base registry
 * when no specific converter is found in this instance.
 * 
 * 
 */
public class ChainObjectConverterRegistry extends ObjectConverterRegistry {

  /**
   * The registry to use if no converter is found in this instance.
   * 
   * @see #findConverter(Class, Class)
   */
  private ObjectConverterRegistry base;

  /**
   * Create a new chain object converter registry.
   * 
   * @param base
   *          the base registry to use as default
   * 
   * @see #findConverter(Class, Class)
   */
  public ChainObjectConverterRegistry(ObjectConverterRegistry base) {
    this.base = base;
  }

  /**
   * If no converter is found in this instance, or the converter found is
   * {@link StringConverter#DEFAULT}, the converter from the base registry is
   * returned instead.
   * 
   * @see ObjectConverterRegistry#findConverter(java.lang.Class,
   *      java.lang.Class)
   */
  public IObjectConverter findConverter(Class sourceClass, Class targetClass) {
    // A local converter shadows the base one unless it is DEFAULT, so local registrations override
    // the base but DEFAULT never hides a specific base converter.
    IObjectConverter converter = super.findConverter(sourceClass, targetClass);
    // Uses equals, so only the DEFAULT singleton, or an object equal to it, triggers the fallback.
    if (converter == null || converter.equals(StringConverter.DEFAULT)) {
      // May still return null when the base also has no converter; base must be non-null here or
      // this throws.
      converter = base.findConverter(sourceClass, targetClass);
    }
    return converter;
  }

}
