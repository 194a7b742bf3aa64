/*
 * Declares an empty checked exception type with only the default constructor.
 */
package com.lanmerex;

public final class IgnoreReportException extends Exception
{
}
