package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

/**
 *  IPersistOut is an interface that is passed to a valueClass that can
 *  be used to persist out the object using methods that conform to making
 *  it possible to later have it restored using the IPersistIn object passed
 *  to persistIn.
 *
 */
public interface IPersistOut
{
   /**
    * Write a named object to the data stream.  The object should be one of the
    * types acceptable to the object persistence mechanism.  It is up to the
    * caller to know which types are acceptable.
    * @param name - the name associated with the object if this Object is
    * read by a PersistInNamed Object. Its value is up to the caller.
    * @param obj - the object to be persisted.
    */
   void write(String name, Object obj);

   /**
    * The isValue flag is passed through as given, and the array managers always pass true for each
    * element.
    */
   void write(String name, Object obj, boolean isValue);

   /**
    * Each primitive type has a form without the flag and a form with it, and a caller can use
    * either one.
    */
   void write(String name, int val);

   void write(String name, int val, boolean isValue);

   void write(String name, long val);

   void write(String name, long val, boolean isValue);

   void write(String name, short val);

   void write(String name, short val, boolean isValue);
   
   void write(String name, byte val);

   void write(String name, byte val, boolean isValue);

   void write(String name, char val);

   void write(String name, char val, boolean isValue);

   void write(String name, boolean val);

   void write(String name, boolean val, boolean isValue);

   void write(String name, float val);

   void write(String name, float val, boolean isValue);

   void write(String name, double val);

   void write(String name, double val, boolean isValue);

}
