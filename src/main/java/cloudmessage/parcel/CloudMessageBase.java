/*
 * Declares an empty abstract base class with no fields or methods.
 */
package cloudmessage.parcel;

public abstract class CloudMessageBase{}
