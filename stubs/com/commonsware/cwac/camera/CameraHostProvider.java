/*
 * Stand-in for the CWAC camera host provider: an activity that hands its CameraView a host.
 */
package com.commonsware.cwac.camera;

public interface CameraHostProvider {

    CameraHost getCameraHost();
}
