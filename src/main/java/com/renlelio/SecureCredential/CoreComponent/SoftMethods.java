/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.renlelio.SecureCredential.CoreComponent;

public class SoftMethods {
	public SoftMethods() {
	}
}
