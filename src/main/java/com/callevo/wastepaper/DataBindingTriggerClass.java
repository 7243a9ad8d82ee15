/*
 * Declares an empty public class with no fields or methods.
 */
package com.callevo.wastepaper;

public class DataBindingTriggerClass {
}
