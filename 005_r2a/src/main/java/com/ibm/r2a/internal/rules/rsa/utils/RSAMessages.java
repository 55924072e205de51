package com.ibm.r2a.internal.rules.rsa.utils;

import com.ibm.r2a.rules.rsa.RSAPlugin;

/**
 * Class to access the RSA plugin specific messages
 */
public final class RSAMessages {

  /**
   * Returns the message for the given class<br>
   * @param messageClass
   *          Class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @return String Message requested.
   */
  public static String get(Class messageClass, String key) {
    // Every accessor goes through the shared plug-in instance, so a call made before the RSAPlugin
    // constructor has run finds getDefault() returning null and throws NullPointerException.
    return RSAPlugin.getDefault().getString(messageClass, key);
  }

  /**
   * Returns the message for the given class<br>
   * @param messageClass
   *          Class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @param arg
   *          Argument to be applied to the pattern.
   * @return String Message requested.
   */
  public static String get(Class messageClass, String key, Object arg) {
    // The single argument is passed through unchanged, separately from the array overloads, so it
    // fills one pattern slot.
    return RSAPlugin.getDefault().getString(messageClass, key, arg);
  }

  /**
   * Returns the message for the given class<br>
   * @param messageClass
   *          Class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @param args
   *          Arguments to be applied to the pattern.
   * @return String Message requested.
   */
  public static String get(Class messageClass, String key, Object[] args) {
    // Each array element fills the matching placeholder in the message pattern, so the array order
    // must follow the placeholder numbering.
    return RSAPlugin.getDefault().getString(messageClass, key, args);
  }

  /**
   * Returns the message for the given class name<br>
   * @param messageClassName
   *          Name of the class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @return String Message requested.
   */
  public static String get(String messageClassName, String key) {
    // The class is named by a string, so this works without loading the class, but a misspelled
    // name is not caught at compile time.
    return RSAPlugin.getDefault().getString(messageClassName, key);
  }

  /**
   * Returns the message for the given class name<br>
   * @param messageClassName
   *          Name of the class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @param arg
   *          Argument to be applied to the pattern.
   * @return String Message requested.
   */
  public static String get(String messageClassName, String key, Object arg) {
    return RSAPlugin.getDefault().getString(messageClassName, key, arg);
  }

  /**
   * Returns the message for the given class name<br>
   * @param messageClassName
   *          Name of the class to use to get the translated message.
   * @param key
   *          Identifier of the message to be returned.
   * @param args
   *          Arguments to be applied to the pattern.
   * @return String Message requested.
   */
  public static String get(String messageClassName, String key, Object[] args) {
    // The lookup, and any handling of an unknown key or name, is left entirely to
    // RSAPlugin.getString.
    return RSAPlugin.getDefault().getString(messageClassName, key, args);
  }

}
