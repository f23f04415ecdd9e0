/*
 * Declares an empty public class with no fields or methods.
 */
package com.tortelio.ojofleet;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
