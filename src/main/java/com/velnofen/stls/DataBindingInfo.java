/*
 * Empty class in this package, declaring no fields or methods.
 */
package com.velnofen.stls;

public class DataBindingInfo {
}
