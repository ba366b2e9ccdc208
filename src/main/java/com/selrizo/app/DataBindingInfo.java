/*
 * Declares an empty public class with no fields or methods.
 */
package com.selrizo.app;

public class DataBindingInfo {
}
