/*
 * Declares an empty public class with no fields or methods.
 */
package com.veltera;

public class PayTestView {

}
