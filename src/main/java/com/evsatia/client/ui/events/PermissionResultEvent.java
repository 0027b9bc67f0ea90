package com.evsatia.client.ui.events;

/**
 * MvpEvsatiaActivity posts one instance per permission in a permissions result.
 */
public class PermissionResultEvent {
    public PermissionResultEvent(String permission, boolean permissionGranted) {
    }
}
