/*
 * Inherits all of MainActivity's behaviour unchanged, under a separate activity class.
 */
package com.zalvetia.main;

public class OpenPushActivity extends MainActivity {
}
