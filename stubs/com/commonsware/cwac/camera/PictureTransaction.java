/*
 * Stand-in for the CWAC picture transaction: one picture request and the host it is taken for.
 */
package com.commonsware.cwac.camera;

public class PictureTransaction {

    final CameraHost host;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }
}
