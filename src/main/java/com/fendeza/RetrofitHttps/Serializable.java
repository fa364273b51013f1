/*
 * An empty interface, distinct from java.io.Serializable despite sharing its simple name.
 */
package com.fendeza.RetrofitHttps;

public interface Serializable {
}
