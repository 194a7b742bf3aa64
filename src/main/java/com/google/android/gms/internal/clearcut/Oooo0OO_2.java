/*
 * Empty abstract class with no members.
 */
package com.google.android.gms.internal.clearcut;

abstract class Oooo0OO_2
{


}
