/*
 * Stand-in for the Audience Network ad type that listeners receive.
 */
package com.facebook.ads;

public interface Ad {
}
